package location

import com.nordator.app.db.data.relations.EventsWithContent

/**
 * What the tour map hands to its maps-app sheet (`MapFragment2.showLocationSettingsDialog`): the map
 * page, the stop the sheet was opened for, and whether the sheet's ride button moves the map there
 * (the dialog's `autoShow`). The code names it `geolocation.LocationProvider2` there and
 * `location.LocationProvider2` in `MapAppsSheet`; kind 6 is the map page's.
 */
class LocationProvider2(
    val kind: Int,
    val mapFragment: Any,
    val selectedContent: EventsWithContent?,
    val enabled: Boolean
)
