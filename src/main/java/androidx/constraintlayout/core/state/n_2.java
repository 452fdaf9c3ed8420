package androidx.constraintlayout.core.state;

/** Shared append steps of the query writers. */
public final class n_2 {

    private n_2() {
    }

    public static void append(StringBuilder builder, char first, String text, char second, String text2) {
        builder.append(first).append(text).append(second).append(text2);
    }

    /** Keeps the value under the key in the settings. */
    public static void putString(android.content.SharedPreferences preferences, String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /** value * multiplier / divisor + addend (a map's starting capacity for value entries). */
    public static int mapCapacity(int value, int multiplier, int divisor, int addend) {
        return value * multiplier / divisor + addend;
    }
}
