/*
 * Supplies a ProcessMapper from AuthEntryModule.provideProcessMapper, which takes no inputs, so
 * the module is the only field held. get() and the static provideProcessMapper share one path, and
 * create() just wraps the constructor.
 */
package ru.evtatia.sdk.auth.di.auth;

import ch.m_2;

import mo.b_2;

import ru.evtatia.sdk.auth.router.ProcessMapper;

public final class AuthEntryModule_ProvideProcessMapperFactory implements b_2<ProcessMapper> {
  public final AuthEntryModule module;

  public AuthEntryModule_ProvideProcessMapperFactory(AuthEntryModule module) {
    this.module = module;
  }

  @Override
  public ProcessMapper get() {
    // The module is asked again on each call, and nothing is cached in this class.
    return provideProcessMapper(module);
  }

  public static AuthEntryModule_ProvideProcessMapperFactory create(AuthEntryModule module) {
    return new AuthEntryModule_ProvideProcessMapperFactory(module);
  }

  public static ProcessMapper provideProcessMapper(AuthEntryModule module) {
    ProcessMapper mapper = module.provideProcessMapper();
    // checks the value the module returned
    m_2.E(mapper);
    return mapper;
  }
}
