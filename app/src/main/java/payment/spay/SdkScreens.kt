package payment.spay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment

// The SDK's screens that its navigation (ActionHandler2 kind 2) shows and that are in no file:
// only what the navigation calls (their constructors), so each shows an empty screen.
class BnplAgreementFragment : Fragment()
class OrderFragment : Fragment()
class OTPErrorFragment : Fragment()
class BnplPartsOrderFragment : Fragment()
class SuccessPaymentFragment : Fragment()
class CardSelectionFragment : Fragment()
class OneTimePasswordFragment : Fragment()
class UserProfileFragment : Fragment()
class NoMatchingCardsFragment : Fragment()
class PhoneNumberFragment : Fragment()
class PhoneNumberAuthViaWebViewFragment : Fragment()

/** The failed payment: the title and subtitle the navigation puts in its arguments (resource ids, or a plain subtitle). */
class FailurePaymentFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val subtitle = args.getString("subTitleMsg") ?: getString(args.getInt("subTitle"))
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = getString(args.getInt("title")) })
            addView(TextView(context).apply { text = subtitle })
        }
    }
}
