/*
 * Shows one booked tour's download screen and drives its background download. initValues parses
 * the tour and booking JSON from the intent into the state holder and restores a saved work UUID
 * from preferences, keyed by booking code. onCreate fills the views and tip list and copies the
 * same JSON into inputData. It then either observes the saved work request or starts a new one,
 * asking for notification permission first on Android 13 and later. startDownload enqueues unique
 * work named after the booking code and observes its progress. updateTourStatus stops the
 * download, resumes it, or, for any other status, deletes the download and closes the screen.
 */
package com.nordator.app.presentation.download

import app.di.ResultCallback
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.presentation.product.BaseActivity
import app.databinding.TourDownloadBinding
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.work.Data
import androidx.core.os.bundleOf
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nordator.app.R
import com.nordator.app.network.data.Booking
import com.nordator.app.network.data.inventory.response.BookingInfoResponse
import com.nordator.app.presentation.common.data.Onboarding
import app.download2.DownloadSheetHost
import app.download2.GsonCache
import app.download2.TourDownloadStateHolder
import app.download2.TourOptionsBottomSheet
import handlers.WorkProgressHandler
import java.util.UUID
import androidx.core.app.NotificationManagerCompat
import org.koin.androidx.viewmodel.ext.android.viewModel
import download.DownloadStatus
import app.event.coroutines.makeWindowTransparent
import androidx.work.ExistingWorkPolicy

class TourDownloadActivity : BaseActivity(), DownloadSheetHost {
    companion object {
        /**
         * Returns "" when info is null, has no tickets, or has no ticket with a timeslot.
         * Otherwise it returns the date and time of the first timed ticket separated by three
         * spaces, for example a date "Mon 3" and a time "10:00" give "Mon 3   10:00".
         */
        fun formatFirstTicketSlot(info: BookingInfoResponse?): String {
            val ticket = info?.tickets?.mapNotNull { it }?.firstOrNull { it?.timeslot != null }
                ?: return ""
            return "${ticket?.dateFormatted}   ${ticket?.timeFormatted}"
        }
    }

    val viewModel: TourDownloadStateHolder by viewModel()

    lateinit var binding: TourDownloadBinding

    /**
     * Filled with the tour and booking JSON in onCreate and read by startDownload, so those puts
     * must run before any download starts.
     */
    val inputData = Data.Builder()

