/*
 * Hosts the passport profile screen: it maps the view model's states into a UI state for
 * PassportProfileScreen, forwards user taps as PassportProfile actions, and reacts to effects by
 * posting notices, opening confirm dialogs or bottom sheets, or launching an external sign-in
 * activity. Social account binding runs as a loop: an OpenSocialAccountService effect picks a
 * provider and launches its activity through one of three result launchers, and each launcher
 * reports back as a HandleBind action or CancelBinding. Notices from every path share one channel
 * that the screen and the tech support sheet both consume. Effects the controller does not handle
 * go to showEffect.
 */
package ru.evtatia.sdk.auth.passport.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.RemoteConfig
import ru.evtatia.sdk.auth.ResultData
import ru.evtatia.sdk.auth.account.model.ConnectSocialAccountEnterOAuthCode
import ru.evtatia.sdk.auth.account.socialAccount.model.EsiaOauthCodeParameters
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.account.socialAccount.model.SberOauthCodeParameters
import ru.evtatia.sdk.auth.account.socialAccount.model.VkOauthCodeParameters
import ru.evtatia.sdk.auth.model.ErrorContactTechnicalSupport
import ru.evtatia.sdk.auth.model.FeatureFailure
import ru.evtatia.sdk.auth.passport.PassportProfile
import ru.evtatia.sdk.auth.passport.presentation.alertDialogs.ChangeEmailConfirmDialog
import ru.evtatia.sdk.auth.passport.presentation.alertDialogs.ChangePasswordConfirmDialog
import ru.evtatia.sdk.auth.passport.presentation.alertDialogs.ChangePhoneConfirmDialog
import ru.evtatia.sdk.auth.passport.presentation.alertDialogs.OpenSocialAccountDialog
import ru.evtatia.sdk.auth.passport.presentation.alertDialogs.UnbindSocialAccountDialog
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.ChangeEmailSuccessBottomSheet
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.ChangeEmailSuccessBottomSheetData
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.ChangePhoneSuccessBottomSheet
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.ChangePhoneSuccessBottomSheetData
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.EmailTechnicalSupportBottomSheet
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.EmailTechnicalSupportBottomSheetData
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.SocialAccountBindingBottomSheet
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.SocialAccountBindingBottomSheetData
import ru.evtatia.sdk.auth.socialAccounts.esia.EsiaActivity
import ru.evtatia.sdk.auth.socialAccounts.sberId.SberIdActivity
import ru.evtatia.sdk.auth.socialAccounts.vkId.VkIdActivity
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.getSberIdReturnUrl
import ru.evtatia.sdk.auth.utils.noticeError
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.dismiss
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.observe
import ru.evtatia.sdk.marchcompose.extensions.observeAsUiState

