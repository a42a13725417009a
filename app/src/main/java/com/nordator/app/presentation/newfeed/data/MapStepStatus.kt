/*
 * The step states that MapPoint uses to pick a marker's colour and size.
 */
package com.nordator.app.presentation.newfeed.data

enum class MapStepStatus {
    PASSED,
    CURRENT,
    NEXT
}
