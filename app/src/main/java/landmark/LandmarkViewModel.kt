package landmark

import androidx.lifecycle.MutableLiveData
import androidx.paging.CombinedLoadStates
import app.di2.CityConfig
import app.repository.DataRepository
import com.nordator.app.network.data.store.response.AttractionFullResponse
import app.city.ui2.FavoritesViewModel
import logging.Logger
import kotlin.coroutines.cancellation.CancellationException

/**
 * The landmark page's state (LandmarkActivity): the landmark the page was opened for, the landmark
 * as the store API gives it, and its product list (the city page's filtered pages, for the
 * attraction selected) with its load states. The page's binding holds it as its LandmarkListener.
 */
class LandmarkViewModel(
    private val dataRepository: DataRepository,
    private val cityConfig: CityConfig,
) : FavoritesViewModel(dataRepository, cityConfig), LandmarkListener {

    val landmarkState = MutableLiveData<AttractionFullResponse>()

    val loadStates = MutableLiveData<CombinedLoadStates>()

    override val isLoading = app.di2.DatesLiveData<Boolean>()

    /**
     * Loads the landmark in the saved language. A failure is logged and leaves the last landmark
     * shown.
     */
    suspend fun getAttraction(id: String) {
        try {
            landmarkState.value =
                dataRepository.api.getAttraction(id = id, lang = cityConfig.getSavedLanguage(), preorder = true).data
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger.warn("LandmarkViewModel", "getAttraction $id", e)
        }
    }

    suspend fun loadAttraction(id: Int) = getAttraction(id.toString())

    fun onLoadStateChanged(states: CombinedLoadStates) {
        loadStates.value = states
    }
}
