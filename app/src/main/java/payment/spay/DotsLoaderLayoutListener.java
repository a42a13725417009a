/*
 * One-shot global layout listener that starts a dots loader on the first layout pass it sees. It
 * then unregisters itself from the observed view's tree observer, so later layouts leave the
 * loader alone.
 */
package payment.spay;

import android.view.ViewTreeObserver;

import spay.sdk.view.SpayDotsLoaderView;

public final class DotsLoaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SpayDotsLoaderView loader;
    public final SpayDotsLoaderView view;

    public DotsLoaderLayoutListener(SpayDotsLoaderView spayDotsLoaderView, SpayDotsLoaderView spayDotsLoaderView2) {
        this.loader = spayDotsLoaderView;
        this.view = spayDotsLoaderView2;
    }

    @Override
    public final void onGlobalLayout() {
        int dotsState = SpayDotsLoaderView.dotsState;
        this.loader.start();
        // Without this removal, every later layout pass would call start again.
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
