/*
 * Holds the state and actions behind the sign-in screens: e-mail with password, phone with a
 * one-time code, and a result returned by an external sign-in SDK. Form text lives in
 * ObservableValue fields, and the validators and coroutines read those fields back, so each entry
 * point writes its arguments into them first. Every successful path calls saveSession, which
 * records userId and then calls setAccessToken to update AuthStore, isSignedIn and eventLiveData.
 * The password and SDK paths then run onSignInSuccess for analytics, the chat profile, token
 * storage and listeners. Failures are turned into string resource ids by errorMessageRes.
 */
package agreement

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.device.DeviceInfo
import app.di2.AuthStore
import app.di2.CachedSetting
import app.di2.DatesLiveData
import app.di2.ObservableValue
import retrofit2.HttpException
import app.event.coroutines.CountdownTimer
import app.integrations.AppContextHolder
import app.integrations.PaymentRepository
import app.repository.AuthRepository
import app.repository.loginWithEmail
import app.repository.loginWithPassword
import app.repository.loginWithPhone
import app.repository.loginWithProvider
import app.screens.listeners.KeyboardListener
import app.billing.Failure2
import app.billing.Success
import com.freshchat.consumer.sdk.Freshchat
import com.freshchat.consumer.sdk.FreshchatUser
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.segment.analytics.Analytics
import com.nordator.app.R
import com.nordator.app.db.data.User
import com.nordator.app.network.data.auth.response.TokenResponse
import kotlinx.coroutines.launch
import ru.evtatia.sdk.auth.AuthEntryActivity
import ru.evtatia.sdk.auth.account.model.UserAccount
import java.util.regex.Pattern

/**
 * Each network path sets isLoading to true before it launches and back to false after either
 * outcome.
 */
