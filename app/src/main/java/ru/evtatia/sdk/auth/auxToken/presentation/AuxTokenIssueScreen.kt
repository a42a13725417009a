/*
 * Shows a screen where the user lets an application access their account, with a title, the user's
 * avatar and name, the application's title followed by its scope titles, and allow and deny
 * buttons. The caller passes in one of three states (content, error or progress) and the screen
 * draws the matching body. It also shows each notice that arrives on a channel as a snackbar.
 * Allow, deny, retry and close are not handled here; they only call the callbacks the caller
 * supplies, and retry reuses the allow callback.
 */
package ru.evtatia.sdk.auth.auxToken.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import coil.compose.AsyncImage
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.account.model.UserAccount
import ru.evtatia.sdk.auth.model.ApplicationInfo
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButtonView
import ru.evtatia.sdk.guiCompose.views.buttons.SecondaryButtonView
import ru.evtatia.sdk.guiCompose.views.emptystates.EmptyStateLargeView
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeService
import ru.evtatia.sdk.guiCompose.views.topbar.TopBarDefault
import ru.evtatia.sdk.marchcompose.extensions.observe

@Composable
internal fun AuxTokenIssueScreen(
    state: AuxTokenIssueUiState,
    notices: ReceiveChannel<Notice>,
    onBack: () -> Unit,
    onAccess: () -> Unit,
    onDeny: () -> Unit
) {
    // Remembered so the same host survives recomposition; it is shared by the notice service and
    // NoticeHost, so notices shown through the service appear in this Scaffold's snackbar slot.
    val snackbarHostState = remember { SnackbarHostState() }
    val noticeService = rememberNoticeService(snackbarHostState)

    // Every Notice received from the channel is shown through the service built above, independent
    // of which state body is currently drawn.
    notices.observe { notification ->
        notification.show(noticeService)
    }

    // The top bar has an empty title and a close icon whose click calls onBack, so the screen can
    // be left from any state, including progress.
    Scaffold(
        modifier = Modifier.systemBarsPadding(),
        topBar = {
            TopBarDefault(
                title = "",
                navigationPainter = painterResource(R.drawable.ic_close_m),
                onNavigationClick = onBack
            )
        },
        snackbarHost = {
            NoticeHost(snackbarHostState, noticeService)
        },
        backgroundColor = YooTheme.colors.theme.tintBg,
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
        ) {
            // Exactly one of the three bodies fills the column, picked by the runtime type of
            // state; a new subtype would need its own branch here.
            when (state) {
                is AuxTokenIssueUiState.Content -> {
                    ContentState(
                        content = state,
                        onAccess = onAccess,
                        onDeny = onDeny
                    )
                }

                is AuxTokenIssueUiState.Error -> {
                    // Retry is wired to onAccess, so trying again repeats the same action as the
                    // allow button rather than a separate reload.
                    ErrorState(error = state, onRetry = onAccess)
                }

                is AuxTokenIssueUiState.Progress -> {
                    ProgressState()
                }
            }
        }
    }
}

@Composable
private fun ColumnScope.ContentState(
    content: AuxTokenIssueUiState.Content,
    onAccess: () -> Unit,
    onDeny: () -> Unit,
) {
    // weight(1f) makes this inner column take all vertical space left in the parent column, which
    // pushes the two buttons below it to the bottom of the screen.
    Column(
        modifier = Modifier.weight(1f)
    ) {
        TitleText()
        UserAccountInfo(account = content.account)
        SubtitleText(info = content.applicationInfo)
    }

    // isIssuingToken is passed as the third positional argument of PrimaryButtonView, so its
    // meaning depends on that view's parameter order.
    PrimaryButtonView(
        stringResource(id = R.string.auth_allow_access_positive_action),
        Modifier
            .padding(
                bottom = YooTheme.dimens.spaceM,
                start = YooTheme.dimens.spaceM,
                end = YooTheme.dimens.spaceM
            )
            .fillMaxWidth(),
        content.isIssuingToken,
        onClick = onAccess
    )

    // Deny is disabled whenever isIssuingToken is true, so onDeny cannot fire while that flag is
    // set.
    SecondaryButtonView(
        text = stringResource(id = R.string.auth_allow_access_negative_action),
        modifier = Modifier
            .padding(
                bottom = YooTheme.dimens.spaceM,
                start = YooTheme.dimens.spaceM,
                end = YooTheme.dimens.spaceM
            )
            .fillMaxWidth(),
        enabled = !content.isIssuingToken,
        onClick = onDeny
    )
}

