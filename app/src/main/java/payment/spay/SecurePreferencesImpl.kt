/*
 * Stores key/value strings in EncryptedSharedPreferences, keyed by a 256-bit AES-GCM keystore
 * master key. Names are encrypted with AES256_SIV and values with AES256_GCM.
 * createEncryptedPreferences must succeed before use. Until then, or after it gives up, prefs is
 * null and contains returns false. Every failed create clears the same-named preference file
 * before retrying. put and get pass this store to PaymentHelpers.
 */
package payment.spay

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences.PrefKeyEncryptionScheme
import androidx.security.crypto.EncryptedSharedPreferences.PrefValueEncryptionScheme as ValueEncryptionScheme
import androidx.security.crypto.MasterKey
import java.io.IOException
import java.security.GeneralSecurityException
import timber.log.Timber

class SecurePreferencesImpl(val appContext: Context): SharedPreferencesStore {
    /**
     * Null until createEncryptedPreferences succeeds. It is set back to null when the retries run
     * out.
     */
    var prefs: SharedPreferences? = null
    /**
     * Number of create calls in the current run of failures. It is zero between runs.
     */
    var retryCount: Int = 0

    @Throws(IOException::class, GeneralSecurityException::class)
    fun createMasterKey(): MasterKey {
        val keyGenParameterSpec = KeyGenParameterSpec.Builder(
            "_androidx_security_master_key_",
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
            .setKeySize(256)
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setUserAuthenticationRequired(false)
            .build()
        val builder = MasterKey.Builder(appContext)
        // The spec may only be applied before a key scheme is chosen and must use the builder's alias
        builder.setKeyGenParameterSpec(keyGenParameterSpec)
        return builder.build()
    }

    fun dropSavedData() {
        try {
            // Opens the file by the same name that EncryptedSharedPreferences.create uses, so the
            // next attempt starts from an empty file. Any exception is only logged.
            appContext.getSharedPreferences("SPAY_ENCRYPTED_DATA", Context.MODE_PRIVATE).edit().clear().apply()
        } catch (ex: Exception) {
            Timber.tag("ENCRYPT SP").d("Exception on dropSavedData(): $ex")
        }
    }

    fun createEncryptedPreferences() {
        // The counter is reset after a success or once attempts run out, so prefs becomes null
        // after nine failed attempts in a row.
        retryCount++
        if (10 == retryCount) {
            prefs = null
            retryCount = 0
            return
        }
        // Turns errors from building the master key or opening the file into a failed result
        // instead of a throw.
        val result = runCatching {
            EncryptedSharedPreferences.create(
                appContext,
                "SPAY_ENCRYPTED_DATA",
                createMasterKey(),
                PrefKeyEncryptionScheme.AES256_SIV,
                ValueEncryptionScheme.AES256_GCM
            )
        }
        // This local shadows the field. The field is written only through this.prefs below.
        val prefs = if (result.isFailure) {
            dropSavedData()
            null
        } else result.getOrNull()
        // Recursion continues until a create succeeds; a persistent failure stops after nine
        // attempts.
        prefs?.let { this.prefs = it; retryCount = 0 } ?: createEncryptedPreferences()
    }

    override fun preferences(): SharedPreferences? = prefs

    override fun contains(key: String): Boolean = prefs?.contains(key) ?: false

    override fun put(key: String, value: String) {
        PaymentHelpers.writeString(this, key, value)
    }

    override fun get(key: String, value: String): Any? {
        return PaymentHelpers.readString(this, key, value)
    }
}
