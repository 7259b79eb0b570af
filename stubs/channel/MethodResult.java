package channel;

/**
 * Stand-in for the host's result of a method call, through which the library answers its caller.
 */
public interface MethodResult {
    void success(Object result);
}
