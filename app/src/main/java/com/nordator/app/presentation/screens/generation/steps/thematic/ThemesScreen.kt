package com.nordator.app.presentation.screens.generation.steps.thematic

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.Navigation
import app.generation.state.UiEvent
import app.tour.BelriLioThemeState
import com.nordator.app.R
import com.nordator.domain.dto.ondemand.OndemandThemeResponse

/** The themes step's state holder: the generation steps' view model (its themes `state`, `handleIntent`). */
typealias ThemeStateHolder = app.generation.state.OnDemandMapViewModel

/**
 * The themes step: the backend's themes, each ticked or not by a tap (by id), a clear button while
 * any is ticked, and "Next" to the region step (the step's own navigation, as the skip does).
 */
@Composable
fun ThemesScreen(
    onToggleTheme: (Any) -> Unit,
    onClearTheme: () -> Unit,
    onDispatch: (UiEvent) -> Unit,
    state: BelriLioThemeState,
) {
    val view = LocalView.current
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text(stringResource(R.string.generation_themes_title), style = MaterialTheme.typography.titleLarge)
        if (state.showLoading.value) CircularProgressIndicator()
        state.themes.forEach { theme ->
            val id = (theme as OndemandThemeResponse).id
            Row(Modifier.fillMaxWidth().clickable { onToggleTheme(id) }, verticalAlignment = Alignment.CenterVertically) {
                Checkbox(checked = id in state.selectedThemesID, onCheckedChange = { onToggleTheme(id) })
                Text(theme.title)
            }
        }
        if (state.selectedThemesID.isNotEmpty()) {
            TextButton(onClick = onClearTheme) { Text(stringResource(R.string.generation_clear)) }
        }
        Button(onClick = { Navigation.findNavController(view).navigate(R.id.themeFragment) }) {
            Text(stringResource(R.string.generation_next))
        }
    }
}
