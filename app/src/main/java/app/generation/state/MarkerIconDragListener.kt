/*
 * Changes the icons of the two route endpoint markers as they are dragged and redraws the route
 * between them. At drag start and on each move, the annotation shows the generic marker icon, with
 * an offset chosen by whether it is the manager's first annotation. When the drag ends, it gets
 * the "from" or "to" pointer icon instead. Each change goes back through annotationManager.update
 * so the map renders it.
 */
package app.generation.state

import app.payments.ContextDrawables
import androidx.core.graphics.drawable.toBitmap
import com.mapbox.maps.plugin.annotation.Annotation
import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationDragListener
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import com.nordator.app.R

class MarkerIconDragListener(private val viewModel: OnDemandMapViewModel) :
    OnPointAnnotationDragListener {

    /**
     * Drawables are loaded with the application context, captured once at construction.
     */
    private val appContext = viewModel.context().applicationContext

    override fun onAnnotationDrag(annotation: Annotation<*>) {

        // An equality test against the manager's first annotation identifies the start marker,
        // which gets offset (17, -19); any other marker gets (0, -10).
        val offsetList =
            if (annotation == viewModel.mapState.value.annotationManager?.annotations?.firstOrNull()) {
                listOf(17.0, -19.0)
            } else {
                listOf(0.0, -10.0)
            }

        (annotation as? PointAnnotation)?.apply {
            iconImageBitmap = ContextDrawables.getDrawable(appContext, R.drawable.ic_marker)?.toBitmap()

            iconOffset = offsetList

            viewModel.mapState.value.annotationManager?.update(this)
        }

        // With exactly two annotations, the route is redrawn from the first to the last on every
        // move; any other count leaves the route unchanged.
        if (viewModel.mapState.value.annotationManager?.annotations?.size == 2) {
            viewModel.updateRouteLines(
                (viewModel.mapState.value.annotationManager?.annotations?.first() as PointAnnotation).point,
                (viewModel.mapState.value.annotationManager?.annotations?.last() as PointAnnotation).point
            )
        }

    }

    override fun onAnnotationDragFinished(annotation: Annotation<*>) {
        val isFirst = annotation == viewModel.mapState.value.annotationManager?.annotations?.firstOrNull()
        val drawable =
            if (isFirst) R.drawable.ic_drop_pointer_from else R.drawable.ic_drop_pointer_to

        // After the drop, the start marker settles at offset (0, 10) and the end marker at (0,
        // -11).
        val offsetList = if (isFirst) listOf(0.0, 10.0) else listOf(0.0, -11.0)

        (annotation as? PointAnnotation)?.apply {
            iconImageBitmap = ContextDrawables.getDrawable(appContext, drawable)?.toBitmap()
            iconOffset = offsetList
            viewModel.mapState.value.annotationManager?.update(this)
        }
    }

    override fun onAnnotationDragStarted(annotation: Annotation<*>) {

        val offsetList =
            if (annotation == viewModel.mapState.value.annotationManager?.annotations?.firstOrNull()) {
                listOf(17.0, -19.0)
            } else {
                listOf(0.0, -10.0)
            }

        (annotation as? PointAnnotation)?.apply {
            iconImageBitmap = ContextDrawables.getDrawable(appContext, R.drawable.ic_marker)?.toBitmap()

            iconOffset = offsetList

            viewModel.mapState.value.annotationManager?.update(this)
        }
    }
}
