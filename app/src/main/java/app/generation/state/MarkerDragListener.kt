/*
 * Map drag callback that passes each intermediate position of a dragged point annotation to
 * viewModel.updateMarkers and ignores drag start and finish.
 */
package app.generation.state

import com.mapbox.maps.plugin.annotation.Annotation
import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationDragListener
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation

class MarkerDragListener(private val viewModel: OnDemandMapViewModel) :
    OnPointAnnotationDragListener {

    /**
     * This runs once per movement event during a drag, so updateMarkers is called many times per
     * drag.
     */
    override fun onAnnotationDrag(annotation: Annotation<*>) =
        viewModel.updateMarkers((annotation as PointAnnotation).point)

    override fun onAnnotationDragFinished(annotation: Annotation<*>) {

    }

    override fun onAnnotationDragStarted(annotation: Annotation<*>) {

    }
}
