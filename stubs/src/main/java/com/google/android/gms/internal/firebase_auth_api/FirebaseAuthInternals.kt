// Stand-in for the minified internals of Firebase Auth (com.google.android.gms.internal
// .firebase_auth_api, firebase-auth is not served here) that the app's code calls, under their
// minified names: a string check (zzag), a splitter (zzx), the reCAPTCHA config (zzagm) and the
// check whether an error calls for the reCAPTCHA fallback (zzadg). Their work is worked out from the
// callers: zzag.zzc is "null or empty", zzx splits on a character, zzagm holds the site key
// resource and the providers reCAPTCHA is enforced for.
package com.google.android.gms.internal.firebase_auth_api

object zzag {
    @JvmStatic
    fun zzc(value: String?): Boolean = value.isNullOrEmpty()
}

class zzx private constructor(private val separator: Char) {
    /** The parts of the text between separators; no text gives no parts. */
    fun zza(text: CharSequence?): List<String> = text?.split(separator) ?: emptyList()

    companion object {
        @JvmStatic
        fun zza(separator: Char): zzx = zzx(separator)
    }
}

class zzagm(private val siteKeyResource: String?, private val enforcedProviders: Set<String>) {
    /** The reCAPTCHA key resource, e.g. projects/p/keys/k. */
    fun zza(): String? = siteKeyResource

    /** Whether reCAPTCHA is enforced for the provider, e.g. PHONE_PROVIDER. */
    fun zzc(provider: String): Boolean = enforcedProviders.contains(provider)
}

object zzadg {
    /** Whether the error asks for a reCAPTCHA token (its message names reCAPTCHA). */
    @JvmStatic
    fun zzd(error: Exception): Boolean = error.message?.contains("RECAPTCHA", ignoreCase = true) == true
}
