/*
 * Builds a ResourceMapper by handing a Context, read from contextProvider, to
 * AuthEntryModule.provideFailureMapper. The instance get() reads the provider and forwards to the
 * static provideFailureMapper, which callers can also use directly with a Context they already
 * hold.
 */
package ru.evtatia.sdk.auth.di.auth;

import android.content.Context;

import ch.m_2;

import mo.b_2;

import ru.evtatia.sdk.auth.utils.ResourceMapper;

import tq.a_2;

public final class AuthEntryModule_ProvideFailureMapperFactory implements b_2<ResourceMapper> {
  public final AuthEntryModule module;

  public final a_2<Context> contextProvider;

  public AuthEntryModule_ProvideFailureMapperFactory(AuthEntryModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceMapper get() {
    // The Context is read from the provider on every call, so each mapper is built from whatever
    // the provider returns at that moment.
    return provideFailureMapper(module, contextProvider.get());
  }

  public static AuthEntryModule_ProvideFailureMapperFactory create(AuthEntryModule module,
      a_2<Context> contextProvider) {
    return new AuthEntryModule_ProvideFailureMapperFactory(module, contextProvider);
  }

  public static ResourceMapper provideFailureMapper(AuthEntryModule module, Context context) {
    ResourceMapper mapper = module.provideFailureMapper(context);
    // checks the value the module returned
    m_2.E(mapper);
    return mapper;
  }
}
