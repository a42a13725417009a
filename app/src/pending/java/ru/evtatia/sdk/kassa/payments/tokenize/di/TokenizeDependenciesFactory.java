/*
 * Builds either the tokenize feature or the user-auth feature from a RuntimeViewModelDependencies
 * argument, depending on which constructor created the object. Each constructor fixes lambdaId and
 * fills eight dependency slots, five of them typed Object because they hold different types for
 * each id. invoke casts those slots back to the types its branch expects and hands them, with the
 * argument, to TokenizeModule or UserAuthModule. The casts succeed only because each constructor
 * pairs its lambdaId with matching slot contents.
 */
package ru.evtatia.sdk.kassa.payments.tokenize.di;

import kotlin.jvm.functions.Function1;

import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters;
import ru.evtatia.sdk.kassa.payments.checkoutParameters.UiParameters;
import ru.evtatia.sdk.kassa.payments.metrics.MetricsReporter;
import ru.evtatia.sdk.kassa.payments.metrics.PaymentMetrics;
import ru.evtatia.sdk.kassa.payments.metrics.ErrorMetrics;
import ru.evtatia.sdk.kassa.payments.metrics.MetricsEventSink;
import ru.evtatia.sdk.kassa.payments.paymentOptionList.PaymentOptionListStore;
import ru.evtatia.sdk.kassa.payments.payment.PaymentOptionProvider;
import ru.evtatia.sdk.kassa.payments.payment.PaymentRepository;
import ru.evtatia.sdk.kassa.payments.secure.SecureStore;
import ru.evtatia.sdk.kassa.payments.tmx.TmxSession;
import ru.evtatia.sdk.kassa.payments.tokenize.TokenizeConfig;
import ru.evtatia.sdk.kassa.payments.userAuth.UserAuthState;
import ru.evtatia.sdk.kassa.payments.userAuth.di.UserAuthModule;
import ru.evtatia.sdk.march.RuntimeViewModelDependencies;

public final class TokenizeDependenciesFactory implements Function1 {
    public final int lambdaId;
    public final MetricsReporter metrics;
    /**
     * Holds a MetricsEventSink for id 0 and a TmxSession for id 1.
     */
    public final Object tmxOrMetricsSink;
    /**
     * Holds a TokenizeConfig for id 0 and a PaymentRepository for id 1.
     */
    public final Object tokenizeOrPaymentSource;
    public final SecureStore secureStore;
    /**
     * Holds an ErrorMetrics for id 0 and a PaymentOptionListStore for id 1.
     */
    public final Object errorMetricsOrOptionList;
    /**
     * Holds a PaymentMetrics for id 0 and a UserAuthState for id 1.
     */
    public final Object paymentMetricsOrAuthState;
    public final PaymentParameters paymentParameters;
    /**
     * Holds a UiParameters for id 0 and a PaymentOptionProvider for id 1.
     */
    public final Object uiParamsOrPaymentOption;

    /**
     * Sets lambdaId 0 and fills the shared slots with tokenize dependencies.
     */
    public TokenizeDependenciesFactory(TokenizeConfig tokenizeConfig, MetricsReporter metricsReporter, MetricsEventSink metricsEventSink, PaymentParameters paymentParameters, UiParameters uiParameters, SecureStore secureStore, ErrorMetrics errorMetrics, PaymentMetrics paymentMetrics) {
        this.lambdaId = 0;
        this.metrics = metricsReporter;
        this.tmxOrMetricsSink = metricsEventSink;
        this.tokenizeOrPaymentSource = tokenizeConfig;
        this.errorMetricsOrOptionList = errorMetrics;
        this.secureStore = secureStore;
        this.paymentMetricsOrAuthState = paymentMetrics;
        this.paymentParameters = paymentParameters;
        this.uiParamsOrPaymentOption = uiParameters;
    }

    // Builds the feature for the module selected by lambdaId.
    @Override
    public final Object invoke(Object param) {
        switch (this.lambdaId) {
            case 0:
                UiParameters uiParameters = (UiParameters) this.uiParamsOrPaymentOption;
                // The argument must be a RuntimeViewModelDependencies, or this cast throws
                // ClassCastException.
                RuntimeViewModelDependencies dependencies = (RuntimeViewModelDependencies) param;
                return TokenizeModule.createWithDependencies(this.metrics, (MetricsEventSink) this.tmxOrMetricsSink, (TokenizeConfig) this.tokenizeOrPaymentSource, (ErrorMetrics) this.errorMetricsOrOptionList, this.secureStore, (PaymentMetrics) this.paymentMetricsOrAuthState, this.paymentParameters, uiParameters, dependencies);
            default:
                // Any id other than 0 reaches this branch, whose casts match only what the second
                // constructor stores.
                PaymentOptionProvider paymentOptionProvider = (PaymentOptionProvider) this.uiParamsOrPaymentOption;
                RuntimeViewModelDependencies dependencies2 = (RuntimeViewModelDependencies) param;
                return UserAuthModule.createWithDependencies(this.metrics, (TmxSession) this.tmxOrMetricsSink, (PaymentRepository) this.tokenizeOrPaymentSource, this.secureStore, (PaymentOptionListStore) this.errorMetricsOrOptionList, (UserAuthState) this.paymentMetricsOrAuthState, this.paymentParameters, paymentOptionProvider, dependencies2);
        }
    }

    /**
     * Sets lambdaId 1, so the Object slots hold user-auth types that only the default branch of
     * invoke casts correctly.
     */
    public TokenizeDependenciesFactory(MetricsReporter metricsReporter, PaymentParameters paymentParameters, TmxSession tmxSession, PaymentRepository paymentRepository, SecureStore secureStore, PaymentOptionListStore paymentOptionListStore, UserAuthState userAuthState, PaymentOptionProvider paymentOptionProvider) {
        this.lambdaId = 1;
        this.metrics = metricsReporter;
        this.tmxOrMetricsSink = tmxSession;
        this.tokenizeOrPaymentSource = paymentRepository;
        this.secureStore = secureStore;
        this.errorMetricsOrOptionList = paymentOptionListStore;
        this.paymentMetricsOrAuthState = userAuthState;
        this.paymentParameters = paymentParameters;
        this.uiParamsOrPaymentOption = paymentOptionProvider;
    }
}
