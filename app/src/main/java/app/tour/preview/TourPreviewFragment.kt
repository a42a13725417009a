/*
 * Bottom-sheet dialog that previews a tour booking, seeding TourViewModel from the fragment
 * arguments before binding the inflated layout to it. Glide loads the preview image only when the
 * passed response has a non-blank preview, and each resource id posted to pendingEvents is shown
 * through bind_warning.
 */
package app.tour.preview

import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.CardActionBinding
import app.presentation.product.BookingInfoDialog
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.nordator.app.R
import com.nordator.app.network.data.inventory.response.BookingInfoResponse
import org.koin.androidx.viewmodel.ext.android.viewModel

class TourPreviewFragment : BookingInfoDialog() {

    private val fragmentTag = "TourPreviewFragment"
    override fun getFragmentTag(): String {
        return fragmentTag
    }

    val viewModel: TourViewModel by viewModel()
    lateinit var binding: CardActionBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.booking_download, null, false)
        // Posted so it runs after the sheet has attached the view, when the parent exists;
        // clearing its background keeps the sheet's default background from showing behind the
        // content.
        binding.root.post { binding.root.parent?.let { (it as View).setBackgroundResource(android.R.color.transparent) } }
        setupDialog(dialog, binding.root)

        // The arguments fill loadingState, errorState and dataState before binding, so the first
        // bind sees them; with no arguments these keep their earlier values.
        arguments?.let {
            viewModel.loadingState.value = it.getParcelable<Parcelable>("tour_info") as? BookingInfoResponse
            viewModel.errorState.value = it.getString("code")
            viewModel.dataState.value = it.getString("hash")
        }
        binding.fragment = this
        binding.viewModel = viewModel
        // The binding reads the view model's LiveData (eventState, loadingState); it is told of their changes only with an owner.
        binding.lifecycleOwner = this

        viewModel.loadingState.value?.let { data ->
            data.preview?.apply {
                if (isNotBlank()) {
                    Glide.with(this@TourPreviewFragment).asDrawable().clone()
                        .dontAnimate().load(this).into(binding.iconView)
                }
            }
        }

        viewModel.pendingEvents.observe(this) {
            bind_warning(getString(it))
        }

        // Applies the bindings now instead of waiting for the next frame.
        binding.executePendingBindings()

        return dialog
    }
}
