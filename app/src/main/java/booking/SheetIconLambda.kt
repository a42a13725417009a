package booking

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.nordator.app.R

// The booking sheet's header button icon: one shared content lambda.
val SheetIconLambda: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.booking_sheet_close), null, tint = Color.Unspecified)
}
