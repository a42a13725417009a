package com.mapbox.navigation.ui.tripprogress.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Displays the estimated time of arrival.
 */
class EstimatedArrivalTimeView(
  context: Context,
  attrs: AttributeSet?
) : AppCompatTextView(context, attrs, 0)
