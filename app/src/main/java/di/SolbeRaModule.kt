package di

import androidx.lifecycle.MutableLiveData
import app.event.coroutines.QuestViewModel
import app.ui.tour.MapViewModel
import org.koin.dsl.module

/**
 * The player screen's own definitions, loaded while SolbeRaActivity is open: the map page's
 * MapViewModel on the player's tour (QuestViewModel's current event, tour and switch, as
 * KoinModuleDefinition's case 20 hands them on); its sticker flag is its own.
 */
val solbeRaModule = module {
    factory<MapViewModel> { get<QuestViewModel>().run { MapViewModel(get(), eventLive, questLive, switchEnabled, MutableLiveData(false)) } }
}
