/*
 * Runs the phone-entry screen. It maps the view model's state stream to UI state for
 * PhoneEnterScreen and sends screen events back as PhoneEnter actions. It handles effects by
 * opening the countries sheet, the expiry dialog or the wait-confirmation sheet, and passes any
 * other effect to showEffect. Each overlay is driven by its own local state holder: setting the
 * holder shows the overlay, and clearing it through the animated dismiss helper removes it.
 * Failure and exception notices go through one channel, which the screen and the support sheet
 * also receive.
 */
package ru.evtatia.sdk.auth.phone.enter.presentation

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.channels.Channel
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.Config
import ru.evtatia.sdk.auth.OauthResult
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.ProcessType
import ru.evtatia.sdk.auth.model.CountryCallingCode
import ru.evtatia.sdk.auth.model.FeatureFailure
import ru.evtatia.sdk.auth.model.RegistrationProcessError
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.EmailTechnicalSupportBottomSheetData
import ru.evtatia.sdk.auth.passport.presentation.bottomSheets.EmailTechnicalSupportBottomSheet
import ru.evtatia.sdk.auth.phone.countries.impl.PhoneCountriesViewModelFactory
import ru.evtatia.sdk.auth.phone.countries.presentation.PhoneCountriesBottomSheet
import ru.evtatia.sdk.auth.phone.enter.PhoneEnter
import ru.evtatia.sdk.auth.ui.compose.ExpireDialog
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.utils.handleFailure
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheetData
import ru.evtatia.sdk.auth.waitConfirm.presentation.WaitConfirmationBottomSheet
import ru.evtatia.sdk.guiCompose.theme.bottomSheets.dismiss
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.observe
import ru.evtatia.sdk.marchcompose.extensions.observeAsUiState

