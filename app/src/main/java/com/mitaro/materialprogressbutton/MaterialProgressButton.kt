/*
 * Turns a Material button into a loading indicator: startLoading and stopLoading set a flag and
 * call updateLoadingState. While loading, updateLoadingState clears the text and icon and shows a
 * spinning ProgressDrawable; otherwise it stops and drops the drawable and restores the saved text
 * and icon. onDraw reruns it on each draw pass with the current canvas. The first pass creates and
 * starts the drawable, and later passes size and paint it.
 */
package com.mitaro.materialprogressbutton

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import progress.ProgressDrawable

class MaterialProgressButton @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet
) : MaterialButton(context, attrs) {

  private var progressDrawable: ProgressDrawable? = null
  private var lastCanvas: Canvas? = null
  private val progressSize: Int = 30
  private val strokeWidth: Int = 10
  private var isLoading: Boolean = false

  private var originalText: String = ""
  private val originalIcon: Drawable?

  init {
    originalText = text.toString()
    originalIcon = icon
  }

  override fun setText(text: CharSequence?, type: TextView.BufferType?) {
    super.setText(text, type)
    // While loading, updateLoadingState sets the text to the empty string, so skipping here keeps
    // that call from wiping the saved text.
    if (isLoading) return
    originalText = text.toString()
  }

  private fun setLoading(loading: Boolean) {
    isLoading = loading
    updateLoadingState()
  }

  fun stopLoading() {
    setLoading(false)
  }

  fun startLoading() {
    setLoading(true)
  }

  fun updateLoadingState() {
    if (isLoading) {
      val canvas = lastCanvas
      if (progressDrawable == null) {
        progressDrawable = ProgressDrawable(
          strokeWidth.toFloat(),
          currentTextColor
        )
        progressDrawable?.callback = this
        progressDrawable?.start()
      } else {
        // For a 300 by 100 button the inset is 100, giving bounds 130, 30, 170, 70: a 40-pixel
        // square centred in the button.
        val leftInset = (width - height) / 2
        progressDrawable?.setBounds(
          leftInset + progressSize,
          progressSize,
          width - leftInset - progressSize,
          height - progressSize
        )
        // Draws only while onDraw is running, because lastCanvas is only set during it.
        canvas?.let { progressDrawable?.draw(it) }
      }
      text = ""
      icon = null
    } else {
      (progressDrawable as? Animatable)?.stop()
      progressDrawable?.callback = null
      progressDrawable = null
      if (originalText.isNotEmpty()) {
        text = originalText
      }

      originalIcon?.let { icon ->
        setIcon(icon)
      }
    }
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    lastCanvas = canvas
    updateLoadingState()
    lastCanvas = null
  }
}
