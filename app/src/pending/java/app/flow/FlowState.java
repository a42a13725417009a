package app.flow;

import app.device.probe.TaggedHolder;

/**
 * Passes the capability tier straight to TaggedHolder and adds no state of its own.
 */
public final class FlowState extends TaggedHolder {
    public FlowState(final int capabilityTier) {
        super(capabilityTier);
    }
}
