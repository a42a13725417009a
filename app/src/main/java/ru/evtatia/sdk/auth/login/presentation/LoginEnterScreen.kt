/*
 * Draws the login-entry screen: a top bar with back navigation, a scrolling single-line
 * email-keyboard field and a bottom action button, with notices from a channel shown as snackbars.
 * Typed text is kept in local state and also reported through onLoginChanged. Progress and the
 * button's enabled flag come from the passed Content state, so the caller must feed each changed
 * login back in for the button to react.
 */
package ru.evtatia.sdk.auth.login.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButtonView
import ru.evtatia.sdk.guiCompose.views.form.TextInputView
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeService
import ru.evtatia.sdk.guiCompose.views.topbar.TopBarDefault
import ru.evtatia.sdk.marchcompose.extensions.observe

@Composable
internal fun LoginEnterScreen(
    state: LoginEnterUiState.Content,
    notices: ReceiveChannel<Notice>,
    onBack: () -> Unit,
    onLoginChanged: (String) -> Unit,
    onActionClick: () -> Unit,
) {
    // One SnackbarHostState backs both the notice service and NoticeHost, so notices shown through
    // the service appear in this Scaffold's snackbar slot.
    val dataHolder = remember { SnackbarHostState() }
    val service = rememberNoticeService(dataHolder)

    // Each Notice received from the channel is shown through that service.
    notices.observe {
        it.show(service)
    }

    // Seeded from state.login only on first composition, since remember has no key. Later
    // state.login values don't replace what the field shows.
    var login by remember { mutableStateOf(state.login) }

    // imePadding lifts the whole layout above the on-screen keyboard.
    Scaffold(
        modifier = Modifier.imePadding(),
        backgroundColor = YooTheme.colors.theme.tintBg,
        topBar = {
            TopBarDefault(
                title = stringResource(id = R.string.auth_login_enter_screen_title),
                onNavigationClick = onBack,
            )
        },
        snackbarHost = { NoticeHost(dataHolder, service) },
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
        ) {
            // weight(1f) gives the scrolling area all the height the button doesn't use, so the
            // button stays pinned at the bottom while the field scrolls.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                TextInputView(
                    value = login,
                    onValueChange = {
                        login = it
                        onLoginChanged(it)
                    },
                    modifier = Modifier.padding(horizontal = YooTheme.dimens.spaceM),
                    label = stringResource(R.string.auth_login_enter_input_label),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                    enabled = !state.isProgress,
                    singleLine = true
                )
            }

            // Enabled from state.login, not from the local field value. For example, after the
            // user types "a", the button enables only once the caller's state holds "a".
            PrimaryButtonView(
                modifier = Modifier
                    .padding(
                        start = YooTheme.dimens.spaceM,
                        top = YooTheme.dimens.spaceL,
                        end = YooTheme.dimens.spaceM,
                        bottom = YooTheme.dimens.spaceM
                    )
                    .fillMaxWidth(),
                text = stringResource(id = R.string.auth_login_enter_action_text),
                isProgress = state.isProgress,
                enabled = state.login.isNotEmpty(),
                onClick = onActionClick,
            )
        }
    }
}
