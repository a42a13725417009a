/*
 * Wires together the payment objects for one checkout. The constructor receives the app-level
 * component, the feature modules and the payment and UI parameters, and each property initializer
 * builds one node from those inputs and from nodes declared above it. Properties initialize top to
 * bottom, so a node can only use properties that appear earlier. Several nodes, such as
 * userAuthRepositoryProvider, paymentParametersFactory, paymentAuthFeature and unbindRepository,
 * are built once and passed to more than one later node. Most shared services come from
 * parentComponent rather than being built here. createViewModelFactory runs after construction and
 * puts the tokenize, user-auth, payment-auth and unbind creators under four string keys inside a
 * ViewModelKeyedFactory.
 */
package ru.evtatia.sdk.kassa.payments.di.component

import androidx.lifecycle.ViewModelKeyedFactory
import androidx.lifecycle.y0_2
import dh.c_2
import dh.e_2
import java.util.Collections
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters
import ru.evtatia.sdk.kassa.payments.checkoutParameters.UiParameters
import ru.evtatia.sdk.kassa.payments.contract.ContractRouter
import ru.evtatia.sdk.kassa.payments.contract.ContractRouterDependencies
import ru.evtatia.sdk.kassa.payments.contract.di.ContractDependencies
import ru.evtatia.sdk.kassa.payments.contract.di.ContractDependencyFactory
import ru.evtatia.sdk.kassa.payments.contract.di.ContractFeature
import ru.evtatia.sdk.kassa.payments.contract.di.ContractInteractor
import ru.evtatia.sdk.kassa.payments.contract.di.ContractPresenter
import ru.evtatia.sdk.kassa.payments.di.PaymentsFeatureGraph
import ru.evtatia.sdk.kassa.payments.di.PaymentsGraphProvider
import ru.evtatia.sdk.kassa.payments.di.module.ApiModule
import ru.evtatia.sdk.kassa.payments.di.module.ConfigModule
import ru.evtatia.sdk.kassa.payments.di.module.ConfigRepositoryModule
import ru.evtatia.sdk.kassa.payments.di.module.DependencyModule
import ru.evtatia.sdk.kassa.payments.di.module.GatewayModule
import ru.evtatia.sdk.kassa.payments.di.module.ProfileModule
import ru.evtatia.sdk.kassa.payments.di.module.RepositoryModule
import ru.evtatia.sdk.kassa.payments.di.module.SecurityModule
import ru.evtatia.sdk.kassa.payments.di.module.ServiceModule
import ru.evtatia.sdk.kassa.payments.di.module.SessionModule
import ru.evtatia.sdk.kassa.payments.di.module.TokenModule
import ru.evtatia.sdk.kassa.payments.di.module.UnbindCardModule
import ru.evtatia.sdk.kassa.payments.paymentAuth.di.PaymentAuthApiFactory
import ru.evtatia.sdk.kassa.payments.paymentAuth.di.PaymentAuthBinder
import ru.evtatia.sdk.kassa.payments.paymentAuth.di.PaymentAuthCoordinator
import ru.evtatia.sdk.kassa.payments.paymentAuth.di.PaymentAuthFeature
import ru.evtatia.sdk.kassa.payments.paymentAuth.di.PaymentAuthHandler
import ru.evtatia.sdk.kassa.payments.paymentAuth.di.PaymentAuthModule
import ru.evtatia.sdk.kassa.payments.paymentAuth.di.PaymentAuthProvider
import ru.evtatia.sdk.kassa.payments.paymentAuth.di.PaymentAuthState
import ru.evtatia.sdk.kassa.payments.paymentAuth.di.PaymentAuthViewModelFactory
import ru.evtatia.sdk.kassa.payments.tokenize.di.TokenizeModule
import ru.evtatia.sdk.kassa.payments.tokenize.di.TokenizeProvider
import ru.evtatia.sdk.kassa.payments.tokenize.di.TokenizeViewModelProvider
import ru.evtatia.sdk.kassa.payments.unbind.di.UnbindFeature
import ru.evtatia.sdk.kassa.payments.unbind.di.UnbindModuleDeps
import ru.evtatia.sdk.kassa.payments.unbind.di.UnbindProcessor
import ru.evtatia.sdk.kassa.payments.unbind.di.UnbindRepository
import ru.evtatia.sdk.kassa.payments.userAuth.di.UserAuthDependencies
import ru.evtatia.sdk.kassa.payments.userAuth.di.UserAuthFeature
import ru.evtatia.sdk.kassa.payments.userAuth.di.UserAuthHandler
import ru.evtatia.sdk.kassa.payments.userAuth.di.UserAuthInfoRepository
import ru.evtatia.sdk.kassa.payments.userAuth.di.UserAuthModule
import ru.evtatia.sdk.kassa.payments.userAuth.di.UserAuthRepository
import ru.evtatia.sdk.kassa.payments.userAuth.di.UserAuthSession
import ru.evtatia.sdk.kassa.payments.userAuth.di.UserAuthViewModel

