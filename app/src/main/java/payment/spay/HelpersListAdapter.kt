package payment.spay

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** The helpers screen's hints ([HintHelperItem]), one text each; a tap goes to [callback]. */
class HelpersListAdapter(
    val callback: (Any) -> Unit,
    diffUtilCallback: DiffUtil.ItemCallback<Any>
) : ListAdapter<Any, HelpersListAdapter.Holder>(diffUtilCallback) {

    class Holder(val text: AppCompatTextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(AppCompatTextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position) as HintHelperItem
        holder.text.text = PaymentHelpers.resolveText(item.text, holder.text.context)
        holder.text.setOnClickListener(DebouncedClickListener(kotlin.jvm.internal.Ref.LongRef(), this, item, 3))
    }
}
