/*
 * Supplies a Router from AuthEntryModule.provideRouter. The call takes no arguments, so only the
 * module is held, and get() forwards straight to the static provideRouter.
 */
package ru.evtatia.sdk.auth.di.auth;

import ch.m_2;

import mo.b_2;

import ru.evtatia.sdk.auth.router.Router;

public final class AuthEntryModule_ProvideRouterFactory implements b_2<Router> {
  public final AuthEntryModule module;

  public AuthEntryModule_ProvideRouterFactory(AuthEntryModule module) {
    this.module = module;
  }

  @Override
  public Router get() {
    return provideRouter(module);
  }

  public static AuthEntryModule_ProvideRouterFactory create(AuthEntryModule module) {
    return new AuthEntryModule_ProvideRouterFactory(module);
  }

  /**
   * Whatever the module builds is returned on each call, with no caching here.
   */
  public static Router provideRouter(AuthEntryModule module) {
    Router router = module.provideRouter();
    // checks the value the module returned
    m_2.E(router);
    return router;
  }
}
