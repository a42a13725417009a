/*
 * Shows the traveler's bookings list as a Compose screen inside a fragment and turns clicks on its
 * items into Navigation component moves to review, details or chat destinations. When the view is
 * created, the fragment may ask for notification permission and builds its UI around the
 * Koin-provided view model. After that, each onResume call, and each time the fragment is shown
 * again after being hidden, sends BookingsEvent to that same view model.
 */
package com.nordator.feature.bookings.presentation

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.booking.BookingsViewModel
import app.tour.state.BookingsEvent
import com.nordator.R
import com.nordator.app.network.data.download.City
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import systembars.StatusBarUtils

class BookingsFragment : Fragment() {

    var city: City? = null

    private val lazyHolder = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        arguments?.getParcelable<City>("city")
    }

    /**
     * Koin's viewModel delegate ties this instance to the fragment, so the Compose screen and the
     * lifecycle callbacks below talk to one shared view model.
     */
    val viewModel: BookingsViewModel by viewModel()

    private val isVisibleState = mutableStateOf(false)

    /**
     * registerForActivityResult has to run while the fragment is being constructed, before it
     * reaches STARTED, so the launcher is created as a property initializer rather than inside
     * onCreateView.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Set status bar color
        activity?.let { activity ->
            StatusBarUtils.setProfileStatusBarColor(activity)
        }

        // Запрос разрешения на уведомления для Android 13+ (API 33+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // requireContext cannot throw here because onCreateView only runs while the fragment
            // is attached.
            val context = requireContext()
            when {
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED -> {
                    // Разрешение уже выдано
                }
                else -> {
                    // Запрашиваем разрешение
                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.effects.collect {

            }
        }
        // The ComposeView becomes the fragment's root view, and every navigation callback below
        // runs findNavController from this fragment.
        return ComposeView(requireContext()).apply {
            setContent {
                BookingsScreen(
                    viewModel = viewModel,
                    isTravelerMode = true, // Always traveler mode
                    onTabSelected = { /* Single tab - no switching */ },
                    onBookingDetailsClick = { bookingId, booking ->
                        // Проверяем статус и направляем на правильный экран
                        if (bookingId.type == "tour") {
                            // Uppercasing makes the status check ignore case, so "completed"
                            // becomes "COMPLETED" and counts as finished; a null booking or status
                            // gives null, which never matches.
                            val tripInstanceStatus = booking?.tripInstance?.status?.uppercase()
                            val isTourCompleted = tripInstanceStatus == "COMPLETED"
                            
                            // The review screen opens only for a completed tour whose
                            // isFavoriteGuide name is not "WITHDRAWN" in any letter case. A null
                            // name compares as not equal, so it still allows the review; COMPLETED
                            // with WITHDRAWN falls through to the details screen instead.
                            if (isTourCompleted && !booking?.isFavoriteGuide?.name.equals("WITHDRAWN", ignoreCase = true)) {
                                // Экран отзыва (не показываем статус отзыва)
                                val args = bundleOf(
                                    "bookingId" to bookingId.id,
                                    "currentUserId" to 0L,
                                    "otherParticipantId" to 0L,
                                    "otherParticipantName" to (booking?.guide?.name ?: "Гид"),
                                    "otherParticipantRole" to "guide",
                                    "activityTitle" to booking?.tour?.title,
                                    "reviewContext" to "BOOKING",
                                    "initialRating" to (booking?.rating ?: 0.0).toFloat()
                                )
                                // Optional values fall back to defaults: the guide name falls back
                                // to "Гид", and a missing rating becomes 0.0, which is then passed
                                // as a Float.
                                findNavController().navigate(
                                    R.id.action_bookingsFragment_to_reviewFragment,
                                    args
                                )
                            } else {
                                // Детали бронирования
                                val args = bundleOf("bookingId" to bookingId.id)
                                // Tour bookings that are not reviewable reach the details screen
                                // through a named action and pass only the booking id.
                                findNavController().navigate(
                                    R.id.action_bookingsFragment_to_bookingDetailsFragment,
                                    args
                                )
                            }
                        } else {
                            // Для других типов
                            val args = bundleOf("bookingId" to bookingId.id)
                            // Non-tour bookings go straight to the host destination by id.
                            // setPopUpTo with inclusive false clears everything above
                            // bookingsFragment but keeps the bookings screen itself on the back
                            // stack.
                            findNavController().navigate(
                                R.id.bookingDetailsHostFragment,
                                args,
                                androidx.navigation.NavOptions.Builder()
                                    .setPopUpTo(R.id.bookingsFragment, false)
                                    .build()
                            )
                        }
                    },
                    onChatClick = { chatKey, trip, booking ->
                        // Handle chat navigation
                        val args = bundleOf(
                            "chatKey" to chatKey,
                            "tour" to trip,
                            "tripInstance" to booking?.tripInstance
                        )
                        findNavController().navigate(
                            R.id.action_bookingsFragment_to_chatFragment,
                            args
                        )
                    }
                )
            }
        }
    }

    /**
     * Show and hide transactions do not call onResume, so this callback is what sends
     * BookingsEvent when the fragment becomes visible again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            viewModel.handleEvent(BookingsEvent)
        }
    }

    override fun onResume() {
        super.onResume()
        // This sends the same event on every resume, including the first one after the view is
        // created.
        viewModel.handleEvent(BookingsEvent)
    }
}
