/*
 * PickerItem whose superclass arguments are fixed, so Loading instances differ only in their
 * isLiveMode flag.
 */
package app.billing;

import eligibility.AnyNetwork;
import kotlin.collections.EmptyList;

public final class Loading extends PickerItem {
    public final boolean isLiveMode;

    public Loading(boolean isLiveMode) {
        // Every Loading item passes the empty list, two false flags, the empty icon, the
        // any-network instance and true.
        super(EmptyList.INSTANCE, false, false, svg.EmptyIcon.INSTANCE, AnyNetwork.instance, true);
        this.isLiveMode = isLiveMode;
    }

    @Override
    public final boolean isLiveMode() {
        return isLiveMode;
    }

    /**
     * Compares only isLiveMode, so Loading(true) equals any other Loading(true), whatever the
     * inherited fields hold.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Loading)) {
            return false;
        }
        return this.isLiveMode == ((Loading) obj).isLiveMode;
    }

    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false, matching equals.
     */
    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isLiveMode);
    }

    @Override
    public final String toString() {
        return com.mapbox.maps.a_2.l(")", new StringBuilder("Loading(isLiveMode="), this.isLiveMode);
    }
}
