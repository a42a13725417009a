/*
 * Pairs banner instructions with an index, compared by value.
 */
package app.lifecycle

import com.mapbox.api.directions.v5.models.BannerInstructions

internal data class LatestInstructionWrapper(
    val latestInstructionIndex: Int,
    val latestBannerInstructions: BannerInstructions
)