    /**
     * Registered as a field initializer so registration happens before the activity starts, which
     * the Activity Result API requires.
     */
    val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), ResultCallback(this, 9)::onActivityResult)

    /**
     * JvmField exposes this as a plain field with no getter or setter.
     */
    @JvmField var progress = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        makeWindowTransparent()
        binding = DataBindingUtil.setContentView(this, R.layout.tour_download)

        initValues()
        with(viewModel) {
            // Uses size when hasSize is true and requiredSize otherwise, and 0 when there is no
            // booking info. For example, hasSize false with requiredSize 5000 gives 5000; toInt
            // truncates any Long beyond Int range.
            progressPercent =
                ((bookingInfo?.let { if (it.hasSize) it.size else it.requiredSize } ?: 0L)).toInt()
        }

        binding.apply {
            downloadActivity = this@TourDownloadActivity
            viewModel = this@TourDownloadActivity.viewModel

            detailView.text = this@TourDownloadActivity.viewModel.bookingInfo?.title

            titleView.apply {
                visibility =
                    if (formatFirstTicketSlot(this@TourDownloadActivity.viewModel.bookingInfo).isBlank()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                text = formatFirstTicketSlot(this@TourDownloadActivity.viewModel.bookingInfo)
            }
            // Applies the two binding variables now, so the views reflect them before the code
            // below runs.
            executePendingBindings()

            // initValues always sets downloadStatus, falling back to STOP, so the value is present
            // here.
            updateStatusIcon(this@TourDownloadActivity.viewModel.downloadStatus.value!!)

            val bookingInfoJson = GsonCache.GSON.toJson(this@TourDownloadActivity.viewModel.bookingInfo)
            // Uses the same "tour" and "booking" keys as the intent extras that initValues reads.
            inputData.putString("tour", bookingInfoJson)

            val bookingJson = GsonCache.GSON.toJson(this@TourDownloadActivity.viewModel.booking)
            inputData.putString("booking", bookingJson)

            // The tour's options sheet (DispatchingClickListener's case 20, pending with its other cases).
            rootLayout.setOnClickListener {
                val sheet = TourOptionsBottomSheet()
                val state = this@TourDownloadActivity.viewModel
                // product_id falls back to 0 when there is no booking info.
                sheet.arguments = bundleOf("tour_name" to state.bookingInfo?.title, "tour_status" to state.downloadStatus.value,
                    "booking" to GsonCache.GSON.toJson(state.booking), "channel" to null, "product_id" to (state.bookingInfo?.id ?: 0), "user_id" to 0)
                sheet.show(supportFragmentManager, "DownloadDialogFragment")
            }

            val linearLayoutManager = LinearLayoutManager(this@TourDownloadActivity)

            recyclerView.layoutManager = linearLayoutManager

            val items = arrayListOf(
                Onboarding(
                    "⚡️",
                    getString(R.string.principle_1),
                    getString(R.string.principle_1_desc)
                ),
                Onboarding(
                    "☔️",
                    getString(R.string.principle_2),
                    getString(R.string.principle_2_desc)
                )
            )

            // Inserted at index 0 so the ticket policy row comes first, and only for tours that
            // have tickets.
            if (this@TourDownloadActivity.viewModel.bookingInfo?.hasTickets == true) {
                items.add(
                    0, Onboarding(
                        "🎟️",
                        getString(R.string.ticket_policy_title),
                        getString(R.string.ticket_policy_description)
                    )
                )
            }

            recyclerView.adapter = TourTipsAdapter().apply {
                this.items = items
            }

            recyclerView.isNestedScrollingEnabled = false
        }

        // A UUID saved under this booking code means work was already enqueued, so the screen only
        // observes it instead of enqueuing again.
        if (viewModel.bookingUuid != null) {
            viewModel.bookingUuid?.let { observeRequest(it) }
        } else {
            // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU); older
            // versions start the download directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                when {
                    ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) ==
                            PackageManager.PERMISSION_GRANTED -> {
                        startDownload()
                    }
                    else -> {
                        // You can directly ask for the permission.
                        // The registered ActivityResultCallback gets the result of this request.
                        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                }
            } else {
                startDownload()
            }
        }
    }

    fun initValues() {
        // Gson returns null for a missing extra, so bookingInfo and booking can both be null
        // afterwards.
        viewModel.bookingInfo = Gson().fromJson(intent?.getStringExtra("tour"),
            object : TypeToken<BookingInfoResponse>() {}.type
        )
        viewModel.downloadStatus.set(viewModel.bookingInfo?.status ?: DownloadStatus.STOP)

        viewModel.booking = Gson().fromJson(intent?.getStringExtra("booking"),
            object : TypeToken<Booking>() {}.type
        )
        val uuidString = appPreferences().getString(viewModel.booking?.code, null)
        // An empty stored value is skipped; a non-empty value that is not a valid UUID makes
        // UUID.fromString throw IllegalArgumentException.
        if (uuidString?.isNotEmpty() == true) {
            viewModel.bookingUuid = UUID.fromString(uuidString)
        }
    }

    fun updateTourStatus(status: DownloadStatus, booking: Booking) {
        viewModel.downloadStatus.set(status)
        when (status) {
            DownloadStatus.STOP -> {
                updateStatusIcon(DownloadStatus.STOP)
                // Records STOP together with the current bar progress, so a later resume can start
                // from that value.
                viewModel.startDownload(
                    booking.code,
                    DownloadStatus.STOP,
                    binding.linearProgress.progress
                )
                // Cancels only the request whose id was stored; if no UUID is set, nothing is
                // cancelled.
                viewModel.bookingUuid?.let {
                    viewModel.storage.cancelWorkById(it)
                }
            }

            DownloadStatus.DOWNLOADING -> {
                updateStatusIcon(DownloadStatus.DOWNLOADING)
                viewModel.startDownload(
                    booking.code,
                    DownloadStatus.DOWNLOADING,
                    binding.linearProgress.progress
                )
                startDownload()
            }

            else -> {
                // Cancels the untagged notification whose id is the tour id, or 1 when there is no
                // booking info.
                NotificationManagerCompat.from(this).cancel(null, viewModel.bookingInfo?.id ?: 1)
                viewModel.delete(viewModel.booking?.code)
                viewModel.startDownload(booking.code, DownloadStatus.PENDING, 0)
                // Removing the stored UUID means a later launch for this booking starts a fresh
                // download instead of observing old work.
                if (appPreferences().contains(booking.code)) {
                    appPreferences().edit().remove(booking.code).apply()
                }
                finish()
            }
        }
    }

    fun observeRequest(uuid: UUID) {
        // Observation follows this activity's lifecycle; each call adds another observer for the
        // given request.
        viewModel.observeProgress(uuid)
            .observe(this, WorkProgressHandler(this, 22))
    }

    fun updateStatusIcon(status: DownloadStatus) {
        binding.iconButton.setImageDrawable(
            getDrawable(
                if (status == DownloadStatus.STOP) {
                    R.drawable.ic_download_arrow
                } else {
                    R.drawable.ic_stop
                }
            )
        )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent must come before initValues, which reads its extras through intent.
        setIntent(intent)
        initValues()
    }

    fun startDownload() {
        viewModel.cancelled.set(false)
        viewModel.loading.set(true)
        viewModel.downloadStatus.set(DownloadStatus.DOWNLOADING)

        binding.apply {
            progressIndicator.setIndicatorColor(getColor(R.color.color_dark))
            linearProgress.setIndicatorColor(getColor(R.color.color_dark))
        }

        val workRequest = viewModel.prepareWorkRequest(inputData)

        // The id is stored before enqueueing so that stop and observe calls can target this
        // request.
        viewModel.bookingUuid = workRequest.id

        // KEEP leaves any unfinished work with the same name in place and drops the new request.
        // Without a booking code a random name is used, so such requests are never deduplicated.
        viewModel.storage.beginUniqueWork(
            viewModel.booking?.code ?: UUID.randomUUID().toString(),
            ExistingWorkPolicy.KEEP,
            workRequest
        ).enqueue()

        viewModel.bookingUuid?.let {
            observeRequest(it)
        }
    }
}
