/*
 * Hosts the AI generation screen as Compose content inside a fragment and connects it to
 * GenerationViewModel and the shared MainViewModel. Each time a view is created, it hands the
 * fragment to the view model, sends ScreenResumed, may request notification permission, observes
 * pending downloads, and listens for "payment" and "logIn" results from the parent fragment
 * manager. The composable reports navigation through onNavigate, and showScreen turns each
 * destination into a dialog, a share or clipboard action, or an activity launch. onStop asks the
 * view model to cancel its generation jobs before the fragment stops.
 */
package com.nordator.app.presentation.screens.main.aigeneration

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.content.ContextCompat.getSystemService
import androidx.fragment.app.Fragment
import androidx.work.WorkInfo
import app.aigeneration.AiScreenDestination
import app.aigeneration.CloseLoadingScreen
import app.aigeneration.GenerationFragmentAction
import app.aigeneration.GenerationStateObserver
import app.aigeneration.GenerationViewModel
import app.review.InAppReviewManager
import app.solbera.LambdaObserverAdapter
import app.aigeneration.ResumeGenerationFlow
import app.aigeneration.ScreenResumed
import app.presentation.product.BookingInfoDialog
import auth.newSignInFragment
import download.DownloadStatus
import helpers.DialogHelpers
import ui.enableEdgeToEdge
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.google.gson.Gson
import com.nordator.app.presentation.common.data.InventoryItem
import com.nordator.app.presentation.ondemand.payment.PaymentBottomSheetFragment
import com.nordator.app.presentation.screens.generation.BelriLioActivity

class HomeAIGenerationFragment : Fragment() {

    private val sharedViewModel by inject<MainViewModel>()
    val generationViewModel by viewModel<GenerationViewModel>()
    /**
     * Created on first access only; the cast throws ClassCastException if the returned object is
     * not an InAppReviewManager.
     */
    val reviewManager by lazy { GenerationFragmentAction(this, 3)() as InAppReviewManager }

