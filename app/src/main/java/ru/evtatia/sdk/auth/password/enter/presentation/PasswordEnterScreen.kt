/*
 * Draws a Compose screen for entering a password from a content state, and sends each user action
 * back through the callbacks it is given. PasswordEnterScreen builds a scaffold with a top bar and
 * a notice host. Below that, a scrolling column holds the title, an optional warning, the account
 * row, the password field and the forgot-password link, with a primary button under the column.
 * getTitle and getWarning take their text from string resources or from the remote config,
 * depending on process and product type. showError turns the two invalid-password failures into a
 * message that includes the attempts left, using showErrorWithAttempts.
 */
package ru.evtatia.sdk.auth.password.enter.presentation

import androidx.compose.foundation.clickable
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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.ProcessType
import ru.evtatia.sdk.auth.model.Account
import ru.evtatia.sdk.auth.model.ErrorInvalidPassword
import ru.evtatia.sdk.auth.model.ErrorInvalidPasswordOrAccount
import ru.evtatia.sdk.auth.model.FeatureFailure
import ru.evtatia.sdk.auth.ui.compose.ItemImageRoundIconServicesView
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.views.buttons.PrimaryButtonView
import ru.evtatia.sdk.guiCompose.views.form.TextInputView
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeService
import ru.evtatia.sdk.guiCompose.views.topbar.TopBarDefault
import ru.evtatia.sdk.marchcompose.extensions.observe

@Composable
internal fun PasswordEnterScreen(
    state: PasswordEnterUiState.Content,
    notices: ReceiveChannel<Notice>,
    config: RemoteConfig?,
    forceLogin: Boolean,
    processType: ProcessType,
    productType: Config.ProductType,
    account: Account?,
    showServices: Boolean,
    resourceMapper: ResourceMapper,
    onBack: () -> Unit,
    onForgotPasswordClick: () -> Unit,
    onPasswordChanged: (String) -> Unit,
    onActionClick: (String) -> Unit,
) {

    // The host state is remembered so it outlives recomposition. The same instance feeds the
    // notice service and NoticeHost, so notices shown through the service appear in this
    // scaffold's snackbar slot.
    val holder = remember { SnackbarHostState() }
    val noticeService = rememberNoticeService(holder)
    // Each notice taken from the channel is shown through the service built on the holder above.
    notices.observe { notice -> notice.show(noticeService) }

    // The field keeps its own text so typing shows up at once, and every change is also passed to
    // onPasswordChanged. It starts from the state's password, so a screen made again shows and sends it.
    var password by remember { mutableStateOf(state.password) }

    Scaffold(
        modifier = Modifier.imePadding(),
        topBar = {
            TopBarDefault(
                title = "",
                onNavigationClick = onBack
            )
        },
        snackbarHost = {
            NoticeHost(
                holder,
                noticeService
            )
        },
        backgroundColor = YooTheme.colors.theme.tintBg
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            // Weight 1f gives this column all the height the button leaves free, and it scrolls.
            // The button therefore stays at the bottom, and the content above can still be reached
            // when imePadding shrinks the space for the keyboard.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                Text(
                    text = getTitle(processType, productType, config),
                    modifier = Modifier.padding(horizontal = YooTheme.dimens.spaceM),
                    style = YooTheme.typography.title1
                )
                // The change-password flow shows no warning line, and every other process type
                // shows the text chosen by getWarning.
                if (processType != ProcessType.CHANGE_PASSWORD) {
                    Text(
                        text = getWarning(productType, config, forceLogin),
                        modifier = Modifier.padding(
                            start = YooTheme.dimens.spaceM,
                            top = YooTheme.dimens.spaceXS,
                            end = YooTheme.dimens.spaceM,
                            bottom = YooTheme.dimens.spaceXL
                        ),
                        style = YooTheme.typography.body.copy(color = YooTheme.colors.type.secondary)
                    )
                }

                // The account row is drawn only when an account is passed in. When showServices is
                // false, it gets an empty services list instead of the account's own.
                account?.let {
                    ItemImageRoundIconServicesView(
                        title = it.title,
                        subtitle = it.logoUrl,
                        services = if (showServices) it.services else listOf()
                    )
                }

                // The field is disabled while the state is in progress. Its error is null when
                // there is no failure or the failure is not one of the two kinds that showError
                // handles, and then no error text is shown.
                TextInputView(
                    modifier = Modifier.padding(
                        start = YooTheme.dimens.spaceM,
                        top = YooTheme.dimens.spaceM,
                        end = YooTheme.dimens.spaceM
                    ),
                    value = password,
                    onValueChange = {
                        password = it
                        onPasswordChanged(it)
                    },
                    label = stringResource(R.string.auth_password_enter_input_label),
                    error = state.error?.showError(resourceMapper),
                    enabled = !state.isProgress(),
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    singleLine = true
                )

                // With no remote config the forgot-password link is shown by default. With a
                // config, restorePasswordEnabled decides, and the click is ignored while the state
                // is in progress.
                if (config == null || config.restorePasswordEnabled) {
                    Text(
                        text = stringResource(R.string.auth_password_enter_forgot_button),
                        color = YooTheme.colors.theme.button.textLink,
                        style = YooTheme.typography.bodyMedium,
                        modifier = Modifier
                            .padding(horizontal = YooTheme.dimens.spaceM, vertical = YooTheme.dimens.space2XS)
                            .clickable(
                                enabled = !state.isProgress(),
                                role = Role.Button
                            ) {
                                onForgotPasswordClick.invoke()
                            }
                    )
                }
            }

            // Whether the button is enabled depends on state.password being non-empty, while a
            // click sends the field's local password text.
            PrimaryButtonView(
                text = stringResource(R.string.auth_password_enter_action_text),
                modifier = Modifier
                    .padding(
                        start = YooTheme.dimens.spaceM,
                        top = YooTheme.dimens.spaceL,
                        end = YooTheme.dimens.spaceM,
                        bottom = YooTheme.dimens.spaceM
                    )
                    .fillMaxWidth(),
                isProgress = state.isProgress(),
                enabled = state.password.isNotEmpty(),
                onClick = { onActionClick.invoke(password) }
            )
        }
    }
}

