package support;

/**
 * Stand-in for the runtime support base of the executors, with the result check that a resumed
 * suspend block makes.
 */
public abstract class ExecutorBase {
    /**
     * A Throwable result is a failed step and is thrown as it is, checked or not; any other
     * result returns.
     */
    public static void throwOnFailure(Object result) {
        if (result instanceof Throwable) {
            ExecutorBase.<RuntimeException>rethrow((Throwable) result);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
