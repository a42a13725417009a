/*
 * Keeps one Gson instance in a static field, created at class load, for shared use.
 */
package app.aigeneration;

import com.google.gson.Gson;

public abstract class GsonHolder {
   public static final Gson gson = new Gson();
}
