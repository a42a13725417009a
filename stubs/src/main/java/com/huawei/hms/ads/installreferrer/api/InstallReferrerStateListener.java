// Stand-in for Huawei's install referrer listener (HMS ads install referrer, not served here). Branch
// reads the Huawei referrer only when Huawei's InstallReferrerClient is present, which it is not;
// the listener type alone lets the JVM load Branch's referrer classes, as Android's runtime does
// without it.
package com.huawei.hms.ads.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
