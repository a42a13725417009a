package booking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.nordator.app.network.data.inventory.response.BookingInfoResponse

/**
 * The sheet the main screen shows once a booking is attached to the account (BookingLaunchLambda):
 * the booked tour's title and preview, from the "tour_info" argument (its "code" and "hash" go with it).
 */
open class BookingInfoDialog : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val info = BundleCompat.getParcelable(requireArguments(), "tour_info", BookingInfoResponse::class.java)
        return TextView(requireContext()).apply {
            setPadding(48, 48, 48, 48)
            text = listOfNotNull(info?.titleSafe, info?.preview).joinToString("\n")
        }
    }

    fun show(manager: FragmentManager) = show(manager, "BookingInfoDialog")
}
