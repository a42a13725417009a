package app.city.ui2

import androidx.lifecycle.ViewModelStoreOwner
import com.nordator.app.presentation.store.StoreSearchFragment

/**
 * Supplies an owner object chosen by kind; kinds 0 and 1 give the same result.
 */
class StoreSearchFragmentProvider(private val fragment: StoreSearchFragment, private val kind: Int) : Function0<ViewModelStoreOwner> {
    // Kinds 0 and 1 yield the host activity, any other kind the fragment itself
    override fun invoke(): ViewModelStoreOwner {
        return when (kind) {
            0 -> fragment.requireActivity()
            1 -> fragment.requireActivity()
            else -> fragment
        }
    }
}
