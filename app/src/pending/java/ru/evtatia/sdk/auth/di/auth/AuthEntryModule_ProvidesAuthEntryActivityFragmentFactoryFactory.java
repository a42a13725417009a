/*
 * Builds an ActivityFragmentFactory by passing a map, keyed by Class, to
 * AuthEntryModule.providesAuthEntryActivityFragmentFactory. get() reads the map from
 * fragmentProvidersProvider at call time, and the static method lets callers pass a map they
 * already hold.
 */
package ru.evtatia.sdk.auth.di.auth;

import androidx.fragment.app.Fragment;

import ch.m_2;

import java.util.Map;

import mo.b_2;

import ru.evtatia.sdk.auth.di.ActivityFragmentFactory;

import tq.a_2;

public final class AuthEntryModule_ProvidesAuthEntryActivityFragmentFactoryFactory implements b_2<ActivityFragmentFactory> {
  public final AuthEntryModule module;

  /**
   * The map's values are a_2<Fragment> objects, not Fragments, and this class passes the map on
   * without reading any of its entries.
   */
  public final a_2<Map<Class<?>,a_2<Fragment>>> fragmentProvidersProvider;

  public AuthEntryModule_ProvidesAuthEntryActivityFragmentFactoryFactory(AuthEntryModule module,
      a_2<Map<Class<?>,a_2<Fragment>>> fragmentProvidersProvider) {
    this.module = module;
    this.fragmentProvidersProvider = fragmentProvidersProvider;
  }

  @Override
  public ActivityFragmentFactory get() {
    return providesAuthEntryActivityFragmentFactory(module, fragmentProvidersProvider.get());
  }

  public static AuthEntryModule_ProvidesAuthEntryActivityFragmentFactoryFactory create(
      AuthEntryModule module, a_2<Map<Class<?>,a_2<Fragment>>> fragmentProvidersProvider) {
    return new AuthEntryModule_ProvidesAuthEntryActivityFragmentFactoryFactory(module, fragmentProvidersProvider);
  }

  public static ActivityFragmentFactory providesAuthEntryActivityFragmentFactory(AuthEntryModule module,
      Map<Class<?>,a_2<Fragment>> fragmentProviders) {
    // The whole map goes to the module unchanged, so how a Class key is turned into a Fragment is
    // decided there and not here.
    ActivityFragmentFactory factory = module.providesAuthEntryActivityFragmentFactory(fragmentProviders);
    // checks the value the module returned
    m_2.E(factory);
    return factory;
  }
}
