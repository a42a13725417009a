package installations;

import com.google.firebase.installations.local.PersistedInstallationEntry;
import com.google.firebase.installations.time.Clock;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/** Checks whether the auth token of an installation entry needs to be refreshed. */
public final class AuthTokenValidator {

  public static final long EXPIRY_SECONDS = TimeUnit.HOURS.toSeconds(1);
  /**
   * Whole-string match: a leading 'A' followed by exactly 38 word characters or hyphens, 39 in
   * all.
   */
  public static final Pattern FID_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");
  public static AuthTokenValidator instance;

  public final Clock logger;

  public AuthTokenValidator(Clock logger) {
    this.logger = logger;
  }

  /** Checks if the entry's auth token is expired or expires within the next hour. */
  public boolean isExpired(PersistedInstallationEntry state) {
    if (TextUtils.isEmpty(state.getAuthToken())) {
      // null or empty token is always refreshed.
      return true;
    }

    // Both fields are read as seconds, because the result is compared with the clock in seconds.
    long expiresIn = state.getTokenCreationEpochInSecs() + state.getExpiresInSecs();
    long tokenExpiryTimestamp = expiresIn - EXPIRY_SECONDS;
    // Example: registered at 1000 and expiring in 7200 gives 8200. Less 3600 is 4600, so a refresh
    // is due once the clock passes 4600.
    return tokenExpiryTimestamp < TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
  }

}
