/*
 * Holds the set of required permissions, which contains only READ_PHONE_STATE and is built once
 * when the class loads.
 */
package app.device.probe;

import java.util.HashSet;

public final class RequiredPermissions {
    public static final HashSet requiredPermissions = CacheStore.toSet(new PermissionType[]{PermissionType.READ_PHONE_STATE});
}
