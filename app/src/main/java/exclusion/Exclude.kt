package exclusion

/**
 * Marks a field that Gson leaves out when a filter is turned into request parameters
 * (com.nordator.app.presentation.screens.city.data.AnnotationExclusionStrategy skips it).
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Exclude
