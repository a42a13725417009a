package payment.spay

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The sheet the redirect screen shows while the SDK's flow runs ([RedirectEventHandler] adds and dismisses it). */
class SdkFlowBottomSheetDialogFragment : BottomSheetDialogFragment()
