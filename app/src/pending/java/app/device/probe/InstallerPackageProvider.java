/*
 * Reports the package name of the installer that installed this app, for INSTALLER_PACKAGE. The
 * first non-null answer is kept in a volatile field, so later calls skip PackageManager.
 */
package app.device.probe;

import android.content.Context;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.FingerprintType;

public final class InstallerPackageProvider extends FeatureProvider {
    public final Context context;
    public volatile String installerName;

    public InstallerPackageProvider(Context context) {
        super(FingerprintType.INSTALLER_PACKAGE);
        this.context = context;
    }

    @Override
    public final Serializable computeValue() {
        try {
            if (installerName == null) {
                String pkgName = context.getPackageName();
                // Looks up the installer of this app's own package name.
                String pkg = context.getPackageManager().getInstallerPackageName(pkgName);

                if (pkg == null) {
                    // A null installer is raised as FingerprintException with code 1. Nothing is
                    // cached, so the next call queries again.
                    throw new FingerprintException("pkg == null", 1);
                }
                installerName = pkg;
            }
            return installerName;
        } catch (Throwable thrown) {
            // Passes any Throwable on unchanged, checked or not.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast throws the original Throwable. The RuntimeException return type lets
        // callers use it in a throw statement.
        throw (T) thrown;
    }
}
