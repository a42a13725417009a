package payment.spay

import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.nordator.app.start.StartRunner
import com.nordator.app.start.idleUntil
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.evtatia.sdk.kassa.payments.confirmation.sberpay.SberPaySdkInitializer
import spay.sdk.SPaySdkApp
import spay.sdk.api.PaymentResult
import spay.sdk.api.SPaySdkInitConfig
import spay.sdk.api.SPayStage

/** The pay SDK's sheet: its model draws what the flow renders and closes with a result; the biometric offer keeps the user's choice; the SDK's initialisation. */
@RunWith(StartRunner::class)
@Config(application = Application::class)
class SpaySheetTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private fun startSdk(): SdkComponent {
        SberPaySdkInitializer.initialize(activity.application)
        return SdkComponent(activity).also { DiHolder.component = it }
    }

    @Before
    @After
    fun clearComponent() {
        DiHolder.component = null
        DiHolder.resultCallback = null
        // The SDK's entry object is one per process and keeps the preferences of the first Application it met (an earlier test's,
        // of this class or of another that reached the SDK, as ItemComposablesTest does): this test's are others.
        SPaySdkApp::class.java.getDeclaredField("preferences").apply { isAccessible = true }.set(SPaySdkApp.getInstance(), null)
    }

    @Test
    fun sheetDrawsWhatTheFlowRendersAndADismissReportsACancel() {
        val component = startSdk()
        val model = ViewModelProvider(activity, component.viewModelFactory)[PaySheetViewModel::class.java]
        val params = SheetParams(null)
        component.storage.state.value = PayStorageState(Render(params, ResponseMapper(listOf("card"))))
        idleUntil { model.sheet.value != null }
        assertSame(params, model.sheet.value!!.params)
        assertEquals(listOf("card"), model.sheet.value!!.providers)

        var result: PaymentResult? = null
        DiHolder.resultCallback = { result = it }
        model.onEvent(CommonEvent.DISMISSED)
        assertTrue(result is PaymentResult.Cancel)
        assertSame(NoOpEvent.INSTANCE, component.storage.state.value.screenState)
    }

    @Test
    fun biometricOfferKeepsTheChoiceAndTellsTheFlow() {
        val component = startSdk()
        val dialog = BiometricDialogFragment()
        dialog.show(activity.supportFragmentManager, "biometric")
        shadowOf(Looper.getMainLooper()).idle()
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val toggle = activity.getSharedPreferences("USER_TOGGLE", Context.MODE_PRIVATE).getString("UserBiometricToggleKey", null)
        assertEquals("true", toggle)
        assertSame(BiometricEvent.INSTANCE, component.storage.state.value.screenState)
    }

    @Test
    fun theSdksInitialisationCachesTheConfigOnItsScope() {
        val app = SPaySdkApp.getInstance().apply { pendingInitialization = Any() }
        val config = SPaySdkInitConfig(true, SPayStage.Prod, null, false, true, false, false) {}
        SdkInitLauncher(app, activity, config).launch()
        idleUntil { app.pendingInitialization == null }
        val cached = activity.getSharedPreferences("spay_sdk_config", Context.MODE_PRIVATE)
        assertEquals("Prod", cached.getString("stage", null))
        assertTrue(cached.getBoolean("enableBnpl", false))
    }
}
