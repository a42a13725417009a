/*
 * Forwards a click to the onClick of the DownloadItem at the position fixed when the listener was
 * created; the item at that index must be a DownloadItem.
 */
package app.download2

import android.view.View

import com.nordator.app.presentation.download.DownloadItemAdapter
import com.nordator.app.presentation.download.data.DownloadItem

class ItemClickListener(
    private val adapter: DownloadItemAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        (adapter.items[position] as DownloadItem).onClick()
    }
}