/**
 * config supplies the process type, the access token used by retry and the list of social accounts
 * shown; remoteConfig supplies optional provider texts that replace resource strings when present.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PassportProfileController(
    viewModel: RuntimeViewModel<PassportProfile.State, PassportProfile.Action, PassportProfile.Effect>,
    config: Config,
    remoteConfig: RemoteConfig,
    resultData: ResultData,
    resourceMapper: ResourceMapper,
    showEffect: (PassportProfile.Effect) -> Unit,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    // Created without a capacity, so it is a rendezvous channel: each send suspends the effect or
    // exception handler until a consumer receives the notice, which keeps notices in order.
    val noticeChannel = remember { Channel<Notice>() }

    // Decides which init action retry sends; for example processType EMAIL gives
    // InitEmailProcess(token), any other type gives Init(token).
    val isEmailProcess = config.processType == Config.ProcessType.EMAIL
    // A bind counts as successful only with RESULT_OK and a non-null data URI; a cancelled
    // activity and an OK result without a URI both become CancelBinding. The return URL is read
    // again here and may be null.
    val sberIdLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data?.data
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            viewModel.handleAction(
                PassportProfile.Action.HandleBindSberIdResponse(data, getSberIdReturnUrl(context))
            )
        } else {
            viewModel.handleAction(PassportProfile.Action.CancelBinding)
        }
    }
    // Unlike the other two launchers, only the result code is checked; the silent token and uuid
    // extras are passed on as read, so either may be null when the activity returns OK without
    // them.
    val vkIdLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data
            val silentToken = intent?.getStringExtra("ru.evtatia.sdk.auth.VkIdSilentToken")
            val uuid = intent?.getStringExtra("ru.evtatia.sdk.auth.VkIdUuid")
            // The redirect URL comes from a string resource, not from the activity result.
            val redirectUrl = context.getString(R.string.vk_external_oauth_redirect_url)
            viewModel.handleAction(PassportProfile.Action.HandleBindVkIdResponse(silentToken, uuid, redirectUrl))
        } else {
            viewModel.handleAction(PassportProfile.Action.CancelBinding)
        }
    }
    // Same rule as the Sber launcher: RESULT_OK plus a data URI, otherwise CancelBinding.
    val esiaLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data?.data
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            viewModel.handleAction(PassportProfile.Action.HandleBindEsiaResponse(data))
        } else {
            viewModel.handleAction(PassportProfile.Action.CancelBinding)
        }
    }

    // Each sheet is shown while its data is non-null; the effect handler fills it and the sheet's
    // dismiss callback clears it. These use remember, so an open sheet is not restored after the
    // activity is recreated.
    var changeEmailSheetData by remember { mutableStateOf<ChangeEmailSuccessBottomSheetData?>(null) }
    var changePhoneSheetData by remember { mutableStateOf<ChangePhoneSuccessBottomSheetData?>(null) }
    var socialBindingSheetData by remember { mutableStateOf<SocialAccountBindingBottomSheetData?>(null) }
    var techSupportSheetData by remember { mutableStateOf<EmailTechnicalSupportBottomSheetData?>(null) }

    val socialBindingSheetState = rememberModalBottomSheetState()
    val changeEmailSheetState = rememberModalBottomSheetState()
    val changePhoneSheetState = rememberModalBottomSheetState()
    val techSupportSheetState = rememberModalBottomSheetState()

    // The three confirm dialog flags use rememberSaveable, so an open dialog survives a
    // configuration change, while the social account dialog holders below use plain remember and
    // do not.
    var showChangeEmailConfirmDialog by rememberSaveable { mutableStateOf(false) }
    var showChangePasswordConfirmDialog by rememberSaveable { mutableStateOf(false) }
    var showChangePhoneConfirmDialog by rememberSaveable { mutableStateOf(false) }
    // Null means no unbind dialog; a non-null provider is the account the dialog asks about. The
    // same rule holds for socialAccountToOpen.
    var socialAccountToUnbind by remember { mutableStateOf<OauthServiceProvider?>(null) }
    var socialAccountToOpen by remember { mutableStateOf<OauthServiceProvider?>(null) }

    // Used only to run the bottom sheets' dismiss calls from click callbacks.
    val coroutineScope = rememberCoroutineScope()

    // Effects are handled one at a time in arrival order; a send to noticeChannel suspends this
    // handler until the notice is taken.
    viewModel.effects.observe { effect ->
        when (effect) {
            is PassportProfile.Effect.ShowSuccessMessage -> {
                noticeChannel.send(Notice.success(effect.message))
            }

            is PassportProfile.Effect.ShowChangePhoneConfirmDialog -> showChangePhoneConfirmDialog = true

            is PassportProfile.Effect.ShowBindSuccessDialog -> {
                // When config.remoteConfig holds sberIdBoundSuccessText it becomes the title for
                // whichever provider was bound; otherwise the title is built from a resource with
                // the provider's display name.
                val title = config.remoteConfig?.sberIdBoundSuccessText
                    ?: context.getString(
                        R.string.auth_social_account_binding_success_dialog_title,
                        resourceMapper.mapServiceProviderToStringName(effect.provider)
                    )
                val actionText = context.getString(
                    R.string.auth_social_account_binding_success_dialog_action
                )
                socialBindingSheetData = SocialAccountBindingBottomSheetData(title, actionText)
            }

            is PassportProfile.Effect.ShowBindErrorDialog -> {
                // The error case reuses the binding sheet, with the mapped failure text as title
                // and a different action label.
                val title = resourceMapper.map(effect.failure)
                val actionText = context.getString(
                    R.string.auth_social_account_binding_error_dialog_action
                )
                socialBindingSheetData = SocialAccountBindingBottomSheetData(title, actionText)
            }

            is PassportProfile.Effect.ShowChangeEmailSuccessDialog -> {
                changeEmailSheetData = ChangeEmailSuccessBottomSheetData(
                    email = effect.email,
                    userHadEmail = effect.userHadEmail,
                    marketingAccepted = effect.marketingAccepted
                )
            }

            is PassportProfile.Effect.ShowChangePhoneSuccessDialog -> {
                changePhoneSheetData = ChangePhoneSuccessBottomSheetData(phone = effect.phone)
            }

            is PassportProfile.Effect.ShowChangeEmailConfirmDialog -> {
                showChangeEmailConfirmDialog = true
            }

            is PassportProfile.Effect.ShowChangePasswordConfirmDialog -> {
                showChangePasswordConfirmDialog = true
            }

            is PassportProfile.Effect.ShowFailure -> {
                val failure = effect.failure
                // Only a FeatureFailure whose error is ErrorContactTechnicalSupport opens the
                // support sheet; every other failure, including a FeatureFailure with another
                // error, becomes an alert notice.
                if (failure is FeatureFailure && failure.error is ErrorContactTechnicalSupport) {
                    techSupportSheetData = EmailTechnicalSupportBottomSheetData(
                        resourceMapper.map(effect.failure)
                    )
                } else {
                    noticeChannel.send(Notice.alert(resourceMapper.map(effect.failure)))
                }
            }

            is PassportProfile.Effect.ShowUnbindSocialAccountDialog -> {
                socialAccountToUnbind = effect.serviceProvider
            }

            is PassportProfile.Effect.ShowSocialAccountDialog -> {
                socialAccountToOpen = effect.serviceProvider
            }

            is PassportProfile.Effect.OpenSocialAccountService -> {
                // The launchers are passed in because rememberLauncherForActivityResult can only
                // be called during composition, not inside this suspend handler.
                openSocialAccountService(
                    context = context,
                    config = config,
                    remoteConfig = remoteConfig,
                    sberIdLauncher = sberIdLauncher,
                    channel = noticeChannel,
                    vkIdLauncher = vkIdLauncher,
                    esiaLauncher = esiaLauncher,
                    process = effect.process
                )
            }

            is PassportProfile.Effect.Finish -> onBack()

            else -> {
                // Effects not matched above are handed to the caller unchanged.
                showEffect(effect)
            }
        }
    }

    // Any exception reported by the view model is shown as the generic default error alert; the
    // exception itself is not displayed.
    viewModel.exceptions.observe {
        noticeChannel.send(Notice.alert(context.getString(R.string.auth_default_error)))
    }

    // Until the first state is mapped, the screen shows Progress.
    val state by viewModel.states.observeAsUiState(PassportProfileUiState.Progress) {
        it.mapToUiState(resourceMapper, resultData)
    }

    PassportProfileScreen(
        state = state,
        notices = noticeChannel,
        availableSocialAccounts = config.availableSocialAccounts,
        onChangeName = { viewModel.handleAction(PassportProfile.Action.ChangeName) },
        onChangePhone = { viewModel.handleAction(PassportProfile.Action.ChangePhone) },
        onChangeEmail = { viewModel.handleAction(PassportProfile.Action.ChangeEmail) },
        onChangePassword = { viewModel.handleAction(PassportProfile.Action.ChangePassword) },
        onBack = onBack,
        onAccountClick = { service, linked -> onAccountClick(viewModel, linked, service) },
        onRetry = { retry(viewModel, isEmailProcess, requireNotNull(config.accessToken)) }
    )

    socialBindingSheetData?.let {
        SocialAccountBindingBottomSheet(
            data = it,
            sheetState = socialBindingSheetState,
            onDismiss = { socialBindingSheetState.dismiss(coroutineScope) { socialBindingSheetData = null } }
        )
    }

    changeEmailSheetData?.let {
        ChangeEmailSuccessBottomSheet(
            data = it,
            sheetState = changeEmailSheetState,
            onDismiss = { changeEmailSheetState.dismiss(coroutineScope) { changeEmailSheetData = null } }
        )
    }

    changePhoneSheetData?.let {
        ChangePhoneSuccessBottomSheet(
            data = it,
            sheetState = changePhoneSheetState,
            onDismiss = { changePhoneSheetState.dismiss(coroutineScope) { changePhoneSheetData = null } }
        )
    }

    // The support sheet gets noticeChannel too, so its notices appear through the same queue as
    // the screen's.
    techSupportSheetData?.let { data ->
        EmailTechnicalSupportBottomSheet(
            data = data,
            sheetState = techSupportSheetState,
            notices = noticeChannel,
            onDismiss = { techSupportSheetState.dismiss(coroutineScope) { techSupportSheetData = null } }
        )
    }

    // The positive click only sends the confirm action; the flag is cleared solely through
    // onDismissRequest.
    if (showChangeEmailConfirmDialog) {
        ChangeEmailConfirmDialog(
            onPositiveClick = { viewModel.handleAction(PassportProfile.Action.ConfirmChangeEmail) },
            onDismissRequest = { showChangeEmailConfirmDialog = false })
    }

    if (showChangePasswordConfirmDialog) {
        ChangePasswordConfirmDialog(
            onPositiveClick = { viewModel.handleAction(PassportProfile.Action.ConfirmChangePassword) },
            onDismissRequest = { showChangePasswordConfirmDialog = false })
    }

    if (showChangePhoneConfirmDialog) {
        ChangePhoneConfirmDialog(
            onPositiveClick = { viewModel.handleAction(PassportProfile.Action.ConfirmChangePhone) },
            onDismissRequest = { showChangePhoneConfirmDialog = false })
    }

    socialAccountToUnbind?.let { serviceProvider ->
        val title = if (serviceProvider == OauthServiceProvider.SBER &&
            remoteConfig.sberIdUnboundDialogText != null
        ) {
            remoteConfig.sberIdUnboundDialogText!!
        } else {
            stringResource(
                R.string.auth_unbind_social_account_dialog_title,
                resourceMapper.mapServiceProviderToStringName(serviceProvider)
            )
        }
        UnbindSocialAccountDialog(
            title = title,
            onPositiveClick = { viewModel.handleAction(PassportProfile.Action.UnbindSocialAccount(serviceProvider)) },
            onDismissRequest = { socialAccountToUnbind = null })
    }

    // Confirming sends StartBindingSocialAccount; if an OpenSocialAccountService effect follows,
    // the activity result comes back through the launchers above.
    socialAccountToOpen?.let { serviceProvider ->
        OpenSocialAccountDialog(
            serviceProvider = serviceProvider,
            onPositiveClick = { viewModel.handleAction(PassportProfile.Action.StartBindingSocialAccount(serviceProvider)) },
            onDismissRequest = { socialAccountToOpen = null })
    }
}

/**
 * Chooses by link status: a linked provider starts the unbind flow, an unlinked one asks to open
 * the bind dialog. For example, tapping VK with linked false sends OpenSocialAccountDialog(VK);
 * the dialog itself appears only when a ShowSocialAccountDialog effect arrives.
 */
