/*
 * Builds the Compose UI of the payment sheet: a selectable card per plan variant, a row per
 * payment option, and the screen that combines them. PaymentScreen collects the view model's state
 * and derives from it the plan list, the selected index, the promo color and the formatted price.
 * It hands these to the top bar, bottom bar and content, and passes the same State holder down so
 * those parts read the latest value themselves. A loading overlay is stacked over the scaffold
 * while the state reports loading. The cards and option rows keep no selection of their own; they
 * draw the flag they are given and report taps through callbacks.
 */
package app.payment.actions

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.fragment.app.Fragment
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.event.coroutines.formatPrice
import com.nordator.app.R
import com.nordator.app.network.data.checkout.response.PaymentResponse
import com.nordator.app.presentation.ondemand.data.PlanVariant

object PaymentComposables {

    /**
     * Draws one plan as a rounded card that is tinted, with white text, when selected. Because
     * onValueChange ignores the new value and always calls onSelect with this variant, tapping an
     * already selected card selects it again rather than clearing it, so the caller alone decides
     * which card is marked.
     */
    @Composable
    fun PlanVariantCard(
        variant: PlanVariant,
        selected: Boolean,
        onSelect: (PlanVariant) -> Unit
    ) {
        val background = if (selected) colorResource(R.color.plan_selected) else Color.White
        // Modifier order matters: the background is painted first, the clip then bounds the
        // toggle's touch feedback to the same 8dp corners, the border is drawn around the whole
        // card, and the 8dp padding lies inside it.
        Row(
            modifier = Modifier
                .background(background, RoundedCornerShape(8.dp))
                .clip(RoundedCornerShape(8.dp))
                .toggleable(
                    value = selected,
                    enabled = true,
                    role = null,
                    onValueChange = { onSelect(variant) }
                )
                .border(1.dp, SolidColor(colorResource(R.color.plan_border)), RoundedCornerShape(8.dp))
                .padding(8.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        painter = painterResource(R.drawable.ic_coins),
                        contentDescription = "",
                        tint = if (selected) Color.White else colorResource(R.color.ColorOnDemand)
                    )
                    // The token count is both the plural quantity and the format argument, so for
                    // 5 tokens the plural form for 5 is chosen and 5 is put into it.
                    Text(
                        text = pluralStringResource(
                            R.plurals.opTokenAmount,
                            variant.tokenAmount,
                            variant.tokenAmount
                        ),
                        color = if (selected) Color.White else colorResource(R.color.ColorOnDemand),
                        fontSize = 13.sp
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
                val context = LocalContext.current
                // The price text comes entirely from the variant, given the current context.
                val price = variant.getPrice(context)
                Text(
                    text = price,
                    color = if (selected) Color.White else Color.DarkGray,
                    fontSize = 23.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            // The promo badge appears only when the text is neither null nor empty; otherwise the
            // card shows just the token amount and price.
            variant.promoText?.let {
                if (it.isNotEmpty()) {
                    Text(
                        text = it,
                        modifier = Modifier
                            .clip(RoundedCornerShape(24.dp))
                            .background(colorResource(R.color.appAccent))
                            .padding(12.dp),
                        color = Color.White,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }

    /**
     * Lays out the payment sheet for the given view model and wires both launchers and the result
     * callback into the bottom bar. It recomposes on each new state emitted by viewModel.state.
     */
    @Composable
    fun PaymentScreen(
        fragment: Fragment,
        viewModel: TopUpViewModel,
        onBack: () -> Unit,
        nestedScroll: NestedScrollConnection,
        yookassaLauncher: ActivityResultLauncher<Intent>,
        googleLauncher: ActivityResultLauncher<Intent>,
        onPaymentResult: (PaymentResponse) -> Unit
    ) {
        val coroutineScope = rememberCoroutineScope()
        // The State object itself is kept, not just its value, so the bottom bar and content read
        // the current state when they run instead of a snapshot taken here.
        val stateHolder = viewModel.state.collectAsState()
        val state by stateHolder
        // Only PlanVariant entries of paymentVariants are shown and any other kind is dropped, so
        // the selected index refers to this filtered list.
        val variants = state.paymentVariants.filterIsInstance<PlanVariant>()

        // The index marks the current plan, which the bottom bar prices and pays: the first variant once the plans load
        // (0 before), then the one tapped; a sheet made again whose plans can't load again keeps marking the plan kept.
        val selectedIndex = remember(state.currentPlan, variants) { mutableIntStateOf(variants.indexOf(state.currentPlan).coerceAtLeast(0)) }
        // The labels are in a fixed order, Google Pay first and bank card second, and the content
        // receives them in that order.
        var options = listOf(
            stringResource(R.string.google_pay),
            stringResource(R.string.bank_card)
        )
        // Color resource reflecting whether a discount applied or the promo code failed
        val promoColor = if (state.discount != null) {
            R.color.colorAccent
        } else if (state.discountError != null) {
            R.color.ticket_time_asap
        } else {
            R.color.promo_border
        }
        // Holds a string across recompositions, starting empty, and is shared with the content as
        // mutable state.
        val evtaTiaOptions = remember { mutableStateOf("") }
        val context = LocalContext.current

        val plan = state.currentPlan
        val currency = plan?.currencyCode
        // The discount price is used when a discount is present; otherwise the plan's own price is
        // used, and both are null when no plan is set. For example, a plan priced 500 with a
        // discount priced 400 displays 400.
        val displayPrice = if (state.discount != null) state.discount?.price else state.currentPlan?.price
        // The text is formatted here and passed to the bottom bar, so it follows the plan and
        // discount on every recomposition.
        val displayText = formatPrice(context, plan?.toProductFull(), displayPrice, true)

        // The Box stacks its children: the scaffold below and, while loading, the overlay drawn
        // after it and therefore on top.
        Box(Modifier.fillMaxSize()) {
            // The white background covers the full width before the 16dp side padding is applied,
            // and the clip to the 32dp top corners comes after that padding.
            Scaffold(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(Color.White, RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp))
                    .padding(start = 16.dp, end = 16.dp)
                    .clip(RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp)),
                topBar = { PaymentTopBar(onBack) },
                bottomBar = {
                    PaymentBottomBar(
                        viewModel,
                        fragment,
                        yookassaLauncher,
                        googleLauncher,
                        onPaymentResult,
                        stateHolder,
                        displayText
                    )
                },
                containerColor = Color.White,
                contentColor = Color.Unspecified
            ) { padding ->
                PaymentContent(
                    padding,
                    nestedScroll,
                    variants,
                    selectedIndex,
                    viewModel,
                    stateHolder,
                    options,
                    evtaTiaOptions,
                    promoColor
                )
            }

            // While loading, a tinted layer covers the whole sheet with a spinner and a processing
            // message.
            if (state.isLoading) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(colorResource(R.color.loading_overlay)),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    CircularProgressIndicator(
                        color = colorResource(R.color.appAccent),
                        strokeCap = StrokeCap.Round
                    )
                    Text(
                        text = stringResource(R.string.tokens_payment_processing),
                        modifier = Modifier.padding(top = 10.dp),
                        color = Color.DarkGray,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }
    }

    /**
     * Draws one payment option row with an on or off indicator and its label. A tap always passes
     * the row's own text to onClick whatever the toggle value, so callers identify the option by
     * its label; the selected flag comes from the caller on each composition.
     */
    @Composable
    fun SelectableOption(
        text: String,
        enabled: Boolean,
        selected: Boolean,
        onClick: (String) -> Unit
    ) {
        Row(
            modifier = Modifier
                .background(Color.White, RoundedCornerShape(8.dp))
                .clip(RoundedCornerShape(8.dp))
                .toggleable(
                    value = selected,
                    enabled = true,
                    role = null,
                    onValueChange = { onClick(text) }
                )
                .padding(vertical = 8.dp)
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Tint Unspecified keeps the drawable's own colors, so the on and off images show as
            // drawn.
            Icon(
                painterResource(
                    if (selected)
                        R.drawable.amount_bg_on
                    else
                        R.drawable.amount_bg_off
                ),
                contentDescription = "",
                tint = Color.Unspecified
            )
            Spacer(Modifier.width(8.dp))
            Text(text, color = Color.DarkGray, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        }
    }
}
