/*
 * Sixteen binding event constants, each carrying a fixed label string that is exposed through
 * ValueProvider.getValue. The session id and create steps each have request, good, fail and
 * response variants. The confirm and pay steps have only request, good-request and fail-request
 * constants.
 */
package payment.spay;

public enum BindingEvent implements ValueProvider {
    RQ_BINDING_SESSION_ID("RQBindingSessionId"),
    RQ_GOOD_BINDING_SESSION_ID("RQGoodBindingSessionId"),
    RQ_FAIL_BINDING_SESSION_ID("RQFailBindingSessionId"),
    RS_GOOD_BINDING_SESSION_ID("RSGoodBindingSessionId"),
    RS_FAIL_BINDING_SESSION_ID("RSFailBindingSessionId"),
    RQ_CREATE_BINDING("RQCreateBinding"),
    RQ_GOOD_CREATE_BINDING("RQGoodCreateBinding"),
    RQ_FAIL_CREATE_BINDING("RQFailCreateBinding"),
    RS_GOOD_CREATE_BINDING("RSGoodCreateBinding"),
    RS_FAIL_CREATE_BINDING("RSFailCreateBinding"),
    RQ_CONFIRM_BINDING("RQConfirmBinding"),
    RQ_GOOD_CONFIRM_BINDING("RQGoodConfirmBinding"),
    RQ_FAIL_CONFIRM_BINDING("RQFailConfirmBinding"),
    RQ_PAY_BINDING("RQPayBinding"),
    RQ_GOOD_PAY_BINDING("RQGoodPayBinding"),
    RQ_FAIL_PAY_BINDING("RQFailPayBinding");

    /**
     * The label is set once per constant. Renaming a constant leaves getValue unchanged, while
     * editing the string changes what callers receive.
     */
    public final String value;

    BindingEvent(String value) {
        this.value = value;
    }

    @Override
    public final String getValue() {
        return this.value;
    }
}
