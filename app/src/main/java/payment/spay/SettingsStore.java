/*
 * Stores two settings, a list of supported versions and a custom string, and answers lookups for
 * them by SettingKey. apply updates this state from a TextMessage or CardListValue event, and
 * resolve reads it back. resolve returns a Boolean for the first key and the string for the
 * second. Any other key fails with UnsupportedKeyException.
 */
package payment.spay;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;

public final class SettingsStore implements FeatureState {
    public final ArrayList supportedVersions = new ArrayList();
    public String customValue = "";

    @Override // payment.spay.FeatureState
    public final Object resolve(PayItem key) {
        SettingKey it;
        if (!(key instanceof SettingKey)) {
            it = null;
        } else {
            it = (SettingKey) key;
        }
        if (it != null) {
            Object value;
            // Cases follow SettingKey ordinal order, so reordering that enum changes which setting
            // each key reads.
            switch (it.ordinal()) {
                case 0:
                    ArrayList supportedVersions = this.supportedVersions;
                    // Returns false only when the list is non-empty and contains "3.0.5"; an empty
                    // list, or one without that entry, yields true. Example: ["3.0.4"] gives true
                    // and ["3.0.5"] gives false.
                    if (supportedVersions.isEmpty() || supportedVersions.contains("3.0.5")) {
                        if (!supportedVersions.isEmpty()) {
                            return false;
                        }
                    }
                    return true;
                case 1:
                    value = this.customValue;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            if (value != null) {
                return value;
            }
        }
        // Reached for keys that are not SettingKeys, including null. It is also reached when
        // customValue was set to null by a TextMessage with null text.
        throw new UnsupportedKeyException(String.valueOf(key));
    }

    @Override // payment.spay.FeatureState
    public final void apply(PayCommand event) {
        ValueHolder obj = event instanceof ValueHolder ? (ValueHolder) event : null;
        if (obj != null) {
            // Events that are not ValueHolders are ignored. A ValueHolder that is neither of these
            // two subclasses throws NoWhenBranchMatchedException.
            if (obj instanceof TextMessage) {
                this.customValue = ((TextMessage) event).text;
                return;
            } else if (!(obj instanceof CardListValue)) {
                throw new NoWhenBranchMatchedException();
            } else {
                ArrayList obj2 = this.supportedVersions;
                // Clearing first makes the event's versions replace the stored list rather than
                // extend it.
                obj2.clear();
                obj2.addAll(((CardListValue) event).versions);
                return;
            }
        }
    }
}
