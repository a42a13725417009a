/*
 * Pairs a string fixed at construction with a mutable enabled flag that starts false.
 */
package app.di2;

public final class CachedSetting {
    public boolean enabled;
    public final String value;

    public CachedSetting(String str) {
        this.value = str;
    }
}
