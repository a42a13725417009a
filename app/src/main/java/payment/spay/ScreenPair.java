/*
 * Holds a PayStorage and a FeaturesHandler in final fields that the constructor sets once.
 */
package payment.spay;

public final class ScreenPair {
    public final PayStorage storage;
    public final FeaturesHandler featuresHandler;

    public ScreenPair(PayStorage storage, FeaturesHandler featuresHandler) {
        this.storage = storage;
        this.featuresHandler = featuresHandler;
    }
}
