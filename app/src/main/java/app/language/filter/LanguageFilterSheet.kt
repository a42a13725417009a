package app.language.filter

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.presentation.language.OnToggleLanguage as ToggleLanguageAction
import filterstate.LoadLanguagesAction
import filterstate.SetFilterAction
import org.koin.androidx.viewmodel.ext.android.viewModel

class LanguageFilterSheet(
    private val onApply: (String) -> Unit = {},
    private val onDone: () -> Unit = {},
) : BottomSheetDialogFragment() {

    private val viewModel: LanguageFilterViewModel by viewModel()

    /** Made again by its fragment manager (a rotation, which needs a constructor without callbacks), it has no page to hand a
     * choice to: the sheet before it handed its choice over as it closed, and this one closes. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                SheetContent()
            }
        }
    }

    @Composable
    private fun SheetContent() {
        val state by viewModel.state.collectAsState()
        LanguageFilterComposables.Content(
            state = state,
            onItemClick = { viewModel.onAction(ToggleLanguageAction(it)) },
            sheet = SheetAction(this, 0),
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Null codes are dropped before joining so the selector never sees one; an empty selection
        // gives an empty string. Runs on every dismissal, including swipe and back, not only the
        // close button.
        onApply(viewModel.state.value.selectedLanguages.filter { it.code != null }.joinToString(",", transform = CodeSelector.SELECTOR))
        // Called after onApply, so the filter string is delivered before the done signal.
        onDone()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading is requested before the saved filter is applied, so the selection is set after
        // the list load is started.
        viewModel.onAction(LoadLanguagesAction)

        // Restores the languages already chosen in the filter
        arguments?.getString("FILTER-LANGUAGE")?.let { currentFilter ->
            val codes = currentFilter.split(",")
            // Splitting an empty argument gives a single empty code, not an empty list.
            viewModel.onAction(SetFilterAction(codes))
        }
    }
}