private fun onAccountClick(
    viewModel: RuntimeViewModel<PassportProfile.State, PassportProfile.Action, PassportProfile.Effect>,
    linked: Boolean,
    service: OauthServiceProvider,
) {
    if (linked) {
        viewModel.handleAction(PassportProfile.Action.StartUnbindSocialAccount(service))
    } else {
        viewModel.handleAction(PassportProfile.Action.OpenSocialAccountDialog(service))
    }
}

/**
 * Re-runs initialization with the same token, using the process type fixed when the controller was
 * composed.
 */
private fun retry(
    viewModel: RuntimeViewModel<PassportProfile.State, PassportProfile.Action, PassportProfile.Effect>,
    isEmailProcess: Boolean,
    accessToken: String,
) {
    if (isEmailProcess) {
        viewModel.handleAction(PassportProfile.Action.InitEmailProcess(accessToken))
    } else {
        viewModel.handleAction(PassportProfile.Action.Init(accessToken))
    }
}

/**
 * Parameters are narrowed with as?, so parameters of the wrong subtype become null and end in the
 * generic error notice instead of a ClassCastException. Providers other than ESIA, SBER and VK do
 * nothing.
 */
private suspend fun openSocialAccountService(
    context: Context,
    config: Config,
    remoteConfig: RemoteConfig,
    sberIdLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    channel: Channel<Notice>,
    vkIdLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    esiaLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    process: ConnectSocialAccountEnterOAuthCode,
) {
    when (process.oauthService) {
        OauthServiceProvider.ESIA -> {
            val parameters = process.oauthCodeParameters as? EsiaOauthCodeParameters
            openEsia(context, config, esiaLauncher, channel, parameters)
        }

        OauthServiceProvider.SBER -> {
            val parameters = process.oauthCodeParameters as? SberOauthCodeParameters
            openSbol(context, config, remoteConfig, sberIdLauncher, channel, parameters)
        }

        OauthServiceProvider.VK -> {
            val parameters = process.oauthCodeParameters as? VkOauthCodeParameters
            openVk(context, config, vkIdLauncher, channel, parameters)
        }

        else -> Unit
    }
}

