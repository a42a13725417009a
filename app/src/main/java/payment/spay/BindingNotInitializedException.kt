package payment.spay

/** Thrown when a screen reads its binding outside its view's lifetime. */
object BindingNotInitializedException : IllegalStateException("Binding is not initialized")
