/*
 * Removes everything stored offline for one code: its files folder, its map tile region, a style
 * pack, its images, related events and quest tickets, and then its data rows. Query objects find
 * the events and quests on the IO dispatcher and hand them to the cleanup actions. The tile store
 * and offline manager are built over the external cache folder for the removal calls.
 */
package app.repository

import com.mapbox.bindgen.Value
import com.mapbox.common.TileDataDomain
import com.mapbox.common.TileStore
import com.mapbox.maps.OfflineManager
import com.mapbox.maps.ResourceOptions
import com.nordator.app.R

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MapCacheClear(
    private val repository: TourRepository,
    private val code: String
) {
    suspend operator fun invoke() {
        val context = repository.contextProvider.context
        // A blank code is skipped because File(parent, "") names the parent itself, so the whole
        // files folder would be deleted.
        if (code.isNotBlank()) {
            val path = context.getExternalFilesDir(null)
            // Falls back to internal files storage when external storage is unavailable.
            val dir = File(path ?: context.filesDir, code)
            dir.deleteRecursively()
        }
        val myTileStore = TileStore.create(context.externalCacheDir?.absolutePath ?: "")
        myTileStore.setOption(
            "mapbox-access-token", TileDataDomain.MAPS, Value(context.getString(R.string.map_key))
        )
        myTileStore.setOption("disk-quota", Value(0L))
        val options = ResourceOptions.Builder()
            .tileStore(myTileStore)
            .accessToken(context.getString(R.string.map_key) ?: "")
            .dataPath(context.externalCacheDir?.absolutePath)
            .build()
        val manager = OfflineManager(options)
        // The region id is "region_" plus the code, so code "abc" removes "region_abc".
        myTileStore.removeTileRegion("region_$code")
        manager.removeStylePack("mapbox://styles/mapbox/cjf4m44iw0uza2spb3q0a7s41")
        repository.database.getImageDao().clearImages(code)
        val eventCleanup = EventCleanupAction(repository)
        withContext(Dispatchers.IO) {
            EventsByCyleRoQuery(repository, code, eventCleanup).invoke()
        }
        val questCleanup = QuestTicketCleanup(repository)
        withContext(Dispatchers.IO) {
            QuestWithEventsQuery(repository, code, questCleanup).invoke()
        }
        // Data rows are cleared only after the event and quest cleanups have finished.
        repository.database.getDataDao().clearData(code)
    }
}
