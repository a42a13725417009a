/*
 * Contract over a SharedPreferences instance: raw access plus get, contains and string put by key.
 */
package payment.spay;

import android.content.SharedPreferences;

public interface SharedPreferencesStore {
    SharedPreferences preferences();

    Object get(String key, String string);

    boolean contains(String key);

    void put(String key, String value);
}
