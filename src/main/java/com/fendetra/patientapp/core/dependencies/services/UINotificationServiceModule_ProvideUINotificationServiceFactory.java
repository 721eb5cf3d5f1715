/*
 * Creates a UINotificationServiceImpl around the RestRequestService supplied by its provider. Each
 * get call resolves the provider, checks that the module instance is non-null, and returns a fresh
 * implementation; the module contributes nothing else to the result.
 */
package com.fendetra.patientapp.core.dependencies.services;

import com.fendetra.patientapp.core.service.RestRequestService;
import com.fendetra.patientapp.core.service.impl.UINotificationServiceImpl;
import com.fendetra.patientapp.core.service.UINotificationService;
import dagger.internal.Factory;
import java.util.Objects;
import javax.inject.Provider;

public final class UINotificationServiceModule_ProvideUINotificationServiceFactory implements Factory<UINotificationService> {
  public final UINotificationServiceModule module;

  public final Provider<RestRequestService> restRequestServiceProvider;

  public UINotificationServiceModule_ProvideUINotificationServiceFactory(
      UINotificationServiceModule module,
      Provider<RestRequestService> restRequestServiceProvider) {
    this.module = module;
    this.restRequestServiceProvider = restRequestServiceProvider;
  }

  /**
   * The provider is resolved before the module check, so the RestRequestService is obtained even
   * when the module is null and get then throws.
   */
  @Override
  public UINotificationService get() {
    RestRequestService restRequestService = restRequestServiceProvider.get();
    Objects.requireNonNull(module);
    return new UINotificationServiceImpl(restRequestService);
  }

  /**
   * Equivalent to calling the constructor directly.
   */
  public static UINotificationServiceModule_ProvideUINotificationServiceFactory create(UINotificationServiceModule module,
      Provider<RestRequestService> restRequestServiceProvider) {
    return new UINotificationServiceModule_ProvideUINotificationServiceFactory(module, restRequestServiceProvider);
  }
}
