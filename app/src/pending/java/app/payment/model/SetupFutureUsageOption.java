/*
 * Pairs each option with the SetupFutureUsage value it stands for: RequestReuse holds OffSession,
 * RequestNoReuse holds Blank and NoRequest holds null.
 */
package app.payment.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import paymentmodel.SetupFutureUsage;

public enum SetupFutureUsageOption {
    RequestReuse(SetupFutureUsage.OffSession),
    RequestNoReuse(SetupFutureUsage.Blank),
    NoRequest(null);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final SetupFutureUsage setupFutureUsage;

    SetupFutureUsageOption(SetupFutureUsage setupFutureUsage) {
        this.setupFutureUsage = setupFutureUsage;
    }

    public static EnumEntries<SetupFutureUsageOption> getEntries() {
        return $ENTRIES;
    }

    /**
     * Returns null for NoRequest, so callers must check for null before using the value.
     */
    public final SetupFutureUsage getSetupFutureUsage() {
        return this.setupFutureUsage;
    }
}
