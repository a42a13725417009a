/*
 * Binds a PIN entry screen to a view model with three observables: phoneField (local id 0, bit
 * 0x1), isLoading (id 1, bit 0x2) and otpField (id 2, bit 0x4). executeBindings snapshots the
 * dirty bits and recomputes the hint text, the loading state and the OTP text only for groups
 * whose masks match. It then updates pinView, hintView and the included progress layout. Bit 0x20
 * is set by invalidateAll and also attaches mCallback as pinView's completion listener. The
 * progress child's bindings run at the end of each pass.
 */
package app.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import adapters.BindingAdapters
import app.callbacks2.CallbackAdapter
import app.di2.ObservableValue
import androidx.databinding.ViewDataBinding.IncludedLayouts
import databinding.ViewDataBinding
import com.chaos.view.PinView
import com.nordator.app.R

public class PinCodeBinding private constructor(root: View, bindings: Array<Any?>) : PinEntryBaseBinding(null, root, bindings[3] as PinView?, bindings[2] as TextView?, bindings[6] as TextView?) {
  /**
   * Built with this binding and id 20. It is handed to pinView as the completion listener on a
   * full rebind.
   */
  @JvmField
  public val mCallback: CallbackAdapter = CallbackAdapter(this, 20)

  @JvmField
  public var mDirtyFlags: Long = -1L

  @JvmField
  public val mLayoutProgress: ProgressLayoutBinding

  /**
   * Maps seven slots: slot 5 comes from the includes and slot 6 from sViewsWithIds.
   */
  public constructor(root: View) : this(root, ViewDataBinding.mapBindings(root, 7, sIncludes, sViewsWithIds))

  init {
    pinView.setTag(null)
    hintView.setTag(null)
    (bindings[0] as CoordinatorLayout).setTag(null)
    (bindings[1] as FrameLayout).setTag(null)
    // Slot 5 holds the progress layout's binding, included under the FrameLayout in slot 1.
    mLayoutProgress = bindings[5] as ProgressLayoutBinding
    if (mLayoutProgress != null) {
      mLayoutProgress.setContainingBinding(this)
    }
    setRootTag(root)
    // Replaces the initial -1 flags with 0x20 and invalidates the child, so the first pass
    // computes every group.
    invalidateAll()
  }

  public override fun hasPendingBindings(): Boolean {
    synchronized(this) {
        if (mDirtyFlags != 0L) {
            return true
        }
    }
    if (mLayoutProgress.hasPendingBindings()) {
        return true
    }
    return false
  }

  public override fun invalidateAll() {
    synchronized(this) {
        // bit 0x20 marks every binding as dirty
        mDirtyFlags = 0x20L
    }
    mLayoutProgress.invalidateAll()
    requestRebind()
  }

