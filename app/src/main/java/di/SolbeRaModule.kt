package di

import org.koin.dsl.module

/**
 * The player screen's own definitions, loaded while SolbeRaActivity is open. Its view models are
 * app-wide (AppModules); the map page's MapViewModel, which would go here, is pending with the pages.
 */
val solbeRaModule = module { }
