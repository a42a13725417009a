/*
 * Builds a BrandPickerViewModel from thirteen injected providers. get() resolves each provider in
 * turn, casts the result to the type the view model takes, and adds a coroutine context from
 * CoroutineContextModule plus the fixed DeviceClock and UiDefaults instances. Every get() call
 * resolves the providers again and builds a new view model, so the factory keeps nothing between
 * calls. A provider that returns the wrong type fails its cast with ClassCastException before the
 * view model is built.
 */
package app.billing;

import android.app.Application;
import android.content.res.Resources;

import java.util.List;

import app.di.ProviderFactory;
import app.payment.ui.UiDefaults;
import brands.BrandEditorStore;
import clock.DeviceClock;
import coroutines.CoroutineContextModule;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import layout.LayoutConfig;
import maps.MapController;
import providers.DependencyProvider;
import providers.Factories;
import providers.Factory;
import services.Services;
import users.User;

/**
 * Фабрика для создания {@link BrandPickerViewModel}.
 */
public final class ViewModelFactory implements Factory {
    /**
     * The fields follow the order of the constructor parameters; only sessionProvider is handed on
     * unresolved.
     */
    public final DependencyProvider applicationProvider;
    public final DependencyProvider listProvider;
    public final DependencyProvider sessionProvider;
    public final DependencyProvider resourcesProvider;
    public final DependencyProvider settingsProvider;
    public final DependencyProvider layoutConfigProvider;
    public final DependencyProvider userProvider;
    public final DependencyProvider versionProvider;
    public final DependencyProvider repositoryProvider;
    public final DependencyProvider functionProvider;
    /**
     * Read through its instance field rather than a get() call, so whatever value that field
     * already holds is used.
     */
    public final Factories servicesProvider;
    public final ProviderFactory mapProvider;
    public final ProviderFactory navigationProvider;

    /**
     * Stores each provider without resolving or checking it, so a null provider fails only when
     * get() uses it, and a null sessionProvider is passed on as null.
     */
    public ViewModelFactory(DependencyProvider application, DependencyProvider list, DependencyProvider session, DependencyProvider resources, DependencyProvider settings, DependencyProvider layoutConfig, DependencyProvider userProvider, DependencyProvider version, DependencyProvider repositoryProvider, DependencyProvider functionProvider, Factories servicesProvider, ProviderFactory mapProvider, ProviderFactory navigationProvider) {
        this.applicationProvider = application;
        this.listProvider = list;
        this.sessionProvider = session;
        this.resourcesProvider = resources;
        this.settingsProvider = settings;
        this.layoutConfigProvider = layoutConfig;
        this.userProvider = userProvider;
        this.versionProvider = version;
        this.repositoryProvider = repositoryProvider;
        this.functionProvider = functionProvider;
        this.servicesProvider = servicesProvider;
        this.mapProvider = mapProvider;
        this.navigationProvider = navigationProvider;
    }

    @Override
    public final Object get() {
        // Providers are resolved in this order; if one throws, the providers after it are not
        // called.
        Application application = (Application) applicationProvider.get();
        List list = (List) this.listProvider.get();
        Resources resources = (Resources) this.resourcesProvider.get();
        Settings settings = (Settings) this.settingsProvider.get();
        LayoutConfig layoutConfig = (LayoutConfig) this.layoutConfigProvider.get();
        User user = (User) this.userProvider.get();
        Integer version = (Integer) this.versionProvider.get();
        BrandEditorStore brandEditorStore = (BrandEditorStore) this.repositoryProvider.get();
        // The context comes from the static contextFactory, not from a constructor argument, so
        // every view model built here draws on the same source.
        CoroutineContext context = (CoroutineContext) CoroutineContextModule.contextFactory.get();
        Function0 function = (Function0) this.functionProvider.get();
        Services services = (Services) this.servicesProvider.instance;
        // The navigation provider is resolved inside the constructor call below and cast to the
        // Listener marker interface; the third argument is always null.
        MapController mapController = (MapController) this.mapProvider.get();
        // Провайдер сессии передаётся как есть, без вызова get()
        return new BrandPickerViewModel(application, list, null, this.sessionProvider, resources, settings, layoutConfig, user, version, brandEditorStore, context, function, services, mapController, (Listener) this.navigationProvider.get(), DeviceClock.INSTANCE, UiDefaults.INSTANCE);
    }
}
