/*
 * Holds one Gson, built with default builder settings, in a static field.
 */
package payment.spay;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public abstract class GsonHolder {
    public static final Gson GSON = new GsonBuilder().create();
}
