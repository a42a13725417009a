/*
 * Presents a Compose theme picker as a step of a generation flow. If the "thematic_tours" flag is
 * off or the arguments carry "EXTRA_DATA", it navigates on to themeFragment instead. Screen state
 * comes from the activity-scoped ThemeStateHolder, and its handleIntent receives the screen's
 * dispatches. Theme toggles and clears go to the activity-scoped AfterGenerationMapViewModel,
 * whose loadThemes runs once the view exists.
 */
package com.nordator.app.presentation.screens.generation.steps.thematic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.nordator.app.R
import config.ViewModelFactory
import generation.AfterGenerationMapViewModel
import androidx.navigation.fragment.NavHostFragment
import com.nordator.app.presentation.screens.main.aigeneration.TMPTheme as BelriLioTheme
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class BelriLioThemesFragment : Fragment() {
    private val viewModel: AfterGenerationMapViewModel by activityViewModel()

    private val stateHolder: ThemeStateHolder by activityViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Skip this step when thematic tours are disabled or data was passed in
        if (!ViewModelFactory.getInstance().isEnabled("thematic_tours") ||
            arguments?.getString("EXTRA_DATA") != null) {
            // Forwards the same arguments bundle to themeFragment, and the method still goes on to
            // build and return the ComposeView.
            NavHostFragment.findNavController(this).navigate(R.id.themeFragment, arguments, null)
        }

        return ComposeView(requireContext()).apply {
            // Dispose the Composition when viewLifecycleOwner is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                BelriLioTheme {
                    // Collection runs in the view lifecycle scope's coroutine context, and the
                    // screen recomposes on each new state the holder emits.
                    val state by stateHolder.state.collectAsState(viewLifecycleOwner.lifecycleScope.coroutineContext)
                    ThemesScreen(
                        onToggleTheme = viewModel::toggleTheme,
                        onClearTheme = viewModel::clearTheme,
                        onDispatch = stateHolder::handleIntent,
                        state = state,
                    )
                }
            }
        }

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, including when the fragment's view is rebuilt after coming
        // back from the back stack.
        viewModel.loadThemes()
    }
}
