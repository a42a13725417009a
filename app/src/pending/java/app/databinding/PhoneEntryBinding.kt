/*
 * Binds a phone/email login screen's view model to its views, taking the view references from
 * PhoneLoginBinding and owning an included progress layout binding. Observable changes arrive
 * through v(), which maps each local field id to a handler that ORs one bit into mDirtyFlags,
 * while n() sets the 0x200 bit to ask for a full rebind. g() takes and clears those flags under
 * the lock, reads only the view model values whose bits are set, derives visibility booleans, and
 * writes text, visibility and click listeners to the views. Clicks come back through handleClick,
 * which either forwards a view to the listener or toggles emailEnabled. mDirtyFlags is only
 * touched inside synchronized(this).
 */
package app.databinding

import adapters.ViewBindingAdapters
import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.LifecycleOwner
import callback.ClickHandler
import callback.ClickListener
import com.google.android.material.button.MaterialButton
import com.hbb20.CountryCodePicker
import com.nordator.app.R
import listener.DirtyListener
import app.di2.ObservableValue

/**
 * The primary constructor casts fixed slots of os to the superclass parameters, so these slot
 * numbers must agree with the companion tables and the init block.
 */
class PhoneEntryBinding private constructor(
    view: View,
    os: Array<Any?>,
) : PhoneLoginBinding(null, view, os[2] as TextView, os[20] as CountryCodePicker, os[5] as TextView, os[6] as EditText, os[9] as MaterialButton, os[8] as MaterialButton, os[12] as MaterialButton, os[4] as TextView, os[1] as LinearLayout, os[11] as MaterialButton, os[21] as EditText, os[19] as ImageView, os[18] as CardView, os[14] as TextView, os[15] as TextView, os[3] as TextView, os[13] as MaterialButton), ClickHandler {

    /**
     * The count 22 matches the slot range read from os, indices 0 through 21, and the companion
     * tables describe which slots are included layouts or id-matched views.
     */
    constructor(view: View) : this(view, W1.x_2.p(view, 22, INCLUDED_LAYOUTS, sViewsWithIds))

    /**
     * Handed, together with phoneInput, to eb.f_2.E on the full-rebind pass in g().
     */
    @JvmField
    val dirtyListener: DirtyListener = DirtyListener(this, 16)

    /**
     * Starts with every bit set; the n() call at the end of init replaces it with 0x200 before any
     * rebind runs.
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    @JvmField
    val progressLayout: ProgressLayoutBinding

    @JvmField
    val layoutBottom: LinearLayout

    @JvmField
    val layoutTop: LinearLayout

    @JvmField
    val nextClickListener: ClickListener

    @JvmField
    val closeClickListener: ClickListener

    @JvmField
    val countryCodeClickListener: ClickListener

    @JvmField
    val toggleClickListener: ClickListener

    @JvmField
    val toggleOtherListener: ClickListener

    @JvmField
    val dismissClickListener: ClickListener

    /**
     * Asks for a full rebind: 512 is 0x200, a bit that every mask in g() includes, so the next
     * pass reads every value and attaches listeners; the included binding gets the same request
     * before y().
     */
    override fun n() {
        synchronized(this) {
            mDirtyFlags = 512L
        }
        progressLayout.n()
        y()
    }

    /**
     * Reports pending work if any own bit is set or the progress binding has pending work; the
     * lock covers only the own flags, so it is not held while progressLayout.l() runs.
     */
    override fun l(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (progressLayout.l()) {
            return true
        }
        return false
    }

    /**
     * Forwards the lifecycle owner so the included progress binding uses the same owner as this
     * one.
     */
    override fun D(lifecycleOwner: LifecycleOwner?) {
        super.D(lifecycleOwner)
        progressLayout.D(lifecycleOwner)
    }

    @Suppress("UNCHECKED_CAST")
    override fun v(localFieldId: Int, fieldId: Int, `object`: Any?): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelPhoneNumber(`object` as ObservableValue<String?>?, fieldId)
            }
            1 -> {
                return onChangeViewModelEmailField(`object` as ObservableValue<String?>?, fieldId)
            }
            2 -> {
                return onChangeViewModelIsResending(`object` as ObservableValue<Boolean?>?, fieldId)
            }
            3 -> {
                return onChangeViewModelIsEnabled(`object` as ObservableValue<Boolean?>?, fieldId)
            }
            4 -> {
                return onChangeViewModelEmailEnabled(`object` as ObservableValue<Boolean?>?, fieldId)
            }
            5 -> {
                return onChangeViewModelFirstNameField(`object` as ObservableValue<String?>?, fieldId)
            }
            6 -> {
                return onChangeViewModelCodeField(`object` as ObservableValue<String?>?, fieldId)
            }
        }
        return false
    }

    // fieldId 0 stands for a change of the whole observable
    private fun onChangeViewModelPhoneNumber(viewModelPhoneNumber: ObservableValue<String?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelEmailField(viewModelEmailField: ObservableValue<String?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x4 is tested by mask 0x284 for the resending views and by 0x294 for the skip and next
     * buttons.
     */
    private fun onChangeViewModelIsResending(viewModelIsResending: ObservableValue<Boolean?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x8 is tested by mask 0x288, which redraws formContainer and the progress loading state.
     */
    private fun onChangeViewModelIsEnabled(viewModelIsEnabled: ObservableValue<Boolean?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    /**
     * Bit 0x10 falls in both 0x294 and 0x290, so it drives the email and phone visibility and the
     * skip and next buttons.
     */
    private fun onChangeViewModelEmailEnabled(viewModelEmailEnabled: ObservableValue<Boolean?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelFirstNameField(viewModelFirstNameField: ObservableValue<String?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelCodeField(viewModelCodeField: ObservableValue<String?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x40L
            }
            return true
        }
        return false
    }

    override fun g() {
        var dirtyFlags = 0L
        // Copying and zeroing in one locked step means bits that handlers set while this pass runs
        // stay for the next pass instead of being cleared.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel = viewModel
        var viewModelPhoneNumberGet: String? = null
        var viewModelPhoneNumberNotNull = false
        var viewModelEmailFieldGet: String? = null
        var isResending = false
        var notResending = false
        var notResendingVisible = false
        var isEnabled = false
        var notEnabled = false
        var emailEnabled = false
        var emailDisabled = false
        var emailDisabledVisible = false
        var viewModelValidatedGet = false
        var viewModelFirstNameFieldGet: String? = null
        var firstNameVisible = false
        var viewModelCodeFieldGet: String? = null
        // 0x2ff covers the seven handler bits, 0x80 and the 0x200 full-rebind bit; bits from 0x400
        // up are only added locally during this pass.
        if ((dirtyFlags and 0x2ffL) != 0L) {
            // Each field mask pairs the field's own bit with 0x80 and 0x200, for example 0x281 =
            // 0x200 or 0x80 or 0x1.
            if ((dirtyFlags and 0x281L) != 0L) {
                // read viewModel.phoneNumber
                val viewModelPhoneNumber = viewModel?.phoneNumber
                // H is called with the same local id that v() dispatches on for this observable.
                H(0, viewModelPhoneNumber)
                if (viewModelPhoneNumber != null) {
                    viewModelPhoneNumberGet = viewModelPhoneNumber.b!! as String
                }
                viewModelPhoneNumberNotNull = viewModelPhoneNumberGet != null
                // 0x800 or 0x400 records locally whether the text is non-null; only 0x800 is
                // tested afterwards, when computing phoneNumberNotEmpty.
                if (viewModelPhoneNumberNotNull) {
                    dirtyFlags = dirtyFlags or 0x800L
                } else {
                    dirtyFlags = dirtyFlags or 0x400L
                }
            }
            if ((dirtyFlags and 0x282L) != 0L) {
                // read viewModel.emailField
                val viewModelEmailField = viewModel?.emailField
                H(1, viewModelEmailField)
                if (viewModelEmailField != null) {
                    viewModelEmailFieldGet = viewModelEmailField.b!! as String
                }
            }
            if ((dirtyFlags and 0x284L) != 0L) {
                // read viewModel.isResending
                val viewModelIsResending = viewModel?.isResending
                H(2, viewModelIsResending)
                var viewModelIsResendingGet: Boolean? = null
                if (viewModelIsResending != null) {
                    viewModelIsResendingGet = viewModelIsResending.b!! as Boolean
                }
                isResending = W1.x_2.C(viewModelIsResendingGet)
                notResending = !isResending
                notResendingVisible = notResending
            }
            if ((dirtyFlags and 0x288L) != 0L) {
                // read viewModel.isEnabled
                val viewModelIsEnabled = viewModel?.isEnabled
                H(3, viewModelIsEnabled)
                var viewModelIsEnabledGet: Boolean? = null
                if (viewModelIsEnabled != null) {
                    viewModelIsEnabledGet = viewModelIsEnabled.b!! as Boolean
                }
                isEnabled = W1.x_2.C(viewModelIsEnabledGet)
                notEnabled = !isEnabled
            }
            if ((dirtyFlags and 0x294L) != 0L) {
                // read viewModel.emailEnabled
                val viewModelEmailEnabled = viewModel?.emailEnabled
                H(4, viewModelEmailEnabled)
                var viewModelEmailEnabledGet: Boolean? = null
                if (viewModelEmailEnabled != null) {
                    viewModelEmailEnabledGet = viewModelEmailEnabled.b!! as Boolean
                }
                emailEnabled = W1.x_2.C(viewModelEmailEnabledGet)
                // The first branch sets 0x8000 or 0x4000 and the second sets 0x2000 or 0x1000, so
                // one of 0x8000 and 0x2000 is set either way and the 0xa000 check below passes
                // whenever this block ran.
                if (emailEnabled) {
                    dirtyFlags = dirtyFlags or 0x8000L
                } else {
                    dirtyFlags = dirtyFlags or 0x4000L
                }
                emailDisabled = !emailEnabled
                if (!emailEnabled) {
                    dirtyFlags = dirtyFlags or 0x2000L
                } else {
                    dirtyFlags = dirtyFlags or 0x1000L
                }
                // 0x290 leaves out the resending bit, so when only isResending changed,
                // emailDisabledVisible stays false, and it is only used under the same 0x290 mask.
                if ((dirtyFlags and 0x290L) != 0L) {
                    emailDisabledVisible = emailDisabled
                }
            }
            // isValidated is read directly with no H call, so it is refreshed only when 0x80 or
            // 0x200 is set.
            if ((dirtyFlags and 0x280L) != 0L && viewModel != null) {
                // read viewModel.isValidated
                viewModelValidatedGet = viewModel.isValidated
            }
            if ((dirtyFlags and 0x2a0L) != 0L) {
                // read viewModel.firstNameField
                val viewModelFirstNameField = viewModel?.firstNameField
                H(5, viewModelFirstNameField)
                if (viewModelFirstNameField != null) {
                    viewModelFirstNameFieldGet = viewModelFirstNameField.b!! as String
                }
                // visible only when the first name has a value
                firstNameVisible = viewModelFirstNameFieldGet != null
            }
            if ((dirtyFlags and 0x2c0L) != 0L) {
                // read viewModel.codeField
                val viewModelCodeField = viewModel?.codeField
                H(6, viewModelCodeField)
                if (viewModelCodeField != null) {
                    viewModelCodeFieldGet = viewModelCodeField.b!! as String
                }
            }
        }
        // Example: emailEnabled false sets 0x4000 and 0x2000, 0x2000 matches 0xa000, so
        // isResending is read again here and notResending is ready for the skip and next buttons
        // even if bit 0x4 was clear.
        if ((dirtyFlags and 0xa000L) != 0L) {
            val viewModelIsResending = viewModel?.isResending
            H(2, viewModelIsResending)
            var viewModelIsResendingGet: Boolean? = null
            if (viewModelIsResending != null) {
                viewModelIsResendingGet = viewModelIsResending.b!! as Boolean
            }
            isResending = W1.x_2.C(viewModelIsResendingGet)
            notResending = !isResending
        }
        // Example: an empty string gives 0x800 but length 0, so false; null gives 0x400, so false;
        // "5" gives true.
        val phoneNumberNotEmpty = (dirtyFlags and 0x800L) != 0L && (viewModelPhoneNumberGet?.length ?: 0) > 0
        val phoneNumberFlags = dirtyFlags and 0x281L
        // Stays false when the phone bits are clear, but then the subtitle is not touched in this
        // pass.
        val phoneNumberVisible = if (phoneNumberFlags != 0L) (if (!viewModelPhoneNumberNotNull) false else phoneNumberNotEmpty) else false
        val emailEnabledFlags = dirtyFlags and 0x294L
        var skipVisible = false
        var nextVisible = false
        // Example: emailEnabled true and isResending false give nextVisible true and skipVisible
        // false; while resending, both are false.
        if (emailEnabledFlags != 0L) {
            skipVisible = if (emailDisabled) notResending else false
            nextVisible = if (emailEnabled) notResending else false
        }
        // 0x200 is set only by n(), so listeners and the phoneInput hook are attached on a full
        // rebind, not on each field change.
        if ((dirtyFlags and 0x200L) != 0L) {
            this.title.setOnClickListener(countryCodeClickListener)
            eb.f_2.E(this.phoneInput, dirtyListener)
            this.continueButton.setOnClickListener(closeClickListener)
            this.resendButton.setOnClickListener(nextClickListener)
            this.cancelButton.setOnClickListener(dismissClickListener)
            this.skipButton.setOnClickListener(toggleClickListener)
            this.nextButton.setOnClickListener(toggleOtherListener)
        }
        if ((dirtyFlags and 0x280L) != 0L) {
            ViewBindingAdapters.setVisible(this.title, viewModelValidatedGet)
        }
        if ((dirtyFlags and 0x2c0L) != 0L) {
            eb.f_2.D(this.countryLabel, viewModelCodeFieldGet)
        }
        if ((dirtyFlags and 0x282L) != 0L) {
            // phoneInput shows the email field's text, not the phone number.
            eb.f_2.D(this.phoneInput, viewModelEmailFieldGet)
        }
        if ((dirtyFlags and 0x290L) != 0L) {
            // phoneInput and resendButton show only while email is disabled; continueButton and
            // layoutTop show only while it is enabled.
            ViewBindingAdapters.setVisible(this.phoneInput, emailDisabledVisible)
            ViewBindingAdapters.setVisible(this.continueButton, emailEnabled)
            ViewBindingAdapters.setVisible(this.resendButton, emailDisabledVisible)
            ViewBindingAdapters.setVisible(this.layoutTop, emailEnabled)
        }
        if ((dirtyFlags and 0x284L) != 0L) {
            // While resending, cancelButton, layoutBottom and errorText are hidden and hintText is
            // shown; otherwise the reverse.
            ViewBindingAdapters.setVisible(this.cancelButton, notResendingVisible)
            ViewBindingAdapters.setVisible(this.layoutBottom, notResendingVisible)
            ViewBindingAdapters.setVisible(this.errorText, notResendingVisible)
            ViewBindingAdapters.setVisible(this.hintText, isResending)
        }
        if (phoneNumberFlags != 0L) {
            eb.f_2.D(this.subtitle, viewModelPhoneNumberGet)
            ViewBindingAdapters.setVisible(this.subtitle, phoneNumberVisible)
        }
        if ((dirtyFlags and 0x288L) != 0L) {
            // formContainer shows when isEnabled is false, and the progress layout is loading
            // exactly when it is true.
            ViewBindingAdapters.setVisible(this.formContainer, notEnabled)
            this.progressLayout.setLoading(isEnabled)
        }
        if (emailEnabledFlags != 0L) {
            ViewBindingAdapters.setVisible(this.skipButton, skipVisible)
            ViewBindingAdapters.setVisible(this.nextButton, nextVisible)
        }
        if ((dirtyFlags and 0x2a0L) != 0L) {
            eb.f_2.D(this.footerText, viewModelFirstNameFieldGet)
            ViewBindingAdapters.setVisible(this.footerText, firstNameVisible)
        }
        // Runs the included progress binding's h() after all of this binding's own views are
        // written.
        this.progressLayout.h()
    }

    /**
     * Case numbers match the ids given to the ClickListeners in init: 1, 2, 3 and 5 send the
     * title, resend, continue or cancel view to the listener, and 4 and 6 (skip and next buttons)
     * toggle emailEnabled; a null listener or view model does nothing.
     */
    override fun handleClick(view: View, clickCase: Int) {
        when (clickCase) {
            1 -> {
                val listener = listener
                listener?.let {
                    it.onProviderClicked(title)
                }
            }
            2 -> {
                val listener = listener
                listener?.let {
                    it.onProviderClicked(resendButton)
                }
            }
            3 -> {
                val listener = listener
                listener?.let {
                    it.onProviderClicked(continueButton)
                }
            }
            4 -> {
                val viewModel = viewModel
                viewModel?.let {
                    val emailEnabled = it.emailEnabled
                    // Negates emailEnabled's b and passes the result to h, so the skip and next
                    // buttons both flip the same flag.
                    emailEnabled.h(!(emailEnabled.b!! as Boolean))
                }
            }
            5 -> {
                val listener = listener
                listener?.let {
                    it.onProviderClicked(cancelButton)
                }
            }
            6 -> {
                val viewModel = viewModel
                viewModel?.let {
                    val emailEnabled = it.emailEnabled
                    emailEnabled.h(!(emailEnabled.b!! as Boolean))
                }
            }
        }
    }

    /**
     * These tables are passed to W1.x_2.p by the secondary constructor when os is built.
     */
    companion object {
        @JvmField
        val INCLUDED_LAYOUTS: ik.f_2 = ik.f_2(22)

        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            // progress_layout is placed at slot 16, the same slot init casts to
            // ProgressLayoutBinding.
            INCLUDED_LAYOUTS.i(0,
                arrayOf("progress_layout"),
                intArrayOf(16),
                intArrayOf(R.layout.progress_layout))
            // Maps view ids to slots 17 through 21; slots 18 through 21 are the ones the primary
            // constructor casts for the superclass.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.title, 17)
            sViewsWithIds.put(R.id.toggleOther, 18)
            sViewsWithIds.put(R.id.toggleOtherIcon, 19)
            sViewsWithIds.put(R.id.countryCodePicker, 20)
            sViewsWithIds.put(R.id.toggleOtherText, 21)
        }
    }

    init {
        // Tags are cleared on every bound view and on the root in os[0].
        title.setTag(null)
        countryLabel.setTag(null)
        phoneInput.setTag(null)
        continueButton.setTag(null)
        resendButton.setTag(null)
        cancelButton.setTag(null)
        subtitle.setTag(null)
        formContainer.setTag(null)
        (os[0] as CoordinatorLayout).setTag(null)
        // The included binding is taken from slot 16 and its j is set to this binding.
        progressLayout = os[16] as ProgressLayoutBinding
        progressLayout.j = this
        layoutBottom = os[10] as LinearLayout
        layoutBottom.setTag(null)
        layoutTop = os[7] as LinearLayout
        layoutTop.setTag(null)
        skipButton.setTag(null)
        errorText.setTag(null)
        hintText.setTag(null)
        footerText.setTag(null)
        nextButton.setTag(null)
        E(view)
        // listeners
        nextClickListener = ClickListener(this, 2)
        closeClickListener = ClickListener(this, 3)
        countryCodeClickListener = ClickListener(this, 1)
        toggleClickListener = ClickListener(this, 4)
        toggleOtherListener = ClickListener(this, 6)
        dismissClickListener = ClickListener(this, 5)
        // n() runs last, after every val is assigned, because it reaches progressLayout and the
        // next g() reads the listener fields.
        n()
    }
}
