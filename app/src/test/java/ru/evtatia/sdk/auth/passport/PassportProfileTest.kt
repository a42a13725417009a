package ru.evtatia.sdk.auth.passport

import android.net.Uri
import com.nordator.app.start.await
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.evtatia.sdk.auth.account.AccountApi
import ru.evtatia.sdk.auth.account.AccountRepository
import ru.evtatia.sdk.auth.account.emailChange.EmailChangeApi
import ru.evtatia.sdk.auth.account.emailChange.EmailChangeRepository
import ru.evtatia.sdk.auth.account.phoneChange.PhoneChangeApi
import ru.evtatia.sdk.auth.account.passwordChange.PasswordChangeApi
import ru.evtatia.sdk.auth.account.passwordChange.PasswordChangeRepository
import ru.evtatia.sdk.auth.account.socialAccount.SocialAccountApi
import ru.evtatia.sdk.auth.account.socialAccount.SocialAccountRepository
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.account.socialAccount.model.SberOauthCodeParameters
import ru.evtatia.sdk.auth.account.socialAccount.model.EsiaOauthCodeParameters
import ru.evtatia.sdk.auth.account.socialAccount.model.VkOauthCodeParameters
import ru.evtatia.sdk.auth.account.model.ConnectSocialAccountEnterOAuthCode
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.account.phoneChange.PhoneChangeRepository
import ru.evtatia.sdk.auth.net.createHttpClient
import ru.evtatia.sdk.auth.net.createSignInRetrofit
import ru.evtatia.sdk.auth.passport.impl.PassportProfileInteractorImpl
import ru.evtatia.sdk.auth.passport.impl.PassportProfileViewModelFactory
import ru.evtatia.sdk.march.RuntimeViewModel
import stubs.signin.SignInServer

/**
 * The signed-in account's profile against the sign-in stand-in: Sber ID's code for a binding binds Sber ID to the
 * account (and unbinding takes it off again), ESIA's code and VK ID's token theirs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PassportProfileTest {

    private val server = SignInServer.start(0)

    @After
    fun stopServer() = server.stop()

    /** The profile of the stand-in's first account, through the SDK's own client and repositories. */
    private fun profile(): RuntimeViewModel<PassportProfile.State, PassportProfile.Action, PassportProfile.Effect> {
        val token = server.accessToken(server.accounts[0])
        val retrofit = createSignInRetrofit(server.baseUrl(), createHttpClient(RuntimeEnvironment.getApplication(), null, false))
        val interactor = PassportProfileInteractorImpl(AccountRepository(retrofit.create(AccountApi::class.java)),
            EmailChangeRepository(retrofit.create(EmailChangeApi::class.java), token), PhoneChangeRepository(retrofit.create(PhoneChangeApi::class.java), token), token,
            PasswordChangeRepository(retrofit.create(PasswordChangeApi::class.java), token), SocialAccountRepository(retrofit.create(SocialAccountApi::class.java), token), "app", "client")
        @Suppress("UNCHECKED_CAST")
        return PassportProfileViewModelFactory(token, false, interactor)
            .create(RuntimeViewModel::class.java) as RuntimeViewModel<PassportProfile.State, PassportProfile.Action, PassportProfile.Effect>
    }

    @Test
    fun sberIdsCodeForTheBindingBindsSberIdToTheAccount() {
        val profile = profile()
        await(CoroutineScope(Dispatchers.Main).async { profile.states.first { it is PassportProfile.State.Content } })

        val opened = CoroutineScope(Dispatchers.Main).async { profile.effects.first() }
        profile.handleAction(PassportProfile.Action.StartBindingSocialAccount(OauthServiceProvider.SBER))
        val process = (await(opened) as PassportProfile.Effect.OpenSocialAccountService).process
        // What Sber ID hands back to the return URL: its code and the state of the page it was opened at.
        val state = Uri.parse((process.oauthCodeParameters as SberOauthCodeParameters).url).getQueryParameter("state")

        val bound = CoroutineScope(Dispatchers.Main).async { profile.effects.first() }
        profile.handleAction(PassportProfile.Action.HandleBindSberIdResponse(Uri.parse("nordator://sberid?code=c0de&state=$state"), "nordator://sberid"))
        assertEquals(PassportProfile.Effect.ShowBindSuccessDialog(OauthServiceProvider.SBER), await(bound))
        assertEquals(listOf("Sber"), server.accounts[0].socialAccounts)

        // Unbound again (the linked row's dialog confirmed): the profile shows the account without it, as before the binding.
        val shown = await(CoroutineScope(Dispatchers.Main).async { profile.states.first() })
        val unbound = CoroutineScope(Dispatchers.Main).async { profile.states.first { it is PassportProfile.State.Content && it !== shown } }
        profile.handleAction(PassportProfile.Action.UnbindSocialAccount(OauthServiceProvider.SBER))
        assertEquals(emptyList<OauthServiceProvider>(), (await(unbound) as PassportProfile.State.Content).account.socialAccounts.orEmpty().map { it.service })
        assertEquals(emptyList<String>(), server.accounts[0].socialAccounts)
    }

    /**
     * ESIA's redirect and VK ID's token for a binding that waits on them (nothing in the app starts one: the stand-in
     * does, as the service's page would) go to the binding as the controller hands them, and bind the service.
     */
    @Test
    fun esiasCodeAndVkIdsTokenForABindingBindThemToTheAccount() {
        val profile = profile()
        await(CoroutineScope(Dispatchers.Main).async { profile.states.first { it is PassportProfile.State.Content } })
        for (provider in listOf(OauthServiceProvider.ESIA, OauthServiceProvider.VK)) {
            val (id, state) = server.socialAccountBinding(server.accounts[0], if (provider == OauthServiceProvider.ESIA) "Esia" else "Vk")
            val parameters = if (provider == OauthServiceProvider.ESIA) EsiaOauthCodeParameters("https://esia.example/?state=$state") else VkOauthCodeParameters(state)
            val opened = CoroutineScope(Dispatchers.Main).async { profile.effects.first() }
            profile.handleAction(PassportProfile.Action.BindingStarted(provider,
                ConnectSocialAccountEnterOAuthCode(id, OffsetDateTime.now().plusMinutes(5), false, provider, parameters)))
            assertTrue(await(opened) is PassportProfile.Effect.OpenSocialAccountService)

            val bound = CoroutineScope(Dispatchers.Main).async { profile.effects.first() }
            profile.handleAction(if (provider == OauthServiceProvider.ESIA) {
                PassportProfile.Action.HandleBindEsiaResponse(Uri.parse("nordator://esia?code=c0de&state=$state"))
            } else PassportProfile.Action.HandleBindVkIdResponse("vk-silent-token", "vk-uuid", "nordator://vk"))
            assertEquals(PassportProfile.Effect.ShowBindSuccessDialog(provider), await(bound))
        }
        assertEquals(listOf("Esia", "Vk"), server.accounts[0].socialAccounts)
    }
}
