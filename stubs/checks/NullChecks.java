package checks;

/**
 * Stand-in for the language runtime's null and initialization checks that the compiled code calls.
 */
public final class NullChecks {
    private NullChecks() {
    }

    public static void throwUninitialized(String name) {
        throw new IllegalStateException("Property '" + name + "' has not been initialized");
    }

    public static void checkParameterNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter '" + name + "' must not be null");
        }
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void checkValueNotNull(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
