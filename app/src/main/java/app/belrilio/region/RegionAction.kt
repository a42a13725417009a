package app.belrilio.region

/** What the region step asks its fragment to do (BelriLioRegionFragment.handleAction). */
enum class RegionAction { OPEN_PARAMETER_STEP, REQUEST_GEO }
