// Stand-in for Freshchat's service Status (Freshchat SDK, not served here): the load state of a
// paged list.
package com.freshchat.consumer.sdk.service;

public enum Status {
  INIT_LOADING,
  LOADING_MORE,
  SUCCESS,
  ERROR,
  NO_INTERNET
}
