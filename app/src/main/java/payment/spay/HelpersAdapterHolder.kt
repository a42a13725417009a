package payment.spay

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/** One kind of row of the helpers list: which items it shows, its row's views, and how an item fills them. */
interface ItemDelegate {
    fun handles(item: Any): Boolean
    fun inflate(parent: ViewGroup): ViewBinding
    fun bindItem(binding: ViewBinding, item: Any)
}

/** The helpers list: each item is drawn by the first of the delegates that handles it. */
class HelpersAdapterHolder(private vararg val delegates: ItemDelegate) :
    RecyclerView.Adapter<HelpersAdapterHolder.Holder>() {

    class Holder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root)

    var items: List<Any> = emptyList()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = delegates.indexOfFirst { it.handles(items[position]) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(delegates[viewType].inflate(parent))

    override fun onBindViewHolder(holder: Holder, position: Int) =
        delegates[holder.itemViewType].bindItem(holder.binding, items[position])
}
