/*
 * Shows a bottom sheet of actions for one tour download. onViewCreated reads the fragment
 * arguments (tour name, booking as JSON, channel, status, product and user ids), fills the header
 * texts and builds rows chosen by the download status. Each row is a DownloadItem wired to a
 * DownloadSheetAction that holds this sheet and an action id. The host found in onAttach, the
 * booking and the ids are public, so those actions can read them when a row is tapped.
 */
package app.download2

import download.DownloadStatus
import androidx.databinding.DataBindingUtil

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager

import app.databinding.ListContainerBinding

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.nordator.app.R
import com.nordator.app.network.data.Booking
import com.nordator.app.presentation.download.DownloadItemAdapter
import com.nordator.app.presentation.download.data.DownloadItem

class TourOptionsBottomSheet : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and read from onViewCreated on, so it must not be touched before the
     * view exists.
     */
    private lateinit var binding: ListContainerBinding
    /**
     * Assigned only inside the arguments block, so the sheet needs arguments before its view is
     * created, or the status switch below throws.
     */
    private lateinit var tourStatus: DownloadStatus

    /**
     * Null when neither the activity nor the parent fragment implements DownloadSheetHost; actions
     * then skip their host calls.
     */
    var host: DownloadSheetHost? = null

    var tourName: String = ""
    var booking: Booking = Booking()
    var channel: String = ""
    var productId: Int = 0
    var userId: Int = 0

    /**
     * The activity is checked first, so a host activity wins over a host parent fragment.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        host = activity as? DownloadSheetHost
        if (host == null) {
            host = parentFragment as? DownloadSheetHost
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent and attachToParent false; the dialog fragment places the
        // returned root itself.
        binding = DataBindingUtil.inflate<ListContainerBinding>(
            LayoutInflater.from(context),
            R.layout.list_container,
            null,
            false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.let {
            tourName = it.getString("tour_name") ?: ""
            booking = GsonProvider.gson.fromJson(
                it.getString("booking") ?: "",
                Booking::class.java
            )
            channel = it.getString("channel") ?: ""
            // A missing or non-DownloadStatus value falls back to ERROR, which yields the retry
            // and cancel rows.
            tourStatus = it.getSerializable("tour_status") as? DownloadStatus ?: DownloadStatus.ERROR
            productId = it.getInt("product_id")
            userId = it.getInt("user_id")
        }

        binding.footerView.text = tourName
        // NONE and PENDING leave the subtitle empty, while CANCEL and ERROR share the same error
        // text.
        val status = when(tourStatus) {
            DownloadStatus.NONE, DownloadStatus.PENDING -> ""
            DownloadStatus.DOWNLOADING -> requireContext().getString(R.string.downloading_state_description)
            DownloadStatus.STOP -> requireContext().getString(R.string.paused_state_description)
            DownloadStatus.DOWNLOADED -> requireContext().getString(R.string.downloaded_state_description)
            DownloadStatus.CANCEL -> requireContext().getString(R.string.error_state_description)
            DownloadStatus.ERROR -> requireContext().getString(R.string.error_state_description)
        }
        binding.subtitleView.text = status
        // Tapping the title closes the dialog without running any action.
        binding.titleView.setOnClickListener {
            dialog?.dismiss()
        }

        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.layoutManager = layoutManager

        val items = arrayListOf<DownloadItem>()

        // For example, STOP gives a continue row (id 4) plus the cancel row (id 0), and DOWNLOADED
        // gives open (id 1) and delete (id 2), which only log analytics.
        when(tourStatus) {
            DownloadStatus.DOWNLOADING -> {
                items.addAll(
                    createActionItems(isRunning = true)
                )
            }
            DownloadStatus.STOP -> {
                items.addAll(
                    createActionItems(isRunning = false)
                )
            }
            DownloadStatus.DOWNLOADED -> {
                items.addAll(
                    listOf(
                        // Opens the downloaded tour
                        DownloadItem(
                            R.drawable.ic_open_tour,
                            requireContext().getString(R.string.download_open_tour),
                            DownloadSheetAction(this, 1)
                        ),
                        DownloadItem(
                            R.drawable.ic_delete_circle,
                            requireContext().getString(R.string.delete),
                            DownloadSheetAction(this, 2)
                        )
                    )
                )
            }
            // The retry row uses id 5, which DownloadSheetAction handles in its fallback branch as
            // a restart of the download.
            DownloadStatus.ERROR -> {
                items.addAll(
                    listOf(
                        DownloadItem(
                            R.drawable.ic_refresh,
                            requireContext().getString(R.string.try_again),
                            DownloadSheetAction(this, 5)
                        ),
                        createDeleteItem()
                    )
                )
            }
            else -> {
                // NONE, PENDING and CANCEL offer only the cancel-download row.
                items.add(createDeleteItem())
            }
        }

        val adapter = DownloadItemAdapter(items)
        binding.recyclerView.adapter = adapter
    }

    /**
     * Skips a second show while the fragment is already added, so repeated calls cannot add the
     * same fragment twice.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (!isAdded) {
            super.show(manager, tag)
        }
    }

    /**
     * Despite its name, this row shows the cancel-download text and uses id 0, which sets the
     * booking to CANCEL.
     */
    private fun createDeleteItem(): DownloadItem {
        return DownloadItem(
            R.drawable.ic_delete,
            requireContext().getString(R.string.cancel_download_tour),
            DownloadSheetAction(this, 0)
        )
    }

    /**
     * The first row depends on isRunning: pause (id 3) while downloading, or continue (id 4) when
     * stopped. The cancel row always follows it.
     */
    private fun createActionItems(isRunning: Boolean): List<DownloadItem> {
        return listOf(
            if (isRunning) {
                DownloadItem(
                    R.drawable.ic_story_pause,
                    requireContext().getString(R.string.stop_download_tour),
                    DownloadSheetAction(this, 3)
                )
            } else {
                DownloadItem(
                    R.drawable.ic_refresh,
                    requireContext().getString(R.string.continue_download),
                    DownloadSheetAction(this, 4)
                )
            },
            createDeleteItem()
        )
    }
}
