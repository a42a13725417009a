package app.flow.result;

import android.util.Log;

import logging.Logger;

/**
 * Logger whose mode selects behavior: 0 discards everything, any other value logs under
 * "StripeSdk".
 */
public final class StripeLogger extends Logger
{
    public static final StripeLogger ANDROID_LOGGER;
    public static final StripeLogger NOOP_LOGGER;
    public final int mode;
    
    static {
        // Shared instances for the two modes.
        NOOP_LOGGER = new StripeLogger(0);
        ANDROID_LOGGER = new StripeLogger(1);
    }
    
    public StripeLogger(final int mode) {
        this.mode = mode;
    }
    
    private final void clearState() {
    }
    
    private final void recordError(final String s, final Throwable t) {
    }
    
    @Override
    public final void logError(final String s, final Throwable t) {
        // Only mode 0 is silent; unknown modes behave like the Android logger.
        switch (this.mode) {
            case 0: {
                break;
            }
            default: {
                Logger.error("StripeSdk", s, t);
                break;
            }
        }
    }
    
    @Override
    public final void logChallengeRequest() {
        // Same mode rule as logError, written at info level.
        switch (this.mode) {
            case 0: {
                break;
            }
            default: {
                Log.i("StripeSdk", "Make initial challenge request.");
                break;
            }
        }
    }
}
