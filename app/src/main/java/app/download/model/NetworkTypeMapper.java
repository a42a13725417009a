/*
 * Maps -1, 0, 1 and 2 to their NetworkType constants, and any other int to ALL.
 */
package app.download.model;

public final class NetworkTypeMapper {

    public static NetworkType toNetworkType(int value) {
        return value != -1 ? value != 0 ? value != 1 ? value != 2 ? NetworkType.ALL : NetworkType.UNMETERED : NetworkType.WIFI_ONLY : NetworkType.ALL
                : NetworkType.GLOBAL_OFF;
    }
}
