package com.lormero.sdk.core;

/**
 * Host of the SDK components; implemented by MobileSdkService, which receives the connectivity notifications.
 */
public interface SdkHost {
}
