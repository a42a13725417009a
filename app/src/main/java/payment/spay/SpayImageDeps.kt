/*
 * Groups an Android Context with a Coil image loader so both can be passed as one value.
 */
package payment.spay

import android.content.Context
import coil.ImageLoader as ImageLoadService

class SpayImageDeps(val context: Context, val imageLoader: ImageLoadService)
