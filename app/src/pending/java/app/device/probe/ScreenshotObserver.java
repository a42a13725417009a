/*
 * Watches one directory for file-creation events, mask 256 or FileObserver.CREATE. It increments
 * the shared screenshot counter on every event, whatever the mode or file name.
 */
package app.device.probe;

import android.os.FileObserver;

import java.io.File;

public final class ScreenshotObserver extends FileObserver {
    public final int mode;

    public ScreenshotObserver(File file, int mode) {
        super(file, 256);
        this.mode = mode;
    }

    @Override
    public final void onEvent(int i, String str) {
        if (mode == 0) {
            ScreenshotDetector.captureCount.getAndIncrement();
        } else {
            ScreenshotDetector.captureCount.getAndIncrement();
        }
    }
}
