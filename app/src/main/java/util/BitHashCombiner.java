package util;

/** String building for messages, as the compiler's string concatenation does. */
public final class BitHashCombiner {
    private BitHashCombiner() {
    }

    /** The message followed by the value: {@code prefix + value}. */
    public static String combine(Object value, String prefix) {
        return prefix + value;
    }
}
