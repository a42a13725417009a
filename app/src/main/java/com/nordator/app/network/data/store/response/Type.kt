/*
 * Enum of three travel modes: by car, by bicycle, on foot.
 */
package com.nordator.app.network.data.store.response

enum class Type {
    BY_CAR,
    BY_BICYCLE,
    ON_FOOT
}
