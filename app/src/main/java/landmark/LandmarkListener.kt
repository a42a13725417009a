package landmark

/** What the landmark page's binding holds as `gallery` (LandmarkBaseBinding): the page's view model. */
interface LandmarkListener
