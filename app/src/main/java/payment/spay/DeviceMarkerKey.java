/*
 * Holds one shared instance of a class that declares no other members.
 */
package payment.spay;

public final class DeviceMarkerKey {
    public static final DeviceMarkerKey INSTANCE = new DeviceMarkerKey();
}
