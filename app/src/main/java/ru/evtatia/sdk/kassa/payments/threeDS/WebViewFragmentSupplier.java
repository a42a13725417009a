/*
 * Uses one Function0 class for three WebViewFragment callbacks, chosen by lambdaId. Id 0 and id 1
 * call the fragment's two callbacks, and any other id calls WebViewContent.contentCallback.
 */
package ru.evtatia.sdk.kassa.payments.threeDS;

import kotlin.jvm.functions.Function0;

public final class WebViewFragmentSupplier implements Function0 {
    public final int lambdaId;
    public final WebViewFragment this$0;

    public WebViewFragmentSupplier(WebViewFragment this$0, int lambdaId) {
        this.lambdaId = lambdaId;
        this.this$0 = this$0;
    }

    // Runs the lambda body selected by lambdaId.
    @Override
    public final Object invoke() {
        switch (this.lambdaId) {
            case 0:
                return WebViewFragment.firstCallback(this.this$0);
            case 1:
                return WebViewFragment.secondCallback(this.this$0);
            default:
                // Every id other than 0 or 1 ends here, negative ids included.
                return WebViewContent.contentCallback(this.this$0);
        }
    }
}
