package stickers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.nordator.app.db.data.feed.Tip

/**
 * The event's stickers screen (in no file): only what its content observer (ActionHandler2 kind 17)
 * uses: the list of stickers (each its picture and the event's directions) and the empty view.
 */
class StickersFragment : Fragment() {
    lateinit var binding: StickersBinding
    val adapter = StickersAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context).apply { layoutManager = LinearLayoutManager(context); adapter = this@StickersFragment.adapter }
        binding = StickersBinding(TextView(inflater.context))
        return FrameLayout(inflater.context).apply { addView(list); addView(binding.llEmptyView) }
    }

    companion object {
        fun createItem(url: String?, directions: List<Tip>?) = StickerItem(url, directions.orEmpty().mapNotNull { it.text })
    }
}

class StickersBinding(val llEmptyView: View)

data class StickerItem(val url: String?, val directions: List<String>)

class StickersAdapter : ListAdapter<StickerItem, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<StickerItem>() {
    override fun areItemsTheSame(oldItem: StickerItem, newItem: StickerItem) = oldItem.url == newItem.url
    override fun areContentsTheSame(oldItem: StickerItem, newItem: StickerItem) = oldItem == newItem
}) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL; addView(ImageView(context)); addView(TextView(context)) }
    ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = holder.itemView as LinearLayout
        (row.getChildAt(0) as ImageView).load(getItem(position).url)
        (row.getChildAt(1) as TextView).text = getItem(position).directions.joinToString("\n")
    }
}
