/*
 * Handles a tap on a map marker by flying the camera to it and making it the only selected
 * annotation. It then sets as current the quest step whose event trigger sits at the marker's
 * coordinates. Audio plays only if it was already playing and the new step has audio; otherwise it
 * pauses.
 */
package app.map2

import app.event.coroutines.PlaybackState
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.plugin.animation.flyTo
import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationClickListener
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation

class MarkerClickListener(
    val fragment: MapFragment
) : OnPointAnnotationClickListener {
    /**
     * Insets are dp values scaled by display density, so 246 dp at density 2.0 gives 492 px on
     * top; with no activity every inset is 0.
     */
    override fun onAnnotationClick(annotation: PointAnnotation): Boolean {
        // Настройка смещения при перелёте на точку
        val padding = EdgeInsets(
            (fragment.activity?.let { (246 * it.resources.displayMetrics.density).toInt() } ?: 0).toDouble(),
            (fragment.activity?.let { (10 * it.resources.displayMetrics.density).toInt() } ?: 0).toDouble(),
            (fragment.activity?.let { (10 * it.resources.displayMetrics.density).toInt() } ?: 0).toDouble(),
            (fragment.activity?.let { (10 * it.resources.displayMetrics.density).toInt() } ?: 0).toDouble()
        )

        // Настройка перелёта
        val cameraPosition = CameraOptions.Builder()
            .center(annotation.point)
            .zoom(14.0)
            .padding(padding)
            .build()
        fragment.mapView.getMapboxMap().flyTo(cameraPosition)

        // Настройка подсветки нажатого события и сброс остальных
        for (item in fragment.pointAnnotationManager.annotations) item.isSelected = false
        annotation.isSelected = true
        fragment.updatePointAnnotations()

        // Переход к событию по геолокации
        val f = fragment.presenter
        // This is recorded before currentStep is replaced, so the play or pause choice below uses
        // the state at tap time.
        f.wasPlaying = f.playbackState.value == PlaybackState.PLAYING
        // This takes the first geo group with an event whose trigger lat and lon equal the
        // marker's point, then that group's first event id; it is null if none match.
        val id = fragment.viewModel.quest.value?.quest?.groupedEventByGeo
            ?.firstOrNull { group ->
                group.events.any {
                    it.trigger?.geo?.lat == annotation.point.latitude() &&
                            it.trigger?.geo?.lon == annotation.point.longitude()
                }
            }?.events?.firstOrNull()?.eventId
        val step = fragment.viewModel.quest.value?.list?.find { it.event.eventId == id }
        step?.event?.canPlayImmediately = true
        fragment.viewModel.currentStep.value = step
        val progressList = fragment.viewModel.currentStep.value
        val audio = progressList?.event?.data?.audio
        if (audio != null && f.wasPlaying) {
            f.player?.play()
            f.playbackState.value = PlaybackState.PLAYING
        } else {
            f.player?.pause()
            f.playbackState.value = PlaybackState.PAUSE
        }

        return true
    }
}
