/*
 * Describes a named action with a no-argument function, a key check and payload keys.
 */
package app.address;

import app.payment3.StripeRequestFactory;

import java.util.Set;

import kotlin.jvm.functions.Function0;

public interface ActionSpec {
    String actionName();

    Function0 action();

    boolean isKey(String key, StripeRequestFactory result);

    Set payloadKeys();
}
