package ru.evtatia.sdk.auth

import ru.evtatia.sdk.auth.di.AccountApiModule
import ru.evtatia.sdk.auth.di.AccountApiModule_AccountRepositoryFactory
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import ru.evtatia.sdk.auth.acceptTerms.AcceptTermsFragment
import ru.evtatia.sdk.auth.account.AccountApi
import ru.evtatia.sdk.auth.account.AccountRepository
import ru.evtatia.sdk.auth.api.auxAuthorization.AuxAuthorizationApi
import ru.evtatia.sdk.auth.api.signIn.SignInQrApi
import ru.evtatia.sdk.auth.auxToken.AuxTokenIssueFragment
import ru.evtatia.sdk.auth.confirmationHelp.ConfirmationHelpFragment
import ru.evtatia.sdk.auth.email.confirm.EmailConfirmFragment
import ru.evtatia.sdk.auth.email.enter.EmailEnterFragment
import ru.evtatia.sdk.auth.enrollment.EnrollmentApi
import ru.evtatia.sdk.auth.enrollment.EnrollmentRepository
import ru.evtatia.sdk.auth.finishing.failure.AuthFinishingFailureFragment
import ru.evtatia.sdk.auth.finishing.success.AuthFinishingSuccessFragment
import ru.evtatia.sdk.auth.loading.AuthLoadingFragment
import ru.evtatia.sdk.auth.login.LoginApi
import ru.evtatia.sdk.auth.login.LoginEnterFragment
import ru.evtatia.sdk.auth.login.LoginRepository
import ru.evtatia.sdk.auth.net.createHttpClient
import ru.evtatia.sdk.auth.net.createSignInRetrofit
import ru.evtatia.sdk.auth.nickname.NicknameFragment
import ru.evtatia.sdk.auth.oauth.notFound.OauthNotFoundFragment
import ru.evtatia.sdk.auth.password.create.PasswordCreateFragment
import ru.evtatia.sdk.auth.password.enter.PasswordEnterFragment
import ru.evtatia.sdk.auth.password.finish.PasswordFinishFragment
import ru.evtatia.sdk.auth.passport.PassportProfileFragment
import ru.evtatia.sdk.auth.passwordRecovery.PasswordRecoveryApi
import ru.evtatia.sdk.auth.passwordRecovery.PasswordRecoveryRepository
import ru.evtatia.sdk.auth.phone.confirm.PhoneConfirmFragment
import ru.evtatia.sdk.auth.phone.enter.PhoneEnterFragment
import ru.evtatia.sdk.auth.qrAuth.info.QrAuthInfoFragment
import ru.evtatia.sdk.auth.qrAuth.success.QrAuthSuccessFragment
import ru.evtatia.sdk.auth.select.SelectAccountFragment
import retrofit2.Retrofit

/**
 * The sign-in SDK's entry: hosts its screens in a navigation graph that starts at the loading
 * screen, against the sign-in service at [EXTRA_SIGN_IN_URL] (a setting, R.string.auth_sign_in_url,
 * when not given). In the app's sign-up mode ([EXTRA_SIGN_UP_MODE], the sign-in sheet's argument) an
 * unknown login starts a registration (Config.enableAutoEnrollment). A finished sign-in ends it with
 * the account's access token ([EXTRA_ACCESS_TOKEN]) and the account ([EXTRA_ACCOUNT]) as its result;
 * an auxiliary token issued for another client ends it with that token ([EXTRA_AUX_TOKEN]).
 */
class AuthEntryActivity : FragmentActivity() {

    internal val retrofit: Retrofit by lazy {
        val baseUrl = intent.getStringExtra(EXTRA_SIGN_IN_URL) ?: getString(R.string.auth_sign_in_url)
        createSignInRetrofit(baseUrl, createHttpClient(this, null, false))
    }

    internal val loginRepository: LoginRepository by lazy { LoginRepository(retrofit.create(LoginApi::class.java)) }

    internal val enrollmentRepository: EnrollmentRepository by lazy { EnrollmentRepository(retrofit.create(EnrollmentApi::class.java)) }

    internal val passwordRecoveryRepository: PasswordRecoveryRepository by lazy {
        PasswordRecoveryRepository(retrofit.create(PasswordRecoveryApi::class.java))
    }

    internal val accountRepository: AccountRepository by lazy {
        AccountApiModule_AccountRepositoryFactory.accountRepository(AccountApiModule(), retrofit.create(AccountApi::class.java))
    }

    internal val auxAuthorizationApi: AuxAuthorizationApi by lazy { retrofit.create(AuxAuthorizationApi::class.java) }

    internal val signInQrApi: SignInQrApi by lazy { retrofit.create(SignInQrApi::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.authEntryContainer })
        // After a recreation the restored host keeps its back stack; the graph is set again.
        val host = supportFragmentManager.findFragmentById(R.id.authEntryContainer) as NavHostFragment?
            ?: NavHostFragment().also {
                supportFragmentManager.beginTransaction().replace(R.id.authEntryContainer, it).setPrimaryNavigationFragment(it).commitNow()
            }
        host.navController.graph = host.navController.createGraph(startDestination = R.id.authLoadingFragment) {
            fragment<AuthLoadingFragment>(R.id.authLoadingFragment)
            fragment<LoginEnterFragment>(R.id.loginEnterFragment)
            fragment<PhoneEnterFragment>(R.id.phoneEnterFragment)
            fragment<AuthFinishingFailureFragment>(R.id.authFinishingFailureFragment)
            fragment<SelectAccountFragment>(R.id.selectAccountFragment)
            fragment<PasswordEnterFragment>(R.id.passwordEnterFragment)
            fragment<PhoneConfirmFragment>(R.id.phoneConfirmFragment)
            fragment<PasswordCreateFragment>(R.id.passwordCreateFragment)
            fragment<EmailEnterFragment>(R.id.emailEnterFragment)
            fragment<EmailConfirmFragment>(R.id.emailConfirmFragment)
            fragment<PasswordFinishFragment>(R.id.passwordFinishFragment)
            fragment<ConfirmationHelpFragment>(R.id.confirmationHelpFragment)
            fragment<AcceptTermsFragment>(R.id.acceptTermsFragment)
            fragment<OauthNotFoundFragment>(R.id.oauthNotFoundFragment)
            fragment<NicknameFragment>(R.id.nicknameFragment)
            fragment<AuthFinishingSuccessFragment>(R.id.authFinishingSuccessFragment)
            fragment<AuxTokenIssueFragment>(R.id.auxTokenIssueFragment)
            fragment<QrAuthInfoFragment>(R.id.qrAuthInfoFragment)
            fragment<QrAuthSuccessFragment>(R.id.qrAuthSuccessFragment)
            fragment<PassportProfileFragment>(R.id.passportProfileFragment)
        }
    }

    companion object {
        const val EXTRA_SIGN_IN_URL = "ru.evtatia.sdk.auth.SIGN_IN_URL"
        const val EXTRA_SIGN_UP_MODE = "signUpMode"
        const val EXTRA_ACCESS_TOKEN = "ru.evtatia.sdk.auth.ACCESS_TOKEN"
        const val EXTRA_ACCOUNT = "ru.evtatia.sdk.auth.ACCOUNT"
        const val EXTRA_AUX_TOKEN = "ru.evtatia.sdk.auth.AUX_TOKEN"
    }
}
