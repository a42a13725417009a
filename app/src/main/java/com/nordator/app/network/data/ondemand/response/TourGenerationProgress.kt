/*
 * Carries one integer progress value; @Keep stops shrinkers removing or renaming it.
 */
package com.nordator.app.network.data.ondemand.response

import androidx.annotation.Keep

@Keep
data class TourGenerationProgress(val generationProgress: Int)
