package ru.evtatia.sdk.auth

import android.content.Intent
import android.os.Looper
import android.text.Html
import kotlinx.coroutines.runBlocking
import ru.evtatia.sdk.auth.account.model.UserAccount
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.login.method.LoginOauthRequest
import ru.evtatia.sdk.auth.login.method.LoginSuccessResponse
import ru.evtatia.sdk.auth.model.ErrorOauthAccountNotConnected
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryIdentifierRequest
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoverySuccessResponse
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import com.nordator.app.start.ScreenTexts
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.TimeZone
import stubs.signin.SignInServer
import ru.evtatia.sdk.auth.model.CountryCallingCode
import ru.evtatia.sdk.auth.email.confirm.EmailConfirm
import ru.evtatia.sdk.auth.phone.confirm.PhoneConfirm
import ru.evtatia.sdk.auth.phone.enter.PhoneEnter
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.guiCompose.views.text.URL_TAG

/**
 * The SDK's entry as a host app starts it, against the sign-in stand-in: the loading screen starts a login
 * process and opens the login screen for it; each test goes on through the SDK's screens from there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AuthEntryActivityTest {

    private val server = SignInServer.start(0)

    /**
     * The activity ends with its test and the main looper runs what it left: a task of Compose's
     * dispatcher that Robolectric's looper reset dropped would leave the next tests' screens still.
     */
    @After
    fun stop() {
        if (::controller.isInitialized) controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        server.stop()
    }

    private lateinit var controller: ActivityController<AuthEntryActivity>
    private lateinit var activity: AuthEntryActivity

    private fun start(signUp: Boolean = false): NavController {
        val intent = Intent(RuntimeEnvironment.getApplication(), AuthEntryActivity::class.java)
            .putExtra(AuthEntryActivity.EXTRA_SIGN_IN_URL, server.baseUrl()).putExtra(AuthEntryActivity.EXTRA_SIGN_UP_MODE, signUp)
        controller = Robolectric.buildActivity(AuthEntryActivity::class.java, intent).setup()
        activity = controller.get()
        return (activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController
    }

    private fun texts(): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        return ScreenTexts.collect(activity.window.decorView)
    }

    private fun NavController.waitFor(destination: Int) {
        val deadline = System.currentTimeMillis() + 30_000
        while (currentDestination?.id != destination && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals("screen: ${texts()}", destination, currentDestination?.id)
    }

    /** The loading screen opens the login screen; back from it ends the sign-in (the loading screen has handed its process on). */
    @Test
    fun loadingStartsALoginProcessAndOpensTheLoginScreen() {
        val navController = start()
        navController.waitFor(R.id.loginEnterFragment)
        assertNotNull(navController.currentBackStackEntry?.arguments?.getString("processId"))

        // Frames paused: a loading spinner shown again would ask for a frame in each frame, and the looper would never idle.
        ShadowChoreographer.setPaused(true)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue("screen: ${texts()}", activity.isFinishing)
    }

    /** The login and the password typed stay in their fields when each screen is made again (a rotation): each starts from the view model's state. */
    @Test
    fun theTypedLoginStaysInItsFieldWhenTheScreenIsMadeAgain() {
        start().waitFor(R.id.loginEnterFragment)
        texts()
        assertTrue(ScreenTexts.typeInto(activity.window.decorView, "", "anna@mail.example"))
        texts()
        activity = controller.recreate().get()
        assertTrue("screen: ${texts()}", waitForText("anna@mail.example", 5_000))
        // The password typed, the screen made again: Sign in sends that password, not the emptied field.
        assertTrue(ScreenTexts.clickText(activity.window.decorView, activity.getString(R.string.auth_login_enter_action_text)))
        (activity.supportFragmentManager.findFragmentById(R.id.authEntryContainer) as androidx.navigation.fragment.NavHostFragment)
            .navController.waitFor(R.id.passwordEnterFragment)
        texts()
        assertTrue(typeIntoField(0, "anna-secret"))
        texts()
        activity = controller.recreate().get()
        texts()
        assertTrue(ScreenTexts.clickText(activity.window.decorView, activity.getString(R.string.auth_password_enter_action_text)))
        assertEntryEndsSignedInAs()
    }

    /** Login by phone: a phone that two accounts share opens the account step with both (each row's avatar drawn), then the password. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPhoneOfTwoAccountsOpensTheAccountStepAndThePickedOneItsPassword() {
        val navController = start()
        navController.waitFor(R.id.loginEnterFragment)
        val root = activity.window.decorView
        texts()
        // The login screen's one field (its label is a node of its own).
        assertTrue(ScreenTexts.typeInto(root, "", "+7 999 000-00-02"))
        texts()
        assertTrue(ScreenTexts.clickText(root, activity.getString(R.string.auth_login_enter_action_text)))
        navController.waitFor(R.id.selectAccountFragment)
        assertTrue(texts().containsAll(listOf("boris@mail.example", "boris.work@mail.example")))
        // Left of each account's title its avatar: the contact placeholder, as the stand-in's accounts have no picture (the row's left is not blank).
        val drawn = android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(drawn))
        for (email in listOf("boris@mail.example", "boris.work@mail.example")) {
            val title = semanticsNodes().first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == email } == true }.boundsInWindow
            assertTrue(email, (0 until title.left.toInt()).any { drawn.getPixel(it, title.center.y.toInt()) != android.graphics.Color.WHITE })
        }

        // The account picked goes on to its password.
        assertTrue(ScreenTexts.clickText(root, "boris.work@mail.example"))
        navController.waitFor(R.id.passwordEnterFragment)
        assertTrue(texts().contains(activity.getString(R.string.auth_password_enter_title)))
    }

    /**
     * In the app's sign-up mode an unknown login on the login screen comes back to loading as a forced registration; back from its phone screen returns to the login.
     * A login that is neither a phone nor an e-mail is refused first: the screen's notice, no registration.
     */
    @Test
    fun aForcedRegistrationStartsAnEnrollmentAndOpensThePhoneScreen() {
        val navController = start(signUp = true)
        navController.waitFor(R.id.loginEnterFragment)
        texts()
        assertTrue(ScreenTexts.typeInto(activity.window.decorView, "", "abc"))
        texts()
        assertTrue(ScreenTexts.clickText(activity.window.decorView, activity.getString(R.string.auth_login_enter_action_text)))
        assertTrue("screen: ${texts()}", waitForText(activity.getString(R.string.auth_login_illegal_value_error), 5_000))
        assertEquals(R.id.loginEnterFragment, navController.currentDestination?.id)
        assertTrue(ScreenTexts.typeInto(activity.window.decorView, "", "+7 999 000-00-42"))
        texts()
        assertTrue(ScreenTexts.clickText(activity.window.decorView, activity.getString(R.string.auth_login_enter_action_text)))
        navController.waitFor(R.id.phoneEnterFragment)
        assertEquals("ENROLLMENT", navController.currentBackStackEntry?.arguments?.getString("processType"))
        assertTrue(texts().contains(activity.getString(R.string.auth_phone_enter_screen_title)))

        activity.onBackPressedDispatcher.onBackPressed()
        navController.waitFor(R.id.loginEnterFragment)
        assertFalse(activity.isFinishing)
    }

    /** The phone screen checks the typed phone again against the country picked in its sheet: too short for Russia, it goes on as Estonia's. */
    @Test
    fun aCountryPickedForThePhoneChecksTheTypedPhoneAgain() {
        val (navController, viewModel) = openForcedRegistrationsPhoneScreen()
        assertTrue(ScreenTexts.typeInto(activity.window.decorView, "", "51234567"))
        texts()
        val action = activity.getString(R.string.auth_phone_enter_action_text)
        assertFalse(isEnabled(action))

        // The country sheet's choice, handed to the screen's view model as the sheet hands it.
        viewModel.handleAction(PhoneEnter.Action.SelectCountry(CountryCallingCode("+372", "EE", "Estonia")))
        assertTrue(waitForText("Estonia"))
        assertTrue(isEnabled(action))
        assertTrue(ScreenTexts.clickText(activity.window.decorView, action))
        navController.waitFor(R.id.phoneConfirmFragment)
        assertEquals("+37251234567", navController.currentBackStackEntry?.arguments?.getString("phone"))
    }

    /** The country sheet lists Russia, then the countries by name as the language orders them ("Åland Islands" among the A's). */
    @Test
    fun theCountrySheetListsTheCountriesByName() {
        val (_, viewModel) = openForcedRegistrationsPhoneScreen()
        viewModel.handleAction(PhoneEnter.Action.ShowCountries)
        val deadline = System.currentTimeMillis() + 30_000
        var sheet = emptyList<String>()
        while ("Albania" !in sheet && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            sheet = ShadowDialog.getLatestDialog()?.window?.decorView?.let(ScreenTexts::collect) ?: emptyList()
            Thread.sleep(10)
        }
        val aland = sheet.indexOf("Åland Islands")
        assertTrue("sheet: $sheet", aland > sheet.indexOf("Afghanistan") && aland < sheet.indexOf("Albania"))
    }

    /** A failed login ends on the failure screen: it shows the failure, and closing ends the sign-in. */
    @Test
    fun theFailureScreenShowsTheFailureAndClosingEndsTheSignIn() {
        val navController = start()
        navController.waitFor(R.id.loginEnterFragment)
        navController.navigate(R.id.authFinishingFailureFragment, bundleOf("failure" to "No account with this phone or e-mail"))
        navController.waitFor(R.id.authFinishingFailureFragment)
        assertTrue(texts().contains("No account with this phone or e-mail"))

        assertTrue(ScreenTexts.clickText(activity.window.decorView, activity.getString(R.string.auth_finishing_failure_button)))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    /**
     * A registration by phone: the SMS code screen takes the code the stand-in sent (a wrong one
     * shows the attempts left), the e-mail and its code follow, and the password screen checks its
     * rules before the new account is made.
     */
    @Test
    fun anEnrollmentConfirmsThePhoneAndTheEmailByCodeAndCreatesThePassword() {
        var navController = enrollWithPhone("9990000009")
        var root = activity.window.decorView
        navController.waitFor(R.id.phoneConfirmFragment)
        assertEquals("+79990000009", navController.currentBackStackEntry?.arguments?.getString("phone"))
        texts()

        // The top bar's help opens the confirmation help; back returns to the code.
        helpShowsAndBackReturns(navController, R.string.auth_phone_confirmation_help_title, R.id.phoneConfirmFragment)

        // A wrong code costs one of three attempts and shows under the field.
        val code = server.sentCode("+79990000009")
        val wrong = code.map { '0' + (it - '0' + 1) % 10 }.joinToString("")
        assertTrue(typeIntoField(0, wrong))
        assertTrue(waitForText(activity.getString(R.string.auth_invalid_secret_error, 2)))
        // A key typed past the code's length leaves the code as it was: it is not sent again (no attempt lost).
        assertTrue(typeIntoField(0, wrong + "1"))
        assertFalse(waitForText(activity.getString(R.string.auth_invalid_secret_error, 1), 3_000))

        assertTrue(typeIntoField(0, code))
        navController.waitFor(R.id.emailEnterFragment)
        texts()

        // Continue is enabled once the address looks like an e-mail; the code goes to it.
        assertTrue(typeIntoField(0, "new.user@mail.example"))
        texts()
        // Made again (a rotation), the screen shows the typed address in its field, which Continue sends.
        activity = controller.recreate().get()
        root = activity.window.decorView
        navController = (activity.supportFragmentManager.findFragmentById(R.id.authEntryContainer) as NavHostFragment).navController
        assertTrue("screen: ${texts()}", texts().contains("new.user@mail.example"))
        assertTrue(ScreenTexts.clickText(root, activity.getString(R.string.auth_email_enter_action_text)))
        navController.waitFor(R.id.emailConfirmFragment)
        texts()
        // Its top bar's help opens the confirmation help too, in the e-mail's words; back returns to the code.
        helpShowsAndBackReturns(navController, R.string.auth_email_confirmation_help_description, R.id.emailConfirmFragment)
        // A wrong e-mail code, too, costs an attempt and shows under the field.
        val emailCode = server.sentCode("new.user@mail.example")
        assertTrue(typeIntoField(0, emailCode.map { '0' + (it - '0' + 1) % 10 }.joinToString("")))
        texts()
        assertTrue(ScreenTexts.clickText(root, activity.getString(R.string.auth_email_confirm_action_text)))
        assertTrue(waitForText(activity.getString(R.string.auth_invalid_secret_error, 2)))
        assertTrue(typeIntoField(0, emailCode))
        texts()
        assertTrue(ScreenTexts.clickText(root, activity.getString(R.string.auth_email_confirm_action_text)))
        navController.waitFor(R.id.passwordCreateFragment)
        // The agreement's text shows as written (not the text builder's name).
        assertTrue("screen: ${texts()}", texts().contains(Html.fromHtml(activity.getString(R.string.auth_user_agreement), Html.FROM_HTML_MODE_COMPACT).toString()))

        // A password without a digit breaks a rule: nothing is sent.
        assertTrue(typeIntoField(0, "SecretWord"))
        assertTrue(typeIntoField(1, "SecretWord"))
        texts()
        assertTrue(ScreenTexts.clickText(root, activity.getString(R.string.auth_password_create_action_text)))
        assertTrue(waitForText(activity.getString(R.string.auth_password_create_first_password_error)))
        assertEquals(3, server.accounts.size)

        assertTrue(typeIntoField(0, "SecretWord7"))
        assertTrue(typeIntoField(1, "SecretWord7"))
        texts()
        assertTrue(ScreenTexts.clickText(root, activity.getString(R.string.auth_password_create_action_text)))
        val deadline = System.currentTimeMillis() + 30_000
        while (server.accounts.size == 3 && System.currentTimeMillis() < deadline) texts()
        assertEquals("+79990000009", server.accounts.last().phone)
        assertEquals("new.user@mail.example", server.accounts.last().email)
    }

    /**
     * A password recovery (its process started as the password screen's "forgot" does): a phone no account has is
     * refused with its notice; a phone two accounts share opens the account step, and the picked one gets the SMS code.
     */
    @Test
    fun aRecoveryRefusesAnUnknownPhoneAndAsksWhichAccountOfASharedOne() {
        val navController = start()
        navController.waitFor(R.id.loginEnterFragment)
        val recovery = runBlocking { activity.passwordRecoveryRepository.passwordRecovery(PasswordRecoveryIdentifierRequest(Origin.WALLET)) }
        val process = ((recovery as Result.Success).value as PasswordRecoverySuccessResponse).process
        navController.navigate(R.id.phoneEnterFragment, bundleOf("processType" to "PASSWORD_RECOVERY", "processId" to process.id, "expireAt" to process.expireAt.toString()))
        navController.waitFor(R.id.phoneEnterFragment)
        val root = activity.window.decorView
        texts()
        assertTrue(ScreenTexts.typeInto(root, "", "9990000077"))
        texts()
        assertTrue(ScreenTexts.clickText(root, activity.getString(R.string.auth_phone_enter_action_text)))
        assertTrue(waitForText(activity.getString(R.string.auth_account_not_found_error)))
        assertEquals(R.id.phoneEnterFragment, navController.currentDestination?.id)

        assertTrue(ScreenTexts.typeInto(root, "", "9990000002"))
        texts()
        assertTrue(ScreenTexts.clickText(root, activity.getString(R.string.auth_phone_enter_action_text)))
        navController.waitFor(R.id.selectAccountFragment)
        assertEquals("PASSWORD_RECOVERY", navController.currentBackStackEntry?.arguments?.getString("processType"))
        assertTrue(texts().containsAll(listOf("boris@mail.example", "boris.work@mail.example")))
        assertTrue(ScreenTexts.clickText(root, "boris.work@mail.example"))
        navController.waitFor(R.id.phoneConfirmFragment)
        assertEquals("+79990000002", navController.currentBackStackEntry?.arguments?.getString("phone"))
    }

    /** A registration with a phone that accounts have already: the account step offers them, and the picked one is signed in. */
    @Test
    fun anEnrollmentOfAKnownPhoneOffersItsAccountsAndSignsInToThePickedOne() {
        val navController = enrollWithPhone("9990000002")
        val root = activity.window.decorView
        navController.waitFor(R.id.selectAccountFragment)
        assertEquals("ENROLLMENT", navController.currentBackStackEntry?.arguments?.getString("processType"))
        assertTrue(texts().containsAll(listOf("boris@mail.example", "boris.work@mail.example")))
        assertTrue(ScreenTexts.clickText(root, "boris.work@mail.example"))
        assertEntryEndsSignedInAs("uid-3")
        assertEquals(3, server.accounts.size)
    }

    /** A suggested account whose login the service confirms by SMS: picking it asks for the code sent to its phone first. */
    @Test
    fun aSuggestedAccountWhoseLoginIsConfirmedBySmsAsksForItsCode() {
        server.accounts[2].loginConfirmation = "ConfirmPhone"
        val navController = enrollWithPhone("9990000002")
        navController.waitFor(R.id.selectAccountFragment)
        texts()
        assertTrue(ScreenTexts.clickText(activity.window.decorView, "boris.work@mail.example"))
        navController.waitFor(R.id.phoneConfirmFragment)
        assertEquals("LOGIN", navController.currentBackStackEntry?.arguments?.getString("processType"))
        texts()
        assertTrue(typeIntoField(0, server.sentCode("+79990000002")))
        assertEntryEndsSignedInAs("uid-3")
    }

    /** A forgotten password: the recovery finds the account by phone, takes the SMS code and sets a new password. */
    @Test
    fun aForgottenPasswordIsRestoredByPhoneAndSmsCode() {
        val navController = start()
        navController.waitFor(R.id.loginEnterFragment)
        val root = activity.window.decorView
        texts()
        assertTrue(ScreenTexts.typeInto(root, "", "anna@mail.example"))
        texts()
        assertTrue(ScreenTexts.clickText(root, activity.getString(R.string.auth_login_enter_action_text)))
        navController.waitFor(R.id.passwordEnterFragment)
        texts()
        assertTrue(ScreenTexts.clickText(root, activity.getString(R.string.auth_password_enter_forgot_button)))
        navController.waitFor(R.id.phoneEnterFragment)
        assertEquals("PASSWORD_RECOVERY", navController.currentBackStackEntry?.arguments?.getString("processType"))
        texts()
        assertTrue(ScreenTexts.typeInto(root, "", "9990000001"))
        texts()
        assertTrue(ScreenTexts.clickText(root, activity.getString(R.string.auth_phone_enter_action_text)))
        navController.waitFor(R.id.phoneConfirmFragment)
        texts()
        assertTrue(typeIntoField(0, server.sentCode("+79990000001")))
        navController.waitFor(R.id.passwordCreateFragment)
        texts()
        assertTrue(typeIntoField(0, "AnnaNew2024"))
        assertTrue(typeIntoField(1, "AnnaNew2024"))
        texts()
        assertTrue(ScreenTexts.clickText(root, activity.getString(R.string.auth_password_create_action_text)))
        navController.waitFor(R.id.passwordFinishFragment)
        assertTrue(texts().contains(activity.getString(R.string.auth_change_password_finish_title)))

        // Back, as the screen's close: the recovery is over, a new sign-in starts (not the recovery's password screen).
        activity.onBackPressedDispatcher.onBackPressed()
        navController.waitFor(R.id.loginEnterFragment)
    }

    /** "Forgot the password?" with the service out of reach shows the failure as the screen's Sign in does. */
    @Test
    fun aRecoveryThatCannotStartShowsTheFailure() {
        val navController = start()
        navController.waitFor(R.id.loginEnterFragment)
        texts()
        assertTrue(ScreenTexts.typeInto(activity.window.decorView, "", "anna@mail.example"))
        texts()
        assertTrue(ScreenTexts.clickText(activity.window.decorView, activity.getString(R.string.auth_login_enter_action_text)))
        navController.waitFor(R.id.passwordEnterFragment)
        texts()
        server.stop()
        assertTrue(ScreenTexts.clickText(activity.window.decorView, activity.getString(R.string.auth_password_enter_forgot_button)))
        assertTrue("screen: ${texts()}", waitForText(activity.getString(R.string.auth_network_error), 10_000))
    }

    /** Opens a registration and sends [phone] from its phone screen. */
    /** A forced registration's phone screen, shown, with its view model (the one the country sheet hands its choice to). */
    private fun openForcedRegistrationsPhoneScreen(): Pair<NavController, RuntimeViewModel<PhoneEnter.State, PhoneEnter.Action, PhoneEnter.Effect>> {
        val navController = start()
        navController.waitFor(R.id.loginEnterFragment)
        navController.navigate(R.id.authLoadingFragment, bundleOf("isForcedRegistration" to true))
        navController.waitFor(R.id.phoneEnterFragment)
        texts()
        val screen = (activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment).childFragmentManager.primaryNavigationFragment!!
        @Suppress("UNCHECKED_CAST")
        val viewModel = ViewModelProvider(screen)[RuntimeViewModel::class.java] as RuntimeViewModel<PhoneEnter.State, PhoneEnter.Action, PhoneEnter.Effect>
        return navController to viewModel
    }

    private fun enrollWithPhone(phone: String): NavController {
        val navController = start()
        navController.waitFor(R.id.loginEnterFragment)
        navController.navigate(R.id.authLoadingFragment, bundleOf("isForcedRegistration" to true))
        navController.waitFor(R.id.phoneEnterFragment)
        texts()
        assertTrue(ScreenTexts.typeInto(activity.window.decorView, "", phone))
        texts()
        assertTrue(ScreenTexts.clickText(activity.window.decorView, activity.getString(R.string.auth_phone_enter_action_text)))
        return navController
    }

    /** A sign-in with another service that found no account: its screen names the service and offers both ways on. */
    private fun openOauthNotFound(): NavController {
        val navController = start()
        navController.waitFor(R.id.loginEnterFragment)
        val oauthLogin = runBlocking {
            activity.loginRepository.login(LoginOauthRequest(Origin.WALLET, OauthServiceProvider.SBER, "app-id"))
        }
        val processId = ((oauthLogin as Result.Success).value as LoginSuccessResponse).process.id
        val error = ErrorOauthAccountNotConnected(OauthServiceProvider.SBER, "+79990000042", null)
        navController.navigate(R.id.oauthNotFoundFragment, bundleOf("processId" to processId, "processError" to error))
        navController.waitFor(R.id.oauthNotFoundFragment)
        assertTrue(texts().containsAll(listOf(activity.getString(R.string.auth_oauth_not_found_title, "Sber ID"), "+79990000042")))
        return navController
    }

    /** "I have an account" starts a login joined to the other service's process, at its login screen. */
    @Test
    fun anOauthSignInWithNoAccountGoesOnToALogin() {
        val navController = openOauthNotFound()
        val oauthProcessId = navController.currentBackStackEntry?.arguments?.getString("processId")
        assertTrue(ScreenTexts.clickText(activity.window.decorView, activity.getString(R.string.auth_oauth_not_found_secondary_action_text)))
        navController.waitFor(R.id.loginEnterFragment)
        assertTrue(navController.currentBackStackEntry?.arguments?.getString("processId") != oauthProcessId)
    }

    /** Registering instead: the terms come first, and accepting them starts an enrollment at its phone step. */
    @Test
    fun acceptingTheTermsStartsAnEnrollmentForASignInWithAnotherService() {
        val navController = openOauthNotFound()
        assertTrue(ScreenTexts.clickText(activity.window.decorView, activity.getString(R.string.auth_oauth_not_found_action_text)))
        navController.waitFor(R.id.acceptTermsFragment)
        assertTrue(texts().contains(activity.getString(R.string.auth_accept_terms_title)))
        // The shown terms carry their link, which a tap opens (not plain words that lose the link).
        val terms = semanticsNodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.first { "terms of use" in it.text }
        assertEquals(listOf("https://sdk-vendor.example/legal"), terms.getStringAnnotations(URL_TAG, 0, terms.length).map { it.item })

        assertTrue(ScreenTexts.clickText(activity.window.decorView, activity.getString(R.string.auth_accept_terms_action)))
        navController.waitFor(R.id.phoneEnterFragment)
        assertEquals("ENROLLMENT", navController.currentBackStackEntry?.arguments?.getString("processType"))
    }

    /** The nickname screen: a name the service refuses shows why; an accepted one becomes the account's and ends the sign-in. */
    @Test
    fun theNicknameBecomesTheAccountsDisplayName() {
        val navController = start()
        navController.waitFor(R.id.loginEnterFragment)
        navController.navigate(R.id.nicknameFragment, bundleOf("accessToken" to server.accessToken(server.accounts[0])))
        navController.waitFor(R.id.nicknameFragment)
        val root = activity.window.decorView
        texts()
        assertTrue(typeIntoField(0, "<anna>"))
        texts()
        assertTrue(ScreenTexts.clickText(root, activity.getString(R.string.auth_nickname_action_text)))
        assertTrue(waitForText(activity.getString(R.string.auth_nickname_illegal_nickname_error)))

        assertTrue(typeIntoField(0, "Anna K"))
        texts()
        assertTrue(ScreenTexts.clickText(root, activity.getString(R.string.auth_nickname_action_text)))
        val deadline = System.currentTimeMillis() + 30_000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) texts()
        assertEquals("Anna K", server.accounts[0].displayName)
    }

    /**
     * The signed-in account's profile (nothing in the app opens it; the test does, as the nickname's):
     * it shows the account, "change the phone" asks first and its confirmation starts the change, whose
     * new phone and SMS code screens change it; the name row opens the nickname screen, whose name set shows on the profile.
     */
    @Test
    fun theProfileShowsTheAccountAndItsRowsStartTheirChanges() {
        val navController = openProfile()
        val root = activity.window.decorView
        assertTrue(ScreenTexts.clickText(root, activity.getString(R.string.auth_passport_profile_phone)))
        acceptConfirmation(R.string.auth_change_phone_confirmation_dialog_text, R.string.auth_change_phone_confirmation_dialog_accept)
        val deadline = System.currentTimeMillis() + 30_000
        while (server.processesOf("phone-change") == 0L && System.currentTimeMillis() < deadline) texts()
        assertEquals(1L, server.processesOf("phone-change"))
        // The change's steps: the new phone, then the SMS code sent to it; the profile then shows the new phone.
        navController.waitFor(R.id.phoneEnterFragment)
        assertTrue(texts().contains(activity.getString(R.string.auth_phone_change_screen_title)))
        assertTrue(ScreenTexts.typeInto(root, "", "9990000077"))
        texts()
        assertTrue(ScreenTexts.clickText(root, activity.getString(R.string.auth_phone_enter_action_text)))
        navController.waitFor(R.id.phoneConfirmFragment)
        texts()
        assertTrue(typeIntoField(0, server.sentCode("+79990000077")))
        navController.waitFor(R.id.passportProfileFragment)
        assertTrue(waitForText("+79990000077"))
        assertEquals("+79990000077", server.accounts[0].phone)
        assertTrue(waitForText("anna@mail.example"))
        assertTrue(ScreenTexts.clickText(root, activity.getString(R.string.auth_passport_profile_name)))
        navController.waitFor(R.id.nicknameFragment)
        // The name set there shows back on the profile.
        texts()
        assertTrue(typeIntoField(0, "Anna K"))
        texts()
        assertTrue(ScreenTexts.clickText(root, activity.getString(R.string.auth_nickname_action_text)))
        navController.waitFor(R.id.passportProfileFragment)
        assertTrue(waitForText("Anna K"))
    }

    /** Waits for the change's confirmation dialog (its question) and accepts it. */
    private fun acceptConfirmation(question: Int, accept: Int) {
        fun dialog() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView
        val deadline = System.currentTimeMillis() + 30_000
        while (dialog()?.let { activity.getString(question) in ScreenTexts.collect(it) } != true && System.currentTimeMillis() < deadline) texts()
        assertTrue(ScreenTexts.clickText(dialog()!!, activity.getString(accept)))
    }

    /** Opens the profile of anna's account (nothing in the app opens it; the test does, as the nickname's). */
    private fun openProfile(): NavController {
        val navController = start()
        navController.waitFor(R.id.loginEnterFragment)
        navController.navigate(R.id.passportProfileFragment, bundleOf("accessToken" to server.accessToken(server.accounts[0])))
        navController.waitFor(R.id.passportProfileFragment)
        assertTrue(waitForText("anna@mail.example"))
        return navController
    }

    /**
     * The profile's e-mail change goes on through the SDK's screens: the account's password, the new
     * e-mail, the code sent there; back on the profile, the new e-mail shows with the change's message.
     */
    @Test
    fun theProfilesEmailChangeGoesThroughThePasswordTheNewEmailAndItsCode() {
        val navController = openProfile()
        val root = activity.window.decorView
        assertTrue(ScreenTexts.clickText(root, activity.getString(R.string.auth_passport_profile_email)))
        navController.waitFor(R.id.passwordEnterFragment)
        assertEquals("CHANGE_EMAIL", navController.currentBackStackEntry?.arguments?.getString("processType"))
        texts()
        assertTrue(typeIntoField(0, "anna-secret"))
        texts()
        assertTrue(ScreenTexts.clickText(root, activity.getString(R.string.auth_password_enter_action_text)))
        navController.waitFor(R.id.emailEnterFragment)
        texts()
        assertTrue(typeIntoField(0, "anna.new@mail.example"))
        texts()
        assertTrue(ScreenTexts.clickText(root, activity.getString(R.string.auth_email_enter_action_text)))
        navController.waitFor(R.id.emailConfirmFragment)
        texts()
        assertTrue(typeIntoField(0, server.sentCode("anna.new@mail.example")))
        texts()
        assertTrue(ScreenTexts.clickText(root, activity.getString(R.string.auth_email_confirm_action_text)))
        navController.waitFor(R.id.passportProfileFragment)
        assertTrue(waitForText(activity.getString(R.string.auth_change_email_success_title_change, "anna.new@mail.example")))
        assertEquals("anna.new@mail.example", server.accounts[0].email)
    }

    /**
     * The profile's password change: confirmed, it asks for the current password,
     * then the new one; back on the profile its message shows.
     */
    @Test
    fun theProfilesPasswordChangeTakesTheCurrentPasswordThenTheNewOne() {
        val navController = openProfile()
        val root = activity.window.decorView
        assertTrue(ScreenTexts.clickText(root, activity.getString(R.string.auth_passport_profile_password)))
        acceptConfirmation(R.string.auth_change_password_confirmation_dialog_text, R.string.auth_change_password_confirmation_dialog_accept)
        navController.waitFor(R.id.passwordEnterFragment)
        assertEquals("CHANGE_PASSWORD", navController.currentBackStackEntry?.arguments?.getString("processType"))
        texts()
        assertTrue(typeIntoField(0, "anna-secret"))
        texts()
        assertTrue(ScreenTexts.clickText(root, activity.getString(R.string.auth_password_enter_action_text)))
        navController.waitFor(R.id.passwordCreateFragment)
        texts()
        assertTrue(typeIntoField(0, "AnnaNew2024"))
        assertTrue(typeIntoField(1, "AnnaNew2024"))
        texts()
        assertTrue(ScreenTexts.clickText(root, activity.getString(R.string.auth_password_create_action_text)))
        navController.waitFor(R.id.passportProfileFragment)
        assertTrue(waitForText(activity.getString(R.string.auth_change_password_finish_title)))
        assertEquals(0L, server.processesOf("password-change"))
    }

    /** Login by e-mail and its password: the finishing step acquires the account's token (a failed account load retried, after a rotation) and the entry ends with it. */
    @Test
    fun aLoginWithItsPasswordEndsTheEntryWithTheAccountsToken() {
        server.accountOutages.set(1)
        val navController = start()
        navController.waitFor(R.id.loginEnterFragment)
        val root = activity.window.decorView
        texts()
        assertTrue(ScreenTexts.typeInto(root, "", "anna@mail.example"))
        texts()
        assertTrue(ScreenTexts.clickText(root, activity.getString(R.string.auth_login_enter_action_text)))
        navController.waitFor(R.id.passwordEnterFragment)
        texts()
        assertTrue(typeIntoField(0, "anna-secret"))
        texts()
        assertTrue(ScreenTexts.clickText(root, activity.getString(R.string.auth_password_enter_action_text)))
        // The account's load fails once: its retry loads it by the token the finishing step acquired, also once the screen
        // is made again (a rotation), which sends its first load again.
        assertTrue(waitForText(activity.getString(R.string.auth_action_try_again)))
        activity = controller.recreate().get()
        repeat(50) { texts(); Thread.sleep(20) }
        assertTrue(waitForText(activity.getString(R.string.auth_action_try_again)))
        assertTrue(ScreenTexts.clickText(activity.window.decorView, activity.getString(R.string.auth_action_try_again)))
        val deadline = System.currentTimeMillis() + 30_000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) texts()
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = shadowOf(activity).resultIntent
        assertTrue(result.getStringExtra(AuthEntryActivity.EXTRA_ACCESS_TOKEN)!!.isNotBlank())
        assertEquals("uid-1", result.getParcelableExtra<UserAccount>(AuthEntryActivity.EXTRA_ACCOUNT)!!.uid)
    }

    /** Back on the finishing step's error ends the sign-in without a result, as its close does (not the password screen of the login past it). */
    @Test
    fun backOnTheFinishingStepsErrorEndsTheSignIn() {
        server.accountOutages.set(1)
        loginAskingFor(null, R.id.authFinishingSuccessFragment)
        assertTrue(waitForText(activity.getString(R.string.auth_action_try_again)))
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue("screen: ${texts()}", activity.isFinishing)
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    /** Login by e-mail and password for an account whose login the service confirms by a code ([confirmation], none: no code): the code's screen. */
    private fun loginAskingFor(confirmation: String?, screen: Int): NavController {
        server.accounts[0].loginConfirmation = confirmation
        val navController = start()
        navController.waitFor(R.id.loginEnterFragment)
        texts()
        assertTrue(ScreenTexts.typeInto(activity.window.decorView, "", "anna@mail.example"))
        texts()
        assertTrue(ScreenTexts.clickText(activity.window.decorView, activity.getString(R.string.auth_login_enter_action_text)))
        navController.waitFor(R.id.passwordEnterFragment)
        texts()
        assertTrue(typeIntoField(0, "anna-secret"))
        texts()
        assertTrue(ScreenTexts.clickText(activity.window.decorView, activity.getString(R.string.auth_password_enter_action_text)))
        navController.waitFor(screen)
        assertEquals("LOGIN", navController.currentBackStackEntry?.arguments?.getString("processType"))
        texts()
        return navController
    }

    private fun assertEntryEndsSignedInAs(uid: String = "uid-1") {
        val deadline = System.currentTimeMillis() + 30_000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) texts()
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(uid, shadowOf(activity).resultIntent.getParcelableExtra<UserAccount>(AuthEntryActivity.EXTRA_ACCOUNT)!!.uid)
    }

    /**
     * Two-factor by SMS: after the password the login asks for the SMS code, its resend countdown reading minutes and seconds
     * left also where the zone is off the hour by half an hour; a resend before the service's time opens the wait sheet; a wrong
     * code costs an attempt, the right one ends the entry signed in.
     */
    @Test
    fun aLoginConfirmedBySmsCodeEndsTheEntrySignedIn() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"))
        try {
            val navController = loginAskingFor("ConfirmPhone", R.id.phoneConfirmFragment)
            assertTrue(waitForText(activity.getString(R.string.auth_phone_confirm_retry_timer_text, "0")))
            // A resend before the service's time (the button of a code screen whose countdown is over while the service's is
            // not: back from the screen a resend opened) opens the wait sheet, not "Something went wrong".
            val screen = (activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment).childFragmentManager.primaryNavigationFragment!!
            @Suppress("UNCHECKED_CAST")
            (ViewModelProvider(screen)["PhoneConfirm", RuntimeViewModel::class.java] as RuntimeViewModel<PhoneConfirm.State, PhoneConfirm.Action, PhoneConfirm.Effect>)
                .handleAction(PhoneConfirm.Action.Retry(ProcessType.LOGIN, navController.currentBackStackEntry?.arguments?.getString("processId")!!))
            val waitTitle = activity.getString(R.string.auth_wait_confirmation_title)
            val deadline = System.currentTimeMillis() + 10_000
            var sheet = emptyList<String>()
            while (waitTitle !in sheet && System.currentTimeMillis() < deadline) {
                sheet = texts().let { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let(ScreenTexts::collect) } ?: emptyList()
                Thread.sleep(10)
            }
            assertTrue("sheet: $sheet, screen: ${texts()}", waitTitle in sheet)
            val code = server.sentCode("+79990000001")
            assertTrue(typeIntoField(0, code.map { '0' + (it - '0' + 1) % 10 }.joinToString("")))
            assertTrue(waitForText(activity.getString(R.string.auth_invalid_secret_error, 2)))
            assertTrue(typeIntoField(0, code))
            assertEntryEndsSignedInAs()
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    /** Two-factor by e-mail: after the password the login asks for the code sent to the account's e-mail. */
    @Test
    fun aLoginConfirmedByEmailCodeEndsTheEntrySignedIn() {
        val navController = loginAskingFor("ConfirmEmail", R.id.emailConfirmFragment)
        // A resend (its button's action, after the countdown) that cannot reach the service leaves Confirm off for the
        // part of a code typed (enabled, it would send an empty code).
        assertTrue(typeIntoField(0, "12"))
        texts()
        val port = android.net.Uri.parse(server.baseUrl()).port
        server.stop()
        val screen = (activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment).childFragmentManager.primaryNavigationFragment!!
        @Suppress("UNCHECKED_CAST")
        (ViewModelProvider(screen)[RuntimeViewModel::class.java] as RuntimeViewModel<EmailConfirm.State, EmailConfirm.Action, EmailConfirm.Effect>)
            .handleAction(EmailConfirm.Action.Retry(ProcessType.LOGIN, navController.currentBackStackEntry?.arguments?.getString("processId")!!))
        assertTrue("screen: ${texts()}", waitForText(activity.getString(R.string.auth_network_error), 10_000))
        assertFalse(isEnabled(activity.getString(R.string.auth_email_confirm_action_text)))
        server.resume(port)
        assertTrue(typeIntoField(0, server.sentCode("anna@mail.example")))
        texts()
        assertTrue(ScreenTexts.clickText(activity.window.decorView, activity.getString(R.string.auth_email_confirm_action_text)))
        assertEntryEndsSignedInAs()
    }

    /**
     * The aux token screen: the account and the client's scopes show for consent; "Don't allow" asks again, whose "Back"
     * keeps the consent and whose "Allow" ends the entry with the client's token.
     */
    @Test
    fun anAllowedAccessIssuesTheClientsAuxToken() {
        val navController = start()
        navController.waitFor(R.id.loginEnterFragment)
        server.accounts[0].displayName = "Anna K"
        navController.navigate(R.id.auxTokenIssueFragment, bundleOf("accessToken" to server.accessToken(server.accounts[0]),
            "scopes" to arrayOf("profile", "email"), "authCenterClientId" to "tour-guide-web"))
        navController.waitFor(R.id.auxTokenIssueFragment)
        assertTrue(waitForText("Anna K"))
        assertTrue(texts().any { "Tour guide web" in it && "Your e-mail" in it })

        assertTrue(ScreenTexts.clickText(activity.window.decorView, activity.getString(R.string.auth_allow_access_negative_action)))
        acceptConfirmation(R.string.auth_allow_access_dialog_message, R.string.auth_allow_access_dialog_negative_action)
        texts()
        assertFalse(activity.isFinishing)
        assertTrue(ScreenTexts.clickText(activity.window.decorView, activity.getString(R.string.auth_allow_access_negative_action)))
        acceptConfirmation(R.string.auth_allow_access_dialog_message, R.string.auth_allow_access_dialog_positive_action)
        val deadline = System.currentTimeMillis() + 30_000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) texts()
        val auxToken = shadowOf(activity).resultIntent.getStringExtra(AuthEntryActivity.EXTRA_AUX_TOKEN)
        assertEquals("uid-1 tour-guide-web profile,email", server.auxTokens[auxToken])
    }

    /** A QR sign-in of another device: its request shows, and accepting it signs the device in as the account. */
    @Test
    fun anAcceptedQrSignInSignsTheOtherDeviceIn() {
        val navController = start()
        navController.waitFor(R.id.loginEnterFragment)
        val processId = server.qrSignIn("Tour guide web", "Berlin", "10.0.0.7")
        navController.navigate(R.id.qrAuthInfoFragment, bundleOf("processId" to processId, "accessToken" to server.accessToken(server.accounts[0])))
        assertTrue(waitForText("Tour guide web, Berlin, 10.0.0.7"))
        assertTrue(ScreenTexts.clickText(activity.window.decorView, activity.getString(R.string.auth_qr_info_accept)))
        navController.waitFor(R.id.qrAuthSuccessFragment)
        assertEquals("uid-1", server.qrAccepted[processId])
        assertTrue(waitForText(activity.getString(R.string.auth_qr_success_ok)))
        assertTrue(ScreenTexts.clickText(activity.window.decorView, activity.getString(R.string.auth_qr_success_ok)))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    /** A QR sign-in that another device's request answered meanwhile: accepting it shows the refusal with its retry, not the success. */
    @Test
    fun aQrSignInAnsweredMeanwhileShowsTheAcceptError() {
        val navController = start()
        navController.waitFor(R.id.loginEnterFragment)
        val processId = server.qrSignIn("Tour guide web", "Berlin", "10.0.0.7")
        navController.navigate(R.id.qrAuthInfoFragment, bundleOf("processId" to processId, "accessToken" to server.accessToken(server.accounts[0])))
        assertTrue(waitForText("Tour guide web, Berlin, 10.0.0.7"))
        server.qrAccepted[processId] = "uid-2"
        assertTrue(ScreenTexts.clickText(activity.window.decorView, activity.getString(R.string.auth_qr_info_accept)))
        assertTrue(waitForText(activity.getString(R.string.auth_action_try_again)))
        assertTrue(texts().contains(activity.getString(R.string.auth_default_error)))
        assertEquals(R.id.qrAuthInfoFragment, navController.currentDestination?.id)
        assertEquals("uid-2", server.qrAccepted[processId])
    }

    /** Types into the [index]-th text field of the screen (the fields' labels are nodes of their own). */
    private fun typeIntoField(index: Int, text: String): Boolean {
        val fields = semanticsNodes().filter { it.config.contains(SemanticsActions.SetText) }
        return fields.getOrNull(index)?.config?.get(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(text)) == true
    }

    /** A code screen's top-bar help opens the confirmation help showing [text]; back returns to [codeScreen]. */
    private fun helpShowsAndBackReturns(navController: NavController, text: Int, codeScreen: Int) {
        assertTrue(clickTag("HelpItemTestTags.helpButton"))
        navController.waitFor(R.id.confirmationHelpFragment)
        assertTrue(texts().contains(activity.getString(text)))
        navController.popBackStack()
        navController.waitFor(codeScreen)
        texts()
    }

    /** Clicks the Compose node with the test tag [tag]. */
    private fun clickTag(tag: String): Boolean =
        semanticsNodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
            ?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() == true

    private fun semanticsNodes(): List<SemanticsNode> {
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        return views(activity.window.decorView).filterIsInstance<ViewRootForTest>()
            .flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
    }

    /** Whether the clickable node around the text [text] is enabled (a node's click action runs even when it is not). */
    private fun isEnabled(text: String): Boolean {
        var node = semanticsNodes().first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { text in it.text } == true }
        while (!node.config.contains(SemanticsActions.OnClick)) node = node.parent!!
        return !node.config.contains(SemanticsProperties.Disabled)
    }

    private fun waitForText(text: String, millis: Long = 30_000): Boolean {
        val deadline = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < deadline) {
            if (texts().any { text in it }) return true
            Thread.sleep(10)
        }
        return false
    }
}
