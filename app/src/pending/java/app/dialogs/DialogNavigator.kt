/*
 * Navigator registered under the name "dialog" that pushes entries onto its navigator state and
 * pops them with a transition, then completes the transitions of the entries above the popped one.
 */
package app.dialogs

import composables.ComposableContent
import navigation.ComposeDestination
import navigation.NavBackStackEntryRef
import navigation.NavOptions
import navigation.NavigatorBase
import navigation.NavigatorName

@NavigatorName("dialog")
class DialogNavigator : NavigatorBase() {
    override fun createDestination(): ComposeDestination {
        val content: ComposableContent = DialogSingletons.content
        return DialogDestination(this)
    }

    /**
     * navOptions is ignored; entries are pushed in list order.
     */
    override fun navigate(entries: List<NavBackStackEntryRef>, navOptions: NavOptions?) =
        entries.forEach { entry -> navigatorState().push(entry) }

    override fun popBackStack(entry: NavBackStackEntryRef, savedState: Boolean) {
        navigatorState().popWithTransition(entry, savedState)
        // If entry is not among the transitions, indexOf is -1 and every transitioning entry is
        // marked complete.
        val indexOf = (navigatorState().transitions.value as Iterable<NavBackStackEntryRef>).indexOf(entry)
        // Entries above the popped one finish their transitions right away
        (navigatorState().transitions.value as Iterable<NavBackStackEntryRef>).forEachIndexed { i, entry2 ->
            if (i > indexOf) {
                navigatorState().markTransitionComplete(entry2)
            }
        }
    }
}
