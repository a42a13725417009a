package ru.evtatia.sdk.gui.widgetV2.dialog

import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * getBehavior() as a property. In a file of its own: its getter has the JVM name of getBehavior().
 */
val DialogFragment.behavior: BottomSheetBehavior<FrameLayout>
    get() = getBehavior()
