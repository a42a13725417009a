package catalog

import com.nordator.app.network.data.store.response.City

/** A tap on a city card (CityAdapter): the screen opens the city. */
interface CityClickListener {
    fun onCityClick(city: City)
}
