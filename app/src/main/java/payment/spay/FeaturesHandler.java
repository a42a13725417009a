/*
 * Holds the payment settings reference and a feature-flag map keyed by FeatureTag. The constructor
 * seeds the map with 23 tags, each mapped to null, and the LinkedHashMap keeps that insertion
 * order for iteration. Until some other value is put under a tag, a lookup of that tag yields
 * null.
 */
package payment.spay;

import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class FeaturesHandler {
    /**
     * Public and mutable, with no initializer, so it reads null until something assigns it.
     */
    public SettingsStore paymentSettings;
    // Read by nothing in the build; their classes (CardsStore, PaySelectionTracker) wait in pending.
    public Object cardsStore;
    public Object paySelectionTracker;
    /**
     * A raw LinkedHashMap, so keys and values are unchecked Object. Because get returns null both
     * for a seeded tag and for an absent one, only containsKey tells the two cases apart.
     */
    public final LinkedHashMap featureFlags;

    public FeaturesHandler() {
        // linkedMapOf puts the pairs in array order. If a tag were listed twice, it would keep its
        // first position but take the later value.
        this.featureFlags = MapsKt.linkedMapOf(new Pair[]{
                new Pair(FeatureTag.REFRESH_TOKEN, null),
                new Pair(FeatureTag.BNPL, null),
                new Pair(FeatureTag.COMPOUND_WALLET, null),
                new Pair(FeatureTag.CARD_BALANCE, null),
                new Pair(FeatureTag.CARD_HELPER_BNPL, null),
                new Pair(FeatureTag.CARD_HELPER_SBP, null),
                new Pair(FeatureTag.CARD_HELPER_CREDIT, null),
                new Pair(FeatureTag.CARD_HELPER_DEBIT, null),
                new Pair(FeatureTag.RETRIES, null),
                new Pair(FeatureTag.S_BONUSES, null),
                new Pair(FeatureTag.S_BONUSES_PAYMENT, null),
                new Pair(FeatureTag.CARD_LIST_SORT, null),
                new Pair(FeatureTag.USE_CACHED_CARDS_LIST, null),
                new Pair(FeatureTag.SSL, null),
                new Pair(FeatureTag.DYNATRACE_METRICS, null),
                new Pair(FeatureTag.CLICKSTREAM_METRICS, null),
                new Pair(FeatureTag.LOCAL_SESSION_ID, null),
                new Pair(FeatureTag.SEAMLESS_AUTHORIZATION, null),
                new Pair(FeatureTag.PAY_BINDING, null),
                new Pair(FeatureTag.S_BONUSES_PAYMENT_V2, null),
                new Pair(FeatureTag.PHONE_NUMBER_AUTH, null),
                new Pair(FeatureTag.APP_AUTH, null),
                new Pair(FeatureTag.PHONE_NUMBER_AUTH_SSL, null)
        });
    }
}
