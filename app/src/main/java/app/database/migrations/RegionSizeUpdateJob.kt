/*
 * Adds the completed resource sizes of a tile region result and a style pack result, then stores
 * the total for one region id through the database component.
 */
package app.database.migrations

import com.mapbox.bindgen.Expected
import com.mapbox.common.TileRegion
import com.mapbox.maps.StylePack
import com.nordator.app.db.getComponent

internal class RegionSizeUpdateJob(
    private val repository: QuestOfflineDownloader,
    private val regionId: String,
    private val tileRegionResult: Expected<*, *>,
    private val stylePackResult: Expected<*, *>
) {
    suspend operator fun invoke() {
        val component = repository.database.getComponent()
        // A missing region or style pack counts as 0, so the total is still written, for example 0
        // plus a pack of 5000 gives 5000.
        val tileRegion = tileRegionResult.value as TileRegion?
        val tileSize = tileRegion?.completedResourceSize ?: 0L
        val stylePack = stylePackResult.value as StylePack?
        val styleSize = stylePack?.completedResourceSize ?: 0L

        component.updateTourCount(
            tourCount = tileSize + styleSize,
            id = regionId,
        )
    }
}
