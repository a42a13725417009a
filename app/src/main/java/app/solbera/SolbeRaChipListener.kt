/*
 * Switches the tour screen between a photo mode, which shows pager page 0, and a non-photo mode,
 * which shows page 1, based on which chips the group reports as checked. Both modes read and write
 * the view model's isPhotoMode and bottomSheetState. The sheet callback also writes
 * bottomSheetState, so the state saved there decides where the sheet lands when photo mode comes
 * back.
 */
package app.solbera

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.chip.ChipGroup
import com.nordator.app.presentation.tour.progress.SolbeRaActivity

class SolbeRaChipListener(val activity: SolbeRaActivity) :
    ChipGroup.OnCheckedStateChangeListener {
    override fun onCheckedChanged(chip: ChipGroup, list: List<Int>) {
        val binding = activity.binding
        val chipDone = list.contains(binding.chipDone.id)
        val chipPending = list.contains(binding.chipPending.id)
        // This branch runs when exactly one of chipDone and chipPending is in the checked list.
        // For example, done alone gives true here, while both checked or neither checked fall
        // through to the non-photo branch.
        if (chipDone xor chipPending) {
            if (!binding.chipDone.isChecked) binding.chipDone.isChecked = true
            if (!binding.chipPending.isChecked) binding.chipPending.isChecked = true
            activity.viewModel.isPhotoMode = true
            // setPhotoMode (another activity version's, no file holds it): this screen keeps only the view model's flag.
            if (activity.viewModel.bottomSheetState == BottomSheetBehavior.STATE_COLLAPSED && activity.bottomSheet?.state != BottomSheetBehavior.STATE_EXPANDED) {
                binding.contentLayout.visibility = View.GONE
                binding.footerLayout.visibility = View.VISIBLE
                activity.bottomSheet?.state =
                    activity.viewModel.bottomSheetState ?: BottomSheetBehavior.STATE_HALF_EXPANDED
            }
            // When the sheet is resting collapsed or half-expanded and no collapsed state is
            // saved, the content is shown at half height and the method returns early. A null
            // bottomSheet fails this test because its state reads as null.
            if ((activity.bottomSheet?.state == BottomSheetBehavior.STATE_COLLAPSED || activity.bottomSheet?.state == BottomSheetBehavior.STATE_HALF_EXPANDED) && activity.viewModel.bottomSheetState != BottomSheetBehavior.STATE_COLLAPSED) {
                binding.contentLayout.visibility = View.VISIBLE
                binding.footerLayout.visibility = View.GONE
                activity.bottomSheet?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                binding.pager.setCurrentItem(0)
                return
            } else if (activity.viewModel.bottomSheetState == BottomSheetBehavior.STATE_COLLAPSED && activity.bottomSheet?.state != BottomSheetBehavior.STATE_EXPANDED) {
                binding.contentLayout.visibility = View.GONE
                binding.footerLayout.visibility = View.VISIBLE
                activity.bottomSheet?.state = BottomSheetBehavior.STATE_COLLAPSED
            }

            binding.pager.setCurrentItem(0)
            return
        }

        // Here neither photo chip or both are checked, so chipAll and chipActive are forced on and
        // the photo flag is cleared.
        if (!binding.chipAll.isChecked) binding.chipAll.isChecked = true
        if (!binding.chipActive.isChecked) binding.chipActive.isChecked = true
        activity.viewModel.isPhotoMode = false
        activity.trackSpeedClick("tour_photo_click")
        // Saving COLLAPSED before half-expanding lets the photo branch later return the sheet to
        // collapsed. skipCollapsed then keeps the sheet from resting collapsed while in this mode.
        if (activity.bottomSheet?.state == BottomSheetBehavior.STATE_COLLAPSED) {
            activity.viewModel.bottomSheetState = activity.bottomSheet?.state
            activity.bottomSheet?.state = BottomSheetBehavior.STATE_HALF_EXPANDED
            activity.bottomSheet?.skipCollapsed = true
        }

        binding.pager.setCurrentItem(1)
    }
}
