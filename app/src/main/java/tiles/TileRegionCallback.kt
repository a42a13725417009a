package tiles

import app.database.migrations.QuestOfflineDownloader
import com.mapbox.bindgen.Expected
import com.mapbox.common.TileRegion
import com.mapbox.common.TileRegionError
import com.mapbox.maps.OfflineManager
import com.mapbox.maps.StylePackLoadOptions
import app.database.migrations.RegionSizeUpdateJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Told when the map tiles of a downloaded tour's region have loaded: then the map style's pack
 * (glyphs, sprites) is loaded for offline use as well, and the downloader keeps its task so that
 * the load can be cancelled. When the pack is in, the tour's map size (region and pack) is stored.
 */
class TileRegionCallback(
    private val downloader: QuestOfflineDownloader,
    private val offlineManager: OfflineManager,
    private val stylePackOptions: StylePackLoadOptions,
    private val questId: String,
) : com.mapbox.common.TileRegionCallback {

    override fun run(region: Expected<TileRegionError, TileRegion>) {
        downloader.stylePackTask = offlineManager.loadStylePack(STYLE_URI, stylePackOptions) { pack ->
            CoroutineScope(Dispatchers.IO).launch { RegionSizeUpdateJob(downloader, questId, region, pack)() }
        }
    }

    private companion object {
        const val STYLE_URI = "mapbox://styles/mapbox/cjf4m44iw0uza2spb3q0a7s41"
    }
}
