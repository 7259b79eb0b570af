package support;

/**
 * Stand-in for the support library's base of the task executors.
 */
public abstract class ExecutorBase {
}
