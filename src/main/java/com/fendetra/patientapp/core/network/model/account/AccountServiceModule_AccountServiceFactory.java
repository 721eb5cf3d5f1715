/*
 * Supplies AccountService objects for Dagger. get() takes an AccountApiTarget from the injected
 * provider and passes it, with the stored module, to the static accountService helper. That helper
 * calls the module's accountService method and refuses a null result.
 */
package com.fendetra.patientapp.core.network.model.account;

import com.fendetra.patientapp.core.network.target.AccountApiTarget;

import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

public final class AccountServiceModule_AccountServiceFactory implements Factory<AccountService> {
  private final AccountServiceModule module;

  private final Provider<AccountApiTarget> accountApiTargetProvider;

  public AccountServiceModule_AccountServiceFactory(AccountServiceModule module,
      Provider<AccountApiTarget> accountApiTargetProvider) {
    this.module = module;
    this.accountApiTargetProvider = accountApiTargetProvider;
  }

  @Override
  public AccountService get() {
    // A target is requested from the provider on every call, so whether targets are shared depends
    // on that provider.
    return accountService(module, accountApiTargetProvider.get());
  }

  public static AccountService accountService(AccountServiceModule instance,
      AccountApiTarget accountApiTarget) {
    AccountService service = instance.accountService(accountApiTarget);
    // A null from the module throws NullPointerException here instead of reaching the injection
    // site.
    Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
    return service;
  }

  public static AccountServiceModule_AccountServiceFactory create(AccountServiceModule module,
      Provider<AccountApiTarget> accountApiTargetProvider) {
    return new AccountServiceModule_AccountServiceFactory(module, accountApiTargetProvider);
  }
}
