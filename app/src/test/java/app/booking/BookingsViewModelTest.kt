package app.booking

import android.content.Context
import androidx.paging.AsyncPagingDataDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import app.tour.state.TicketErrorState
import app.tour.state.ToursLoadedState
import com.nordator.app.core.NordaTorApplication
import com.nordator.app.db.ApplicationDatabase
import com.nordator.app.presentation.common.data.InventoryItem
import com.nordator.app.start.StartRunner
import com.nordator.app.start.grantManifestPermissions
import com.nordator.app.start.idleUntil
import com.nordator.app.start.startWorkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The bookings tab's download notice: once no download work is left, the bookings view model from
 * the app's Koin clears the stored download flags and shows the completion message once. Its list
 * of stored tours pages past the first 20, each tour once with its code.
 */
@RunWith(StartRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class BookingsViewModelTest {
    @Test
    fun clearsFinishedDownloadFlags() {
        grantManifestPermissions()
        val app = RuntimeEnvironment.getApplication() as NordaTorApplication
        startWorkManager(app)
        val prefs = app.getSharedPreferences("tour_state", Context.MODE_PRIVATE)
        prefs.edit().putBoolean("downloading_event", true).putString("downloading_event_title", "Old town")
            .putBoolean("show_download_complete_notification", true).commit()

        val viewModel = app.getKoin().get<BookingsViewModel>()
        idleUntil { viewModel.mutableUiState.value is TicketErrorState }

        assertEquals(TicketErrorState(""), viewModel.mutableUiState.value)
        assertFalse(prefs.contains("downloading_event"))
        assertFalse(prefs.contains("downloading_event_title"))
        assertFalse(prefs.contains("show_download_complete_notification"))
    }

    @Test
    fun listsEachStoredTourOnceAcrossPages() {
        grantManifestPermissions()
        val app = RuntimeEnvironment.getApplication() as NordaTorApplication
        startWorkManager(app)
        val db = app.getKoin().get<ApplicationDatabase>().openHelper.writableDatabase
        for (i in 1..25) {
            db.execSQL("INSERT INTO `Tour` (`id`, `tour_code`, `title`, `media_size`) VALUES (?, ?, ?, 0)", arrayOf<Any?>(i, "code-$i", "Tour $i"))
        }

        val viewModel = app.getKoin().get<BookingsViewModel>()
        viewModel.loadTours(false)
        idleUntil { viewModel.mutableUiState.value is ToursLoadedState }
        val differ = AsyncPagingDataDiffer(object : DiffUtil.ItemCallback<InventoryItem>() {
            override fun areItemsTheSame(old: InventoryItem, new: InventoryItem) = old.id == new.id
            override fun areContentsTheSame(old: InventoryItem, new: InventoryItem) = old.title == new.title
        }, object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) {}
            override fun onRemoved(position: Int, count: Int) {}
            override fun onMoved(fromPosition: Int, toPosition: Int) {}
            override fun onChanged(position: Int, count: Int, payload: Any?) {}
        })
        val scope = MainScope()
        scope.launch { (viewModel.mutableUiState.value as ToursLoadedState).tours.collectLatest { differ.submitData(it) } }
        var ended = false
        differ.addLoadStateListener { ended = it.append.endOfPaginationReached }
        // Scrolled to the end each time, the list asks for its next page until there is none.
        idleUntil { if (differ.itemCount > 0) differ.getItem(differ.itemCount - 1); ended }
        scope.cancel()

        assertEquals((1..25).map { "Tour $it" to "code-$it" }, differ.snapshot().items.map { it.title to it.booking?.code })
    }
}
