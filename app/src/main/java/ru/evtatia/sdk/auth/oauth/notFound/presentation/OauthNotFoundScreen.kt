/*
 * Renders the screen shown when an OAuth sign-in reports that no account is connected to the
 * chosen provider. It shows a scrollable title, an optional provider badge and an explanation,
 * with registration and login buttons pinned below. Each text comes from RemoteConfig when that
 * field is non-null; otherwise it comes from a string resource, formatted with the provider name
 * from ResourceMapper where the resource takes one. Notices arriving on the channel go through a
 * notice service bound to the Scaffold's snackbar host. The two loading flags in the state drive
 * each button's progress indicator and disable the opposite button.
 */
package ru.evtatia.sdk.auth.oauth.notFound.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.model.ErrorOauthAccountNotConnected
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButtonView
import ru.evtatia.sdk.guiCompose.views.buttons.SecondaryButtonView
import ru.evtatia.sdk.guiCompose.views.icons.IconShapeType
import ru.evtatia.sdk.guiCompose.views.listItems.tag.ItemImageTagLargeView
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeService
import ru.evtatia.sdk.guiCompose.views.topbar.TopBarDefault
import ru.evtatia.sdk.marchcompose.extensions.observe

/**
 * Stateless apart from remembered snackbar objects: every action is reported through the
 * callbacks, and the caller owns the content state, the notice channel and the error being
 * explained.
 */
@Composable
fun OauthNotFoundScreen(
    state: OauthNotFoundUiState.Content,
    notices: ReceiveChannel<Notice>,
    processError: ErrorOauthAccountNotConnected,
    config: RemoteConfig?,
    resourceMapper: ResourceMapper,
    onBack: () -> Unit,
    onStartRegistrationClick: () -> Unit,
    onStartLoginClick: () -> Unit,
) {

    // One remembered SnackbarHostState is shared by the notice service and NoticeHost, so notices
    // shown through the service appear in the host that the Scaffold places; separate instances
    // would show nothing.
    val noticeData = remember { SnackbarHostState() }
    val noticeService = rememberNoticeService(noticeData)

    // Keyed on noticeService so the handler keeps the same identity across recompositions and is
    // rebuilt only when the service changes.
    val notify: suspend (Notice) -> Unit = remember(noticeService) {
        { notice: Notice ->
            notice.show(noticeService)
        }
    }
    // The channel is passed to the observe extension with notify as the handler, so notices sent
    // by the caller are shown on this screen's snackbar host.
    notices.observe(notify)

    // The top bar has an empty title and a close icon wired to onBack.
    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = {
            TopBarDefault(
                title = "",
                navigationPainter = painterResource(id = R.drawable.ic_close_m),
                onNavigationClick = onBack
            )
        },
        snackbarHost = { NoticeHost(noticeData, noticeService = noticeService) },
        backgroundColor = YooTheme.colors.theme.tintBg
    ) { padding ->

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
        ) {

            // Scrollable content; the buttons below stay pinned to the bottom
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {

                // One provider name feeds the title, the subtitle and the badge, so all three name
                // the same provider.
                val badgeText = resourceMapper.mapServiceProviderToStringName(processError.service)
                val badgeIcon = getServiceIcon(processError.service)

                // A null config, or a null field inside it, falls back to the resource, formatted
                // with the provider name.
                Text(
                    text = config?.oauthNotFoundTitle
                        ?: stringResource(
                            id = R.string.auth_oauth_not_found_title,
                            badgeText
                        ),
                    modifier = Modifier.padding(horizontal = YooTheme.dimens.spaceM),
                    style = YooTheme.typography.title1
                )

                // The badge appears only for providers with a logo in getServiceIcon. Its
                // description prefers the phone, then the email, and is empty when both are null.
                if (badgeIcon != null) {
                    ItemImageTagLargeView(
                        text = badgeText,
                        description = processError.phone ?: processError.email ?: "",
                        modifier = Modifier.padding(
                            top = YooTheme.dimens.spaceM
                        ),
                        image = painterResource(badgeIcon),
                        iconShapeType = IconShapeType.CIRCLE,
                    )
                }

                // The subtitle follows the same rule as the title: a remote text wins, else the
                // resource is formatted with the provider name.
                Text(
                    text = config?.oauthNotFoundText
                        ?: stringResource(
                            id = R.string.auth_oauth_not_found_subtitle,
                            badgeText
                        ),
                    modifier = Modifier.padding(
                        start = YooTheme.dimens.spaceM,
                        end = YooTheme.dimens.spaceM,
                        top = YooTheme.dimens.spaceM
                    ),
                    style = YooTheme.typography.body.copy(color = YooTheme.colors.type.secondary)
                )
            }

            // Shows progress while signup is loading and is disabled while login is loading; the
            // secondary button mirrors this, so the other action cannot be started during a login
            // or signup request.
            PrimaryButtonView(
                text = config?.oauthNotFoundEnrollmentTitle
                    ?: stringResource(
                        id = R.string.auth_oauth_not_found_action_text,
                    ),
                isProgress = state.isSignupLoading,
                enabled = !state.isLoginLoading,
                modifier = Modifier
                    .padding(
                        start = YooTheme.dimens.spaceM,
                        end = YooTheme.dimens.spaceM,
                        bottom = YooTheme.dimens.spaceM
                    )
                    .fillMaxWidth(),
                onClick = onStartRegistrationClick
            )

            SecondaryButtonView(
                text = config?.oauthNotFoundLoginTitle
                    ?: stringResource(
                        id = R.string.auth_oauth_not_found_secondary_action_text,
                    ),
                isProgress = state.isLoginLoading,
                enabled = !state.isSignupLoading,
                modifier = Modifier
                    .padding(
                        start = YooTheme.dimens.spaceM,
                        end = YooTheme.dimens.spaceM,
                        bottom = YooTheme.dimens.spaceM
                    )
                    .fillMaxWidth(),
                onClick = onStartLoginClick
            )
        }
    }
}

/**
 * Maps SBER, VK and ESIA to their logo drawables; any other provider returns null, which hides the
 * badge while the title and subtitle still render.
 */
private fun getServiceIcon(service: OauthServiceProvider): Int? {
    return when (service) {
        OauthServiceProvider.SBER -> {
            R.drawable.ic_sber_logo
        }
        OauthServiceProvider.VK -> {
            R.drawable.ic_vk_logo
        }
        OauthServiceProvider.ESIA -> {
            R.drawable.ic_esia_logo
        }
        else -> {
            null
        }
    }
}
