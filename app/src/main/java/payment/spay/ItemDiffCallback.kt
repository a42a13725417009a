/*
 * Tells DiffUtil whether two list items match, choosing the item class from type: 0 compares
 * BnplGraphSection.isCurrentPayment and any other value compares HintHelperItem.text, so an item
 * of the other class throws ClassCastException.
 */
package payment.spay

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback(val type: Int) : DiffUtil.ItemCallback<Any>(){
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when(type){
            0 -> ((oldItem as BnplGraphSection).isCurrentPayment == (newItem as BnplGraphSection).isCurrentPayment)
            else -> (oldItem as HintHelperItem).text == (newItem as HintHelperItem).text
        }
    }

    /**
     * Uses the same test as areItemsTheSame, so matched items are never reported as changed.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when(type){
            0 -> ((oldItem as BnplGraphSection).isCurrentPayment == (newItem as BnplGraphSection).isCurrentPayment)
            else -> (oldItem as HintHelperItem).text == (newItem as HintHelperItem).text
        }
    }
}
