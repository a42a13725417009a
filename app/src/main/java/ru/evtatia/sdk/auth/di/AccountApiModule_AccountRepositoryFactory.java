/*
 * Dagger factory that supplies an AccountRepository by taking an AccountApi from its provider and
 * passing it to AccountApiModule.accountRepository. The static helper makes that call and the null
 * check, so both get and component code can use it.
 */
package ru.evtatia.sdk.auth.di;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import ru.evtatia.sdk.auth.account.AccountApi;
import ru.evtatia.sdk.auth.account.AccountRepository;

import javax.inject.Provider;

public final class AccountApiModule_AccountRepositoryFactory implements Factory<AccountRepository> {
  private final AccountApiModule module;

  private final Provider<AccountApi> apiProvider;

  public AccountApiModule_AccountRepositoryFactory(AccountApiModule module,
      Provider<AccountApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public AccountRepository get() {
    // Asks the provider for an AccountApi on every call and keeps no repository of its own;
    // whether the same repository comes back is up to the module method.
    return accountRepository(module, apiProvider.get());
  }

  public static AccountApiModule_AccountRepositoryFactory create(AccountApiModule module,
      Provider<AccountApi> apiProvider) {
    return new AccountApiModule_AccountRepositoryFactory(module, apiProvider);
  }

  public static AccountRepository accountRepository(AccountApiModule instance,
      AccountApi api) {
    AccountRepository repository = instance.accountRepository(api);
    // Dagger's checkNotNull throws NullPointerException if the module returns null, so no null
    // repository reaches an injection site.
    Preconditions.checkNotNull(repository);
    return repository;
  }
}
