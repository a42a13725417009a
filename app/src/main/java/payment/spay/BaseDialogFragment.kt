package payment.spay

import androidx.fragment.app.DialogFragment

/** Base of the SDK's dialogs; [DismissDialogAction] finishes their host or dismisses them. */
open class BaseDialogFragment : DialogFragment()
