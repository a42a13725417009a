/*
 * Wraps one of two actions on the language settings activity as a no-argument function, chosen by
 * the which value given at construction. The opt-in covers getKoinScope, which Koin marks as
 * internal.
 */
@file:OptIn(KoinInternalApi::class)

package app.session

import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import com.nordator.app.presentation.account.AppLanguageSettingsActivity
import org.koin.androidx.viewmodel.resolveViewModel

/**
 * Case 0 closes the activity; any other case resolves the activity's [LanguageViewModel].
 */
class ActivityLambda(private val activity: AppLanguageSettingsActivity, private val which: Int) : () -> Any? {
    /**
     * Resolving through the activity's ViewModelStore returns the same instance for as long as
     * that store lives, so every non-zero case shares it.
     */
    override fun invoke(): Any? = when (which) {
        0 -> activity.finish()
        else -> resolveViewModel(
            vmClass = LanguageViewModel::class,
            viewModelStore = activity.viewModelStore,
            extras = activity.defaultViewModelCreationExtras,
            qualifier = null,
            scope = activity.getKoinScope(),
            parameters = null
        )
    }
}
