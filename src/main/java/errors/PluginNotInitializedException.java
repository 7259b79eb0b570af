package errors;

/**
 * Thrown when a PluginProvider reference has been set but what it held is gone.
 */
public class PluginNotInitializedException extends Exception {
    public PluginNotInitializedException(String message) {
        super(message);
    }
}
