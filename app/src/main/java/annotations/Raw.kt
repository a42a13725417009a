package annotations

/** Marks an API method whose answer has no Data envelope, so it is parsed as it is. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Raw
