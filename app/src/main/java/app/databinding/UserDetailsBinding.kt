/*
 * Binds a registration form: the view model's user field fills the email, first name and last name
 * inputs, and its isLoading value drives the included progress layout. A click on the continue
 * button asks the callback to validate and continue. setViewModel stores the model, sets bit 0x10
 * and requests a rebind. executeBindings then registers the user field as local field 1 and
 * isLoading as local field 2, so later changes arrive in onFieldChange, set bits 0x2 or 0x4 and
 * refresh only the matching views. The included bindings mHeaderState and mTimerItem are
 * invalidated, checked and executed together with this one.
 */
package app.databinding

import adapters.BindingAdapters
import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.di2.ObservableValue
import app.screens.listeners.BookingFragment
import app.screens.listeners.RegistrationViewModel
import databinding.ViewDataBinding
import androidx.databinding.ObservableField
import callback.ClickHandler
import callback.ClickListener
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.hbb20.CountryCodePicker
import com.nordator.app.R
import com.nordator.app.db.data.User
import com.nordator.app.presentation.view.SummaryView
import kotlinx.coroutines.launch
import androidx.databinding.ViewDataBinding.IncludedLayouts

class UserDetailsBinding private constructor(view: View, objects: Array<Any?>) :
    RegistrationFormBinding(
        null, view, objects[5] as MaterialButton?, objects[16] as CountryCodePicker?,
        objects[17] as EditText?, objects[4] as TextInputEditText?, objects[2] as TextInputEditText?,
        objects[3] as TextInputEditText?, objects[7] as AbstractTextBinding?,
        objects[9] as SummaryView?,
        objects[14] as TextInputLayout?,
        objects[12] as TextInputLayout?,
        objects[13] as TextInputLayout?
    ), ClickHandler {
    /**
     * Bits: 0x1 content layout, 0x2 user field, 0x4 isLoading, 0x10 view model set, 0x20 full
     * rebind.
     */
    var mMDirtyFlags: Long = -1
    val mTimerItem: ProgressLayoutBinding?
    val mCallback13: ClickListener

    init {
        // views that are only looked up by id
        objects[15] as LinearLayout?
        objects[10] as TextView?
        objects[11] as TextView?
        this.continueButton.tag = null
        etEmail.tag = null
        etFirstName.tag = null
        etSecondName.tag = null
        mHeaderState.setContainingBinding(this)
        (objects[0] as ScrollView).tag = null
        (objects[1] as ConstraintLayout).tag = null
        (objects[6] as FrameLayout).tag = null
        // Slot 8 is the progress_layout include bound inside the FrameLayout at slot 6.
        mTimerItem = objects[8] as ProgressLayoutBinding?
        if (mTimerItem != null) {
            mTimerItem.setContainingBinding(this)
        }
        setRootTag(view)
        mCallback13 = ClickListener(this, 1)
        // Set before invalidateAll, whose pass attaches it to the continue button.
        invalidateAll()
    }

    constructor(view: View) :
            this(
                view,
                ViewDataBinding.mapBindings(view, 18, sIncludes, VIEW_INDEX_MAP)
            )

    /**
     * Only stores the callback and sets no bit, because onClick reads mCallback at click time.
     */
    override fun setCallback(callback: BookingFragment?) {
        mCallback = callback
    }

    /** The view model's user and loading state fill the form (dirty bit 0x10). */
    override fun setViewModel(viewModel: RegistrationViewModel?) {
        mViewModel = viewModel
        synchronized(this) { mMDirtyFlags = mMDirtyFlags or 0x10L }
        requestRebind()
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        mHeaderState.setLifecycleOwner(lifecycleOwner)
        // Passes the same owner on to both included bindings.
        mTimerItem!!.setLifecycleOwner(lifecycleOwner)
    }

    override fun onClick(view: View?, callbackId: Int) {
        // The continue button: the form (its callback) checks the fields and goes on.
        mCallback?.validateAndContinue()
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mMDirtyFlags
            mMDirtyFlags = 0L
        }

        val formModel = mViewModel
        var loadingValue: Boolean? = null
        var email: String? = null
        var loading = false
        var firstName: String? = null
        var lastName: String? = null
        // 0x36 is 0x2, 0x4, 0x10 and 0x20; the inner masks split it, 0x32 for the user and 0x34
        // for loading, so a user change alone skips the loading lookup.
        if (dirtyFlags and 0x36L != 0L) {
            if (dirtyFlags and 0x32L != 0L) {
                val userField = formModel?.user
                updateRegistration(1, userField)
                // A null model, field or user leaves all three texts null, and they are still
                // written at the 0x32 step.
                val user = userField?.get() as User?
                if (user != null) {
                    email = user.email
                    firstName = user.firstName
                    lastName = user.lastName
                }
            }
            if (dirtyFlags and 0x34L != 0L) {
                val isLoading = formModel?.isLoading
                updateRegistration(2, isLoading)
                if (isLoading != null) {
                    loadingValue = isLoading.value as Boolean
                }
                // Without an isLoading field, loadingValue stays null and safeUnbox gives false.
                loading = ViewDataBinding.safeUnbox(loadingValue)
            }
        }
        if ((dirtyFlags and 0x20L) != 0L) {
            // Bit 0x20 is set only by invalidateAll, so the listener is attached on a full rebind.
            continueButton.setOnClickListener(mCallback13)
        }

        if ((dirtyFlags and 0x32L) != 0L) {
            BindingAdapters.setText(etEmail, email)
            BindingAdapters.setText(etFirstName, firstName)
            BindingAdapters.setText(etSecondName, lastName)
        }
        if (dirtyFlags and 0x34L != 0L) {
            mTimerItem!!.setLoading(loading)
        }
        // Both included layouts are flushed on every pass (in this pass: asked for their pending
        // bindings, an included binding hands the call back to this one).
        executeBindingsOn(mHeaderState)
        executeBindingsOn(mTimerItem!!)
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) { if (mMDirtyFlags != 0L) return true }
        if (mHeaderState.hasPendingBindings()) return true
        // Pending work in either included binding counts as pending here.
        if (mTimerItem!!.hasPendingBindings()) return true
        return false
    }

    override fun invalidateAll() {
        // Bit 0x20 lies in 0x32 and 0x34 too, so a full rebind reloads the texts and the loading
        // state and attaches the click.
        synchronized(this) { mMDirtyFlags = 32L }
        mHeaderState.invalidateAll()
        mTimerItem!!.invalidateAll()
        requestRebind()
    }

    override fun onFieldChange(
        localFieldId: Int,
        source: Any?,
        fieldId: Int
    ): Boolean {
        // Ids 1 and 2 match the updateRegistration calls in executeBindings; id 0 is the included
        // content layout.
        when (localFieldId) {
            0 -> return onChangeContentLayout(source as AbstractTextBinding?, fieldId)
            1 -> return onChangeViewModelUserMLiveDataInput(source as ObservableField<*>?, fieldId)
            2 -> return onChangeViewModelTimerItemExpiration(source as ObservableValue<*>?, fieldId)
            else -> return false
        }
    }

    private fun onChangeContentLayout(
        input: AbstractTextBinding?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            // Bit 0x1 is outside every mask in executeBindings, so it only makes a pass run that
            // flushes the included bindings.
            synchronized(this) { mMDirtyFlags = mMDirtyFlags or 0x1L }
            return true
        }
        return false
    }

    private fun onChangeViewModelTimerItemExpiration(
        input: ObservableValue<*>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            // 0x4 reaches only the loading step in executeBindings.
            synchronized(this) { mMDirtyFlags = mMDirtyFlags or 0x4L }
            return true
        }
        return false
    }

    private fun onChangeViewModelUserMLiveDataInput(
        input: ObservableField<*>?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            // 0x2 reaches only the text step in executeBindings.
            synchronized(this) { mMDirtyFlags = mMDirtyFlags or 0x2L }
            return true
        }
        return false
    }

    companion object {
        private val VIEW_INDEX_MAP: SparseIntArray
        private val sIncludes: IncludedLayouts

        init {
            // 18 slots; the ConstraintLayout at slot 1 includes item_timer into slot 7, and the
            // FrameLayout at slot 6 includes progress_layout into slot 8.
            sIncludes = IncludedLayouts(18)
            sIncludes.setIncludes(
                1,
                arrayOf("item_timer"),
                intArrayOf(7),
                intArrayOf(R.layout.item_timer)
            )
            sIncludes.setIncludes(
                6,
                arrayOf("progress_layout"),
                intArrayOf(8),
                intArrayOf(R.layout.progress_layout)
            )
            // Views matched by id, at slots 9 to 17.
            VIEW_INDEX_MAP = SparseIntArray()
            VIEW_INDEX_MAP.put(R.id.item_summary_header_user, 9)
            VIEW_INDEX_MAP.put(R.id.registration_user_policy, 10)
            VIEW_INDEX_MAP.put(R.id.header_user_description, 11)
            VIEW_INDEX_MAP.put(R.id.header_description, 12)
            VIEW_INDEX_MAP.put(R.id.header_title, 13)
            VIEW_INDEX_MAP.put(R.id.header_subscribe, 14)
            VIEW_INDEX_MAP.put(R.id.ccp_flag, 15)
            VIEW_INDEX_MAP.put(R.id.mask_input, 16)
            VIEW_INDEX_MAP.put(R.id.header_leave_button, 17)
        }
    }
}
