/*
 * Holds one LocationWrapper in a Serializable class; Java serialization needs LocationWrapper to
 * be Serializable as well.
 */
package com.nordator.app.presentation.store.data

import com.nordator.app.network.data.store.LocationWrapper
import java.io.Serializable

class OverviewLocationWrapper(
    val locationGeo: LocationWrapper
) : Serializable
