package app.session

/** The app languages that CityConfig offers. */
enum class Language {
    EN, RU, DE, FR, ES, IT,
}
