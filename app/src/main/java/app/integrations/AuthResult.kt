/*
 * Bundles a sign-in token, an email that may be null, and a new-user flag.
 */
package app.integrations

data class AuthResult(val token: String, val email: String?, val isNewUser: Boolean)
