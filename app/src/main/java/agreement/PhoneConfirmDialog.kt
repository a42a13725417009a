/*
 * Runs the bottom sheet where the user enters a phone one-time code, using the activity-scoped
 * AuthViewModel. Opening it calls startResendTimer, which requests a code through phoneLogin and
 * starts the shared countdown. Typing four digits submits them through phoneSignIn, and the sheet
 * closes once isSignedIn turns true. The countdown lives in the view model, so a repeat request
 * while it runs only shows the remaining time.
 */
package agreement

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import app.databinding.PinEntryBaseBinding
import app.event.coroutines.CountdownTimer
import app.event.coroutines.observeWithLifecycle
import app.event.coroutines.showFragmentMessage
import app.presentation.product.ProductBottomSheet
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.nordator.app.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class PhoneConfirmDialog : ProductBottomSheet() {
    private val screenTag: String = "PhoneConfirmDialog"
    /**
     * Activity-scoped, so the countdown and sign-in state outlive one instance of this dialog.
     */
    private val authViewModel: AuthViewModel by activityViewModel()
    private lateinit var binding: PinEntryBaseBinding
    var onCloseCallback: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val progressOverflowDialog = BottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme)
        binding = PinEntryBaseBinding.inflate(LayoutInflater.from(context), null, false)
        setupContent(progressOverflowDialog, binding.root)

        binding.viewModel = getViewModel()
        binding.errorView.linksClickable = true
        // Tapping the error view runs the resend logic again; while a countdown exists, that only
        // shows a message.
        binding.errorView.setOnClickListener {
            startResendTimer()
        }
        binding.pinView.requestFocus()
        binding.invalidateAll()

        // A complete four-digit code is submitted right away
        getViewModel().otpField.observeWithLifecycle(this) {
            // Any change to the field is checked, so typing "1234" submits right away while "123"
            // waits.
            if (it.get()!!.length == 4) {
                getViewModel().phoneSignIn()
            }
        }

        getViewModel().isSignedIn.observeWithLifecycle(this) {
            // The sheet is dismissed only while it is resumed; a sign-in that completes while it
            // is paused leaves it open.
            if (it.get()!! && isResumed) dismiss()
        }

        startResendTimer()
        return progressOverflowDialog
    }

    override fun onStart() {
        super.onStart()
        getViewModel().also {
            // A stored value of 0 means none was saved; for example, stored 0 with a default of 30
            // shows "30".
            val storedSeconds = it.deviceInfo.storedSeconds()
            val defaultSeconds = it.deviceInfo.secondsOrDefault()

            it.resendSeconds.set(
                (if (storedSeconds == 0) defaultSeconds else storedSeconds).toString()
            )
        }
    }

    override fun getScreenTag(): String {
        return screenTag
    }

    fun getViewModel(): AuthViewModel {
        return authViewModel
    }

    fun startResendTimer() {
        // A countdown in progress blocks a new request, and the user only sees how much time
        // remains.
        if (getViewModel().countdown != null) {
            val showError = getViewModel().countdown?.remaining
            showFragmentMessage(getString(R.string.login_check_phone_otp, showError))
        } else if (getViewModel().resendSeconds.get()!!.toInt() == 0) {
            onCloseCallback?.invoke()
            dismiss()
        } else {
            // Requests a new code before the countdown is created.
            getViewModel().phoneLogin()
            val b = getViewModel()
            val tv = binding.errorView
            tv.let { countdownView ->
                // Reuse an existing timer; a new one is created only if none exists.
                if (b.countdown == null) {
                    // When the timer finishes, it clears the shared reference, so the next tap can
                    // request a code again.
                    b.countdown = CountdownTimer {
                        getViewModel().countdown = null
                    }
                }
                val timer = b.countdown
                if (timer != null && timer.isRunning) {
                    // A running timer is only pointed at this dialog's view so the count stays
                    // visible.
                    timer.view = countdownView
                } else {
                    if (timer?.view == null && timer != null) {
                        timer.view = countdownView
                    }
                    timer?.start()
                }
            }
        }
    }
}
