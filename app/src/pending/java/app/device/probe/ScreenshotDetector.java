/*
 * Counts screen captures seen since start and reports that count as a fingerprint value. start is
 * a one-time static setup guarded by the class lock. It checks the permission suited to the API
 * level, resets the shared counter, then either registers lifecycle callbacks on API 34 and above
 * or creates and starts two file observers on the Pictures and DCIM screenshot folders below it.
 * collectValue returns the counter only after start has set watching, and otherwise throws
 * FingerprintException with argument 0. All state is static, so every instance shares one count.
 */
package app.device.probe;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.FileObserver;

import java.io.File;
import java.io.Serializable;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;

import zone.bi.mobile.fingerprint.api.FingerprintType;

public final class ScreenshotDetector extends FeatureProvider {

    /**
     * ScreenshotObserver increments this on each event, and start resets it to zero.
     */
    public static final AtomicInteger captureCount = new AtomicInteger(0);

    /**
     * Set only at the end of a successful start and never cleared in this class.
     */
    public static boolean watching;
    public static FileObserver externalObserver;
    public static FileObserver internalObserver;
    public static ScreenCaptureWatcher screenCaptureWatcher;

    public static final HashSet listeners = new HashSet();
    public static final LifecycleCallbacks lifecycleCallbacks = new LifecycleCallbacks();

    public ScreenshotDetector(FingerprintType fingerprintType) {
        super(fingerprintType);
    }

    @Override
    public final Serializable collectValue() {
        try {
            if (watching) {
                // The count is boxed as an Integer to fit the Serializable return type.
                return captureCount.intValue();
            }
            throw new FingerprintException("not started and/or permission denied", 0);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public static synchronized void start(Context context) throws PermissionDeniedException {
        // A repeated call after a successful start returns at once, so the counter is not reset
        // again.
        if (watching) {
            return;
        }
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= 34) {
            PermissionType permissionType = PermissionType.DETECT_SCREEN_CAPTURE;
            if (!PermissionUtils.hasPermission(context, "android.permission.DETECT_SCREEN_CAPTURE")) {
                // Thrown before any state changes, so a failed start can be retried once the
                // permission is granted.
                throw new PermissionDeniedException(permissionType);
            }

        } else {
            // For older versions (API < 34), we need READ_EXTERNAL_STORAGE permission
            PermissionType permissionType = PermissionType.READ_EXTERNAL_STORAGE;
            if (!PermissionUtils.hasPermission(context, "android.permission.READ_EXTERNAL_STORAGE")) {
                throw new PermissionDeniedException(permissionType);
            }
        }
        captureCount.set(0);
        if (sdkVersion >= 34) {
            // The static synchronized method already holds this same lock, so this re-entrant
            // block adds no further exclusion.
            synchronized (ScreenshotDetector.class) {
                ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(lifecycleCallbacks);
            }
        } else if (externalObserver == null || internalObserver == null) {
            // If both observers already exist this branch is skipped, and they are neither rebuilt
            // nor restarted.
            if (sdkVersion >= 29) {
                // From API 29 the folder name comes from DIRECTORY_SCREENSHOTS. externalObserver
                // watches the Pictures folder and internalObserver the DCIM folder.
                String picturesPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + Environment.DIRECTORY_SCREENSHOTS + File.separator;
                String dcimPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DCIM + File.separator + Environment.DIRECTORY_SCREENSHOTS + File.separator;
                File externalDir = new File(picturesPath);
                File internalDir = new File(dcimPath);
                // Modes 1 and 0 differ only in the observer's field; both increment the same
                // counter.
                externalObserver = new ScreenshotObserver(externalDir, 1);
                internalObserver = new ScreenshotObserver(internalDir, 0);

            } else {
                String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
                String separator = File.separator;
                // Below API 29 the folder name is the literal "Screenshots", and each
                // DirectoryWatcher is given mask 256, FileObserver.CREATE, plus a selector.
                String picturesPath = absolutePath + separator + Environment.DIRECTORY_PICTURES + separator + "Screenshots" + separator;
                String dcimPath = Environment.getExternalStorageDirectory().getAbsolutePath() + separator + Environment.DIRECTORY_DCIM + separator + "Screenshots" + separator;
                externalObserver = new DirectoryWatcher(picturesPath, 256, 0);
                internalObserver = new DirectoryWatcher(dcimPath, 256, 1);
            }
            externalObserver.startWatching();
            internalObserver.startWatching();
        }
        // Set last, so any exception above leaves watching false and collectValue keeps refusing.
        watching = true;
    }

    /**
     * Rethrows the caught throwable unchanged, checked ones included, through an erased cast.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
