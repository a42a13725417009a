package app.billing2;

import com.mapbox.common.BillingServiceErrorCode;

/**
 * Maps billing error codes to small switch indexes; unlisted codes map to zero.
 */
public abstract class BillingErrorSwitchMap
{
    public static final int[] $SwitchMap$com$mapbox$common$BillingServiceErrorCode;

    static {
        // Sized by the enum's value count so every ordinal has a slot.
        final int[] map = new int[BillingServiceErrorCode.values().length];
        map[BillingServiceErrorCode.RESUME_FAILED.ordinal()] = 1;
        map[BillingServiceErrorCode.TOKEN_VALIDATION_FAILED.ordinal()] = 2;
        $SwitchMap$com$mapbox$common$BillingServiceErrorCode = map;
    }
}
