// Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc.pdfviewer, not served here): shows
// the pages of a PDF file one under another, rendered with Android's PdfRenderer, in a scrolling
// column fitted to the view's width.
package com.github.barteksc.pdfviewer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import java.io.File
import java.io.IOException

class PDFView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ScrollView(context, attrs) {
    private val pages = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    /** Pages shown by the last load. */
    var pageCount: Int = 0
        private set

    init {
        addView(pages, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun fromFile(file: File): Configurator = Configurator(this, file)

    class Configurator internal constructor(private val view: PDFView, private val file: File) {
        private var onError: ((Throwable) -> Unit)? = null

        fun onError(listener: (Throwable) -> Unit) = apply { onError = listener }

        fun load() = view.load(file, onError)
    }

    internal fun load(file: File, onError: ((Throwable) -> Unit)?) {
        pages.removeAllViews()
        pageCount = 0
        try {
            ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use { descriptor ->
                PdfRenderer(descriptor).use { renderer ->
                    val targetWidth = (if (width > 0) width else resources.displayMetrics.widthPixels).coerceAtLeast(1)
                    for (index in 0 until renderer.pageCount) {
                        renderer.openPage(index).use { page ->
                            val height = (page.height.toLong() * targetWidth / page.width.coerceAtLeast(1)).toInt().coerceAtLeast(1)
                            val bitmap = Bitmap.createBitmap(targetWidth, height, Bitmap.Config.ARGB_8888)
                            bitmap.eraseColor(Color.WHITE)
                            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                            pages.addView(ImageView(context).apply {
                                setImageBitmap(bitmap)
                                adjustViewBounds = true
                            })
                        }
                    }
                    pageCount = renderer.pageCount
                }
            }
        } catch (e: IOException) {
            Log.w("PDFView", "cannot show ${file.path}", e)
            onError?.invoke(e)
        } catch (e: SecurityException) {
            Log.w("PDFView", "cannot show ${file.path}", e)
            onError?.invoke(e)
        }
    }
}
