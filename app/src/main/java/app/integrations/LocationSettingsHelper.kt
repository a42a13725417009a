package app.integrations

/** What the region step injects (Koin) for its location settings check. */
interface LocationSettingsProvider

/** The region step's settings check: it asks Play services' settings client itself (requestLocationSettings). */
class LocationSettingsHelper : LocationSettingsProvider
