package app.city.ui

/** The number of products a store filter finds (ExploreCityViewModel.cityResults). */
typealias CityResults = Int