    /**
     * Registered as a property initializer, so the launcher exists before the fragment is created,
     * as the Activity Result API requires. The empty callback means a grant or a denial changes
     * nothing here.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { }

    // Maps a background work state to the download status shown in the UI.
    fun mapWorkState(state: WorkInfo.State?): DownloadStatus = when (state) {
        // ENQUEUED and RUNNING both count as downloading, so queued work already shows progress;
        // BLOCKED and null fall through to PENDING.
        WorkInfo.State.ENQUEUED -> DownloadStatus.DOWNLOADING
        WorkInfo.State.RUNNING -> DownloadStatus.DOWNLOADING
        WorkInfo.State.SUCCEEDED -> DownloadStatus.DOWNLOADED
        WorkInfo.State.FAILED -> DownloadStatus.ERROR
        WorkInfo.State.CANCELLED -> DownloadStatus.STOP
        else -> DownloadStatus.PENDING
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        (activity?.window)?.enableEdgeToEdge(true)
        val context = requireContext()

        // Runs on every view creation, so returning from the back stack also sets homeFragment and
        // sends ScreenResumed again.
        with(generationViewModel) {
            homeFragment = this@HomeAIGenerationFragment
            onAction(ScreenResumed)
        }

        // POST_NOTIFICATIONS is a runtime permission only from API 33; on older versions nothing
        // is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val permission = Manifest.permission.POST_NOTIFICATIONS
            if (ContextCompat.checkSelfPermission(context, permission)
                != PackageManager.PERMISSION_GRANTED
            ) {
                permissionLauncher.launch(permission)
            }
        }

        // Bound to the view lifecycle, so the observer is removed when the view is destroyed and
        // added again with the next view.
        // Each pending download's work is watched by GenerationStateObserver (its progress, its end).
        generationViewModel.pendingDownloadsLiveData.observe(viewLifecycleOwner, LambdaObserverAdapter(8, GenerationStateObserver(this, 1)))

        // A "payment" result without a plan name string leaves the plan type unchanged, because
        // the safe call skips updatePlanType.
        parentFragmentManager.setFragmentResultListener(
            "payment",
            viewLifecycleOwner
        ) { _, result ->
            result.getString(PaymentBottomSheetFragment.BUNDLE_PLAN_NAME)
                ?.apply(sharedViewModel::updatePlanType)
        }

        // getBoolean returns false for a missing key, so a "logIn" result without that entry
        // closes the loading screen rather than resuming.
        parentFragmentManager.setFragmentResultListener(
            "logIn",
            viewLifecycleOwner
        ) { _, result ->
            if (result.getBoolean(BookingInfoDialog.BUNDLE_PLAN_NAME)) {
                generationViewModel.onAction(ResumeGenerationFlow)
            } else {
                generationViewModel.onAction(CloseLoadingScreen)
            }
        }

        return ComposeView(requireContext()).apply {
            // Disposes the composition with the view tree's lifecycle, which follows the
            // fragment's view, so a new composition is built for each new view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                TMPTheme {
                    HomeAIGenerationWithState(
                        sharedViewModel = sharedViewModel,
                        viewModel = generationViewModel,
                        onNavigate = { variants, item ->
                            showScreen(variants, item)
                        }
                    )
                }
            }
        }
    }

    override fun onStop() {
        generationViewModel.cancelGenerationJobs()
        super.onStop()
    }

    /**
     * Called from the composable's onNavigate. Payment opens as a child dialog, while sign-in is
     * shown on the parent manager, whose "logIn" result is handled in onCreateView.
     */
    fun showScreen(variants: AiScreenDestination, item: InventoryItem?) {
        when (variants) {
            AiScreenDestination.OPEN_PAYMENT_SCREEN -> {
                PaymentBottomSheetFragment().show(
                    childFragmentManager,
                    PaymentBottomSheetFragment::class.java.simpleName
                )
            }

            AiScreenDestination.SIGN_UP -> {
                val signInDialog = newSignInFragment()
                signInDialog.show(parentFragmentManager)
            }

            AiScreenDestination.TOUR_FEED -> {
                activity?.let {
                    DialogHelpers.startToChatDeepLink(
                        activity = it,
                        bookingCode = item?.booking?.code ?: "",
                        bookingPlatform = item?.channel ?: ""
                    )
                }
            }

            else -> {
                if (variants == AiScreenDestination.SHARE_TOUR) {
                    val sendIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        // If item or its link is null, the extra is still put, with a null value.
                        putExtra(Intent.EXTRA_TEXT, item?.link)
                        type = "text/plain"
                    }
                    val shareIntent = Intent.createChooser(sendIntent, "Share URL")
                    requireContext().startActivity(shareIntent)
                } else if (variants == AiScreenDestination.COPY_LINK) {
                    val clipboard =
                        getSystemService(requireContext(), ClipboardManager::class.java)
                    // The link serves as both the clip label and the clip text; a null clipboard
                    // service means nothing is copied.
                    val clip = ClipData.newPlainText(item?.link, item?.link)
                    clipboard?.setPrimaryClip(clip)
                } else if (variants == AiScreenDestination.FINISH_ORDER) {
                    val bundle = Bundle().apply {
                        // The item travels as Gson JSON under "EXTRA_DATA"; BelriLioActivity
                        // must read the same key.
                        putString("EXTRA_DATA", Gson().toJson(item))
                    }
                    val intent = Intent(requireContext(), BelriLioActivity::class.java).apply {
                        putExtras(bundle)
                    }
                    startActivity(intent)
                } else if (variants == AiScreenDestination.CREATE_TOUR) {
                    // Starts the same activity as FINISH_ORDER but without the EXTRA_DATA bundle.
                    startActivity(Intent(requireContext(), BelriLioActivity::class.java))
                }
            }
        }
    }
}
