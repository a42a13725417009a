package app.settings;

import j0.h_2;

/**
 * Holds the shared default configuration instance.
 */
public abstract class AppDefaults
{
    public static final h_2 DEFAULT_CONFIG;
    
    static {
        DEFAULT_CONFIG = new h_2(Settings.DEFAULT, false, -1700090362);
    }
}
