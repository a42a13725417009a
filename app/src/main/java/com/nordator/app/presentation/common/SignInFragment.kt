package com.nordator.app.presentation.common

import agreement.AuthListener
import agreement.AuthViewModel
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.nordator.app.R
import app.databinding.SignInBinding
import app.presentation.product.BookingInfoDialog
import cylero.TourListPresenter
import app.event.coroutines.showFragmentErrorDialog
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel
import ru.evtatia.sdk.auth.AuthEntryActivity

class SignInFragment : BookingInfoDialog(), AuthListener {
    private lateinit var binding: SignInBinding
    /**
     * The activity's session, on which the sheet's openers (the profile tab, the code sheet) set the
     * sign-in source and add their listeners. Without synchronization, so it must be first touched on
     * the main thread.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) { getActivityViewModel<AuthViewModel>() }
    override val dialogTag: String = "SignInFragment"

    /**
     * The sign-in form's result (resultCode and intent, as ResultContract pairs them) goes to the view
     * model. A form left without a sign-in (the SDK's back or close) closes the sheet, as a back on the form in it does:
     * the sheet shows nothing of its own.
     */
    private val authForm = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        viewModel.handleAuthResult(it.resultCode, it.data, requireContext())
        if (it.resultCode != Activity.RESULT_OK) dismiss()
    }

    override fun showTourDialog() {
        val tourDialog = TourListPresenter.newInstance(0, true, 0.0, 0.0)
        tourDialog.show(childFragmentManager, tourDialog.getScreenTag())
    }

    override fun onSignInComplete(token: String?) {
        // A null or empty token leaves the dialog open.
        if (!token.isNullOrEmpty()) {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState) as BottomSheetDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_sign_in, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewModel.listeners.remove(this)
        viewModel.isEnabled.value = true
        // onDismiss can run after the fragment has left its manager. Fragment transactions are
        // made only while added, and state loss is allowed because dismissal can follow state
        // saving.
        if (!isDetached && isAdded) {
            val authFragment = childFragmentManager.findFragmentByTag("AuthFragment")
            if (authFragment != null) {
                childFragmentManager.beginTransaction().apply {
                    remove(authFragment)
                    commitAllowingStateLoss()
                }
            }
            // The empty "logIn" result is sent on every dismissal, whether or not sign-in
            // completed.
            parentFragmentManager.setFragmentResult("logIn", Bundle())
        }
    }

    override fun onStart() {
        super.onStart()
        setupBottomSheet(binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.fragment = this
        // Absent keys fall back to these defaults. With no arguments at all, the bound values are
        // null.
        binding.fullscreen = arguments?.getBoolean("fullscreen", true)
        binding.transparentBackground = arguments?.getBoolean("transparentBackground", false)
        binding.showCloseButton = arguments?.getBoolean("showCloseButton", false)
        binding.executePendingBindings()
        // Posting defers focus until the dialog's views exist; a missing dialog or view is
        // skipped.
        binding.root.post { dialog?.findViewById<View>(R.id.email)?.requestFocus() }
        // A sheet made again (a rotation under the SDK's screens) listens again for the sign-in that the SDK's result brings.
        if (savedInstanceState == null) binding.root.post { showAuthForm() } else viewModel.listeners.add(this)
        // The app's sign-in that the SDK's result starts (AuthViewModel.handleAuthResult) failed: its message shows and the
        // sheet, which shows nothing of its own, closes (not left open, blank). An error left before it opened (a magic link's
        // e-mail refused) is not its sign-in's: it would close the new sheet before its sign-in.
        if (savedInstanceState == null) viewModel.errorMessage.pending.set(false)
        viewModel.errorMessage.observe(viewLifecycleOwner) { showFragmentErrorDialog(it); dismiss() }
    }

    /**
     * The sheet's sign-in form (the missing agreement.SignInFragment2 under "AuthFragment", added as
     * the pending TaskRunner's case 18 does) is the sign-in SDK's entry: the sheet waits for the
     * session's token as its listener and hands on to the SDK's screens with its own arguments (its
     * sign-up mode among them); the SDK's result signs the app in (AuthViewModel.handleAuthResult).
     */
    private fun showAuthForm() {
        viewModel.isEnabled.value = false
        if (!viewModel.listeners.contains(this)) viewModel.listeners.add(this)
        authForm.launch(Intent(requireContext(), AuthEntryActivity::class.java).putExtras(requireArguments()))
    }
}
