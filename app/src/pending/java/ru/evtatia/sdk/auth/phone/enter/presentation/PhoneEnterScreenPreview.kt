/*
 * Compose previews of PhoneEnterScreen in its PreLoad and Content states, so the screen draws
 * without a view model or business logic. Each preview passes a remembered action Channel plus
 * no-op function references for every callback. The PreLoad variant passes nulls for config and
 * link status with CHANGE_EMAIL. The Content variant passes a +7 RU calling code, a debug default
 * config set to LOGIN_SBER, REGISTRATION and ACCOUNT_CREATED.
 */
package ru.evtatia.sdk.auth.phone.enter.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.OauthResult
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.model.CountryCallingCode
import ru.evtatia.sdk.auth.phone.enter.PhoneEnter
import ru.evtatia.sdk.auth.ui.compose.previewConfigDefault

/**
 * The preLoad trio fills the PreLoad preview's argument-free callbacks, and the preview trio fills
 * the Content preview's.
 */
private fun preLoadActionA() {} // nothing
private fun preLoadActionB() {} // nothing
private fun preLoadActionC() {} // nothing
private fun previewActionA() {} // nothing
private fun previewActionB() {} // nothing
private fun previewActionC() {} // nothing
@Composable
private fun PhoneEnterScreenPreLoadPreview() {
    // remember keeps the same Channel across recompositions rather than making a new one each
    // time.
    val fakeChannel = remember { Channel<PhoneEnter.Action>() }
    PhoneEnterScreen(
        PhoneEnterUiState.PreLoad,
        fakeChannel,
        null,
        ProcessType.CHANGE_EMAIL,
        null,
        false,
        ::preLoadActionA,
        ::preLoadActionB,
        ::preLoadTextCallback,
        ::preLoadActionC,
        ::preLoadTextCallbackB,
    )
}

@Composable
private fun PhoneEnterScreenPreview() {
    val fakeChannel = remember { Channel<PhoneEnter.Action>() }
    PhoneEnterScreen(
        PhoneEnterUiState.Content(
            CountryCallingCode("+7", "RU", "Россия"),
            null,
            false
        ),
        fakeChannel,
        previewConfigDefault.copy(processType = Config.ProcessType.LOGIN_SBER, isDebugMode = true),
        ProcessType.REGISTRATION,
        OauthResult.OauthLinkStatus.ACCOUNT_CREATED,
        false,
        ::previewActionA,
        ::previewActionB,
        ::previewTextCallback,
        ::previewActionC,
        ::previewTextCallbackB,
    )
}
/**
 * String-taking no-ops that fill the two text callback slots of each preview.
 */
private fun previewTextCallback(text: String) {} // nothing
private fun previewTextCallbackB(text: String) {} // nothing
private fun preLoadTextCallback(text: String) {} // nothing
private fun preLoadTextCallbackB(text: String) {} // nothing
