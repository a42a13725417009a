/*
 * Supplies the favourites fragment's host activity whenever it is called, as a zero-argument
 * function.
 */
package app.factory

import androidx.fragment.app.FragmentActivity
import com.nordator.app.presentation.screens.main.favorites.HomeFavoritesFragment

internal class ActivityProvider(
    private val fragment: HomeFavoritesFragment
) : Function0<FragmentActivity> {

    override fun invoke(): FragmentActivity {

        // requireActivity throws if the fragment is not attached to an activity.
        return fragment.requireActivity()
    }
}
