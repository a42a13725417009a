/*
 * Holds one shared Gson instance, created when the class initialises.
 */
package app.tour.preview;

import com.google.gson.Gson;

public abstract class GsonHolder {

    public static final Gson gson = new Gson();
}
