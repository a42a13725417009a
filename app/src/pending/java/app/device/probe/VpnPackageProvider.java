/*
 * Lists the packages that provide a VPN service as a comma-separated string, caching the result
 * for one minute through CachedValueStore. computeValue first tries load with CACHE_TTL. On a miss
 * it queries PackageManager for services matching the android.net.VpnService intent, removes
 * duplicate names, joins them and stores the string before returning it.
 */
package app.device.probe;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;

import compat.PackageFlags;
import system.PackageManagerWrapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import zone.bi.mobile.fingerprint.api.FingerprintType;

public final class VpnPackageProvider extends FeatureProvider implements CachedValueStore {
    public static final long CACHE_TTL = TimeUnit.MINUTES.toMillis(1);

    public final CacheStore valueStore;
    public final PackageManagerWrapper packageManagerWrapper;

    public VpnPackageProvider(PackageManagerWrapper packageManagerWrapper, CacheStore valueStore) {
        super(FingerprintType.VPN_SERVICES);
        this.packageManagerWrapper = packageManagerWrapper;
        this.valueStore = valueStore;
    }

    @Override
    public final CacheStore getValueStore() {
        return valueStore;
    }

    @Override
    public final Serializable computeValue() {
        // Any stored non-null string, including an empty one, counts as a hit within the
        // one-minute window.
        String packageList = (String) load(CACHE_TTL);
        if (packageList == null) {
            ArrayList<String> packages = new ArrayList<>();
            PackageManager packageManager = (PackageManager) packageManagerWrapper.packageManager;
            List<ResolveInfo> services;
            // API 33 and later take the ResolveInfoFlags overload; older releases pass 128, which
            // is GET_META_DATA.
            if (Build.VERSION.SDK_INT >= 33) {
                services = packageManager.queryIntentServices(new Intent("android.net.VpnService"), PackageFlags.resolveInfoFlags());
            } else {
                services = packageManager.queryIntentServices(new Intent("android.net.VpnService"), 128);
            }
            if (services != null) {
                for (ResolveInfo info : services) {
                    ServiceInfo serviceInfo = info.serviceInfo;
                    // Entries without a ServiceInfo are skipped.
                    if (serviceInfo != null) {
                        packages.add(serviceInfo.packageName);
                    }
                }
            }
            // Join the distinct package names with commas
            HashSet<String> uniquePackages = new HashSet<>(packages);
            StringBuilder builder = new StringBuilder();
            // HashSet iteration order is unspecified, so the order of names can differ between
            // computations.
            for (String packageName : uniquePackages) {
                builder.append(packageName);
                builder.append(',');
            }
            // Removes the trailing comma. For example, "a,b," becomes "a,b", and an empty builder
            // stays "".
            if (builder.length() > 0) {
                builder.setLength(builder.length() - 1);
            }
            packageList = builder.toString();
            // The result is cached even when empty, so a device with no VPN services is not
            // re-queried for a minute.
            store(packageList);
        }
        return packageList;
    }
}
