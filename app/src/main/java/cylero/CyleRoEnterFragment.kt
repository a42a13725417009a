/*
 * Shows a bottom sheet where the user types a tour code, then opens the tour preview or asks for
 * sign-in first. onCreateDialog builds the view, wires submission and collects code state, keeping
 * the latest bookingInfo. submitCyleRo logs the attempt and hands off to the bookings view model.
 * When sign-in is needed, openTourDetails registers the fragment with the auth view model so
 * onSignInComplete can re-enter it, and onDestroyView undoes that registration.
 */
package cylero

import agreement.AuthListener
import agreement.AuthViewModel
import analytics.AnalyticsTracker
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import app.booking.BookingsViewModel
import app.ui.callbacks.MultiTextWatcher
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.nordator.app.R
import app.databinding.FragmentCyleRoBinding
import com.nordator.app.network.data.inventory.response.BookingInfoResponse
import app.presentation.product.BaseActivity
import app.presentation.product.BookingInfoDialog
import extensions.TourCodeInputFilter as CodeInputFilter
import app.event.coroutines.isNetworkAvailable
import auth.newSignInFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.tour.preview.TourPreviewFragment

class CyleRoEnterFragment : BookingInfoDialog(), AuthListener {

    /**
     * Both view models are scoped to the host activity, so the typed code, selected city and
     * sign-in state are shared with other screens of that activity.
     */
    private val viewModelLazy = activityViewModel<BookingsViewModel>()

    private val managerLazy = activityViewModel<AuthViewModel>()

    override val screenName get() = "CyleRoFragment"

    /**
     * Nullable because it exists only between onCreateDialog and onDestroyView; the !! uses below
     * assume that window.
     */
    var binding: FragmentCyleRoBinding? = null
    var bookingInfo: BookingInfoResponse? = null
    override fun onSetup() {}

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Unregisters so a sign-in finishing after the view is gone no longer calls back into this
        // fragment.
        managerLazy.value.listeners.remove(this)
    }

    override fun onSignInComplete(token: String?) {
        if (bookingInfo != null) {
            openTourDetails()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        binding = FragmentCyleRoBinding.inflate(LayoutInflater.from(context)).apply {
            root.post { setRoundedBackgroundColor(Color.WHITE) }
        }

        setupDialog(dialog, binding!!.root)
        binding!!.titleText.text = getString(R.string.start_tour_title)
        binding!!.descriptionText.text = getString(R.string.enter_tour_code_hint)
        
        // Prefill the input if there's something in the view model.
        binding!!.codeInput.setText(viewModel.inputCode.value)
        binding!!.codeInput.filters = arrayOf<InputFilter>(CodeInputFilter())
        binding!!.codeInput.addTextChangedListener(MultiTextWatcher(this, 11))
        // Returns true for every editor action so the keyboard's own handling is consumed, and
        // submits only while the button is enabled so the keyboard cannot bypass it.
        binding!!.codeInput.setOnEditorActionListener { _, _, _ ->
            if (binding!!.submitButton.isEnabled) {
                submitCyleRo()
            }
            true
        }
        binding!!.submitButton.setOnClickListener {
            submitCyleRo()
        }

        lifecycleScope.launch {
            observeCodeState(bookingInfo = {
                bookingInfo = it
            })
        }

        val user = (requireActivity() as BaseActivity)
            .getSessionViewModel()
            .user
        AnalyticsTracker.logEvent(
            this,
            "code_enter_screen_shown",
            params = mapOf("client_id" to user?.id),
        )

        return dialog
    }

    fun submitCyleRo() {
        // The trimmed code feeds only the analytics calls below; submitActivationCode receives
        // just the network availability flag.
        val code = viewModel.inputCode.value.trim().toString()

        AnalyticsTracker.setUserTraits(
            requireContext(),
            mapOf("last_tour_code_tried" to code),
        )

        val user = (requireActivity() as BaseActivity)
            .getSessionViewModel()
            .user
        AnalyticsTracker.logEvent(
            this,
            "code_enter_screen_code_enter",
            params = mapOf(
                "client_id" to user?.id,
                "tour_code" to code,
            ),
        )

        viewModel.submitActivationCode(isNetworkAvailable(requireContext()))
    }

    /**
     * Delegates to the activity-scoped lazy above, so the view model is resolved on first access
     * rather than at construction.
     */
    val viewModel by viewModelLazy

    /**
     * Either:
     *  a) opens the tour preview if signed in,
     *  b) or asks the user to sign in without closing the BottomSheet;
     *     [onCodeEntered] then calls [openTourDetails] again.
     */
    fun openTourDetails() {
        // Guards against callbacks such as onSignInComplete arriving after the fragment has left
        // its activity, when the fragment managers below are unusable.
        if (isDetached || !isAdded) return

        val authManager = managerLazy.value
        if (!authManager.isSignedIn.value) {
            // The contains check keeps the fragment registered only once, so repeated attempts do
            // not trigger onSignInComplete several times.
            if (!authManager.listeners.contains(this)) {
                authManager.listeners.add(this)
            }
            authManager.signInSource = "tour_code"

            // Launch a modal keeping *the same* BottomSheet visible.
            val signInFragment = newSignInFragment(
                bookingInfo?.title ?: "",
                bookingInfo?.preview ?: "",
                R.string.tour_code_invalidated_body_sign_in,
            )
            signInFragment.show(childFragmentManager)
        } else {
            // Already signed in: show the tour preview from the activity, then close this sheet.
            activity?.supportFragmentManager?.let { fragmentManager ->
                val info = bookingInfo
                val code = viewModel.inputCode.value
                val hash = viewModel.selectedCity.value
                val previewFragment = TourPreviewFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("tour_info", info)
                        putString("code", code)
                        putString("hash", hash)
                    }
                }
                previewFragment.show(fragmentManager)
            }
            dismiss()
        }
    }
}