  public override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
    var changed = false
    // Ids 0, 1 and 2 set bits 0x1, 0x2 and 0x4. Only fieldId 0 marks a change, and any other local
    // id returns false.
    if (localFieldId != 0) {
      if (localFieldId != 1) {
        if (localFieldId != 2) {
          return false
        }
        value as ObservableValue<*>?
        if (fieldId == 0) {
          synchronized(this) {
              mDirtyFlags = mDirtyFlags or 0x4L
              changed = true
          }
        }
        return changed
      }
      value as ObservableValue<*>?
      if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
            changed = true
        }
      }
      return changed
    }
    value as ObservableValue<*>?
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags = mDirtyFlags or 0x1L
          changed = true
      }
    }
    return changed
  }

  public override fun executeBindings() {
    var dirtyFlags: Long = 0
    synchronized(this) {
        dirtyFlags = mDirtyFlags
        mDirtyFlags = 0
    }
    val pinState = this.viewModel
    var hintText: String? = null
    var OtpFieldGet0: String? = null
    var androidxDatabindingViewDataBindingIsLoadingGet1: Boolean = false
    var androidxDatabindingViewDataBindingGoneGONEVISIBLE0: Int = 0
    // Mask 0x2f joins the three group masks below, so nothing is read when none of them match.
    if ((dirtyFlags and 0x2fL) != 0L) {
        // Mask 0x29 is 0x20, 0x8 or 0x1. For example, a phoneField change gives flags 0x1, which
        // rebuilds the hint.
        if ((dirtyFlags and 0x29L) != 0L) {
            val pinStatePhoneField = pinState?.phoneField
            // Registration under id 0 is what later feeds onFieldChange bit 0x1.
            updateRegistration(0, pinStatePhoneField)
            var PhoneFieldGet0: String? = null
            if (pinStatePhoneField != null) {
                PhoneFieldGet0 = pinStatePhoneField.value as String
            }
            // The phone value is the format argument of the hint string resource.
            hintText = hintView.getResources().getString(R.string.login_phone_otp_hint, PhoneFieldGet0)
        }
        // Mask 0x2a is 0x20, 0x8 or 0x2 (isLoading changed).
        val FlagsisLoading: Long = dirtyFlags and 0x2aL
        if (FlagsisLoading != 0L) {
            val pinStateIsLoading = pinState?.isLoading
            updateRegistration(1, pinStateIsLoading)
            var IsLoadingGet1: Boolean? = null
            if (pinStateIsLoading != null) {
                IsLoadingGet1 = pinStateIsLoading.value as Boolean
            }
            // A null view model or null isLoading unboxes to false.
            androidxDatabindingViewDataBindingIsLoadingGet1 = ViewDataBinding.safeUnbox(IsLoadingGet1)
            if (FlagsisLoading != 0L) {
                if (androidxDatabindingViewDataBindingIsLoadingGet1) {
                    dirtyFlags = dirtyFlags or 0x80L
                } else {
                    dirtyFlags = dirtyFlags or 0x40L
                }
            }
            // the progress overlay is shown only while loading
            androidxDatabindingViewDataBindingGoneGONEVISIBLE0 = if (androidxDatabindingViewDataBindingIsLoadingGet1) View.VISIBLE else View.GONE
        }
        // Mask 0x2c is 0x20, 0x8 or 0x4 (otpField changed). The same mask guards the write to
        // pinView below.
        if ((dirtyFlags and 0x2cL) != 0L) {
            val pinStateOtpField = pinState?.otpField
            updateRegistration(2, pinStateOtpField)
            if (pinStateOtpField != null) {
                OtpFieldGet0 = pinStateOtpField.value as String
            }
        }
    }
    if ((dirtyFlags and 0x2cL) != 0L) {
        // Runs whenever the OTP group is dirty, so a null OTP value is still written.
        BindingAdapters.setText(pinView, OtpFieldGet0)
    }
    if ((dirtyFlags and 0x20L) != 0L) {
        BindingAdapters.setOnCompleteListener(pinView, mCallback)
    }
    if ((dirtyFlags and 0x29L) != 0L) {
        BindingAdapters.setText(hintView, hintText)
    }
    if ((dirtyFlags and 0x2aL) != 0L) {
        // The child's root is set VISIBLE when loading is true and GONE otherwise, in addition to
        // being passed the loading flag.
        mLayoutProgress.root.setVisibility(androidxDatabindingViewDataBindingGoneGONEVISIBLE0)
        mLayoutProgress.setLoading(androidxDatabindingViewDataBindingIsLoadingGet1)
    }
    // The child runs after its loading state has been set above.
    executeBindingsOn(mLayoutProgress)
  }

  companion object {
    /**
     * The FrameLayout in slot 1 includes progress_layout, whose binding is placed in slot 5.
     */
    private val sIncludes: IncludedLayouts = IncludedLayouts(7).apply {
        setIncludes(1,
            arrayOf("progress_layout"),
            intArrayOf(5),
            intArrayOf(R.layout.progress_layout)
        )
    }

    @JvmField
    public val sViewsWithIds: SparseIntArray = SparseIntArray().apply {
      // Slot 6 is the TextView passed last to the base class.
      put(R.id.view_6_913, 6)
    }
  }
}
