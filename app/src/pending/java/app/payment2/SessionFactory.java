/*
 * Dependency-injection factory that, on each get call, pulls one value from each of its eleven
 * providers, casts them to the Session constructor's parameter types and builds a new Session with
 * a freshly created DefaultLogger. Providers are queried in the order of Session's parameters, so
 * any side effects they have run in that order. Nothing is cached here, so whether dependencies
 * are shared between sessions depends on the providers.
 */
package app.payment2;

import app.account.AccountManagerProvider;
import app.analytics.AnalyticsReporter;
import app.confirmation.ConfirmationHandler;
import app.dependency.DependencyHolder;
import app.dependencymodule.DependencyHolderProvider;
import app.errorreporting.ErrorReporter;
import app.factory.Factory;
import app.factory.InstanceFactory;
import app.inject.Provider;
import app.link.LinkAccountManager;
import app.link.LinkRepository;
import app.linkmodule.ModuleConfig;
import app.linkmodule.ModuleProvider;
import app.linkstate.ConfigurationProvider;
import app.logging.DefaultLogger;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

/**
 * Creates a {@link Session} from the values of its providers.
 */
public final class SessionFactory implements Factory {

    /**
     * Providers for the two callbacks, whose values are cast to Function1.
     */
    public final Provider firstCallbackProvider;
    public final ModuleProvider secondCallbackProvider;
    public final AccountManagerProvider accountManagerProvider;
    public final Provider repositoryProvider;
    public final Provider analyticsReporterProvider;
    public final Provider errorReporterProvider;
    public final ModuleProvider moduleConfigProvider;
    public final Provider dispatcherProvider;
    public final ConfigurationProvider configurationProvider;
    /**
     * Supplies the ConfirmationHandler; though typed as InstanceFactory, it is read through get
     * like the other providers.
     */
    public final InstanceFactory confirmationHandlerProvider;
    public final DependencyHolderProvider dependencyHolderProvider;

    public SessionFactory(Provider firstCallbackProvider, ModuleProvider secondCallbackProvider, AccountManagerProvider accountManagerProvider, Provider repositoryProvider, Provider analyticsReporterProvider, Provider errorReporterProvider, ModuleProvider moduleConfigProvider, Provider dispatcherProvider, ConfigurationProvider configurationProvider, InstanceFactory confirmationHandlerProvider, DependencyHolderProvider dependencyHolderProvider) {
        this.firstCallbackProvider = firstCallbackProvider;
        this.secondCallbackProvider = secondCallbackProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.repositoryProvider = repositoryProvider;
        this.analyticsReporterProvider = analyticsReporterProvider;
        this.errorReporterProvider = errorReporterProvider;
        this.moduleConfigProvider = moduleConfigProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.configurationProvider = configurationProvider;
        this.confirmationHandlerProvider = confirmationHandlerProvider;
        this.dependencyHolderProvider = dependencyHolderProvider;
    }

    @Override
    public final Object get() {
        // Each cast is unchecked at compile time, so a provider yielding the wrong type fails here
        // with ClassCastException.
        Function1 firstCallback = (Function1) this.firstCallbackProvider.get();
        Function1 secondCallback = (Function1) this.secondCallbackProvider.get();
        LinkAccountManager accountManager = (LinkAccountManager) this.accountManagerProvider.get();
        LinkRepository repository = (LinkRepository) this.repositoryProvider.get();
        // The logger comes from no provider: each Session gets its own new DefaultLogger.
        DefaultLogger logger = new DefaultLogger();
        AnalyticsReporter analyticsReporter = (AnalyticsReporter) this.analyticsReporterProvider.get();
        ErrorReporter errorReporter = (ErrorReporter) this.errorReporterProvider.get();
        ModuleConfig moduleConfig = (ModuleConfig) this.moduleConfigProvider.get();
        CoroutineContext context = (CoroutineContext) this.dispatcherProvider.get();
        LinkConfiguration configuration = (LinkConfiguration) this.configurationProvider.get();
        ConfirmationHandler confirmationHandler = (ConfirmationHandler) this.confirmationHandlerProvider.get();
        DependencyHolder dependencyHolder = (DependencyHolder) this.dependencyHolderProvider.get();
        // Arguments follow Session's parameter order; the two Function1 callbacks share a type, so
        // swapping them would still compile but wire the wrong callback.
        return new Session(firstCallback, secondCallback, accountManager, repository, logger, analyticsReporter, errorReporter, moduleConfig, context, configuration, confirmationHandler, dependencyHolder);
    }
}
