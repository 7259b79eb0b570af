package lang;

/**
 * Stand-in for the language runtime's unit value, the input with which a suspend block is started.
 */
public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    private UnitValue() {
    }
}
