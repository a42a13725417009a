package app.onboarding

import com.nordator.app.presentation.newintro.SearchOnboardingScreenFragment

class SearchOnboardingProvider(
    val fragment: SearchOnboardingScreenFragment,
    val type: Int
) : () -> Any {
    // type 0: clear the saved item, 1-3: activity view model store, creation extras and factory, other: the fragment
    override fun invoke(): Any {
        // Types 1 to 3 resolve against the host activity, so the view model is shared across its
        // fragments; requireActivity throws when detached.
        return when (type) {
            0 -> {
                fragment.viewModel.selectItem(null)
                // Returns Unit because the contract must yield a non-null value.
                Unit
            }
            1 -> fragment.requireActivity().viewModelStore
            2 -> fragment.requireActivity().defaultViewModelCreationExtras
            3 -> fragment.requireActivity().defaultViewModelProviderFactory
            else -> fragment
        }
    }
}
