package app.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.nordator.app.R
import com.nordator.app.db.data.Ticket
import com.nordator.app.presentation.common.data.InventoryItem
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication

/**
 * A ticket row of a booking without a tour (item_ticket_without_tour, through the app's mapper):
 * a failed booking shows its status and the retry button; a done one hides the status and shows the ticket.
 */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TicketItemBindingTest {
    @Test
    fun rowShowsTheBookingsStatus() {
        grantManifestPermissions()
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val row = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(context), R.layout.item_ticket_without_tour,
            FrameLayout(context), false) as TicketItemBinding
        val item = InventoryItem(1, 0, 0, title = "Museum", preview = null, tickets = emptyList(), bookingStatus = "error")
        row.item = item
        row.ticket = Ticket(name = "Adult")
        row.holder = object : RecyclerView.ViewHolder(row.root) {}
        row.executePendingBindings()
        assertEquals(context.getString(R.string.ticket_status_failed), row.statusLabel.text.toString())
        assertEquals(context.getString(R.string.ticket_action_retry), row.button.text.toString())
        assertEquals(View.VISIBLE, row.statusLabel.visibility)

        item.bookingStatus = "done"
        row.invalidateAll()
        row.executePendingBindings()
        assertEquals(context.getString(R.string.ticket_action_open), row.button.text.toString())
        assertEquals(View.GONE, row.statusLabel.visibility)
        assertEquals("Adult", row.title.text.toString())
        assertEquals(View.VISIBLE, row.title.visibility)
    }
}
