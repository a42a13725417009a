/*
 * Dagger factory for a PasswordChangeRepository, which ProfileApiModule.changePasswordRepository
 * builds from a PasswordChangeApi and an account token String. The constructor and create only
 * store the module and providers. Each get then resolves the API and the token, in that order, and
 * passes them through the static helper, which calls the module and refuses a null result.
 */
package ru.evtatia.sdk.auth.di;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import ru.evtatia.sdk.auth.account.passwordChange.PasswordChangeApi;
import ru.evtatia.sdk.auth.account.passwordChange.PasswordChangeRepository;

import javax.inject.Provider;

public final class ProfileApiModule_ChangePasswordRepositoryFactory implements Factory<PasswordChangeRepository> {
  private final ProfileApiModule module;

  private final Provider<PasswordChangeApi> apiProvider;

  /**
   * Resolved lazily in get, so the token used is whatever the provider supplies at that moment,
   * not at factory creation.
   */
  private final Provider<String> accountTokenProvider;

  public ProfileApiModule_ChangePasswordRepositoryFactory(ProfileApiModule module,
      Provider<PasswordChangeApi> apiProvider, Provider<String> accountTokenProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.accountTokenProvider = accountTokenProvider;
  }

  @Override
  public PasswordChangeRepository get() {
    // Every call reads both providers and calls the module again; no repository is kept between
    // calls.
    return changePasswordRepository(module, apiProvider.get(), accountTokenProvider.get());
  }

  public static ProfileApiModule_ChangePasswordRepositoryFactory create(ProfileApiModule module,
      Provider<PasswordChangeApi> apiProvider, Provider<String> accountTokenProvider) {
    return new ProfileApiModule_ChangePasswordRepositoryFactory(module, apiProvider, accountTokenProvider);
  }

  public static PasswordChangeRepository changePasswordRepository(ProfileApiModule instance,
      PasswordChangeApi api, String accountToken) {
    PasswordChangeRepository repository = instance.changePasswordRepository(api, accountToken);
    // Dagger's checkNotNull throws NullPointerException if the module method returns null.
    Preconditions.checkNotNull(repository);
    return repository;
  }
}