// Payment screens graph built on top of the app-level component and the feature modules
class PaymentsComponent(
    val parentComponent: AppComponent,
    tokenizeModule: TokenizeModule,
    profileModule: ProfileModule,
    contractDependencies: ContractDependencies,
    gatewayModule: GatewayModule,
    apiModule: ApiModule,
    configModule: ConfigModule,
    userAuthModule: UserAuthModule,
    paymentAuthModule: PaymentAuthModule,
    unbindModuleDeps: UnbindModuleDeps,
    dependencyModule: DependencyModule,
    val paymentParameters: PaymentParameters,
    val uiParameters: UiParameters
) {

    /**
     * userAuthViewModelProvider and the ContractInteractor inside contractRouter both receive this
     * same property, so both get the same wrapped UserAuthRepository.
     */
    val userAuthRepositoryProvider = c_2.b(
        UserAuthRepository(
            userAuthModule,
            parentComponent.sessionFactory,
            parentComponent.secureStorageProvider
        )
    )

    /**
     * Must stay below userAuthRepositoryProvider because it reads it during initialization. Four
     * later nodes receive it: paymentsGraph, contractRouter, securityModuleProvider and
     * tokenizeFeature.
     */
    val userAuthViewModelProvider = c_2.b(
        UserAuthViewModel(
            userAuthModule,
            parentComponent.secureSettingsProvider,
            userAuthRepositoryProvider
        )
    )

    /**
     * The payment parameters reach the graph only through this wrapper. The session, repository,
     * contract, service, tokenize and user-auth nodes all take paymentParametersFactory, not the
     * raw paymentParameters.
     */
    val paymentParametersFactory = e_2.a(paymentParameters)

    /**
     * Combines the config module and the payment parameters with the app-level context, session,
     * profile, config and logger sources. In this component its only consumer is apiRepositories.
     */
    val sessionProvider = c_2.b(
        SessionModule(
            configModule,
            parentComponent.contextFactory,
            paymentParametersFactory,
            parentComponent.sessionFactory,
            parentComponent.profileProvider,
            parentComponent.configProvider,
            parentComponent.loggerProvider
        )
    )

    /**
     * Built directly, not through c_2.b. Its TokenModule is created inline, so that TokenModule is
     * reachable only through this repository module. apiRepositories is passed on to paymentsGraph
     * and userAuthDependencies.
     */
    val apiRepositories = RepositoryModule(
        apiModule,
        paymentParametersFactory,
        sessionProvider,
        parentComponent.metricsProvider,
        c_2.b(
            TokenModule(
                gatewayModule,
                parentComponent.loggerProvider,
                parentComponent.sessionFactory
            )
        ),
        parentComponent.secureSettingsProvider,
        parentComponent.paymentStateProvider,
        parentComponent.securityProvider
    )

    /**
     * This one userAuthFeature goes to five later nodes: paymentsGraph, contractRouter,
     * tokenizeProvider, securityModuleProvider and tokenizeFeature.
     */
    val userAuthFeature = c_2.b(UserAuthFeature(userAuthModule))

    /**
     * Must be declared before contractFeature and tokenizeProvider. The contract dependency
     * factory, ContractPresenter, TokenizeProvider and paymentAuthStateProvider all receive this
     * same instance.
     */
    val paymentAuthFeature = c_2.b(
        PaymentAuthFeature(
            paymentAuthModule,
            parentComponent.sessionFactory,
            parentComponent.secureStorageProvider
        )
    )

    /**
     * contractDependencies is passed twice: directly, and through the inline
     * ContractDependencyFactory. That factory draws thirteen inputs, mostly app-level secure,
     * contract and payment-state sources plus paymentAuthFeature and the payment parameters.
     */
    val contractFeature = c_2.b(
        ContractFeature(
            contractDependencies,
            c_2.b(
                ContractDependencyFactory(
                    contractDependencies,
                    parentComponent.contextFactory,
                    parentComponent.secureEventProvider,
                    parentComponent.secureSettingsProvider,
                    parentComponent.secureStorageProvider,
                    paymentAuthFeature,
                    parentComponent.tmxSessionIdProvider,
                    paymentParametersFactory,
                    parentComponent.contractOptionsProvider,
                    parentComponent.contractResourcesProvider,
                    parentComponent.contractSettingsProvider,
                    parentComponent.contractStringsProvider,
                    parentComponent.paymentStateProvider
                )
            )
        )
    )

    /**
     * Built from profileModule and the app context. paymentsGraph and contractRouter both receive
     * this same serviceProvider.
     */
    val serviceProvider = c_2.b(
        ServiceModule(
            profileModule,
            parentComponent.contextFactory,
            paymentParametersFactory
        )
    )

    /**
     * Shared by the UnbindCardModule inside paymentsGraph and by unbindProcessor, so it must be
     * declared above both of them.
     */
    val unbindRepository = c_2.b(
        UnbindRepository(
            unbindModuleDeps,
            parentComponent.sessionFactory,
            parentComponent.loggerProvider
        )
    )

    /**
     * Groups the repositories, user-auth, contract, service, security and config nodes under one
     * PaymentsGraphProvider. UnbindCardModule and ConfigRepositoryModule are built inline from
     * apiModule, so no other property here can reach them.
     */
    val paymentsGraph = e_2.a(
        PaymentsGraphProvider(
            PaymentsFeatureGraph(
                apiRepositories,
                paymentParametersFactory,
                parentComponent.httpClient,
                userAuthViewModelProvider,
                userAuthFeature,
                contractFeature,
                serviceProvider,
                UnbindCardModule(apiModule, unbindRepository, parentComponent.paymentStateProvider),
                parentComponent.securityProvider,
                ConfigRepositoryModule(apiModule, parentComponent.configProvider),
                parentComponent.configProvider,
                parentComponent.contextFactory
            )
        )
    )

    /**
     * Many inputs overlap with paymentsGraph, but the ContractInteractor is built only here. It
     * pairs the shared userAuthRepositoryProvider with a fresh UserAuthInfoRepository that no
     * other node receives.
     */
    val contractRouter = e_2.a(
        ContractRouter(
            ContractRouterDependencies(
                parentComponent.contextFactory,
                c_2.b(
                    ContractInteractor(
                        contractDependencies,
                        parentComponent.paymentStateProvider,
                        userAuthRepositoryProvider,
                        c_2.b(
                            UserAuthInfoRepository(
                                userAuthModule,
                                parentComponent.contextFactory,
                                parentComponent.secureEventProvider
                            )
                        ),
                        parentComponent.secureStorageProvider
                    )
                ),
                paymentParametersFactory,
                contractFeature,
                parentComponent.httpClient,
                userAuthViewModelProvider,
                serviceProvider,
                parentComponent.paymentStateProvider,
                parentComponent.secureStorageProvider,
                userAuthFeature,
                parentComponent.securityProvider,
                parentComponent.configProvider
            )
        )
    )

    /**
     * Builds a ContractPresenter inline from contractDependencies, session, metrics, logger and
     * tmx sources plus paymentAuthFeature. Its only consumer is tokenizeFeature, which is declared
     * further down.
     */
    val tokenizeProvider = c_2.b(
        TokenizeProvider(
            tokenizeModule,
            parentComponent.paymentStateProvider,
            c_2.b(
                ContractPresenter(
                    contractDependencies,
                    parentComponent.sessionFactory,
                    paymentParametersFactory,
                    parentComponent.metricsEventSinkProvider,
                    parentComponent.loggerProvider,
                    paymentAuthFeature,
                    parentComponent.tmxSessionIdProvider
                )
            ),
            userAuthFeature,
            paymentAuthFeature
        )
    )

    /**
     * Its only consumer is tokenizeFeature, so it has to sit between tokenizeProvider and
     * tokenizeFeature.
     */
    val securityModuleProvider = c_2.b(
        SecurityModule(
            dependencyModule,
            parentComponent.httpClient,
            userAuthViewModelProvider,
            userAuthFeature
        )
    )

    /**
     * Registered under "TOKENIZE" in createViewModelFactory. This is the only node that receives
     * the UI parameters; they are wrapped here with e_2.a instead of in a shared property.
     */
    val tokenizeFeature = TokenizeViewModelProvider(
        tokenizeModule,
        tokenizeProvider,
        parentComponent.httpClient,
        securityModuleProvider,
        paymentParametersFactory,
        e_2.a(uiParameters),
        parentComponent.secureStorageProvider,
        userAuthViewModelProvider,
        userAuthFeature
    )

    /**
     * Registered under "MoneyAuth". The UserAuthHandler and its UserAuthSession are built inline,
     * so they belong to this dependency set alone; apiRepositories is shared with paymentsGraph.
     */
    val userAuthDependencies = UserAuthDependencies(
        userAuthModule,
        parentComponent.httpClient,
        paymentParametersFactory,
        parentComponent.tmxSessionIdProvider,
        parentComponent.secureSettingsProvider,
        parentComponent.secureStorageProvider,
        apiRepositories,
        c_2.b(
            UserAuthHandler(
                userAuthModule,
                c_2.b(
                    UserAuthSession(
                        userAuthModule,
                        parentComponent.contextFactory,
                        paymentParametersFactory,
                        parentComponent.secureEventProvider
                    )
                )
            )
        ),
        parentComponent.paymentStateProvider
    )

    /**
     * First link of the payment-auth chain. The provider feeds the coordinator and the handler;
     * the coordinator feeds the binder and the handler feeds the state; the binder and the state
     * then feed paymentAuthRouter. The declaration order follows this chain.
     */
    val paymentAuthProvider = c_2.b(
        PaymentAuthProvider(
            paymentAuthModule,
            parentComponent.metricsEventSinkProvider,
            parentComponent.tmxSessionIdProvider,
            c_2.b(
                PaymentAuthApiFactory(
                    paymentAuthModule,
                    parentComponent.secureEventProvider,
                    parentComponent.paymentMetricsProvider,
                    parentComponent.threeDsProvider
                )
            )
        )
    )

    /**
     * Takes the same three kinds of input as paymentAuthHandler (module, session source,
     * provider), but it is a separate node. Its only consumer is paymentAuthBinder.
     */
    val paymentAuthCoordinator = c_2.b(
        PaymentAuthCoordinator(
            paymentAuthModule,
            parentComponent.sessionFactory,
            paymentAuthProvider
        )
    )

    /**
     * Its only consumer is paymentAuthRouter.
     */
    val paymentAuthBinder = c_2.b(
        PaymentAuthBinder(
            paymentAuthModule,
            paymentAuthCoordinator
        )
    )

    /**
     * Shares paymentAuthProvider with paymentAuthCoordinator. Its only consumer is
     * paymentAuthStateProvider.
     */
    val paymentAuthHandler = c_2.b(
        PaymentAuthHandler(
            paymentAuthModule,
            parentComponent.sessionFactory,
            paymentAuthProvider
        )
    )

    /**
     * Combines the handler with paymentAuthFeature, secure settings and profile sources. It must
     * come after both paymentAuthHandler and paymentAuthFeature.
     */
    val paymentAuthStateProvider = c_2.b(
        PaymentAuthState(
            paymentAuthModule,
            paymentAuthHandler,
            parentComponent.secureSettingsProvider,
            paymentAuthFeature,
            parentComponent.profileProvider
        )
    )

    /**
     * A PaymentAuthViewModelFactory, built directly without c_2.b and registered under
     * "PAYMENT_AUTH".
     */
    val paymentAuthRouter = PaymentAuthViewModelFactory(
        paymentAuthModule,
        paymentAuthBinder,
        paymentAuthStateProvider,
        parentComponent.httpClient
    )

    /**
     * Uses the same unbindRepository as the UnbindCardModule in paymentsGraph, so both unbind
     * paths work against one repository object.
     */
    val unbindProcessor = c_2.b(
        UnbindProcessor(
            unbindModuleDeps,
            unbindRepository,
            parentComponent.paymentStateProvider
        )
    )

    /**
     * Built directly and registered under "UNBIND_CARD".
     */
    val unbindFeature = UnbindFeature(
        unbindModuleDeps,
        parentComponent.httpClient,
        unbindProcessor
    )

    /**
     * Each call returns a new factory and a new map. The values are this component's property
     * instances, so factories from different calls share the same creators.
     */
    fun createViewModelFactory(): y0_2 {
        val viewModelFactoryModule = parentComponent.viewModelFactoryModule
        // View model creators keyed by screen
        val creators: MutableMap<String, Any> = J5.i_2.s(4)
        // Keys are plain strings and are compared with String.equals, so their case matters:
        // "MoneyAuth" is mixed case while the other three are upper case.
        creators["TOKENIZE"] = tokenizeFeature
        creators["MoneyAuth"] = userAuthDependencies
        creators["PAYMENT_AUTH"] = paymentAuthRouter
        // All four keys are distinct, so the map ends with four entries; reusing a key would
        // silently replace the earlier creator.
        creators["UNBIND_CARD"] = unbindFeature
        val readOnlyCreators: Map<String, Any> = if (creators.isEmpty()) {
            Collections.emptyMap()
        } else {
            // Wraps creators in a read-only view, so any write through readOnlyCreators throws
            // UnsupportedOperationException.
            Collections.unmodifiableMap(creators)
        }
        // The factory receives only the read-only view of the four creators.
        return ViewModelKeyedFactory(readOnlyCreators)
    }
}
