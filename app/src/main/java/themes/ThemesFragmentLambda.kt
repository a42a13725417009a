package themes

import androidx.navigation.fragment.findNavController
import com.nordator.app.R
import com.nordator.app.presentation.screens.generation.steps.thematic.BelriLioThemesFragment

/**
 * Runs one of four navigation steps chosen by kind; any kind other than 0, 1 or 2 returns the
 * hosting activity.
 */
public class ThemesFragmentLambda(
    val fragment: BelriLioThemesFragment,
    val kind: Int
) : kotlin.jvm.functions.Function0<Any> {
    public override fun invoke(): Any {
        when (kind) {
            0 -> {
                // Forwards the fragment's own arguments to the destination unchanged.
                fragment.findNavController().navigate(R.id.themeFragment, fragment.arguments, null)
                return Unit
            }
            1 -> {
                fragment.findNavController().popBackStack()
                return Unit
            }
            2 -> {
                // Returns the back stack entry for the thematic tour destination rather than Unit, so
                // callers must use the result.
                return fragment.findNavController().getBackStackEntry(R.id.thematic_tour)
            }
            else -> {
                return fragment.requireActivity()
            }
        }
    }
}
