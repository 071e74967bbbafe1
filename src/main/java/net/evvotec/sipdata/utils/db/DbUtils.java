package net.evvotec.sipdata.utils.db;

public final class DbUtils {

    private DbUtils() {
    }

    /**
     * Values as SQLite binds them: null, numbers and byte arrays as they are, booleans as 1 or 0,
     * anything else as its string.
     */
    public static Object[] toBindArgs(Object[] values) {
        Object[] args = new Object[values.length];
        for (int i = 0; i < values.length; i++) {
            Object value = values[i];
            if (value == null || value instanceof Number || value instanceof byte[])
                args[i] = value;
            else if (value instanceof Boolean)
                args[i] = (Boolean) value ? 1 : 0;
            else
                args[i] = value.toString();
        }
        return args;
    }
}