@OptIn(ExperimentalMaterial3Api::class)
@Suppress("LongMethod")
@Composable
internal fun PhoneEnterController(
    viewModel: RuntimeViewModel<PhoneEnter.State, PhoneEnter.Action, PhoneEnter.Effect>,
    config: Config?,
    processType: ProcessType,
    processId: String,
    time: OffsetDateTime?,
    status: OauthResult.OauthLinkStatus?,
    phoneCountries: List<CountryCallingCode>,
    resourceMapper: ResourceMapper,
    showEffect: (PhoneEnter.Effect) -> Unit,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    // Remembered so the same channel lasts across recompositions. A default Channel has no buffer,
    // so send suspends until the screen or the support sheet takes the notice.
    val channel = remember { Channel<Notice>() }
    val scope = rememberCoroutineScope()
    val showCountries = remember { mutableStateOf(false) }
    // Only this flag uses rememberSaveable, so the expiry dialog comes back after recreation while
    // the other overlay flags reset.
    val showExpireDialog = rememberSaveable { mutableStateOf(false) }
    val emailTechnicalSupportBottomSheetData = remember { mutableStateOf<EmailTechnicalSupportBottomSheetData?>(null) }
    val waitConfirmationData = remember { mutableStateOf<WaitConfirmationBottomSheetData?>(null) }
    // Starts as the first country, or null when the list is empty; requireNotNull at the countries
    // sheet throws if this is still null when the sheet opens.
    val selectedCountry = remember { mutableStateOf(phoneCountries.firstOrNull()) }
    // Each sheet has its own state, so hiding one sheet does not animate or hide another.
    val countriesSheetState = rememberModalBottomSheetState()
    val technicalSupportSheetState = rememberModalBottomSheetState()
    val waitConfirmationSheetState = rememberModalBottomSheetState()

    viewModel.effects.observe {
        when (it) {
            is PhoneEnter.Effect.ShowCountries -> {
                showCountries.value = true
                // Opens the sheet on the country the view model reports, not on the one stored
                // locally.
                selectedCountry.value = it.selectedCountry
            }
            is PhoneEnter.Effect.ShowExpireDialog -> showExpireDialog.value = true
            is PhoneEnter.Effect.ShowError -> {
                // An expired registration process opens the expiry dialog instead of a notice;
                // every other failure goes to handleFailure.
                if (it.failure is FeatureFailure && it.failure.error is RegistrationProcessError.ProcessExpired) {
                    showExpireDialog.value = true
                } else {
                    // handleFailure reports the failure through the channel; when it calls the
                    // lambda with a wait time, that value opens the wait-confirmation sheet.
                    channel.handleFailure(
                        it.failure,
                        resourceMapper
                    ) { waitTime ->
                        waitConfirmationData.value = WaitConfirmationBottomSheetData(waitTime)
                    }
                }
            }

            else -> showEffect(it)
        }
    }

    // Exceptions from the view model are shown only as the generic error alert and carry no
    // details.
    viewModel.exceptions.observe {
        channel.send(Notice.alert(context.getString(R.string.auth_default_error)))
    }

    // Shows PreLoad until the first state arrives. Each later state is mapped with mapToUiState
    // before it reaches the screen.
    viewModel.states.observeAsUiState(PhoneEnterUiState.PreLoad) { it.mapToUiState() }.value.let { uiState ->
        PhoneEnterScreen(
            uiState,
            channel,
            config,
            processType,
            status,
            phoneCountries.isNotEmpty(),
            onBack,
            { viewModel.handleAction(PhoneEnter.Action.ShowCountries) },
            { clickedAction ->
                viewModel.handleAction(PhoneEnter.Action.CheckExpiration(processType, processId, time, clickedAction)) },
            {
                // Opening support only sets local sheet data and sends no action to the view
                // model.
                emailTechnicalSupportBottomSheetData.value = EmailTechnicalSupportBottomSheetData(
                    context.getString(R.string.auth_password_recovery_dialog_title)
                )
            },
            {
                viewModel.handleAction(PhoneEnter.Action.OpenIdentificationInfo) }
        )

        if (showCountries.value) {
            // A new factory is built on each recomposition while the sheet is shown.
            val factory = PhoneCountriesViewModelFactory(phoneCountries)
            // In both callbacks the flag is cleared and the action is sent only after the hide
            // animation finishes. Picking a country sends SelectCountry, and dismissing the sheet
            // sends CloseDialog.
            PhoneCountriesBottomSheet(
                viewModelFactory = factory,
                phoneCountries = phoneCountries,
                selectedCountry = requireNotNull(selectedCountry.value),
                selectNewCountry = { newCountry ->
                    dismiss(
                        sheetState = countriesSheetState,
                        scope = scope,
                        dismiss = {
                            showCountries.value = false
                            viewModel.handleAction(PhoneEnter.Action.SelectCountry(newCountry))
                        }
                    )
                },
                sheetState = countriesSheetState,
                onDismiss = {
                    dismiss(
                        sheetState = countriesSheetState,
                        scope = scope,
                        dismiss = {
                            showCountries.value = false
                            viewModel.handleAction(PhoneEnter.Action.CloseDialog)
                        }
                    )
                }
            )
        }
        // The sheet is shown while its data is non-null, and dismissing it resets the data to
        // null.
        emailTechnicalSupportBottomSheetData.value?.let {
            EmailTechnicalSupportBottomSheet(
                data = it,
                sheetState = technicalSupportSheetState,
                notices = channel,
                onDismiss = {
                    dismiss(
                        sheetState = technicalSupportSheetState,
                        scope = scope,
                        dismiss = {
                            emailTechnicalSupportBottomSheetData.value = null
                        }
                    )
                }
            )
        }
        // Dismissing the dialog only clears the flag. The positive button sends RestartProcess and
        // leaves the flag unchanged here.
        if (showExpireDialog.value) {
            ExpireDialog(
                resourceMapper = resourceMapper,
                processType = processType,
                onPositiveClick = {
                    viewModel.handleAction(PhoneEnter.Action.RestartProcess) },
                onDismissRequest = { showExpireDialog.value = false }
            )
        }
        // The sheet stays up while its data is set; dismissing it clears the data so it can reopen
        // on the next wait time.
        waitConfirmationData.value?.let {
            WaitConfirmationBottomSheet(
                data = it,
                sheetState = waitConfirmationSheetState,
                onDismiss = {
                    dismiss(
                        sheetState = waitConfirmationSheetState,
                        scope = scope,
                        dismiss = {
                            waitConfirmationData.value = null
                        }
                    )
                }
            )
        }
    }
}
