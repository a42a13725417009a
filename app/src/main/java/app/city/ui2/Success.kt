package app.city.ui2

import com.nordator.app.network.data.store.response.AttractionResponse

/** A tap on an attraction card (AttractionAdapter): the screen opens the landmark. */
interface Success {
    fun onAttractionClick(attraction: AttractionResponse)
}
