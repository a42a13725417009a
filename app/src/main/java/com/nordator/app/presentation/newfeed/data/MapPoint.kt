/*
 * A map marker for a step: a point, a text label, a radius and a mutable status.
 * generateMarkerBitmap draws a rounded rectangle with a white bold label and a white 2 dp stroke.
 * The fill colour, width and height all come from the status, and the shape is rendered through
 * the AudioPlayer drawable into a Bitmap sized in pixels. Because status is a var, the bitmap only
 * reflects a changed status once it is generated again.
 */
package com.nordator.app.presentation.newfeed.data

import utils.dpToPx
import app.event.coroutines.AudioPlayer
import androidx.core.graphics.drawable.toBitmap
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.shapes.RoundRectShape
import com.mapbox.geojson.Point
import com.nordator.app.R

data class MapPoint(
    val point: Point,
    val label: String,
    val radius: Float,
    var status: MapStepStatus
) {
    /**
     * Sizes are chosen in dp and converted to pixels twice, once for the style and once for the
     * bitmap, so the drawable and the bitmap always match.
     */
    fun generateMarkerBitmap(context: Context): Bitmap {
        val bgColor = getMainColor(context)
        val width = getMainWidthSize(label.length)
        val height = getMainHeightSize()
        val markerStyle = AudioPlayer.builder()
        markerStyle.textColor = Color.WHITE
        markerStyle.typeface = Typeface.DEFAULT_BOLD
        markerStyle.width = context.dpToPx(width).toInt()
        markerStyle.height = context.dpToPx(height).toInt()

        val text = label
        val corners = context.dpToPx(8f).toInt()
        val strokeWidth = context.dpToPx(2f).toInt()

        markerStyle.cornerRadius = corners.toFloat()
        // Eight radii form one x,y pair for each of the four corners, giving 8 dp rounding
        // everywhere. The nulls mean there is no inner cut-out.
        markerStyle.shape = RoundRectShape(
            floatArrayOf(
                corners.toFloat(),
                corners.toFloat(),
                corners.toFloat(),
                corners.toFloat(),
                corners.toFloat(),
                corners.toFloat(),
                corners.toFloat(),
                corners.toFloat()
            ),
            null,
            null
        )
        markerStyle.backgroundColor = bgColor
        markerStyle.text = text
        markerStyle.textColor = Color.WHITE
        markerStyle.strokeColor = Color.WHITE
        markerStyle.strokeWidth = strokeWidth
        return AudioPlayer(markerStyle)
            .toBitmap(
                context.dpToPx(width).toInt(),
                context.dpToPx(height).toInt()
            )
    }

    /**
     * With a CURRENT status, a two-character label gives 42 dp, three or four characters give 58
     * dp, and five or more, or an empty label, give 72 dp.
     */
    private fun bigSize(length: Int): Float = when (length) {
        in 1..<3 -> 42f
        in 3..<5 -> 58f
        else -> 72f
    }

    /**
     * The widths for non-current steps follow the same length bands, giving 24, 38 and 44 dp.
     */
    private fun smallSize(length: Int): Float = when (length) {
        in 1..<3 -> 24f
        in 3..<5 -> 38f
        else -> 44f
    }

    /**
     * The when is exhaustive over MapStepStatus, so adding a status needs a colour branch here.
     */
    private fun getMainColor(context: Context): Int = when (status) {
        MapStepStatus.PASSED -> context.getColor(R.color.map_step_passed)
        MapStepStatus.CURRENT -> context.getColor(R.color.light_400)
        MapStepStatus.NEXT -> context.getColor(R.color.primary_default)
    }

    private fun getMainWidthSize(length: Int): Float = when (status) {
        MapStepStatus.CURRENT -> bigSize(length)
        else -> smallSize(length)
    }

    /**
     * The current step gets a 42 dp height, matching its smallest width. Every other step gets 24
     * dp.
     */
    private fun getMainHeightSize(): Float = when (status) {
        MapStepStatus.CURRENT -> 42f
        else -> 24f
    }

}
