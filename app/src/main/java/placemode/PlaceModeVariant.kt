package placemode

import com.nordator.app.R

/**
 * How the places of an AI tour are picked on the parameters step (ParametersState): by the
 * generator (AUTO) or by the user from the places found on the way (MANUAL). [type] is the
 * route request's generationType; the texts are the mode picker's title, subtitle and
 * description.
 */
enum class PlaceModeVariant(val type: String, val titleRes: Int, val subtitleRes: Int, val descriptionRes: Int) {
    AUTO("auto", R.string.place_mode_auto, R.string.place_mode_auto_subtitle, R.string.place_mode_auto_description),
    MANUAL("manual", R.string.place_mode_manual, R.string.place_mode_manual_subtitle, R.string.place_mode_manual_description),
}
