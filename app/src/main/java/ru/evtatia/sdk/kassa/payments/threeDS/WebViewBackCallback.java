/*
 * Handles the system back press for WebViewFragment by stepping back through the web view's
 * history. With no history, or no web view at all, it notifies the fragment and finishes the host
 * activity.
 */
package ru.evtatia.sdk.kassa.payments.threeDS;

import android.webkit.WebView;

import androidx.activity.OnBackPressedCallback;

public final class WebViewBackCallback extends OnBackPressedCallback {
    public final WebViewFragment fragment;

    public WebViewBackCallback(WebViewFragment fragment) {
        // Passing true enables the callback at once, so it intercepts back presses as soon as it
        // is registered.
        super(true);
        this.fragment = fragment;
    }

    // Goes back inside the web view if it can, otherwise closes the screen.
    @Override
    public final void handleOnBackPressed() {
        WebView webView = this.fragment.webView;
        // A null web view counts as having no history, so back then closes the screen.
        boolean canGoBack = webView != null ? webView.canGoBack() : false;
        WebViewFragment webViewFragment = this.fragment;
        if (!canGoBack) {
            // The fragment is notified before the activity is finished.
            webViewFragment.onCloseActivity();
            this.fragment.requireActivity().finish();
        } else {
            WebView webView2 = webViewFragment.webView;
            if (webView2 != null) {
                webView2.goBack();
            }
        }
    }
}
