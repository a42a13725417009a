package app.presentation.product

/** A screen that shows the app's messages and asks for a sign-in when a step needs one. */
interface MessageView {
    fun onSignInRequired(message: String?)

    fun showMessage(text: String)
}
