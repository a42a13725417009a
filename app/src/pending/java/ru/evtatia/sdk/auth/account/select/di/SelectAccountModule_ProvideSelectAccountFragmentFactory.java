/*
 * Factory that produces the select-account Fragment. It resolves eight providers (login,
 * enrollment, password recovery, server time, router, process mapper, resource mapper and
 * analytics logger) and passes their values to SelectAccountModule.provideSelectAccountFragment.
 * The constructor and create only store the module and providers, and nothing is resolved until
 * get runs. The static provideSelectAccountFragment makes the module call and the null check, so a
 * caller that already holds the resolved values does not need a factory instance.
 */
package ru.evtatia.sdk.auth.account.select.di;

import androidx.fragment.app.Fragment;

import ch.Preconditions;

import mo.Factory;

import ru.evtatia.sdk.auth.analytics.AnalyticsLogger;
import ru.evtatia.sdk.auth.enrollment.EnrollmentRepository;
import ru.evtatia.sdk.auth.login.LoginRepository;
import ru.evtatia.sdk.auth.passwordRecovery.PasswordRecoveryRepository;
import ru.evtatia.sdk.auth.router.ProcessMapper;
import ru.evtatia.sdk.auth.router.Router;
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository;
import ru.evtatia.sdk.auth.utils.ResourceMapper;

import tq.Provider;

public final class SelectAccountModule_ProvideSelectAccountFragmentFactory implements Factory<Fragment> {
  /**
   * The fields are public final, so outside code can read them but not reassign them after
   * construction.
   */
  public final SelectAccountModule module;

  public final Provider<LoginRepository> loginRepositoryProvider;

  public final Provider<EnrollmentRepository> enrollmentRepositoryProvider;

  public final Provider<PasswordRecoveryRepository> passwordRecoveryRepositoryProvider;

  public final Provider<ServerTimeRepository> serverTimeRepositoryProvider;

  public final Provider<Router> routerProvider;

  public final Provider<ProcessMapper> processMapperProvider;

  public final Provider<ResourceMapper> resourceMapperProvider;

  public final Provider<AnalyticsLogger> analyticsLoggerProvider;

  /**
   * Stores the arguments without checking them; a null provider fails only when get later
   * dereferences it.
   */
  public SelectAccountModule_ProvideSelectAccountFragmentFactory(SelectAccountModule module,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<EnrollmentRepository> enrollmentRepositoryProvider,
      Provider<PasswordRecoveryRepository> passwordRecoveryRepositoryProvider,
      Provider<ServerTimeRepository> serverTimeRepositoryProvider, Provider<Router> routerProvider,
      Provider<ProcessMapper> processMapperProvider, Provider<ResourceMapper> resourceMapperProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.module = module;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.enrollmentRepositoryProvider = enrollmentRepositoryProvider;
    this.passwordRecoveryRepositoryProvider = passwordRecoveryRepositoryProvider;
    this.serverTimeRepositoryProvider = serverTimeRepositoryProvider;
    this.routerProvider = routerProvider;
    this.processMapperProvider = processMapperProvider;
    this.resourceMapperProvider = resourceMapperProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  @Override
  public Fragment get() {
    // Each call resolves all eight providers left to right, since Java evaluates arguments in that
    // order. The module receives the values in that same order, and no Fragment is kept between
    // calls, so a repeated get reaches the module again.
    return provideSelectAccountFragment(module, loginRepositoryProvider.get(), enrollmentRepositoryProvider.get(), passwordRecoveryRepositoryProvider.get(), serverTimeRepositoryProvider.get(), routerProvider.get(), processMapperProvider.get(), resourceMapperProvider.get(), analyticsLoggerProvider.get());
  }

  public static SelectAccountModule_ProvideSelectAccountFragmentFactory create(SelectAccountModule module,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<EnrollmentRepository> enrollmentRepositoryProvider,
      Provider<PasswordRecoveryRepository> passwordRecoveryRepositoryProvider,
      Provider<ServerTimeRepository> serverTimeRepositoryProvider, Provider<Router> routerProvider,
      Provider<ProcessMapper> processMapperProvider, Provider<ResourceMapper> resourceMapperProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    // Static entry point equivalent to the constructor; it takes the same nine arguments in the
    // same order.
    return new SelectAccountModule_ProvideSelectAccountFragmentFactory(module, loginRepositoryProvider, enrollmentRepositoryProvider, passwordRecoveryRepositoryProvider, serverTimeRepositoryProvider, routerProvider, processMapperProvider, resourceMapperProvider, analyticsLoggerProvider);
  }

  /**
   * Takes already-resolved values instead of providers. Because each of the eight parameter types
   * is distinct, passing arguments in the wrong order fails to compile rather than silently
   * swapping them.
   */
  public static Fragment provideSelectAccountFragment(SelectAccountModule instance,
      LoginRepository loginRepository, EnrollmentRepository enrollmentRepository,
      PasswordRecoveryRepository passwordRecoveryRepository,
      ServerTimeRepository serverTimeRepository, Router router, ProcessMapper processMapper,
      ResourceMapper resourceMapper, AnalyticsLogger analyticsLogger) {
    Fragment fragment = instance.provideSelectAccountFragment(loginRepository, enrollmentRepository, passwordRecoveryRepository, serverTimeRepository, router, processMapper, resourceMapper, analyticsLogger);
    // The Fragment from the module goes through Preconditions.checkNotNull before it is returned
    // to the caller.
    Preconditions.checkNotNull(fragment);
    return fragment;
  }
}
