/*
 * Renders the passport profile screen from a UI state and hands every user action back to the
 * caller through callbacks. The top-level composable picks one view by state type: a content view,
 * an error view with a retry action, or a progress spinner. It also shows notices from a channel
 * in a snackbar host placed in the scaffold. The content view stacks the avatar and the personal
 * data rows, then adds a password row only when the password can be changed. It ends with a social
 * account list built by SocialAccountResourceManager.createList from the account's linked accounts
 * and the available providers.
 */
package ru.evtatia.sdk.auth.passport.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.api.registrationV2.api.model.SocialAccount
import ru.evtatia.sdk.auth.account.model.UserAccount
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.passport.presentation.item.SocialAccountListItem
import ru.evtatia.sdk.auth.passport.presentation.item.SocialAccountResourceManager
import ru.evtatia.sdk.auth.ui.compose.FormSelectView
import ru.evtatia.sdk.auth.ui.compose.PaddingItemDivider
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.views.emptystates.EmptyStateLargeView
import ru.evtatia.sdk.guiCompose.views.headlines.HeadlineSecondaryLargeView
import ru.evtatia.sdk.guiCompose.views.listItems.tag.ItemImageTagView
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeService
import ru.evtatia.sdk.guiCompose.views.topbar.TopBarDefault
import ru.evtatia.sdk.marchcompose.extensions.observe
import ru.evtatia.sdk.two_fa.R as TwoFaR

/**
 * Holds no state of its own apart from the remembered snackbar and notice service, so each change
 * to state, and to the account inside it, comes in from the caller and recomposes the screen.
 */
@Suppress("FunctionName")
@Composable
internal fun PassportProfileScreen(
    state: PassportProfileUiState,
    notices: ReceiveChannel<Notice>,
    availableSocialAccounts: List<OauthServiceProvider>?,
    onChangeEmail: () -> Unit,
    onChangePhone: () -> Unit,
    onChangeName: () -> Unit,
    onChangePassword: () -> Unit,
    onBack: () -> Unit,
    onAccountClick: (OauthServiceProvider, Boolean) -> Unit,
    onRetry: () -> Unit,
) {

    // The same remembered SnackbarHostState goes both to the notice service and to NoticeHost
    // below, so notices shown through the service appear in the host this scaffold draws.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeService = rememberNoticeService(snackbarHostState)
    // Each Notice taken from the channel is shown with the shared noticeService.
    notices.observe {  notice -> notice.show(noticeService) }

    // systemBarsPadding keeps the whole scaffold clear of the system bars, and the empty title
    // leaves only the navigation action, which calls onBack.
    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = {
            TopBarDefault(
                title = "",
                onNavigationClick = onBack
            )
        },
        snackbarHost = {
            NoticeHost(snackbarHostState, noticeService)
        },
        backgroundColor = YooTheme.colors.background.default,
        content = { paddingValues ->
            Box(modifier = Modifier.padding(paddingValues)) {
                // The runtime type of state picks one of three views, and that view fills the box
                // inside the scaffold's content padding.
                when (state) {
                    is PassportProfileUiState.Content -> ContentState(
                        state,
                        availableSocialAccounts,
                        onChangeEmail,
                        onChangePhone,
                        onChangeName,
                        onChangePassword,
                        onAccountClick,
                    )

                    is PassportProfileUiState.Error -> ErrorState(
                        message = state.failure,
                        onRetry
                    )

                    is PassportProfileUiState.Progress -> ProgressState()
                }
            }
        }
    )
}

@Composable
private fun ProgressState() {
    // The full-size box lets the spinner sit in the middle of the screen, sized by space4XL with a
    // stroke of space2XS.
    Box(modifier = Modifier.fillMaxSize()) {
        CircularProgressIndicator(
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = YooTheme.dimens.spaceS)
                .size(YooTheme.dimens.space4XL),
            color = YooTheme.colors.theme.tint,
            strokeWidth = YooTheme.dimens.space2XS,
        )
    }
}

@Composable
private fun ColumnScope.AvatarBlock(avatarUrl: String?) {
    // The ColumnScope receiver is what allows align(CenterHorizontally). Clipping after the fixed
    // size makes the avatar a circle, and the empty placeholder lambda supplies no placeholder
    // content.
    AvatarView(
        url = avatarUrl,
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .size(YooTheme.dimens.avatarLargeSize)
            .clip(CircleShape),
        placeholder = {},
    )
}

@Composable
private fun ErrorState(
    message: String,
    onRetry: () -> Unit,
) {
    // The action is always shown, so the user can retry from the failure text in state.failure.
    EmptyStateLargeView(
        modifier = Modifier.fillMaxSize(),
        icon = painterResource(id = TwoFaR.drawable.ic_close_m),
        description = message,
        actionText = stringResource(id = R.string.auth_action_try_again),
        showAction = true,
        onAction = onRetry,
    )
}

