package payment.spay

import android.app.Application
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Before
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import androidx.core.os.bundleOf
import spay.sdk.domain.model.response.ErrorEntity
import spay.sdk.domain.model.PayStrategy
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper
import java.time.Duration
import ru.evtatia.sdk.kassa.payments.R
import spay.sdk.domain.model.response.OrderScreenDataResponse
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody
import spay.sdk.domain.model.response.bnpl.ButtonBnpl
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody
import org.junit.Assert.assertFalse

/** The SDK's screens, each shown by the SDK's host the way its navigation shows them, on the SDK's component. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentHostFragmentTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private val component = SdkComponent(activity)

    private fun <F : Fragment> show(fragment: F, tag: String): F {
        DiHolder.component = component
        val host = PaymentHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        host.showFragment(fragment, tag)
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(fragment, host.childFragmentManager.findFragmentByTag(tag))
        return fragment
    }

    @Before
    fun sounds() {
        // Robolectric plays only the sounds it is told of.
        for (sound in listOf(R.raw.spay_failure_payment_sound, R.raw.spay_processing_payment_sound))
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://${activity.packageName}/$sound"), ShadowMediaPlayer.MediaInfo())
    }

    @After
    fun clearComponent() {
        DiHolder.component = null
    }

    @Test
    fun noCardShowsItsModelsHeaderAndCancelLeaves() {
        val screen = show(NoCardFragment(), "NoCardFragment")
        assertEquals(activity.getString(R.string.spay_no_card_header), screen.binding.header.text.toString())
        screen.binding.cancelButton.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun deprecatedVersionLeavesToThePaymentMethods() {
        val screen = show(SdkVersionDeprecatedErrorFragment(), "SdkVersionDeprecatedErrorFragment")
        // The button drops taps within 400 ms of the last; the clock starts near 0 here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        screen.binding.spaySlsvdeCvToPaymentMethods.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun payBindingErrorShowsItsSubtitleAndCloses() {
        component.storage.state.value = PayStorageState(ShowPayBindingError(ErrorEntity.Unknown))
        val screen = show(PayBindingErrorFragment().apply { arguments = bundleOf("subTitle" to "Card declined") }, "PayBindingErrorFragment")
        assertEquals("Card declined", screen.binding.subtitle.text.toString())
        screen.binding.closeButton.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun processingShowsItsModelsMessageAndCloses() {
        val screen = show(ProcessingPaymentFragment(), "ProcessingPaymentFragment")
        val message = (screen.viewReference as ProcessingPaymentBinding).messageView
        assertEquals(activity.getString(R.string.spay_processing_payment_message), message.text.toString())
        (screen.viewReference as ProcessingPaymentBinding).closeButton.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun noInternetRunsTheFailedStepAgain() {
        var tried = false
        component.storage.state.value = PayStorageState(NoInternetAction { tried = true })
        val screen = show(FailureScreenFragment(), "NoInternetFragment")
        screen.binding.tryAgainButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(tried)
    }

    @Test
    fun retryWithoutBnplPaysTheWholeAmount() {
        val screen = show(RetryWithoutBnplFragment(), "RetryWithoutBnplFragment")
        screen.binding.payButton.performClick()
        assertEquals(OnPerformPayOrderAction(null, false), component.storage.state.value.screenState)
    }

    @Test
    fun fraudScreensShowTheirTextsAndTellTheirModels() {
        val deny = show(FraudDenyFragment(), "FraudMonDenyFragment")
        assertEquals(activity.getString(R.string.spay_fraud_deny_title), deny.binding.title.text.toString())
        assertEquals(ScreenVisibility.RESUMED, deny.viewModel.visibility.value)
        val review = show(FraudReviewOtpFragment(), "FraudMonOtpReviewFragment")
        assertEquals(FraudReviewEvent.SCREEN_SHOWN, review.viewModel.lastEvent.value)
        assertEquals(activity.getString(R.string.spay_fraud_review_title), review.binding.title.text.toString())
        review.binding.confirmButton.performClick()
        assertEquals(FraudReviewEvent.CONFIRM_CLICKED, review.viewModel.lastEvent.value)
        ViewClickListener(1, review).onClick(review.binding.cancelButton)
        assertEquals(FraudReviewEvent.SECONDARY_ACTION, review.viewModel.lastEvent.value)
    }

    @Test
    fun loadingShowsItsModelsMessage() {
        val screen = show(LoadingFragment(), "LoadingFragment")
        assertEquals(activity.getString(R.string.spay_loading), screen.binding.message.text.toString())
    }

    @Test
    fun helpersListTheirRowsAndTellTheModelTheChoice() {
        val screen = show(HelpersFragment(), "HelpersFragment")
        val helper = SingleHelperBannerItem("Pay in parts", "Four payments", "spay://parts", "", "single")
        screen.viewModel.cards.value = listOf(MajorHelperBannerItem("Your card", "Add a card", "spay://card", "", "major"), helper)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val rows = screen.binding.helpersRecycler
        assertEquals("Your card", rows.getChildAt(0).findViewById<TextView>(R.id.spay_srih_tv_header).text.toString())
        assertEquals("Four payments", rows.getChildAt(1).findViewById<TextView>(R.id.spay_srish_tv_content).text.toString())
        rows.getChildAt(1).performClick()
        assertSame(helper, component.storage.state.value.screenState)
        screen.binding.cancelButton.performClick()
        assertSame(CancelPayment, component.storage.state.value.screenState)
    }

    @Test
    fun bnplOrderShowsThePlanAndPaysOnceAgreed() {
        val card = ListOfCardsResponseBody.PaymentToolInfo.Tool(1, "Debit", "•• 1234", null, "MIR", null, null, 0, true)
        val cards = ListOfCardsResponseBody(ListOfCardsResponseBody.OrderInfo(ListOfCardsResponseBody.OrderInfo.OrderAmount(1000000, "RUB")), null,
            ListOfCardsResponseBody.PaymentToolInfo(listOf(card)), null)
        val payments = listOf("15.01.2027", "29.01.2027", "12.02.2027", "26.02.2027").map { PaymentPlanBnplResponseBody.Payment(it, 255000, "RUB") }
        val plan = PaymentPlanBnplResponseBody("Terms at https://pay.example/terms", ButtonBnpl("Pay in 4 parts", null), PaymentPlanBnplResponseBody.GraphBnpl(payments))
        component.dataContract.orderData.value = OrderScreenDataResponse(cards, plan, null)
        val screen = show(BnplOrderFragment(), "BnplOrderFragment")
        val views = screen.binding
        assertEquals("Pay in 4 parts", views.totalLabel.text.toString())
        assertEquals("10 200 RUB in 4 payments, the last on 26.02.2027", views.totalAmount.text.toString())
        assertEquals("Overpayment 200 RUB", views.commission.text.toString())
        assertEquals("Pay 2 550 RUB now by card •• 1234", views.payPartsButton.text.toString())
        assertEquals("Terms at https://pay.example/terms", views.agreementConditions.text.toString())
        assertEquals(listOf("https://pay.example/terms"), component.payHandler.requestedLinks.value)
        assertFalse(views.payPartsButton.isEnabled)
        views.agreementCheckbox.performClick()
        assertTrue(views.payPartsButton.isEnabled && component.dataContract.agreementChecked.value)
        views.payPartsButton.performClick()
        assertEquals(PaymentRequest(false, card, false, null), component.storage.state.value.screenState)
        views.cancelButton.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun bnplOrderPaysWithThePriorityCardUnderTheSessionsFlags() {
        val first = ListOfCardsResponseBody.PaymentToolInfo.Tool(1, "Debit", "•• 1111", null, "MIR", null, null, 0, false)
        val priority = ListOfCardsResponseBody.PaymentToolInfo.Tool(2, "Credit", "•• 2222", null, "MIR", null, null, 0, true)
        val cards = ListOfCardsResponseBody(ListOfCardsResponseBody.OrderInfo(ListOfCardsResponseBody.OrderInfo.OrderAmount(500000, "RUB")), null,
            ListOfCardsResponseBody.PaymentToolInfo(listOf(first, priority)), null)
        val payments = listOf("15.01.2027", "29.01.2027").map { PaymentPlanBnplResponseBody.Payment(it, 250000, "RUB") }
        component.dataContract.orderData.value = OrderScreenDataResponse(cards, PaymentPlanBnplResponseBody(null, null, PaymentPlanBnplResponseBody.GraphBnpl(payments)), null)
        @Suppress("UNCHECKED_CAST")
        val flags = component.featuresHandler.featureFlags as MutableMap<Any?, Any?>
        for (tag in listOf(FeatureTag.BNPL, FeatureTag.REFRESH_TOKEN)) flags[tag] = FeatureHandler(7)
        component.sessionFlags.canRefreshToken = true
        val views = show(BnplOrderFragment(), "BnplOrderFragment").binding
        // The parts add up to the order's amount.
        assertEquals(activity.getString(R.string.spay_bnpl_no_commission), views.commission.text.toString())
        assertEquals("Pay 2 500 RUB now by card •• 2222", views.payPartsButton.text.toString())
        // With more than one card, the card row asks for the choice.
        views.cardSelectionButton.performClick()
        assertEquals(AskForFullEmission(NoOpReporter.Instance, null, false), component.storage.state.value.screenState)
        views.agreementCheckbox.performClick()
        views.payPartsButton.performClick()
        assertEquals(PaymentRequest(true, priority, true, null), component.storage.state.value.screenState)
    }

    @Test
    fun helpersBonusesRowShowsOnlyWhenTheBonusesCanBeSpent() {
        val screen = show(HelpersFragment(), "HelpersFragment")
        val row = screen.binding.userData
        screen.viewModel.cardsResponse.value = CardsResponse(false)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(row.isShown)
        screen.viewModel.cardsResponse.value = CardsResponse(true)
        screen.viewModel.limitParams.value = SpasiboLimitParams("Spend 120 bonuses", false)
        shadowOf(Looper.getMainLooper()).idle()
        val button = row.getChildAt(0) as TextView
        assertTrue(row.isShown)
        assertEquals("Spend 120 bonuses", button.text.toString())
        assertFalse(button.isEnabled)
    }

    @Test
    fun navigationPicksTheScreenItsRulesName() {
        DiHolder.component = component
        val host = PaymentHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        fun go(screen: Any): Fragment? {
            host.viewModel().screen.value = ScreenUpdate(screen)
            shadowOf(Looper.getMainLooper()).idle()
            return host.childFragmentManager.fragments.lastOrNull()
        }
        // With no card, the order is the no-card screen, even in BNPL mode.
        assertTrue(go(OrderScreen(true, BnplOrderMode)) is NoCardFragment)
        assertTrue(go(OrderScreen(false, BnplOrderMode)) is BnplOrderFragment)
        component.dataContract.payStrategyFlow.value = PayStrategy.PayWithPartsOnly
        val notEnough = go(ResultScreen(FailedResult(ErrorEntity.NotEnoughMoneyForBnplFirstPayment)))!!
        assertEquals(R.string.spay_not_enough_money_for_bnpl_first_payment_title, notEnough.requireArguments().getInt("title"))
        val noAccounts = go(NoPaymentAccountsScreen("Open an account first"))!!
        val texts = noAccounts.requireView() as android.view.ViewGroup
        assertEquals(activity.getString(R.string.spay_no_payment_accounts_exception_title), (texts.getChildAt(0) as TextView).text.toString())
        assertEquals("Open an account first", (texts.getChildAt(1) as TextView).text.toString())
    }

    @Test
    fun aScreenUpdateShowsItsScreenInTheHost() {
        DiHolder.component = component
        val host = PaymentHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        host.viewModel().screen.value = ScreenUpdate(ResultScreen(FailedResult(ErrorEntity.NotEnoughMoneyForBnplFirstPayment)))
        shadowOf(Looper.getMainLooper()).idle()
        val screen = host.childFragmentManager.findFragmentByTag("FailurePaymentFragment")!!
        // The payment strategy is not parts-only, so the default failure texts are shown.
        assertEquals(R.string.spay_default_client_exception_message_error_title_text, screen.requireArguments().getInt("title"))
        host.viewModel().screen.value = ScreenUpdate(FakeBankScreen)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(host.childFragmentManager.findFragmentByTag("FakeBankFragment") is FakeBankFragment)
    }
}
