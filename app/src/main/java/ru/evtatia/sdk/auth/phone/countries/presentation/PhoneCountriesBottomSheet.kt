/*
 * Shows a country picker for phone sign-in as a bottom sheet driven by a RuntimeViewModel. A
 * tapped country goes to the view model as PhoneCountrySelected, and its CloseScreen effect hands
 * the chosen country back through selectNewCountry. View model exceptions become an alert notice.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package ru.evtatia.sdk.auth.phone.countries.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.channels.Channel
import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.model.CountryCallingCode
import ru.evtatia.sdk.auth.phone.countries.PhoneCountries
import ru.evtatia.sdk.guiCompose.views.notice.Notice
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.marchcompose.extensions.observe
import ru.evtatia.sdk.marchcompose.extensions.observeAsUiState
import androidx.compose.material3.SheetState

@Composable
fun PhoneCountriesBottomSheet(
    viewModelFactory: ViewModelProvider.Factory,
    phoneCountries: List<CountryCallingCode>,
    selectedCountry: CountryCallingCode,
    selectNewCountry: (CountryCallingCode) -> Unit,
    sheetState: SheetState,
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    // Remembered so recomposition keeps one channel instead of creating a new one each time.
    val contentState = remember { Channel<Notice>() }
    // The fixed key returns the same view model instance for this owner on every recomposition.
    val viewModel =
        viewModel<RuntimeViewModel<PhoneCountries.State, PhoneCountries.Action, PhoneCountries.Effect>>(
            key = "PhoneCountries",
            factory = viewModelFactory
        )
    viewModel.effects.observe {
        when (it) {
            is PhoneCountries.Effect.CloseScreen -> {
                selectNewCountry(it.selected)
            }
        }
    }
    viewModel.exceptions.observe {
        // Every exception maps to one generic error text, so its details are not shown.
        contentState.send(Notice.alert(context.getString(R.string.auth_default_error)))
    }

    // Shown until the view model emits a state, built from the caller's list and selection.
    val content = PhoneCountriesUiState.Content(phoneCountries, selectedCountry)
    val uiState = viewModel.states
        .observeAsUiState(content) {
            mapToUiState(it, selectedCountry)
        }

    // The cast holds for the initial value, which is always Content.
    PhoneCountriesScreen(
        uiState.value as PhoneCountriesUiState.Content,
        sheetState,
        { selected -> viewModel.handleAction(PhoneCountries.Action.PhoneCountrySelected(selected)) },
        onDismiss,
    )
}
