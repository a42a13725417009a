/*
 * Produces the soft-migration Fragment by gathering nine dependencies and handing them to
 * SoftMigrationModule.provideSoftMigrationFragment. get() reads each one from its field in
 * parameter order and forwards them, with the module, to the static provideSoftMigrationFragment,
 * which can also be called directly. Its inputs match the hard-migration factory's, except that a
 * Config wrapper comes first and there is no ServerTimeRepository.
 */
package ru.evtatia.sdk.auth.migration.softMigration.di;

import androidx.fragment.app.Fragment;

import ch.m_2;

import mo.b_2;

import ru.evtatia.sdk.auth.Config;
import ru.evtatia.sdk.auth.RemoteConfig;
import ru.evtatia.sdk.auth.ResultData;
import ru.evtatia.sdk.auth.analytics.AnalyticsLogger;
import ru.evtatia.sdk.auth.migration.MigrationRepository;
import ru.evtatia.sdk.auth.router.ProcessMapper;
import ru.evtatia.sdk.auth.router.Router;
import ru.evtatia.sdk.auth.utils.ResourceMapper;
import ru.evtatia.sdk.tmx.TmxProfiler;

import tq.a_2;

import uq.e_2;

public final class SoftMigrationModule_ProvideSoftMigrationFragmentFactory implements b_2<Fragment> {
  public final SoftMigrationModule module;

  /**
   * Both this and remoteConfigProvider yield e_2 wrappers, so the module receives the wrapped
   * objects and not a bare Config or RemoteConfig.
   */
  public final a_2<e_2<Config>> configProvider;

  public final a_2<MigrationRepository> migrationRepositoryProvider;

  public final a_2<Router> routerProvider;

  public final a_2<ProcessMapper> processMapperProvider;

  public final a_2<ResourceMapper> resourceMapperProvider;

  public final a_2<e_2<RemoteConfig>> remoteConfigProvider;

  public final a_2<TmxProfiler> tmxProfilerProvider;

  public final a_2<ResultData> resultDataProvider;

  public final a_2<AnalyticsLogger> analyticsLoggerProvider;

  /**
   * There are ten arguments, with the module first. Keep this order matching create() and the
   * static method, since get() relies on the static method's order when it forwards values.
   */
  public SoftMigrationModule_ProvideSoftMigrationFragmentFactory(SoftMigrationModule module,
      a_2<e_2<Config>> configProvider, a_2<MigrationRepository> migrationRepositoryProvider,
      a_2<Router> routerProvider, a_2<ProcessMapper> processMapperProvider,
      a_2<ResourceMapper> resourceMapperProvider, a_2<e_2<RemoteConfig>> remoteConfigProvider,
      a_2<TmxProfiler> tmxProfilerProvider, a_2<ResultData> resultDataProvider,
      a_2<AnalyticsLogger> analyticsLoggerProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.migrationRepositoryProvider = migrationRepositoryProvider;
    this.routerProvider = routerProvider;
    this.processMapperProvider = processMapperProvider;
    this.resourceMapperProvider = resourceMapperProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.tmxProfilerProvider = tmxProfilerProvider;
    this.resultDataProvider = resultDataProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  @Override
  public Fragment get() {
    // All nine providers are read on each call before the module runs, so an exception from any
    // one of them stops the Fragment from being built.
    return provideSoftMigrationFragment(module, configProvider.get(), migrationRepositoryProvider.get(),
        routerProvider.get(), processMapperProvider.get(), resourceMapperProvider.get(),
        remoteConfigProvider.get(), tmxProfilerProvider.get(), resultDataProvider.get(),
        analyticsLoggerProvider.get());
  }

  public static SoftMigrationModule_ProvideSoftMigrationFragmentFactory create(SoftMigrationModule module,
      a_2<e_2<Config>> configProvider, a_2<MigrationRepository> migrationRepositoryProvider,
      a_2<Router> routerProvider, a_2<ProcessMapper> processMapperProvider,
      a_2<ResourceMapper> resourceMapperProvider, a_2<e_2<RemoteConfig>> remoteConfigProvider,
      a_2<TmxProfiler> tmxProfilerProvider, a_2<ResultData> resultDataProvider,
      a_2<AnalyticsLogger> analyticsLoggerProvider) {
    return new SoftMigrationModule_ProvideSoftMigrationFragmentFactory(module, configProvider,
        migrationRepositoryProvider, routerProvider, processMapperProvider, resourceMapperProvider,
        remoteConfigProvider, tmxProfilerProvider, resultDataProvider, analyticsLoggerProvider);
  }

  public static Fragment provideSoftMigrationFragment(SoftMigrationModule module, e_2<Config> config,
      MigrationRepository migrationRepository, Router router, ProcessMapper processMapper,
      ResourceMapper resourceMapper, e_2<RemoteConfig> remoteConfig, TmxProfiler tmxProfiler,
      ResultData resultData, AnalyticsLogger analyticsLogger) {
    // Config leads the module's argument list, and the module is the receiver rather than an
    // argument. The Fragment it returns is passed back unchanged after the check.
    Fragment fragment = module.provideSoftMigrationFragment(config, migrationRepository, router, processMapper,
        resourceMapper, remoteConfig, tmxProfiler, resultData, analyticsLogger);
    // checks the value the module returned
    m_2.E(fragment);
    return fragment;
  }
}
