package lang;

/**
 * Stand-in for the language runtime's error for an operation that is not implemented.
 */
public class NotImplementedException extends RuntimeException {
    public NotImplementedException(String message) {
        super(message);
    }
}
