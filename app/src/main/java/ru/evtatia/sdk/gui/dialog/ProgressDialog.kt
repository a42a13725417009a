/*
 * Shows a non-cancelable dialog with a progress indicator that shrinks away when the caller
 * reports success or failure, optionally under a caption that fades between texts. The companion's
 * show methods return the dialog already found under TAG, or create one with its mode and texts
 * stored in arguments and commit it at once. The view binding exists only from onCreateView to
 * onDestroyView, and every public method reads it, so callers must use the dialog only while its
 * view is alive.
 */
package ru.evtatia.sdk.gui.dialog

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnimationUtils
import android.widget.ViewSwitcher
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.core.content.ContextCompat as ContextDrawables
import ru.evtatia.sdk.gui.base.BaseNoTitleDialogFragment
import ru.evtatia.sdk.gui.gui.R
import ru.evtatia.sdk.gui.gui.databinding.ProgressDialogBinding
import ru.evtatia.sdk.gui.utils.extensions.show
import ru.evtatia.sdk.gui.widget.text.TextCaption1View

class ProgressDialog : BaseNoTitleDialogFragment(), ViewSwitcher.ViewFactory {
    private var viewBinding: ProgressDialogBinding? = null
    private var animator: ValueAnimator? = null
    /**
     * Read once; only show() sets this to true, so showWithDescription dialogs fall back to false.
     */
    private val showWithoutDescription: Boolean by lazy {
        arguments?.getBoolean(KEY_SHOW_WITHOUT_DESCRIPTION) ?: false
    }

    /**
     * The same animated value drives both width and height, so a 48 px indicator shrinks 48→0 as a
     * square; any earlier animator is cancelled first so two calls don't compete.
     */
    private fun hideProgress() {
        animator?.cancel()
        animator = ValueAnimator.ofInt(binding.progress.height, 0)
            .apply {
                interpolator = AccelerateInterpolator()
                addUpdateListener {
                    binding.progress.layoutParams.height = it.animatedValue as Int
                    binding.progress.layoutParams.width = it.animatedValue as Int
                    binding.progress.requestLayout()
                }
            }
            .also(ValueAnimator::start)
    }

    private fun setBackground() {
        dialog?.window?.setBackgroundDrawable(
            ContextDrawables.getDrawable(requireContext(), R.drawable.bg_rounded_20_essential)
        )
    }

    /**
     * Runs on each start, once the dialog window exists, so the window takes the fixed size from
     * dimension resources.
     */
    private fun setDialogSize() {
        val width = resources.getDimensionPixelSize(R.dimen.progress_dialog_width)
        val height = resources.getDimensionPixelSize(R.dimen.progress_dialog_height)
        dialog?.window?.setLayout(width, height)
    }

    private fun setupDescription() {
        // Without a description the switcher never gets its factory or animations, which is why
        // every later text change checks the same flag.
        if (showWithoutDescription) return
        binding.description.run {
            // The switcher calls makeView to build the child views it alternates between for the
            // fade.
            setFactory(this@ProgressDialog)
            inAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in)
            outAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_out)
            setText(arguments?.getString(KEY_PROGRESS_TEXT))
            show()
        }
    }

    override fun makeView(): View {
        return TextCaption1View(requireContext()).apply {
            setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
            gravity = Gravity.CENTER_HORIZONTAL
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setBackground()
        // Back presses and outside touches don't close the dialog; hide() is the way to dismiss
        // it.
        isCancelable = false
        viewBinding = ProgressDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a running shrink animation once the fragment is destroyed.
        animator?.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this the binding getter throws until a new view is created.
        viewBinding = null
    }

    override fun onStart() {
        super.onStart()
        setDialogSize()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDescription()
    }

    fun showFailure() {
        hideProgress()
        binding.result.showFailure()
        if (showWithoutDescription) return
        // If no failure text was given, null is passed as the text.
        binding.description.setText(arguments?.getString(KEY_FAILURE_TEXT))
    }

    fun showSuccess() {
        hideProgress()
        binding.result.showSuccess()
        if (showWithoutDescription) return
        binding.description.setText(arguments?.getString(KEY_SUCCESS_TEXT))
    }

    fun updateText(text: String) {
        if (showWithoutDescription) return
        binding.description.setText(text)
    }

    companion object {
        private const val TAG = "ProgressDialog"
        private const val KEY_SHOW_WITHOUT_DESCRIPTION = "withoutText"
        private const val KEY_PROGRESS_TEXT = "progressText"
        private const val KEY_SUCCESS_TEXT = "successText"
        private const val KEY_FAILURE_TEXT = "failureText"

        fun getIfShown(manager: FragmentManager): ProgressDialog? {
            // Finds the dialog by the tag that both show methods use, so these helpers keep at
            // most one instance.
            return manager.findFragmentByTag(TAG) as ProgressDialog?
        }

        fun hide(manager: FragmentManager) {
            // Allowing state loss lets this run even after the host has saved its state.
            getIfShown(manager)?.dismissAllowingStateLoss()
        }

        fun show(manager: FragmentManager): ProgressDialog {
            // An existing dialog is returned unchanged, so calling showWithDescription after
            // show() keeps the dialog without a description.
            return getIfShown(manager) ?: run {
                val dialog = ProgressDialog().apply {
                    arguments = bundleOf(KEY_SHOW_WITHOUT_DESCRIPTION to true)
                }
                dialog.show(manager, TAG)
                // Commits the show transaction synchronously, so the returned dialog already has
                // its view and binding.
                manager.executePendingTransactions()
                dialog
            }
        }

        fun showWithDescription(
            manager: FragmentManager,
            progressText: String,
            successText: String? = null,
            failureText: String? = null
        ): ProgressDialog {
            return getIfShown(manager) ?: run {
                val dialog = ProgressDialog().apply {
                    arguments = bundleOf(KEY_PROGRESS_TEXT to progressText).apply {
                        successText?.let { putString(KEY_SUCCESS_TEXT, it) }
                        failureText?.let { putString(KEY_FAILURE_TEXT, it) }
                    }
                }
                dialog.show(manager, TAG)
                manager.executePendingTransactions()
                dialog
            }
        }
    }

    /**
     * Fails with IllegalArgumentException when used outside the view's lifetime.
     */
    private val binding get() = viewBinding ?: throw IllegalArgumentException("Required value was null.")
}
