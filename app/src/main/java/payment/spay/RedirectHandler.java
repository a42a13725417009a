/*
 * Redirect handling contract: canHandle tests a RedirectActivity; handle takes RedirectParams and
 * a coroutine Continuation and returns Object.
 */
package payment.spay;

import kotlin.coroutines.Continuation;

import spay.sdk.RedirectActivity;

public interface RedirectHandler {
  boolean canHandle(RedirectActivity paramRedirectActivity);
  
  Object handle(RedirectActivity paramRedirectActivity, RedirectParams paramRedirectParams, Continuation paramContinuation);
}
