package app.coroutines

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import viewer.ViewerConfig

/** The full-screen image viewer: a dialog paging through the config's pictures under its overlay. */
class KeystoreCipher(context: Context, config: ViewerConfig) {
    var opened = false
    val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)

    init {
        val pager = ViewPager2(context)
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = config.images.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                ImageView(parent.context).apply { layoutParams = ViewGroup.LayoutParams(-1, -1); scaleType = ImageView.ScaleType.FIT_CENTER }
            ) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
                config.imageLoader.load(holder.itemView as ImageView, config.images[position])
        }
        pager.setCurrentItem(config.startPosition, false)
        config.pageListener?.let { pager.registerOnPageChangeCallback(it) }
        val root = FrameLayout(context).apply { setBackgroundColor(Color.BLACK) }
        root.addView(pager, FrameLayout.LayoutParams(-1, -1))
        config.overlayView?.let { root.addView(it, FrameLayout.LayoutParams(-1, -1)) }
        dialog.setContentView(root)
        if (config.enabled) dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        dialog.setOnDismissListener { opened = false }
    }
}
