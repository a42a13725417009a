/*
 * Binds ImagePage items into two kinds of rows. IMAGE items get an ItemImageBinding with a picture
 * and expandable text; every other type gets a ScrollTextBaseBinding with a logo, page header,
 * scrollable body and footer. Pictures load through Glide from the item's URLs, and an item with
 * neither images nor text shows its stub drawable instead. Tapping a picture calls
 * showImageViewer, which flattens every item's images into one list and opens a dialog viewer at
 * the tapped item's first image.
 */
package com.nordator.app.presentation.newfeed.adapters

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.route.refresh.TileRegionCallback
import com.bumptech.glide.Glide
import app.event.coroutines.setVisible
import app.databinding.ItemImageBinding
import app.databinding.ScrollTextBaseBinding
import app.coroutines.KeystoreCipher
import app.ui.listeners.ItemDiffCallback
import utils.dpToPx
import ru.evtatia.sdk.gui.utils.extensions.setVisible
import app.images.ImagePage
import app.images.ItemType
import kotlin.jvm.internal.Ref
import loader.ImageLoader
import logging.Logger
import overlay.ImageOverlayView
import pages.PageSelectionListener
import viewer.ViewerConfig
import com.nordator.app.R

class ImageCarouselAdapter(
    private val clipToOutline: Boolean = true,
    private val showNavigation: Boolean = true,
    private val fitInside: Boolean = false,
    ) : ListAdapter<ImagePage, RecyclerView.ViewHolder>(diffCallback) {

    lateinit var listener: PageSelectionListener

    companion object IMAGE_ADAPTER {

        /**
         * For example, items holding 2, no and 3 images, tapped at position 2, give start 2, a
         * counter of 3/5 and a five-URL list that the viewer opens at index 2. Items with null
         * images add nothing to the offset or the list.
         */
        fun showImageViewer(adapter:ImageCarouselAdapter, context: Context, position:Int){
            // The counter is 1-based, so the first image shows as "1/N". It is held in an IntRef shared
            // with TileRegionCallback. The tapped item's first image follows all images of earlier items.
            val start = adapter.currentList.take(position).sumOf { it.images?.size ?: 0 }
            val renderIt = Ref.IntRef()
            renderIt.element = start+1
            val blocks = adapter.currentList.toMutableList().mapNotNull { it.images }
            val dataList:List<String> = blocks.flatten()
            val viewer = ImageOverlayView(context)
            viewer.counterView.text = "${renderIt.element}/${dataList.size}"
            adapter.getItem(position).text?.let { viewer.setText(it) }
            val tile = ViewerConfig(dataList, ImageLoader(context, 4))
            tile.overlayView = viewer
            tile.pageListener = TileRegionCallback(renderIt, adapter, viewer, dataList)
            tile.startPosition = start
            tile.enabled = false
            // The cipher is held in an ObjectRef so that the back handler below can reach its
            // dialog after it is built.
            val browser = Ref.ObjectRef<KeystoreCipher>()
            browser.element = KeystoreCipher(context, tile).also{
                // An empty list opens no dialog and only logs, but the back handler is still
                // attached.
                if (dataList.isNotEmpty()) {
                    it.opened = true
                    it.dialog.show()
                }
                else
                    Logger.log(context.getString(R.string.image_viewer_log_tag), "Images list cannot be empty! Viewer ignored.")
            }
            viewer.setOnBack { browser.element.dialog.dismiss() }
        }

        // An item with neither images nor text shows the stub image
        fun isPlaceholder(it: ImageCarouselAdapter, position: Int) =
            it.getItem(position).images.isNullOrEmpty() && it.getItem(position).text.isNullOrEmpty()

        /**
         * This single instance is shared by every adapter, and ListAdapter uses it to diff each
         * submitted list.
         */
        private val diffCallback = ItemDiffCallback<ImagePage>(2)
    }

    override fun getItemViewType(position: Int): Int {
        // The index returned here is what onCreateViewHolder receives. Only IMAGE.index gets an
        // ImageViewHolder; every other type gets a HintViewHolder.
        return currentList[position].type.index
    }

    override fun getItemCount():Int = currentList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = currentList[position]
        val stub = item.stub
        val text = item.text
        val images = item.images
        when (item.type) {
            // The safe casts mean a holder of the other kind is left unbound rather than throwing.
            ItemType.IMAGE -> (holder as? ImageViewHolder)?.let {
                it.binding.apply {
                    // Every URL loads into the same imageView, and Glide drops the earlier request
                    // for that view, so the last URL is the one shown.
                    images?.forEach { url ->
                        val path = Uri.parse(url)
                        imageView.clipToOutline = clipToOutline
                        with(imageView) {
                            // The stored picture's file path as given: Glide has no loader for the Uri parsed from it (no scheme).
                            Glide.with(root.context)
                                .load(url)
                                .into(this)
                            setOnClickListener{
                                // bindingAdapterPosition is read at tap time, so the viewer starts
                                // from the item's current place in the list.
                                showImageViewer(this@ImageCarouselAdapter, context, holder.bindingAdapterPosition)
                            }
                        }
                        // This runs only when the item has URLs. With no URLs and no text, the
                        // placeholder branch hides the arrow; with text but no URLs, the arrow
                        // keeps the state the recycled row had.
                        arrowView.setVisible(showNavigation)
                    }
                    expandableText.text = text
                    // The check reads the item again at the holder's layoutPosition. The stub
                    // replaces any picture and gets 50 dp of padding on the left, right and
                    // bottom, with none on top.
                    if (isPlaceholder(this@ImageCarouselAdapter, it.layoutPosition)){
                        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER)
                        val padding = imageView.context.dpToPx(50f).toInt()
                        imageView.setPadding(padding, 0, padding, padding)
                        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER)
                        setVisible(titleView, false)
                        setVisible(arrowView, false)
                        imageView.setImageResource(stub)
                    } else {
                        // Padding and CENTER_CROP are reset because a recycled holder may still
                        // carry the placeholder's padding and scale type.
                        setVisible(titleView, false)
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP)
                        imageView.setPadding(0,0,0,0)
                    }
                }

            }
            else -> (holder as? HintViewHolder)?.let {
                it.binding.apply {
                    images?.forEach { url ->
                        val path = Uri.parse(url)
                        logoView.clipToOutline = clipToOutline
                        with(logoView) {
                            // The stored sticker's file path as given, as in the IMAGE rows.
                            Glide.with(root.context)
                                .load(url)
                                .into(this)
                            setOnClickListener{
                                showImageViewer(this@ImageCarouselAdapter, context, holder.bindingAdapterPosition)
                            }
                            setVisible(path != null)
                        }
                        // This is a 1-based position counter over all items, so the third of five
                        // rows reads 3/5. It is written only for items with URLs.
                        headerView.text = "${holder.bindingAdapterPosition+1}/${itemCount}"
                        headerView.setVisible(path != null)
                    }
                    // Without images, the scroll view fills the parent below a 100 dp top margin.
                    // Otherwise it gets back the params it was inflated with, which undoes that
                    // change on a recycled holder.
                    if (images.isNullOrEmpty()){
                        with(contentScrollView){
                            val layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT
                            )
                            layoutParams.topMargin = root.context.dpToPx(100f).toInt()
                            contentScrollView.layoutParams = layoutParams
                        }
                    } else {
                        contentScrollView.layoutParams = it.scrollParams
                    }
                    bodyView.text = text
                    // A placeholder shows the stub and footer and hides the scroll view, so the
                    // body text is not visible.
                    if (isPlaceholder(this@ImageCarouselAdapter, it.layoutPosition)){
                        logoView.setScaleType(ImageView.ScaleType.FIT_CENTER)
                        val padding = logoView.context.dpToPx(50f).toInt()
                        logoView.setPadding(padding, 0, padding, padding)

                        setVisible(footerView, true)
                        logoView.setImageResource(stub)
                        logoView.setVisible(true)
                        contentScrollView.setVisible(false)
                    } else {
                        // With fitInside, the logo keeps whatever scale type it already has,
                        // including FIT_CENTER left over from a recycled placeholder row.
                        if (!fitInside)
                            logoView.setScaleType(ImageView.ScaleType.CENTER_CROP)
                        logoView.setPadding(0,0,0,0)
                        setVisible(footerView, false)
                        contentScrollView.setVisible(true)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ItemType.IMAGE.index -> ImageViewHolder(ItemImageBinding.inflate(inflater, parent, false))
            else -> HintViewHolder(ScrollTextBaseBinding.inflate(inflater, parent, false))
        }
    }

    inner class ImageViewHolder(val binding: ItemImageBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class HintViewHolder(val binding: ScrollTextBaseBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * These params are captured at construction, before any bind replaces the scroll view's
         * params, so they are the inflated layout's own.
         */
        val scrollParams: ViewGroup.LayoutParams = binding.contentScrollView.layoutParams
    }
}
