/*
 * UI event carrying the language to become the selected one.
 */
package app.generation.state

import com.nordator.app.network.data.ondemand.response.LangsVoicesResponse

data class UpdateSelectedLanguage(
    val newLanguage: LangsVoicesResponse
) : UiEvent()