@Composable
private fun ErrorState(
    error: AuxTokenIssueUiState.Error,
    onRetry: () -> Unit,
) {
    // Draws the failure text from the state with a close icon and a try-again action filling the
    // width, less horizontal padding.
    EmptyStateLargeView(
        modifier = Modifier
            .padding(horizontal = YooTheme.dimens.spaceM)
            .fillMaxSize(),
        icon = painterResource(R.drawable.ic_close_m),
        description = error.failure,
        actionText = stringResource(R.string.auth_action_try_again),
        onAction = onRetry,
    )
}

@Composable
private fun ProgressState() {
    // The box fills the whole column and centers the spinner, so nothing else is drawn while in
    // progress.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(modifier = Modifier, color = YooTheme.colors.theme.tint)
    }
}

@Composable
private fun SubtitleText(info: ApplicationInfo) {
    val modifier = Modifier.padding(
        start = YooTheme.dimens.spaceM,
        top = YooTheme.dimens.spaceL,
        end = YooTheme.dimens.spaceM
    )
    // The subtitle string resource is formatted with the application's title as its argument.
    val subtitle = stringResource(R.string.auth_allow_access_subtitle, info.title)
    // Titles of all scopes are flattened into one list in scope order; for scopes with titles [A,
    // B] and [C] the list is A, B, C, and with no scopes it stays empty so only the subtitle is
    // drawn.
    val titles = ArrayList<String>()
    info.scopes.forEach { scope ->
        titles.addAll(scope.titles)
    }
    // Each scope title goes on its own line, prefixed with a dash
    val scopes = titles.joinToString(separator = "") { scope -> "\u2014 $scope\n" }

    // Subtitle and scope lines are joined with no separator, so the first dash line follows the
    // subtitle directly, and the text ends with a trailing newline from the last title.
    Text(
        text = subtitle + scopes,
        modifier = modifier,
        style = YooTheme.typography.body.copy(color = YooTheme.colors.type.secondary)
    )
}

@Composable
private fun TitleText() {
    Text(
        text = stringResource(id = R.string.auth_allow_access_title),
        modifier = Modifier.padding(
            start = YooTheme.dimens.spaceM,
            top = YooTheme.dimens.spaceM,
            end = YooTheme.dimens.spaceM
        ),
        style = YooTheme.typography.title1
    )
}

@Composable
private fun UserAccountInfo(account: UserAccount) {
    Row(
        modifier = Modifier.padding(
            top = YooTheme.dimens.space2XL,
            start = YooTheme.dimens.spaceM,
            end = YooTheme.dimens.spaceM
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The same placeholder is used while the avatar loads and when loading fails; the image is
        // cropped to fill a circle of the default avatar size.
        AsyncImage(
            model = account.avatar.url,
            contentDescription = null,
            modifier = Modifier
                .clip(CircleShape)
                .size(YooTheme.dimens.avatarDefaultSize),
            placeholder = painterResource(R.drawable.auth_ic_avatar_placeholder),
            error = painterResource(R.drawable.auth_ic_avatar_placeholder),
            contentScale = ContentScale.Crop
        )

        // A null display name title becomes an empty string, so the row still shows the avatar
        // with blank text beside it.
        Text(
            text = account.displayName.title ?: "",
            modifier = Modifier.padding(
                start = YooTheme.dimens.spaceM,
                end = YooTheme.dimens.spaceM
            ),
            style = YooTheme.typography.body
        )
    }
}
