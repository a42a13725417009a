package location

import com.nordator.app.db.data.relations.EventsWithContent

/**
 * What the tour map hands to its maps-app sheet (`MapFragment.showLocationSettingsDialog`): the map
 * page, the stop the sheet was opened for, and whether the sheet's ride button moves the map there
 * (the dialog's `autoShow`); kind 6 is the map page's.
 */
class MapAppsSheetListener(
    val kind: Int,
    val mapFragment: Any,
    val selectedContent: EventsWithContent?,
    val enabled: Boolean
)
