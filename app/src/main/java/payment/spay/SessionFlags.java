package payment.spay;

import android.content.Context;

public final class SessionFlags {
    public final Context context;
    /**
     * All four flags start false and are mutated directly by holders.
     */
    public boolean isReady;
    public boolean isLoaded;
    public boolean isShown;
    public boolean isDone;
    /** Whether the session's token may be refreshed; nothing sets it yet. */
    public boolean canRefreshToken;
    /** Whether the user passed the biometric check ({@link BiometricAuthCallback} sets it). */
    public boolean isAuthenticated;

    /**
     * featuresHandler is accepted but not stored.
     */
    public SessionFlags(Context context, FeaturesHandler featuresHandler) {
        this.context = context;
    }
}
