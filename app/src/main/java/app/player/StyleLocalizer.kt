/*
 * Once a map style loads, rewrites its labels into the device's default locale.
 */
package app.player

import com.mapbox.maps.Style
import com.mapbox.maps.extension.localization.localizeLabels
import java.util.Locale

internal class StyleLocalizer : Style.OnStyleLoaded {
    override fun onStyleLoaded(style: Style) {
        style.localizeLabels(Locale.getDefault())
    }
}
