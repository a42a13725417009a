package loader

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/** Loads the image viewer's pictures by their url (Glide); [kind] is the caller's variant of the loader. */
class ImageLoader(val context: Context, val kind: Int) {
    fun load(view: ImageView, url: String) {
        Glide.with(context).load(url).into(view)
    }
}
