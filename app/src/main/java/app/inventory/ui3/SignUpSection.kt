/*
 * Builds a full-screen sign-up prompt that stacks an image, a bold heading, an explanatory line
 * and two buttons, all centred in one Column. The caller supplies a single callback, and both the
 * rating-styled button and the email action button invoke it, so the caller cannot tell which one
 * was pressed.
 */
package app.inventory.ui3

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.actions.ActionButton
import app.ui.components.RatingButton
import app.ui.theme.AppFonts
import com.nordator.app.R

object SignUpSection {


    @Composable
    fun Content(onSignUpClick: () -> Unit){
        // fillMaxSize with centred arrangement puts the whole stack in the middle of the space the
        // parent gives, so free space splits evenly above and below it.
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.unauthorized),
                contentDescription = "unauthorized image"
            )
            Spacer(modifier = Modifier.height(16.dp))

            Text(
                text = stringResource(R.string.register),
                fontSize = 23.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.fontFamily
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.subscription_limit),
                fontSize = 15.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppFonts.fontFamily
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Both buttons get 16 dp horizontal padding so their edges line up inside the centred
            // column.
            RatingButton.show(
                onClick = onSignUpClick,
                label = stringResource(R.string.amount_stars),
                modifier = Modifier.padding(horizontal = 16.dp)
            )
            // The smaller 8 dp gap keeps the two buttons grouped, unlike the 16 dp gaps between
            // the blocks above.
            Spacer(modifier = Modifier.height(8.dp))
            ActionButton.Content(
                text = stringResource(R.string.register_email),
                modifier = Modifier.padding(horizontal = 16.dp),
                onClick = onSignUpClick
            )
        }
    }
}
