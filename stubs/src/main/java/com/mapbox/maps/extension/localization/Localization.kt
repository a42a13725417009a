// Stand-in for the Mapbox Maps SDK's label localization extension (not served here): records the
// language the style's labels are to be shown in.
@file:JvmName("StyleLocalization")
package com.mapbox.maps.extension.localization

import com.mapbox.maps.Style
import java.util.Locale

fun Style.localizeLabels(locale: Locale, layerIds: List<String>? = null) {
    labelLocale = locale
}
