/*
 * Stands for several feature handlers at once, choosing behaviour by an integer id: resolve
 * returns a Boolean for an item, apply reacts to a payment command, and toString describes the
 * handler. The only state is the id fixed at construction, so the methods may be called in any
 * order without affecting one another.
 */
package payment.spay;

/**
 * The behaviour of one object depends only on featureId, fixed at construction.
 */
public final class FeatureHandler implements FeatureState {
    /**
     * Selects the switch branch in every method; since it is final, a handler built with id 7
     * always resolves to TRUE and always prints the Bnpl description.
     */
    public final int featureId;

    public FeatureHandler(int featureId) {
        this.featureId = featureId;
    }

    /**
     * These private handlers have empty bodies.
     */
    private final void handleCommandC(PayCommand paymentCommand) {}
    private final void handleCommandD(PayCommand paymentCommand) {}
    private final void handleCommandE(PayCommand paymentCommand) {}
    private final void handleCommandF(PayCommand paymentCommand) {}
    private final void handleCommandG(PayCommand paymentCommand) {}
    private final void handleCommandH(PayCommand paymentCommand) {}
    private final void handleCommandI(PayCommand paymentCommand) {}
    private final void handleCommandJ(PayCommand paymentCommand) {}
    private final void handleCommandK(PayCommand paymentCommand) {}
    private final void handleCommandL(PayCommand paymentCommand) {}
    private final void handleCommandM(PayCommand paymentCommand) {}
    private final void handleCommandN(PayCommand paymentCommand) {}
    private final void handleCommandO(PayCommand paymentCommand) {}
    private final void handleCommandP(PayCommand paymentCommand) {}
    private final void handleCommandQ(PayCommand paymentCommand) {}
    private final void handleCommandR(PayCommand paymentCommand) {}
    private final void handleCommandS(PayCommand paymentCommand) {}
    private final void handleCommandT(PayCommand paymentCommand) {}
    private final void handleCommandU(PayCommand paymentCommand) {}

    /**
     * The item argument is never read, so the result depends on the id alone; callers typed
     * against Object receive Boolean.TRUE, and for example id 42 falls to default and still yields
     * TRUE.
     */
    @Override
    public final Object resolve(PayItem item) {
        // Every id, including unknown ones, yields TRUE, so no id is ever disabled here.
        switch (this.featureId) {
            case 0:
                return Boolean.TRUE;
            case 1:
                return Boolean.TRUE;
            case 2:
                return Boolean.TRUE;
            case 3:
                return Boolean.TRUE;
            case 4:
                return Boolean.TRUE;
            case 5:
                return Boolean.TRUE;
            case 6:
                return Boolean.TRUE;
            case 7:
                return Boolean.TRUE;
            case 8:
                return Boolean.TRUE;
            case 9:
                return Boolean.TRUE;
            case 10:
                return Boolean.TRUE;
            case 11:
                return Boolean.TRUE;
            case 12:
                return Boolean.TRUE;
            case 13:
                return Boolean.TRUE;
            case 14:
                return Boolean.TRUE;
            case 15:
                return Boolean.TRUE;
            case 16:
                return Boolean.TRUE;
            case 17:
                return Boolean.TRUE;
            case 18:
                return Boolean.TRUE;
            default:
                return Boolean.TRUE;
        }
    }

    /**
     * A null command causes no exception: only case 11 reads it, and instanceof on null gives
     * false rather than throwing.
     */
    @Override
    public final void apply(PayCommand paymentCommand) {
        // Ids 0 to 10 and unlisted ids do nothing.
        switch (this.featureId) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                break;
            // The braces scope the local to this case so its name cannot clash with locals in
            // other cases.
            case 11: {
                // The instanceof result is stored but never read, so id 11 has no effect either.
                boolean isEnabled = paymentCommand instanceof RetryCommand;
                break;
            }
            // Returning here ends the method exactly as break would, since nothing follows the
            // switch.
            default:
                return;
        }
    }

    @Override
    public String toString() {
        // Only ids 0, 2, 7, 8, 11 and 13 get a named description; the rest fall back to the Object
        // default.
        switch (this.featureId) {
            case 0:
                return "HelperCreditCardFeatureHandlerImpl(isHelperCreditCardEnabledByConfig=true)";
            // Each named string hard-codes true for its config flag; it is fixed text and reads no
            // configuration.
            case 2:
                return "CardBalanceFeatureHandlerImpl(isCardBalanceEnabledByConfig=true)";
            case 7:
                return "HelperBnplFeatureHandlerImpl(isHelperBnplEnabledByConfig=true)";
            case 8:
                return "HelperSbpFeatureHandlerImpl(isHelperSbpEnabledByConfig=true)";
            case 11:
                return "CompoundWalletFeatureImpl(isCompoundWalletEnabledByConfig=true)";
            case 13:
                return "HelperDebitCardFeatureHandlerImpl(isHelperDebitCardEnabledByConfig=true)";
            // Object.toString gives the class name, an at sign and the hex identity hash, so id 5
            // prints payment.spay.FeatureHandler@ followed by hex digits.
            default:
                return super.toString();
        }
    }
}
