package ru.evtatia.sdk.gui.widgetV2.dialog

import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The behavior of a bottom sheet dialog fragment's sheet (e.g. to open it expanded). The dialog
 * must exist, i.e. from onCreateView on, and be a BottomSheetDialog.
 */
fun DialogFragment.getBehavior(): BottomSheetBehavior<FrameLayout> =
    (requireDialog() as BottomSheetDialog).behavior
