package tasks

import app.presentation.product.BaseQuizFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/** Run when a sheet page resumes: the sheet opens fully, so its text reads from the top. */
class ResumeTask(val fragment: BaseQuizFragment) {
    fun start() {
        (fragment.dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
