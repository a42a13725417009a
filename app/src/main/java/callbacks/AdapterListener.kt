package callbacks

import com.nordator.app.presentation.common.data.Category
import com.nordator.app.presentation.store.CategoryAdapter

/** A tap on a category chip (CategoryAdapter), with the chip's holder. */
interface AdapterListener {
    fun onItemAction(holder: CategoryAdapter.CategoryViewHolder, category: Category)
}
