package app.presentation.product

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The base of the sheets the filters, quiz and tour events open in (each passes true: shown as a bottom sheet). */
abstract class BaseQuizFragment(val isBottomSheet: Boolean) : BottomSheetDialogFragment()