/**
 * The change-password flow uses its own title resource. Otherwise the WEBBANKIR product reads its
 * title from the remote config, giving an empty string when the config or the value is null, and
 * every other product uses the default title resource.
 */
@Composable
private fun getTitle(processType: ProcessType, productType: Config.ProductType, config: RemoteConfig?): String {
    return if (processType == ProcessType.CHANGE_PASSWORD) {
        stringResource(R.string.auth_password_enter_account_title)
    } else {
        if (productType == Config.ProductType.WEBBANKIR) {
            config?.passwordEnterScreenTitle.orEmpty()
        } else {
            stringResource(R.string.auth_password_enter_title)
        }
    }
}

/**
 * For WEBBANKIR the warning comes from the remote config, and forceLogin picks the force-login
 * variant. It is an empty string when the config or the chosen value is null. Other products
 * always use the warning resource and ignore both config and forceLogin.
 */
@Composable
private fun getWarning(productType: Config.ProductType, config: RemoteConfig?, forceLogin: Boolean): String {
    return if (productType == Config.ProductType.WEBBANKIR) {
        if (forceLogin) {
            config?.passwordEnterScreenForceLoginWarning.orEmpty()
        } else {
            config?.passwordEnterScreenWarning.orEmpty()
        }
    } else {
        stringResource(R.string.auth_password_enter_warning_text)
    }
}

@Composable
private fun FeatureFailure.showError(resourceMapper: ResourceMapper): String? {
    // Only ErrorInvalidPassword and ErrorInvalidPasswordOrAccount produce text, each passing its
    // own attemptsLeft. Any other error kind returns null, which leaves the password field without
    // an error message.
    return when (error) {
        is ErrorInvalidPassword -> showErrorWithAttempts(
            failure = this,
            attempts = (error as ErrorInvalidPassword).attemptsLeft,
            resourceMapper = resourceMapper
        )

        is ErrorInvalidPasswordOrAccount -> showErrorWithAttempts(
            failure = this,
            attempts = (error as ErrorInvalidPasswordOrAccount).attemptsLeft,
            resourceMapper = resourceMapper
        )

        else -> null
    }
}

@Composable
private fun showErrorWithAttempts(
    failure: FeatureFailure,
    attempts: Int,
    resourceMapper: ResourceMapper
): String {
    // The base message is mapped from the whole failure by resourceMapper, then placed inside the
    // attempts string chosen below.
    val errorText = resourceMapper.map(failure)

    // Exactly 1 selects the last-attempt string, which takes only the base text. Any other count,
    // zero or negative included, uses the many-attempts string with the number, so attempts 3
    // formats the base text together with 3.
    return if (attempts == 1) {
        stringResource(R.string.auth_enter_password_error_last_attempt, errorText)
    } else {
        stringResource(R.string.auth_enter_password_error_many_attempts, errorText, attempts)
    }
}
