/*
 * Renders the account-selection screen: a top bar with back navigation, a title and subtitle, a
 * lazy list of accounts with an optional create-account row and informer, and an agreement caption
 * for some flows. SelectAccountScreen sets up notice display and the Scaffold. ContentState then
 * turns the account array into SelectAccountItem entries through createAccountList and hands them
 * to AccountList. The texts depend on processType and productType: registration and enrollment
 * flows for WEBBANKIR take their wording from remoteConfig, and other cases use string resources
 * or empty text. Taps leave the screen through onSelectAccount with an account uid, or through
 * onCreateAccount.
 */
package ru.evtatia.sdk.auth.select.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import kotlinx.coroutines.channels.ReceiveChannel
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import androidx.compose.material.SnackbarHostState
import ru.evtatia.sdk.guiCompose.views.notice.rememberNoticeService
import ru.evtatia.sdk.auth.ProcessType
import ru.evtatia.sdk.auth.model.Account
import ru.evtatia.sdk.guiCompose.theme.YooTheme
import ru.evtatia.sdk.guiCompose.views.informers.InformerView
import ru.evtatia.sdk.guiCompose.views.listItems.action.ItemVectorPrimaryActionView
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.guiCompose.views.notice.NoticeHost
import ru.evtatia.sdk.guiCompose.views.text.ClickableHtmlText
import ru.evtatia.sdk.guiCompose.views.topbar.TopBarDefault
import ru.evtatia.sdk.marchcompose.extensions.observe
import ru.evtatia.sdk.auth.ui.compose.ItemImageRoundIconServicesView
import ru.evtatia.sdk.auth.ui.compose.PaddingItemDivider

@Composable
fun SelectAccountScreen(
    state: SelectAccountUiState,
    notices: ReceiveChannel<Notice>,
    processType: ProcessType,
    productType: Config.ProductType,
    remoteConfig: RemoteConfig?,
    accounts: Array<Account>,
    showServices: Boolean,
    showNewAccountInformer: Boolean,
    onBack: () -> Unit,
    onCreateAccount: () -> Unit,
    onSelectAccount: (String) -> Unit
) {
    // The snackbar state is remembered, so the notice service and NoticeHost share one instance
    // across recompositions.
    val holder = remember { SnackbarHostState() }
    val service = rememberNoticeService(holder)
    // Each notice that observe delivers from the channel is shown through that service, so it
    // appears in the Scaffold's snackbar host.
    notices.observe {
        it.show(service)
    }

    // statusBarsPadding keeps the top bar below the system status bar.
    Scaffold(
        modifier = Modifier.statusBarsPadding(),
        topBar = {
            TopBarDefault(
                title = "",
                onNavigationClick = onBack
            )
        },
        backgroundColor = YooTheme.colors.theme.tintBg,
        snackbarHost = { NoticeHost(holder, service) }
    ) { paddings ->
        Column(modifier = Modifier
            .padding(paddings)
            .fillMaxSize()
        ) {
            // Only the Content state is handled, and it draws the texts and the list.
            when (state) {
                is SelectAccountUiState.Content -> {
                    // The screen's showServices flag is passed as isTestBadge and ends up deciding
                    // whether each account row lists its services. showNewAccountInformer is
                    // passed as showServices and decides whether the informer is appended to the
                    // list.
                    ContentState(
                        processType = processType,
                        productType = productType,
                        accounts = accounts,
                        remoteConfig = remoteConfig,
                        isTestBadge = showServices,
                        showServices = showNewAccountInformer,
                        onCreate = onCreateAccount,
                        onSelect = onSelectAccount
                    )
                }
            }
        }
    }
}

@Composable
private fun ColumnScope.ContentState(
    processType: ProcessType,
    productType: Config.ProductType,
    accounts: Array<Account>,
    remoteConfig: RemoteConfig?,
    isTestBadge: Boolean,
    showServices: Boolean,
    onCreate: () -> Unit,
    onSelect: (String) -> Unit
) {
    // The item list is rebuilt from the array every time ContentState recomposes.
    val accountList = createAccountList(
        processType = processType,
        accounts = accounts,
        isTest = isTestBadge
    )
    // weight(1f) gives the texts and the list the remaining height, so AgreementText stays at the
    // bottom of the outer column.
    Column(modifier = Modifier.weight(1f)) {
        TitleText(
            processType = processType,
            productType = productType,
            remoteConfig = remoteConfig
        )
        SubtitleText(
            processType = processType,
            productType = productType,
            remoteConfig = remoteConfig
        )
        AccountList(
            accountList = accountList,
            showServices = showServices,
            onCreateAccount = onCreate,
            onSelectAccount = onSelect,
        )
    }
    AgreementText(
        processType = processType,
        productType = productType,
        remoteConfig = remoteConfig
    )
}

