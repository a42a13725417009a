// Stand-in for Freshchat's FailureResult listener (Freshchat SDK, not served here): told when the
// user asks to retry after a failed page load.
package com.freshchat.consumer.sdk.listener;

public interface FailureResult {
  void onRetry();
}
