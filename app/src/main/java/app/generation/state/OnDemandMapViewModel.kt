package app.generation.state

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.repository.OnDemandRepository
import app.tour.BelriLioThemeState
import kotlinx.coroutines.launch

/**
 * The view model of the AI tour generation steps (BelriLioActivity's region, themes, parameters
 * and result screens): it asks the on-demand repository and keeps the steps' state. The DI
 * modules (app.di2.DiModuleBlock, AppModuleDefinition) build it; the loaders of this package
 * (ThemesLoader, fetchTour, ...) work on its members. It holds the members that the loaders in
 * the build use.
 */
class OnDemandMapViewModel(
    application: Application,
    val repository: OnDemandRepository,
) : AndroidViewModel(application) {

    /** The themes step: the themes the backend offers, the chosen ones, and the loading flags. */
    val routeTracker = BelriLioThemeState()

    /** Loads the themes into [routeTracker] (the themes step calls it each time its view is made). */
    fun loadThemes() {
        viewModelScope.launch { ThemesLoader(this@OnDemandMapViewModel).load() }
    }
}

/** The name the route-building loaders (fetchTour, ProgressPoller, PlacesLoader) give the view model. */
typealias CreateRouteViewModel = OnDemandMapViewModel
