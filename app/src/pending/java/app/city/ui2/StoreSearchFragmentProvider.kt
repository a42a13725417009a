package app.city.ui2

import com.nordator.app.presentation.store.StoreSearchFragment

/**
 * Supplies an owner object chosen by kind; kinds 0 and 1 give the same result.
 */
class StoreSearchFragmentProvider(private val kind: Int, private val fragment: StoreSearchFragment) : Function0<Any> {
    // Kinds 0 and 1 yield the host activity, any other kind the fragment itself
    override fun invoke(): Any {
        return when (kind) {
            0 -> fragment.requireActivity()
            1 -> fragment.requireActivity()
            else -> fragment
        }
    }
}
