package functions;

/**
 * Stand-in for the language runtime's function type of two arguments.
 */
public interface BinaryFunction {
    Object invoke(Object first, Object second);
}
