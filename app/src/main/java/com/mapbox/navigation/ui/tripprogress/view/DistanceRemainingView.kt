package com.mapbox.navigation.ui.tripprogress.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Provides a view that shows the distance remaining.
 *
 * @param context - can be passed from the context associated with the parent view.
 * @param attrs - attributes from xml that configure this view
 */
class DistanceRemainingView(
  context: Context,
  attrs: AttributeSet?
) : AppCompatTextView(context, attrs, 0)
