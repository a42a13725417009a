/*
 * Dagger factory for an EmailChangeRepository, which ProfileApiModule.changeEmailRepository builds
 * from an EmailChangeApi and an account token String. Both values come from providers that are
 * resolved on each get call, the API first and the token second. The static helper then calls the
 * module and rejects a null result.
 */
package ru.evtatia.sdk.auth.di;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import ru.evtatia.sdk.auth.account.emailChange.EmailChangeApi;
import ru.evtatia.sdk.auth.account.emailChange.EmailChangeRepository;

import javax.inject.Provider;

public final class ProfileApiModule_ChangeEmailRepositoryFactory implements Factory<EmailChangeRepository> {
  private final ProfileApiModule module;

  private final Provider<EmailChangeApi> apiProvider;

  /**
   * The token is injected as a String provider, so it is read again on each get rather than
   * captured once at construction.
   */
  private final Provider<String> accountTokenProvider;

  public ProfileApiModule_ChangeEmailRepositoryFactory(ProfileApiModule module,
      Provider<EmailChangeApi> apiProvider, Provider<String> accountTokenProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.accountTokenProvider = accountTokenProvider;
  }

  @Override
  public EmailChangeRepository get() {
    // Nothing is cached here: every call reads both providers again and calls the module method
    // again.
    return changeEmailRepository(module, apiProvider.get(), accountTokenProvider.get());
  }

  public static ProfileApiModule_ChangeEmailRepositoryFactory create(ProfileApiModule module,
      Provider<EmailChangeApi> apiProvider, Provider<String> accountTokenProvider) {
    return new ProfileApiModule_ChangeEmailRepositoryFactory(module, apiProvider, accountTokenProvider);
  }

  public static EmailChangeRepository changeEmailRepository(ProfileApiModule instance,
      EmailChangeApi api, String accountToken) {
    EmailChangeRepository repository = instance.changeEmailRepository(api, accountToken);
    // Dagger's checkNotNull throws NullPointerException when the module returns null, so callers
    // never receive a null repository.
    Preconditions.checkNotNull(repository);
    return repository;
  }
}
