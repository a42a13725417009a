/*
 * Computes one device attribute, selected by kind, for the FingerprintType given at construction.
 * The attributes are network addresses, locale, time zone offsets, model and manufacturer names,
 * uptime, OS level and fixed values. computeValue returns a Serializable, mostly a String, and
 * raises failures as CollectionException or FingerprintException. Every Throwable passes through
 * rethrow unchanged, so checked exceptions escape without a throws clause. getDefaultValue
 * supplies a hash-based value for kind 4, whose computeValue always throws, and defers to
 * FeatureProvider for every other kind.
 */
package app.device.probe;

import android.os.Build;
import android.os.SystemClock;

import java.io.Serializable;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import zone.bi.mobile.fingerprint.api.FingerprintType;

public final class DeviceInfoProvider extends FeatureProvider {
    /**
     * Selects the branch of computeValue. Values above 13 or below 0 fall to the IPv4 lookup in
     * the default branch.
     */
    public final int kind;

    public DeviceInfoProvider(FingerprintType featureType, int i) {
        super(featureType);
        this.kind = i;
    }

    @Override
    public final Serializable computeValue() {
        try {
            String addr;
            int os;
            switch (this.kind) {
                case 0:
                    try {
                        Enumeration<NetworkInterface> ifaces =  NetworkInterface.getNetworkInterfaces();
                        // Kind 0 walks each interface in order and returns the first non-loopback
                        // IPv6 address found.
                        while(true) {
                            if (!ifaces.hasMoreElements()) break;
                            NetworkInterface current = ifaces.nextElement();
                            Enumeration<InetAddress> addrs =  current.getInetAddresses();
                            do {
                                // When an interface has no more addresses, the inner loop breaks
                                // and the outer loop moves to the next interface.
                                if (!addrs.hasMoreElements()) break;
                                InetAddress inetAddress =  addrs.nextElement();
                                if (inetAddress instanceof Inet6Address && !inetAddress.isLoopbackAddress()) {
                                    addr = inetAddress.getHostAddress();
                                    if (addr != null) {
                                        try {
                                            // Removes the scope suffix from a link-local address.
                                            // For example, "fe80::1%wlan0" becomes "fe80::1".
                                            if (!addr.isEmpty() && addr.contains("%")) {
                                                return addr.substring(0, addr.indexOf('%'));
                                            }
                                            return addr;
                                        } catch (Error unused) {
                                            // If substring fails with an Error, the unstripped
                                            // address is returned.
                                            return addr;
                                        }
                                    }
                                    // A matching address whose host string is null yields an empty
                                    // string, not a search of further addresses.
                                    return "";
                                }
                            } while(true);
                        }
                    } catch ( SocketException e) {
                        throw new CollectionException(e.getMessage(), e);
                    }
                    // Reached only after every interface has been scanned without finding an IPv6
                    // address.
                    throw new CollectionException("Uncaught exception");

                case 1:
                    return "";

                case 2:
                    // The result comes from CacheStore.decryptAes over a byte array chosen by API
                    // level. Levels 26 and 27 share one branch, and anything other than 25 to 35
                    // falls to the final else.
                    int osApiLevel = Build.VERSION.SDK_INT;
                    if (osApiLevel == 35) {
                        return CacheStore.decryptAes(new byte[]{});
                    } else if (osApiLevel == 34) {
                        return CacheStore.decryptAes(new byte[]{});
                    } else if (osApiLevel == 33) {
                        return CacheStore.decryptAes(new byte[]{});
                    } else if (osApiLevel == 32) {
                            return CacheStore.decryptAes(new byte[]{});
                        } else if (osApiLevel == 31) {
                                return CacheStore.decryptAes(new byte[]{});
                            } else if (osApiLevel == 30) {
                                    return CacheStore.decryptAes(new byte[]{});
                                } else if (osApiLevel == 29) {
                                        return CacheStore.decryptAes(new byte[]{});
                                    } else if (osApiLevel == 28) {
                                            return CacheStore.decryptAes(new byte[]{});
                                        } else if (osApiLevel == 26 || osApiLevel == 27) {
                                                return CacheStore.decryptAes(new byte[]{});
                                            } else if (osApiLevel == 25) {
                                                    return CacheStore.decryptAes(new byte[]{});
                                                } else {
                                                        return CacheStore.decryptAes(new byte[]{});
                                                    }
                case 3:
                    Locale defaultLocale2 =  Locale.getDefault();
                    return defaultLocale2.toString();
                case 4:
                    // Kind 4 never computes a value. getDefaultValue supplies one in its place.
                    throw new FingerprintException("ignored", 1);
                case 5:
                    TimeZone timeZone =  TimeZone.getDefault();
                    // Reports the DST shift in minutes only while the current date is in daylight
                    // time, and "0" otherwise. For example, 3600000 ms of savings gives "60".
                    return String.valueOf(timeZone.inDaylightTime(new Date()) ? TimeUnit.MILLISECONDS.toMinutes( timeZone.getDSTSavings()) : 0);
                case 6:
                    return CacheStore.capitalize(Build.MODEL);
                case 7:
                    // elapsedRealtime counts from boot, including deep sleep, and the value is
                    // truncated to whole seconds.
                    return String.valueOf(TimeUnit.MILLISECONDS.toSeconds(SystemClock.elapsedRealtime()));
                case 8:
                    // The GMT calendar only supplies the current instant. The offset itself comes
                    // from the default zone.
                    Calendar calendar = Calendar.getInstance( TimeZone.getTimeZone("GMT"),  Locale.getDefault());
                    // Total UTC offset at that instant, DST included, in minutes. For example, +3
                    // hours gives "180" and −5 hours gives "-300".
                    return Long.toString(TimeUnit.MILLISECONDS.toMinutes( TimeZone.getDefault().getOffset(calendar.getTimeInMillis())));
                case 9:
                    return "Android";
                case 10:
                    // Returns a Boolean rather than a String, unlike most branches.
                    return Boolean.valueOf(true);
                case 11:
                    return String.valueOf(Build.VERSION.SDK_INT);

                case 12:
                    String manufacturer = Build.MANUFACTURER;
                    String model = Build.MODEL;
                    Locale rootLocale = Locale.ROOT;

                    // Compares case-insensitively in the root locale. A model that begins with the
                    // manufacturer name, such as "Xiaomi 13" from "Xiaomi", is returned itself;
                    // otherwise the manufacturer is returned, as for "Pixel 7" from "Google".
                    if (model.toLowerCase(rootLocale).startsWith(manufacturer.toLowerCase(rootLocale))) {
                        return CacheStore.capitalize(model);
                    }
                    return CacheStore.capitalize(manufacturer);
                case 13:
                    os = Build.VERSION.SDK_INT;
                    return Integer.toString(os);
                default:
                    try {
                        Enumeration<NetworkInterface> nets =  NetworkInterface.getNetworkInterfaces();
                        while (nets.hasMoreElements()) {
                            NetworkInterface netInterface =  nets.nextElement();
                            Enumeration<InetAddress> inetAddresses =  netInterface.getInetAddresses();
                            while (inetAddresses.hasMoreElements()) {
                                InetAddress inetAddress =  inetAddresses.nextElement();
                                // The first non-loopback IPv4 address on any interface wins. A
                                // null host string becomes an empty string.
                                if (inetAddress instanceof Inet4Address && !inetAddress.isLoopbackAddress()) {
                                    String hostAddress = inetAddress.getHostAddress();
                                    return hostAddress != null ? hostAddress : "";
                                }
                            }
                        }

                    } catch ( SocketException e) {
                        throw new CollectionException(e.getMessage(), e);
                    }
                    throw new CollectionException("Uncaught exception");
            }
        } catch (Throwable thrown) {
            // Sends any Throwable on unchanged, including the CollectionException and
            // FingerprintException thrown above.
            throw rethrow(thrown);
        }
    }

    @Override
    public Serializable getDefaultValue() {
        switch (this.kind) {
            case 4:
                // Enum hashCode is the identity hash, so this value can differ between process
                // runs.
                return String.valueOf(this.featureType.hashCode());
            default:
                return super.getDefaultValue();
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the original Throwable is thrown as is. The RuntimeException
        // return type lets callers write "throw rethrow(t)" to end a branch.
        throw (T) thrown;
    }
}
