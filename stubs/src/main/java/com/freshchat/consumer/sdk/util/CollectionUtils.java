// Stand-in for Freshchat's CollectionUtils (Freshchat SDK, not served here): null-safe size and
// emptiness of collections.
package com.freshchat.consumer.sdk.util;

import java.util.Collection;

public final class CollectionUtils {
  private CollectionUtils() {}

  public static int size(Collection<?> collection) {
    return collection == null ? 0 : collection.size();
  }

  public static boolean isEmpty(Collection<?> collection) {
    return collection == null || collection.isEmpty();
  }

  public static boolean isNotEmpty(Collection<?> collection) {
    return !isEmpty(collection);
  }
}
