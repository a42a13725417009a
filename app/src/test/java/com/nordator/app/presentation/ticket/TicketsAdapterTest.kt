package com.nordator.app.presentation.ticket

import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.databinding.TicketDetailBinding
import app.databinding.TicketItemBinding
import com.nordator.app.R
import com.nordator.app.db.data.Ticket
import com.nordator.app.presentation.common.data.InventoryItem
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import download.DownloadStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication

/**
 * A booking's ticket rows (ToursAdapter sets TicketsAdapter on each row's ticket list; a saved product has no
 * tickets, so the test binds a booking's): without a tour each ticket is an item_ticket_without_tour row whose
 * button takes the booking's status colour; with a tour, an item_ticket row with the ticket's name and a download
 * button that reads as the tour's download state.
 */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TicketsAdapterTest {
    @Test
    fun aBookingsTicketsAreBoundAsRows() {
        grantManifestPermissions()
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val parent = FrameLayout(context)
        val tickets = listOf(Ticket(name = "Adult"), Ticket(name = "Child"))

        val pending = TicketsAdapter(InventoryItem(1, 0, 0, title = "Museum", preview = null, tickets = tickets, bookingStatus = "pending")) {}
        assertEquals(2, pending.itemCount)
        val row = pending.onCreateViewHolder(parent, pending.getItemViewType(1)) as TicketsAdapter.TicketViewHolder
        pending.onBindViewHolder(row, 1)
        val binding = row.binding as TicketItemBinding
        assertEquals("Child", binding.title.text.toString())
        assertEquals(ContextCompat.getColor(context, R.color.pending), binding.button.backgroundTintList!!.defaultColor)

        val withTour = TicketsAdapter(InventoryItem(2, 0, 0, title = "Old Town walk", preview = null, tickets = tickets, hasTour = true)) {}
        val detail = withTour.onCreateViewHolder(parent, withTour.getItemViewType(0)) as TicketsAdapter.ViewHolder
        withTour.onBindViewHolder(detail, 0)
        assertEquals("Adult", (detail.binding as TicketDetailBinding).nameView.text.toString())
        // Its download button: not downloaded, then downloaded.
        assertEquals("Download tour", (detail.binding as TicketDetailBinding).downloadButton.text.toString())
        val downloaded = TicketsAdapter(InventoryItem(3, 0, 0, title = "Old Town walk", preview = null, tickets = tickets, hasTour = true, status = DownloadStatus.DOWNLOADED)) {}
        val downloadedRow = downloaded.onCreateViewHolder(parent, 1) as TicketsAdapter.ViewHolder
        downloaded.onBindViewHolder(downloadedRow, 0)
        assertEquals("Open tour", (downloadedRow.binding as TicketDetailBinding).downloadButton.text.toString())
    }
}
