package app.billing2;

import com.mapbox.common.SessionSKUIdentifier;

/**
 * Maps session SKU identifiers to switch indexes; other identifiers stay zero.
 */
public abstract class SessionSkuSwitchMap
{
    public static final int[] $SwitchMap$com$mapbox$common$SessionSKUIdentifier;

    static {
        // One slot per enum constant, indexed by ordinal.
        final int[] map = new int[SessionSKUIdentifier.values().length];
        map[SessionSKUIdentifier.NAV2_SES_TRIP.ordinal()] = 1;
        map[SessionSKUIdentifier.NAV2_SES_FDTRIP.ordinal()] = 2;
        $SwitchMap$com$mapbox$common$SessionSKUIdentifier = map;
    }
}
