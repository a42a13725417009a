package landmark

/** What the landmark page's binding holds as `gallery` (LandmarkBaseBinding): the page's view model. */
interface LandmarkListener {
    /** Whether the page is loading: its progress shows and its content hides (LandmarkBinding). */
    val isLoading: app.di2.DatesLiveData<Boolean>
}
