package app.city.ui2

import com.nordator.app.presentation.store.StoreCitiesFragment

/**
 * Supplies an owner object chosen by kind, fixed at construction.
 */
class CitiesFragmentProvider(private val kind: Int, private val fragment: StoreCitiesFragment) : Function0<Any> {
    // Kind 0 yields the host activity, any other kind the fragment itself
    override fun invoke(): Any {
        return when (kind) {
            0 -> fragment.requireActivity()
            else -> fragment
        }
    }
}
