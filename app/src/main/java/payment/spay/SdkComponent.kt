package payment.spay

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import coil.ImageLoader
import spay.sdk.SPaySdkApp

/**
 * The SDK's singletons (metrics dispatcher, payment data, reducer) and the factory that builds
 * the screens' view models from them.
 */
class SdkComponent(private val context: Context) {
    val dataContract = PayDataContractImpl()
    val storage = PayStorageImpl()
    val reducer = SdkReducer(storage)
    val featuresHandler = FeaturesHandler()
    val sessionFlags = SessionFlags(context, featuresHandler)
    val payHandler = PayHandler()
    val sheetSettings = SdkStateStore()
    val eventDispatcher = EventDispatcher(context, null, dataContract, DeviceUuidProvider(PreferencesStore(context)))

    val viewModelFactory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
            ResendCodeTimerViewModel::class.java -> ResendCodeTimerViewModel(eventDispatcher, dataContract, dataContract, reducer)
            NoCardViewModel::class.java -> NoCardViewModel(eventDispatcher, dataContract, reducer)
            SdkVersionDeprecatedViewModel::class.java -> SdkVersionDeprecatedViewModel(eventDispatcher, dataContract, reducer)
            ErrorMessages::class.java -> ErrorMessages(eventDispatcher, dataContract, reducer, storage)
            PayBonusesErrorViewModel::class.java -> PayBonusesErrorViewModel(eventDispatcher, dataContract, reducer, storage)
            PaymentProcessingViewModel::class.java -> PaymentProcessingViewModel(eventDispatcher, dataContract, reducer)
            SPayViewModel::class.java -> SPayViewModel(eventDispatcher, dataContract, reducer, storage)
            RetryWithoutBnplViewModel::class.java -> RetryWithoutBnplViewModel(eventDispatcher, dataContract, reducer, storage)
            FraudDenyViewModel::class.java -> FraudDenyViewModel(eventDispatcher, dataContract, reducer)
            FraudReviewViewModel::class.java -> FraudReviewViewModel(eventDispatcher, dataContract, reducer)
            LoadingViewModel::class.java -> LoadingViewModel(eventDispatcher, dataContract, reducer)
            CardsStateHolder::class.java -> CardsStateHolder(eventDispatcher, dataContract, reducer, storage)
            PaymentPlanViewModel::class.java -> PaymentPlanViewModel(eventDispatcher, dataContract, storage, reducer, featuresHandler, sessionFlags, payHandler)
            ConfirmationViewModel::class.java -> ConfirmationViewModel(eventDispatcher, dataContract, reducer)
            PayStrategyViewModel::class.java -> PayStrategyViewModel(eventDispatcher, dataContract, reducer)
            PaySheetViewModel::class.java -> PaySheetViewModel(
                storage, dataContract, reducer, eventDispatcher, sheetSettings, sessionFlags, PaymentFlowHandler(), SheetHandler(),
                BiometricAuthenticator(sessionFlags, eventDispatcher), PaymentTaskNone.INSTANCE, StringResourceProvider(context), AppLabelProvider(context),
                RequestPair(null, dataContract), featuresHandler, SdkInitHolder().also { it.config = SPaySdkApp.getInstance().config },
                SdkConfigRepository(), DeviceUuidProvider(PreferencesStore(context))
            )
            else -> throw IllegalArgumentException("No view model ${modelClass.name}")
        } as T
    }

    private val images by lazy { ImageDeps(context.applicationContext, ImageLoader.Builder(context.applicationContext).build()) }

    /** The image loader that the helper rows load their icons with. */
    fun imageDeps(): ImageDeps = images

    /** The SDK's own preferences, plain: the encrypted [SecurePreferencesImpl] needs the AndroidKeyStore, which Robolectric lacks. */
    private class PreferencesStore(context: Context) : SharedPreferencesStore {
        private val preferences = context.getSharedPreferences("spay_sdk", Context.MODE_PRIVATE)
        override fun preferences() = preferences
        override fun get(key: String, string: String): Any? = preferences.getString(key, string)
        override fun contains(key: String) = preferences.contains(key)
        override fun put(key: String, value: String) = preferences.edit().putString(key, value).apply()
    }
}

/** What the helper rows load icons with: a context and the image loader. */
class ImageDeps(val context: Context, val imageLoader: ImageLoader)
