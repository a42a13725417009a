/*
 * Returns a value chosen by kind. It gives Unit after reloading the fragment or showing a message
 * on it, or the hosting activity's view model store, creation extras or factory. Any other kind
 * returns the fragment itself.
 */
package app.screens.listeners

import messages.FragmentMessages

class FragmentSourceLambda(val fragment: CheckoutState, val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                fragment.reload()
                Unit
            }
            1 -> {
                FragmentMessages.showMessage(fragment, 2132018944)
                Unit
            }
            2 -> fragment.requireActivity().viewModelStore
            3 -> fragment.requireActivity().defaultViewModelCreationExtras
            4 -> fragment.requireActivity().defaultViewModelProviderFactory
            else -> fragment
        }
    }
}
