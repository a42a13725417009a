/*
 * Events for closing the SDK and for the deny-block screen. getValue returns each constant's
 * stored string, for example LCDenyBlockViewAppeared, rather than its Java name.
 */
package payment.spay;

public enum CloseSdkEvent implements NamedEvent {
    TOUCH_CLOSE_SDK_BUTTON("TouchCloseSdkButton"),
    LC_DENY_BLOCK_VIEW_APPEARED("LCDenyBlockViewAppeared"),
    LC_DENY_BLOCK_VIEW_DISAPPEARED("LCDenyBlockViewDisappeared");

    public final String name;

    private CloseSdkEvent(String name) {
        this.name = name;
    }

    @Override
    public final String getValue() {
        return name;
    }
}
