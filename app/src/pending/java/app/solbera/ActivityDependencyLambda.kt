/*
 * Builds a zero-argument function that fetches a view model tied to the given activity when
 * invoked, choosing the source by kind. Nothing is resolved until invoke runs.
 */
package app.solbera

import app.event.coroutines.PlayerViewModel
import app.viewmodel.ViewModelFactory
import com.lormero.sdk.core.q_2
import com.nordator.app.presentation.tour.progress.SolbeRaActivity
import kotlin.jvm.internal.Lambda

/**
 * Lazily supplies a view model for the activity: kind 0 yields PlayerViewModel, any other kind a
 * SolbeRaViewModel.
 */
class ActivityDependencyLambda(val activity: SolbeRaActivity, val kind: Int) :
    Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        // Any kind other than 0 takes the second branch. That branch passes the activity's
        // ViewModelStore and default creation extras to the resolver instead of calling get on
        // q_2.x(activity) directly.
        return when (kind) {
            0 -> {
                // PlayerViewModel
                q_2.x(activity).get(null, PlayerViewModel::class, null)
            }

            else -> {
                // SolbeRaViewModel
                ViewModelFactory.resolveViewModel(
                    SolbeRaViewModel::class,
                    activity.viewModelStore,
                    activity.defaultViewModelCreationExtras,
                    null,
                    q_2.x(activity),
                    null
                )
            }
        }
    }
}