@Composable
private fun AccountList(
    accountList: List<SelectAccountItem>,
    showServices: Boolean,
    onCreateAccount: () -> Unit,
    onSelectAccount: (String) -> Unit
) {
    LazyColumn {
        itemsIndexed(accountList) { index, accountItem ->
            when (accountItem) {
                is AccountItem -> {
                    val account = accountItem.account
                    // Accounts whose migrationRequired is true get no row, while null and false
                    // both render.
                    if (account.migrationRequired != true) {
                        // The logo URL is shown as the subtitle text, and it is empty when
                        // missing. Services are listed only when the item's own showServices flag
                        // is set.
                        ItemImageRoundIconServicesView(
                            title = account.title,
                            subtitle = account.logoUrl ?: "",
                            services = (if (accountItem.showServices) account.services else emptyList()),
                            onClick = remember(onSelectAccount, account) {
                                // Keyed on the callback and the account, so the same action object
                                // is reused until either one changes, which keeps onClick stable
                                // between recompositions.
                                AccountSelectAction(onSelectAccount = onSelectAccount, account = account) },
                        )
                        // A divider follows an account row only when another entry comes after it.
                        // For example, with entries [B, C, NewAccountItem], lastIndex is 2, so
                        // dividers appear after B (index 0) and C (index 1).
                        if (index < accountList.lastIndex) {
                            PaddingItemDivider()
                        }
                    }
                }

                is NewAccountItem -> {
                    // The create-account row calls onCreateAccount directly, with no account
                    // attached.
                    ItemVectorPrimaryActionView(
                        title = stringResource(R.string.auth_select_account_create_new_account),
                        primaryAvatarSource = painterResource(R.drawable.ic_socialnetworks_l),
                        onClick = onCreateAccount,
                    )
                }
            }
        }
        // When shown, the informer is added as one extra item after every list entry, so it is
        // always the last row.
        if (showServices) {
            item {
                NewAccountInformer()
            }
        }
    }
}

@Composable
internal fun NewAccountInformer() {
    // The bottom padding adds the navigation bar inset, so the informer, being the list's last
    // row, is not covered by the system navigation bar.
    InformerView(
        modifier = Modifier
            .padding(vertical = YooTheme.dimens.spaceS)
            .padding(horizontal = YooTheme.dimens.spaceM)
            .padding(bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()),
        message = stringResource(R.string.auth_select_account_new_account_title),
        icon = painterResource(R.drawable.ic_attention_m)
    )
}

@Composable
private fun AgreementText(
    processType: ProcessType,
    productType: Config.ProductType,
    remoteConfig: RemoteConfig?,
) {
    // The caption appears only in registration or enrollment for WEBBANKIR. Its text comes from
    // remoteConfig and is empty when the config is null.
    if (processType in arrayOf(ProcessType.REGISTRATION, ProcessType.ENROLLMENT) && productType == Config.ProductType.WEBBANKIR) {
        ClickableHtmlText(
            modifier = Modifier
                .padding(start = YooTheme.dimens.spaceM, end = YooTheme.dimens.spaceM)
                .padding(bottom = YooTheme.dimens.spaceM),
            text = remoteConfig?.selectAccountEnrollmentScreenAgreementTitle ?: "",
            style = YooTheme.typography.caption1.copy(
                color = YooTheme.colors.type.secondary,
                textAlign = TextAlign.Center
            )
        )
    }
}

@Composable
private fun TitleText(
    processType: ProcessType,
    productType: Config.ProductType,
    remoteConfig: RemoteConfig?,
) {
    // Registration and enrollment use the enrollment title: the remote one for WEBBANKIR, which is
    // empty without config, and the resource string otherwise. Any other process type gets the
    // login title.
    val title = when {
        processType in arrayOf(ProcessType.REGISTRATION, ProcessType.ENROLLMENT) -> {
            when (productType) {
                Config.ProductType.WEBBANKIR -> remoteConfig?.selectAccountEnrollmentScreenTitle ?: ""
                else -> stringResource(R.string.auth_select_account_enrollment_screen_title)
            }
        }

        else -> stringResource(R.string.auth_select_account_login_screen_title)
    }
    Text(
        modifier = Modifier.padding(start = YooTheme.dimens.spaceM, end = YooTheme.dimens.spaceM),
        text = title,
        style = YooTheme.typography.title1
    )
}

@Composable
private fun SubtitleText(
    processType: ProcessType,
    productType: Config.ProductType,
    remoteConfig: RemoteConfig?,
) {
    // The subtitle is non-empty only for WEBBANKIR in registration or enrollment with a
    // remoteConfig. In every other case an empty Text is still laid out with its padding.
    val subtitle = when {
        processType in arrayOf(ProcessType.REGISTRATION, ProcessType.ENROLLMENT) -> {
            when (productType) {
                Config.ProductType.WEBBANKIR -> remoteConfig?.selectAccountEnrollmentScreenSubtitle ?: ""
                else -> ""
            }
        }

        else -> ""
    }
    Text(
        modifier = Modifier.padding(horizontal = YooTheme.dimens.spaceM, vertical = YooTheme.dimens.spaceS),
        text = subtitle,
        style = YooTheme.typography.body,
        color = YooTheme.colors.type.secondary,
    )
}

@Composable
private fun createAccountList(
    processType: ProcessType,
    accounts: Array<Account>,
    isTest: Boolean,
): List<SelectAccountItem> {
    val list = mutableListOf<SelectAccountItem>()
    // Accounts that need migration are dropped before wrapping, and each AccountItem gets the same
    // isTest flag. For example, [A (migrationRequired=true), B, C] becomes [AccountItem(B),
    // AccountItem(C)]. If everything is filtered out, nothing is added.
    accounts.filter { it.migrationRequired != true }.map { AccountItem(it, isTest) }
        .takeIf { it.isNotEmpty() }?.let {
            list.addAll(it)
        }
    // Registration and enrollment append the create-account entry after all accounts, so [B, C]
    // becomes [B, C, NewAccountItem]. Other process types get accounts only.
    if (processType == ProcessType.REGISTRATION || processType == ProcessType.ENROLLMENT) {
        list.add(NewAccountItem)
    }
    return list
}
