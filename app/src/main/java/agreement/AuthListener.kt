package agreement

/**
 * A screen that waits for the sign-in (SignInFragment, CyleRoEnterFragment): AuthViewModel keeps
 * them in its listeners and hands each the new token once a sign-in succeeds. (The tour-code screens
 * name these onCodeEntered/onCodeSubmitted and onInputCleared.)
 */
interface AuthListener {
    fun onSignInComplete(token: String?)

    fun showTourDialog() {}
}
