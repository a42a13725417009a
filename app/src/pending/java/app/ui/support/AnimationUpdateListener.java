/*
 * Relays each frame of a value animator to a ScreenshotHost, passing the animated value together
 * with a padding fixed at construction.
 */
package app.ui.support;

import android.animation.ValueAnimator;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	public final ScreenshotHost screenshotHost;
	public final float mNewPadding;

	public AnimationUpdateListener(ScreenshotHost screenshotHost, float newPadding) {
		this.screenshotHost = screenshotHost;
		mNewPadding = newPadding;
	}

	public void onAnimationUpdate(ValueAnimator animator) {
		Object valueObject = animator.getAnimatedValue();
		// Requires an animator that produces Float values, such as one built with ofFloat; any
		// other value type fails this cast.
		float value = (Float) valueObject;
		screenshotHost.onAnimationValue(value, mNewPadding);

	}
}