class AuthViewModel(
    private val repository: AuthRepository,
    val deviceInfo: DeviceInfo,
    private val resources: PaymentRepository,
    val contextHolder: AppContextHolder
) : ViewModel() {

    var user: User? = null
    val isLoading = ObservableValue(false)
    var userId: String? = null
    var countryCode = ""
    var phoneNumber: String = ""
    /**
     * PhoneConfirmDialog creates this timer and sets it back to null when it finishes; while it is
     * non-null, the dialog does not request a new code.
     */
    var countdown: CountdownTimer? = null
    /**
     * Sent as "source" in the signin_success event; nothing shown here changes it from "deeplink".
     */
    var signInSource: String = "deeplink"
    val emailField = ObservableValue("")
    val phoneField = ObservableValue("")
    val otpField = ObservableValue("")
    /**
     * Kept as text. PhoneConfirmDialog parses it with toInt and treats "0" as no resend left.
     */
    val resendSeconds = ObservableValue(deviceInfo.secondsOrDefault().toString())
    /**
     * Each sign-in path overwrites this before its request, and onSignInSuccess reports it as the
     * provider.
     */
    var signInProvider: String = "email"
    /**
     * Evaluated once, when the view model is built, using the holder's context.
     */
    val isPlayServicesAvailable = ObservableValue(
        GoogleApiAvailability
            .getInstance()
            .isGooglePlayServicesAvailable(contextHolder.context) == ConnectionResult.SUCCESS,
    )

    val passwordField = ObservableValue("")
    /**
     * Receives a CachedSetting holding the new token on every setAccessToken call, and one holding
     * an empty string from showError.
     */
    val eventLiveData = MutableLiveData<CachedSetting>()

    val isSignedIn = ObservableValue(false)
    /**
     * Carries string resource ids, not text, for the screen to resolve.
     */
    val errorMessage = DatesLiveData<Int>()
    val firstNameField = ObservableValue("")
    val lastNameField = ObservableValue("")
    val codeField = ObservableValue("")
    val emailEnabled = ObservableValue(true)
    val isResending = ObservableValue(false)
    val isValidated = ObservableValue(true)
    var isFirstRequest = true
    val isEnabled = MutableLiveData(true)
    /**
     * After a successful password or SDK sign-in, each listener gets the token through
     * onSignInComplete.
     */
    val listeners = ArrayList<AuthListener>()
    val listener = KeyboardListener(this)

    fun validateEmail(): Boolean {
        val email = emailField.get()!!
        // Blank input is checked first, so an empty or all-space field gets the must-exist message
        // rather than the bad-format one.
        if (email.isBlank()) {
            errorMessage.setValue(R.string.login_email_must_exist)
            return false
        }

        val emailPattern =
            Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")

        if (!emailPattern.matcher(emailField.get()!!).matches()) {
            errorMessage.setValue(R.string.login_email_bad)
            return false
        }
        return true
    }

    fun validatePhone(): Boolean {
        val phone = phoneField.get()!!
        if (phone.isBlank()) {
            errorMessage.setValue(R.string.login_phone_must_exist)
            return false
        }

        // Accept any phone with 10-13 digits (with optional + prefix). This does
        // not enforce country-specific rules.
        val phonePattern = "^[+]?[0-9]{10,13}$".toRegex()
        // Only digits and one leading plus are allowed, so "+12345678901" (11 digits) passes and
        // "123-456-7890" fails on the dashes.
        if (!phonePattern.matches(phoneField.get()!!)) {
            errorMessage.setValue(R.string.login_phone_incorrect)
            return false
        }
        return true
    }

    // --- Email/password auth entry points ---

    fun login(email: String, password: String, onElse: (Int) -> Unit) {
        if (isSignedIn.get()!!) {
            onElse(R.string.loading)
        } else if (
            !email.isBlank() &&
            !password.isBlank()
        ) {

            // The arguments are copied into the fields because validateEmail and the request below
            // read the fields, not the parameters.
            emailField.set(email)
            passwordField.set(password)

            if (validateEmail()) {
                isLoading.set(true)

                viewModelScope.launch {
                    val result = repository.loginWithEmail(emailField.get()!!, passwordField.get()!!)

                    // On success the session is saved but onSignInSuccess is not called, so this
                    // path sends no analytics and notifies no listeners.
                    if (result is Success) {
                        saveSession(result.value as TokenResponse)
                        // Kept for the next start, as the other sign-ins keep it (onSignInSuccess).
                        repository.tokenStorage.save((result.value as TokenResponse).token)
                    } else if (result is Failure2) {
                        // Both flags are false here, so HTTP 403 gives login_failed and every
                        // other failure gives error_generic.
                        onElse(errorMessageRes(result, withPassword = false, withCode = false))
                    }
                    isLoading.set(false)
                }
            }
        } else {
            onElse(R.string.login_account_not_found_header)
        }
    }

    /**
     * Clears the stored token (best-effort) and the current session.
     */
    fun signOut() {
        try {
            repository.tokenStorage.clear()
        } catch (e: Exception) {
        }
        setAccessToken("")
    }

    fun phoneLogin() {
        if (validatePhone()) {
            isLoading.set(true)
            viewModelScope.launch {
                // This call passes the phone number only. A success stores nothing; only a failure
                // is reported through errorMessage. PhoneConfirmDialog calls this when it starts a
                // new countdown.
                val result = repository.loginWithPhone(phoneField.get()!!)

                if (result is Failure2) {
                    errorMessage.setValue(errorMessageRes(result, withPassword = false, withCode = false))
                }

                isLoading.set(false)
            }
        }
    }

    fun refreshSession(onSignedIn: (() -> Unit)?) {
        // The session changes only while the user is not signed in; an active session is left
        // alone in both branches.
        when (val currentUser = repository.fetchToken()) {
            is Success -> {
                if (!isSignedIn.get()!!) {
                    val token = currentUser.value as String
                    setAccessToken(token)
                    // onSignedIn runs only for a non-empty token. An empty token still goes
                    // through setAccessToken and leaves isSignedIn false.
                    if (token.length > 0 && onSignedIn != null) onSignedIn()
                }
            }

            is Failure2 -> {
                if (!isSignedIn.get()!!) {
                    setAccessToken("")
                }
            }

            else -> {}
        }
    }

    fun signInWithPassword(
        context: Context,
        email: String,
        password: String,
        onDone: () -> Unit,
        onError: (Int) -> Unit,
    ) {
        emailField.set(email)
        // The e-mail provider's sign-in: an SDK sign-in before it (handleAuthResult) left its own name here.
        signInProvider = "email"
        //ROT13 encoding
        passwordField.set(buildString {
            // Each letter moves 13 places within its case and other characters stay as they are,
            // so "Pass1" becomes "Cnff1"; applying it twice gives the input back.
            password.forEach { char ->
                append(
                    when (char) {
                        in 'a'..'z' -> ('a'.code + (char.code - 'a'.code + 13) % 26).toChar()
                        in 'A'..'Z' -> ('A'.code + (char.code - 'A'.code + 13) % 26).toChar()
                        else -> char
                    }
                )
            }
        })

        isLoading.set(true)
        viewModelScope.launch {
            signInWithPasswordCoroutine(context, onDone, onError)
        }
    }

    fun phoneSignIn() {
        if (validatePhone()) {
            isLoading.set(true)
            viewModelScope.launch {
                // This call passes the phone number and the typed code.
                val result = repository.loginWithPhone(phoneField.get()!!, otpField.get()!!)
                // The code is cleared whatever the result, so the user must type a fresh one after
                // a failure.
                otpField.set("")
                if (result is Success)
                    saveSession(result.value as TokenResponse)
                else if (result is Failure2)
                    // withCode is true, so a 400 maps to the incorrect-code message; withPassword
                    // is false, so it does not take precedence.
                    showError(result, false, withCode = true)

                isLoading.set(false)
            }
        }
    }

    private suspend fun signInWithPasswordCoroutine(
        context: Context,
        onDone: () -> Unit,
        onError: (Int) -> Unit,
    ) {
        // Reads the fields that signInWithPassword set, so those assignments must come before this
        // coroutine runs.
        val result = repository.loginWithPassword(
            emailField.get()!!,
            passwordField.get()!!,
        )

        if (result is Failure2) {
            onError(errorMessageRes(result, withPassword = false, withCode = false))
        } else if (result is Success) {
            val response = result.value as TokenResponse
            // saveSession runs first so that userId is set before onSignInSuccess identifies the
            // user to analytics.
            saveSession(response)
            onSignInSuccess(context, response.token)
            onDone()
        }
        isLoading.set(false)
    }

    /**
     * The sign-in form's result (the sign-in SDK's entry): its account's access token signs in to
     * the app's backend as a provider sign-in. A cancelled sign-in, or one without a token, changes nothing.
     */
    fun handleAuthResult(resultCode: Int, intent: Intent?, context: Context) {
        val token = intent?.getStringExtra(AuthEntryActivity.EXTRA_ACCESS_TOKEN)
        if (resultCode != Activity.RESULT_OK || token.isNullOrBlank()) return
        // This is reached only when a token was found, so the intent is present here.
        val account = intent.getParcelableExtra<UserAccount>(AuthEntryActivity.EXTRA_ACCOUNT)
        signInProvider = "evtatia"
        isLoading.set(true)
        viewModelScope.launch {
            // The account identifier sent is its e-mail title, or else its phone title, or else an
            // empty string when the account is missing.
            val result = repository.loginWithProvider(signInProvider, token, account?.email?.title ?: account?.phone?.title.orEmpty())
            if (result is Success) {
                val response = result.value as TokenResponse
                saveSession(response)
                onSignInSuccess(context, response.token)
            } else if (result is Failure2) {
                // showError also posts an empty CachedSetting on eventLiveData, but it leaves
                // AuthStore and isSignedIn unchanged.
                showError(result, false)
            }
            isLoading.set(false)
        }
    }

    fun onSignInSuccess(context: Context, token: String) {
        val id = userId
        if (id != null) {
            // Analytics identify is skipped while userId is null, for example when no session has
            // been saved yet.
            Analytics.with(context).identify(id)
        }
        AnalyticsTracker.track(
            context,
            "signin_success",
            mapOf(
                "source" to signInSource,
                "provider" to signInProvider,
            )
        )
        AnalyticsTracker.setUserTraits(
            context,
            mapOf("signin_provider_last_used" to signInProvider)
        )

        // Any exception from the chat SDK is printed and swallowed, so token saving and listener
        // calls below still run.
        try {
            val freshchatUser: FreshchatUser = Freshchat.getInstance(context).user
            user?.let {
                if (!it.firstName.isNullOrEmpty()) {
                    freshchatUser.firstName = it.firstName
                }
            }
            user?.let {
                if (!it.lastName.isNullOrEmpty()) {
                    freshchatUser.lastName = it.lastName
                }
            }
            freshchatUser.email = user?.email
            freshchatUser.setPhone(countryCode, phoneNumber)
            val customProperties = HashMap<String, String>()
            // A null userId is stored as the text "null".
            customProperties["userId"] = userId.toString()
            Freshchat.getInstance(context).setUser(freshchatUser)
            Freshchat.getInstance(context).setUserProperties(customProperties)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            repository.tokenStorage.save(token)
        } catch (e: Exception) {
        }
        // The list is copied first, so a listener that adds or removes listeners during its
        // callback does not disturb the loop.
        for (listener in listeners.toList()) {
            listener.onSignInComplete(token)
        }
    }

    fun setAccessToken(token: String) {
        AuthStore.authToken = token
        // A blank token marks the user signed out: "" or "  " sets isSignedIn to false.
        isSignedIn.set(!token.isBlank())
        eventLiveData.value = CachedSetting(token)
    }

    private fun saveSession(tokenReponse: TokenResponse) {
        userId = tokenReponse.id.toString()
        setAccessToken(tokenReponse.token)
    }

    private fun errorMessageRes(
        failure: Failure2,
        withPassword: Boolean,
        withCode: Boolean,
    ): Int {
        return when (val error = failure.error) {
            is HttpException -> {
                // Example: a 400 with withPassword=false and withCode=true gives
                // login_phone_otp_incorrect. Only HttpException codes 403 and 400 get their own
                // messages.
                when (error.code()) {
                    403 -> R.string.login_failed
                    400 ->
                        when {
                            withPassword -> R.string.login_password_incorrect
                            withCode -> R.string.login_phone_otp_incorrect
                            else -> R.string.error_generic
                        }
                    else -> R.string.error_generic
                }
            }
            else -> R.string.error_generic
        }
    }

    private fun showError(failure: Failure2, withPassword: Boolean = true, withCode: Boolean = false) {
        eventLiveData.value = CachedSetting("")
        val errorMessage = errorMessageRes(failure, withPassword = withPassword, withCode = withCode)
        this.errorMessage.setValue(errorMessage)
    }

}
