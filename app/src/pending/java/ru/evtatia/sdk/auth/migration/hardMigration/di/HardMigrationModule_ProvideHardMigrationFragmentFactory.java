/*
 * Produces the hard-migration Fragment by collecting nine dependencies and passing them to
 * HardMigrationModule.provideHardMigrationFragment. Each dependency has its own field, and get()
 * calls get() on all nine in parameter order. It then forwards the results, with the module, to
 * the static provideHardMigrationFragment, which can also be called directly with values already
 * in hand. The constructor and create() take the same ten arguments in the same order. Unlike the
 * soft-migration factory, this one takes a ServerTimeRepository and no Config.
 */
package ru.evtatia.sdk.auth.migration.hardMigration.di;

import androidx.fragment.app.Fragment;

import ch.m_2;

import mo.b_2;

import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.ResultData;
import ru.evtatia.sdk.auth.analytics.AnalyticsLogger;
import ru.evtatia.sdk.auth.migration.MigrationRepository;
import ru.evtatia.sdk.auth.router.ProcessMapper;
import ru.evtatia.sdk.auth.router.Router;
import ru.evtatia.sdk.auth.serverTime.ServerTimeRepository;
import ru.evtatia.sdk.auth.utils.ResourceMapper;
import ru.evtatia.sdk.tmx.TmxProfiler;

import tq.a_2;

import uq.e_2;

public final class HardMigrationModule_ProvideHardMigrationFragmentFactory implements b_2<Fragment> {
  public final HardMigrationModule module;

  public final a_2<MigrationRepository> migrationRepositoryProvider;

  public final a_2<Router> routerProvider;

  public final a_2<ProcessMapper> processMapperProvider;

  public final a_2<ResourceMapper> resourceMapperProvider;

  /**
   * This yields an e_2 that wraps RemoteConfig rather than a bare RemoteConfig, and that wrapper
   * is what reaches the module.
   */
  public final a_2<e_2<RemoteConfig>> remoteConfigProvider;

  public final a_2<TmxProfiler> tmxProfilerProvider;

  public final a_2<ResultData> resultDataProvider;

  public final a_2<ServerTimeRepository> serverTimeRepositoryProvider;

  public final a_2<AnalyticsLogger> analyticsLoggerProvider;

  /**
   * Many parameters differ only in their type arguments, so the compiler rejects a swapped pair.
   * Keep the order in step with create() and the static method.
   */
  public HardMigrationModule_ProvideHardMigrationFragmentFactory(HardMigrationModule module,
      a_2<MigrationRepository> migrationRepositoryProvider, a_2<Router> routerProvider,
      a_2<ProcessMapper> processMapperProvider, a_2<ResourceMapper> resourceMapperProvider,
      a_2<e_2<RemoteConfig>> remoteConfigProvider, a_2<TmxProfiler> tmxProfilerProvider,
      a_2<ResultData> resultDataProvider, a_2<ServerTimeRepository> serverTimeRepositoryProvider,
      a_2<AnalyticsLogger> analyticsLoggerProvider) {
    this.module = module;
    this.migrationRepositoryProvider = migrationRepositoryProvider;
    this.routerProvider = routerProvider;
    this.processMapperProvider = processMapperProvider;
    this.resourceMapperProvider = resourceMapperProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.tmxProfilerProvider = tmxProfilerProvider;
    this.resultDataProvider = resultDataProvider;
    this.serverTimeRepositoryProvider = serverTimeRepositoryProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  @Override
  public Fragment get() {
    // The dependencies are read in parameter order every time a Fragment is requested, so each
    // call can pass the module new objects if the providers return new ones.
    return provideHardMigrationFragment(module, migrationRepositoryProvider.get(), routerProvider.get(),
        processMapperProvider.get(), resourceMapperProvider.get(), remoteConfigProvider.get(),
        tmxProfilerProvider.get(), resultDataProvider.get(), serverTimeRepositoryProvider.get(),
        analyticsLoggerProvider.get());
  }

  public static HardMigrationModule_ProvideHardMigrationFragmentFactory create(
      HardMigrationModule module, a_2<MigrationRepository> migrationRepositoryProvider,
      a_2<Router> routerProvider, a_2<ProcessMapper> processMapperProvider,
      a_2<ResourceMapper> resourceMapperProvider, a_2<e_2<RemoteConfig>> remoteConfigProvider,
      a_2<TmxProfiler> tmxProfilerProvider, a_2<ResultData> resultDataProvider,
      a_2<ServerTimeRepository> serverTimeRepositoryProvider, a_2<AnalyticsLogger> analyticsLoggerProvider) {
    return new HardMigrationModule_ProvideHardMigrationFragmentFactory(module, migrationRepositoryProvider,
        routerProvider, processMapperProvider, resourceMapperProvider, remoteConfigProvider, tmxProfilerProvider,
        resultDataProvider, serverTimeRepositoryProvider, analyticsLoggerProvider);
  }

  public static Fragment provideHardMigrationFragment(HardMigrationModule module,
      MigrationRepository migrationRepository, Router router, ProcessMapper processMapper,
      ResourceMapper resourceMapper, e_2<RemoteConfig> remoteConfig, TmxProfiler tmxProfiler,
      ResultData resultData, ServerTimeRepository serverTimeRepository, AnalyticsLogger analyticsLogger) {
    // All nine values pass through unchanged, and every decision about how the Fragment is built
    // is left to the module.
    Fragment fragment = module.provideHardMigrationFragment(migrationRepository, router, processMapper,
        resourceMapper, remoteConfig, tmxProfiler, resultData, serverTimeRepository, analyticsLogger);
    // checks the value the module returned
    m_2.E(fragment);
    return fragment;
  }
}
