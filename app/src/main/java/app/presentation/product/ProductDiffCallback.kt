/*
 * DiffUtil callback for Product lists: items match by id, and their contents match by Product
 * equality.
 */
package app.presentation.product

import androidx.recyclerview.widget.DiffUtil
import com.nordator.app.network.data.store.response.Product

object ProductDiffCallback : DiffUtil.ItemCallback<Product>() {

    override fun areItemsTheSame(oldItem: Product, newItem: Product) =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Product, newItem: Product) =
        oldItem == newItem
}
