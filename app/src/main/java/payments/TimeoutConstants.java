/*
 * Exposes DEFAULT_INDEX as 0; the static block runs once at class initialization.
 */
package payments;

import java.util.concurrent.TimeUnit;

public abstract class TimeoutConstants {
    public static final int DEFAULT_INDEX = 0;

    static {
        TimeUnit timeUnit = TimeUnit.SECONDS;
        TimeUnit.MINUTES.toMillis(1L);
    }
}
