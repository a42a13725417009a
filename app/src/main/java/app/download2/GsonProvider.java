package app.download2;

import com.google.gson.Gson;

/**
 * Holds one shared Gson instance.
 */
public abstract class GsonProvider
{
    public static final Gson GSON;
    
    static {
        GSON = new Gson();
    }
}
