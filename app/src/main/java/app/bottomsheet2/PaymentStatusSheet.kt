/*
 * Shows a payment status sheet whose whole view is a ComposeView. It has a bold title row with a
 * close icon that dismisses the sheet, and below it a description picked from the processed
 * navigation argument read through navArgs.
 */
package app.bottomsheet2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.nordator.app.R

class PaymentStatusSheet : BottomSheetDialogFragment() {
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		return ComposeView(requireContext()).apply {
			// The composition is released when the fragment's view tree lifecycle is destroyed,
			// not merely when the view detaches, so it lives as long as the fragment view.
			setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
			setContent {
				StatusContent(navArgs<PaymentStatusSheetArgs>().value.processed)
			}
		}
	}

	@Composable
	fun StatusContent(processed: Boolean?) {
		Column(
			modifier = Modifier
				.padding(16.dp)
				.fillMaxWidth()
				.wrapContentHeight()
		) {
			// SpaceEvenly spreads the title and the close icon with equal gaps around them,
			// centred vertically.
			Row(
				modifier = Modifier
					.fillMaxWidth()
					.wrapContentHeight(),
				horizontalArrangement = Arrangement.SpaceEvenly,
				verticalAlignment = Alignment.CenterVertically
			) {
				Text(
					text = stringResource(R.string.payment_in_progress),
					modifier = Modifier
						.wrapContentHeight()
						.wrapContentWidth(),
					color = colorResource(R.color.primary_text),
					fontSize = 20.sp,
					fontWeight = FontWeight.Bold,
					fontFamily = FontFamily(
						Font(
							R.font.nunito_sans_semibold,
						),
					),
				)
				// The icon has an empty content description; tapping it dismisses the whole sheet.
				Image(
					painter = painterResource(R.drawable.baseline_close_24),
					contentDescription = "",
					modifier = Modifier
						.clickable {
							dismiss()
						}
						.wrapContentHeight()
						.wrapContentHeight(),
				)
			}
			Row {
				// For example, processed = null compares unequal to true and gives
				// payment_in_progress_description.
				val text = if (processed == true) stringResource(
					R.string.trip_purchased_description
				)
				else stringResource(
					R.string.payment_in_progress_description
				)
				// The 42 dp bottom padding leaves space under the text at the foot of the sheet.
				Text(
					text = text,
					modifier = Modifier
						.fillMaxWidth()
						.wrapContentHeight()
						.padding(top = 16.dp, bottom = 42.dp),
					color = colorResource(R.color.primary_text),
					fontSize = 15.sp,
					fontWeight = FontWeight(400),
					fontFamily = FontFamily(
						Font(
							R.font.nunito_sans_semibold,
						),
					),
				)
			}
		}
	}
}
