/*
 * Builds the CPU_INFO fingerprint value from two strings computed lazily by AppMetadataCallable,
 * with selectors 0 and 1, followed by Build.CPU_ABI, all joined by single spaces. Each string is
 * kept once it is non-null. A call that fails or returns null leaves its field null, so it is
 * retried on the next collection.
 */
package app.device.probe;

import android.content.Context;
import android.os.Build;

import java.io.Serializable;

import zone.bi.mobile.fingerprint.api.FingerprintType;

public final class BuildInfoCollector extends FeatureProvider {
    public final Context context;
    public volatile String cachedPrimary;   // lazily initialized
    public volatile String cachedSecondary; // lazily initialized

    public BuildInfoCollector(Context context) {
        super(FingerprintType.CPU_INFO);
        this.context = context;
    }

    @Override
    public final Serializable collectValue() {
        StringBuilder result = new StringBuilder();

        if (this.cachedPrimary == null) {
            AppMetadataCallable callable = new AppMetadataCallable(this, 0);
            String value = null;
            // Any exception from the callable is swallowed. A null result is then appended by
            // StringBuilder as the text "null".
            try { value = (String) callable.call(); } catch (Exception ignored) {}
            this.cachedPrimary = value;
        }
        result.append(this.cachedPrimary).append(" ");

        if (this.cachedSecondary == null) {
            AppMetadataCallable callable = new AppMetadataCallable(this, 1);
            String value = null;
            try { value = (String) callable.call(); } catch (Exception ignored) {}
            this.cachedSecondary = value;
        }
        result.append(this.cachedSecondary).append(" ");

        // The ABI is read on every call and is never cached.
        result.append(Build.CPU_ABI);
        return result.toString();
    }
}