@Composable
private fun ContentState(
    state: PassportProfileUiState.Content,
    availableSocialAccounts: List<OauthServiceProvider>?,
    onChangeEmail: () -> Unit,
    onChangePhone: () -> Unit,
    onChangeName: () -> Unit,
    onChangePassword: () -> Unit,
    onAccountClick: (OauthServiceProvider, Boolean) -> Unit,
) {
    val account = state.account
    // This is not wrapped in remember, so createList runs again each time ContentState recomposes.
    val socialAccounts =
        updateSocialAccounts(account.socialAccounts, availableSocialAccounts)
    // The outer column scrolls vertically, so all sections stay reachable when the social list is
    // long.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
    ) {
        Column {
            AvatarBlock(avatarUrl = account.avatar.url)
            PersonalInfoBlock(
                account,
                onChangeEmail,
                onChangePhone,
                onChangeName
            )
            // The whole security section, heading included, is left out unless the password is
            // marked modifiable.
            if (account.password.modifiable) {
                SecurityBlock(
                    onChangePassword,
                )
            }
            // An empty list leaves out the social section's heading as well, so no heading appears
            // without rows under it.
            if (socialAccounts.isNotEmpty()) {
                SocialAccountList(
                    socialAccounts,
                    onAccountClick,
                )
            }
        }
    }
}

@Composable
private fun PersonalInfoBlock(
    account: UserAccount,
    onChangeEmail: () -> Unit,
    onChangePhone: () -> Unit,
    onChangeName: () -> Unit,
) {
    HeadlineSecondaryLargeView(
        text = stringResource(id = R.string.auth_passport_profile_personal_data).uppercase(),
    )
    // A field is shown when it can be changed or already has a value
    if (account.email.modifiable || !account.email.title.isNullOrBlank()) {
        // The elvis operator swaps only a null title for the change prompt, so a blank title on a
        // modifiable email is shown as it is. enabled takes the modifiable flag, so a read-only
        // email with a value still shows but is passed enabled = false.
        FormSelectView(
            title = stringResource(id = R.string.auth_passport_profile_email),
            value = account.email.title
                ?: stringResource(id = R.string.auth_passport_profile_email_change),
            enabled = account.email.modifiable,
            onClick = onChangeEmail,
        )
    }
    // Phone follows the same rule as email: it is shown if it is modifiable or has a non-blank
    // title, and it falls back to the prompt only on null.
    if (account.phone.modifiable || !account.phone.title.isNullOrBlank()) {
        FormSelectView(
            title = stringResource(id = R.string.auth_passport_profile_phone),
            value = account.phone.title
                ?: stringResource(id = R.string.auth_passport_profile_phone_change),
            enabled = account.phone.modifiable,
            onClick = onChangePhone,
        )
    }
    // Display name uses the same visibility and fallback rule as email and phone.
    if (account.displayName.modifiable || !account.displayName.title.isNullOrBlank()) {
        FormSelectView(
            title = stringResource(id = R.string.auth_passport_profile_name),
            value = account.displayName.title
                ?: stringResource(id = R.string.auth_passport_profile_name_change),
            enabled = account.displayName.modifiable,
            onClick = onChangeName,
        )
    }
}

@Composable
private fun SecurityBlock(
    onChangePassword: () -> Unit,
) {
    HeadlineSecondaryLargeView(
        text = stringResource(id = R.string.auth_passport_profile_security).uppercase(),
    )
    // The password row never shows a stored value, only the change prompt. No enabled argument is
    // passed, so FormSelectView's default applies.
    FormSelectView(
        title = stringResource(id = R.string.auth_passport_profile_password),
        value = stringResource(id = R.string.auth_passport_profile_password_change),
        onClick = onChangePassword,
    )
}

@Composable
private fun SocialAccountList(
    list: List<SocialAccountListItem>,
    onAccountClick: (OauthServiceProvider, Boolean) -> Unit,
) {
    HeadlineSecondaryLargeView(
        text = stringResource(id = R.string.auth_passport_profile_social_accounts_title)
            .uppercase()
    )
    // Title, tag and icon are resource ids on each item, resolved here. The click passes the
    // provider together with its linked flag, so the caller gets both in one call.
    list.forEachIndexed { index, item ->
        ItemImageTagView(
            title = stringResource(id = item.title),
            tagText = stringResource(id = item.tag),
            leadingIcon = painterResource(id = item.icon),
            onClick = { onAccountClick(item.oauthService, item.oauthServiceLinked) }
        )
        // A divider goes only between rows. With 3 items, indices 0 and 1 get one, and index 2
        // (size - 1) does not.
        if (index < list.size - 1) {
            PaddingItemDivider(startPadding = 0.dp)
        }
    }
}

/**
 * Passes both nullable lists unchanged to createList, which turns them into display items holding
 * resource ids, a provider and a linked flag.
 */
private fun updateSocialAccounts(
    socialAccounts: List<SocialAccount>?,
    availableSocialAccounts: List<OauthServiceProvider>?,
): List<SocialAccountListItem> {
    return SocialAccountResourceManager.createList(
        socialAccounts,
        availableSocialAccounts
    )
}