private suspend fun openEsia(
    context: Context,
    config: Config,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    channel: Channel<Notice>,
    parameters: EsiaOauthCodeParameters?,
) {
    // ESIA needs only its parameters; without them an error notice is sent and nothing is
    // launched.
    if (parameters != null) {
        val intent = EsiaActivity.createIntent(context, config, parameters)
        launcher.launch(intent, null)
    } else {
        showErrorMessage(channel, context)
    }
}

private suspend fun openSbol(
    context: Context,
    config: Config,
    remoteConfig: RemoteConfig,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    channel: Channel<Notice>,
    params: SberOauthCodeParameters?,
) {
    val returnUrl = getSberIdReturnUrl(context)
    // Both the parameters and the app's Sber return URL are required; missing either sends the
    // error notice and launches nothing.
    if (params == null || returnUrl == null) {
        showErrorMessage(channel, context)
        return
    }
    // The remote dialog text is passed straight from remoteConfig to the activity.
    val intent = SberIdActivity.createIntent(
        context = context,
        config = config,
        params = params,
        returnUrl = returnUrl,
        dialogText = remoteConfig.openSberIdDialogText
    )
    launcher.launch(intent, null)
}

private suspend fun openVk(
    context: Context,
    config: Config,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    channel: Channel<Notice>,
    parameters: VkOauthCodeParameters?,
) {
    // The VK parameters only decide whether to launch; the intent is built from context and config
    // alone.
    if (parameters != null) {
        val intent = VkIdActivity.createIntent(context, config)
        launcher.launch(intent, null)
    } else {
        showErrorMessage(channel, context)
    }
}

/**
 * Sends the generic default error text through noticeError; being suspend, the caller waits until
 * the notice is handed to the channel.
 */
private suspend fun showErrorMessage(channel: Channel<Notice>, context: Context) {
    channel.noticeError(context.getString(R.string.auth_default_error))
}
