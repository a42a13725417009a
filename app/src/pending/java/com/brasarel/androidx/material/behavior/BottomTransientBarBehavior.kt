/*
 * Keeps a CoordinatorLayout child clear of snackbars by moving it vertically. layoutDependsOn
 * makes every Snackbar.SnackbarLayout a dependency, so the parent calls onDependentViewChanged
 * when one changes. That pass folds over all dependencies and animates translationY to the most
 * negative offset among visible overlapping snackbars, or to 0 when none overlap. When a snackbar
 * is removed while the child is offset, onDependentViewRemoved animates translation back to 0 and
 * alpha and scale back to 1.
 */
package com.brasarel.androidx.material.behavior

import animation.AnimatedProperty
import animationhelpers.AnalyticsTracker
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import behavior.CoordinatorLayoutBehavior
import com.google.android.material.snackbar.Snackbar
import kotlin.math.min

/**
 * Translates the child view up when [Snackbar.SnackbarLayout]s overlap it.
 * */
class BottomTransientBarBehavior
@JvmOverloads
constructor(context: Context, attrs: AttributeSet) : CoordinatorLayoutBehavior() {

  override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View) =
    dependency is Snackbar.SnackbarLayout

  override fun onDependentViewChanged(
    parent: CoordinatorLayout,
    child: View,
    dependency: View
  ): Boolean = when {
    // A hidden child is not moved, yet true is still returned.
    child.visibility != View.VISIBLE -> true
    else -> {
      // Translate child up above the highest snackbar that overlaps it.
      val animator = AnalyticsTracker.animationFor(child, AnimatedProperty.TranslationY)
      animator.animateTo(
        parent.getDependencies(child)
          .asIterable()
          .fold(0f) { acc, view ->
            val overlapping = view is Snackbar.SnackbarLayout &&
              if (child.visibility == View.VISIBLE && view.visibility == View.VISIBLE) {
                val childRect = CoordinatorLayout.a()
                parent.d(child, childRect, child.parent != parent)
                val dependencyRect = CoordinatorLayout.a()
                parent.d(view, dependencyRect, view.parent != parent)
                try {
                  // All comparisons are inclusive, so rectangles that only touch at an edge count
                  // as overlapping.
                  childRect.left <= dependencyRect.right && childRect.top <= dependencyRect.bottom &&
                    childRect.right >= dependencyRect.left && childRect.bottom >= dependencyRect.top
                } finally {
                  childRect.setEmpty()
                  val rectPool = CoordinatorLayout.y
                  rectPool.release(childRect)
                  dependencyRect.setEmpty()
                  rectPool.release(dependencyRect)
                }
              } else {
                false
              }
            if (overlapping)
              // A 120-pixel snackbar at rest gives -120, and the same one halfway in at
              // translationY 60 gives -60; min keeps the largest lift across all overlapping
              // snackbars.
              min(acc, view.translationY - view.height)
            else acc
          }
      )
      true
    }
  }

  override fun onDependentViewRemoved(parent: CoordinatorLayout, child: View, dependency: View) {
    if (dependency !is Snackbar.SnackbarLayout || child.translationY == 0f) return
    AnalyticsTracker.animationFor(child, AnimatedProperty.TranslationY).animateTo(0f)
    AnalyticsTracker.animationFor(child, AnimatedProperty.Alpha).animateTo(1f)
    AnalyticsTracker.animationFor(child, AnimatedProperty.ScaleX).animateTo(1f)
    AnalyticsTracker.animationFor(child, AnimatedProperty.ScaleY).animateTo(1f)
  }
}
