package app.integrations

/** The explore tab's analytics holder (HomeExploreFragment resolves it before its Play services check); no member of it is called. */
class ProfileRepository
