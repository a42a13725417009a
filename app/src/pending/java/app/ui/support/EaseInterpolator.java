/*
 * Maps the animation fraction linearly into the range 0.4 to 1.0 and ignores the second argument.
 */
package app.ui.support;

import anim.Interpolation;
import app.payment3.StripeRequestFactory;

public final class EaseInterpolator extends StripeRequestFactory {

	@Override
	public final float interpolate(float fraction, float extra) {
		return Interpolation.lerp(0.4f, 1.0f, fraction);
	}


}
