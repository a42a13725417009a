/*
 * Callback receiving a dump pair and elapsed milliseconds when a stall is reported.
 */
package app.media2;

import android.util.Pair;

public interface AnrListener {
    void onAnr(Pair dump, long elapsedMs);
}
