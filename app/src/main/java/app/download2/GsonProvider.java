package app.download2;

import com.google.gson.Gson;

/**
 * Holds one shared Gson instance.
 */
public abstract class GsonProvider
{
    public static final Gson gson;
    
    static {
        gson = new Gson();
    }
}
