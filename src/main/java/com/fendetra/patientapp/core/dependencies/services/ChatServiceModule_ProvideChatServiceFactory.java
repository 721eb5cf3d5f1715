/*
 * Dagger factory for ChatService that delegates construction to
 * ChatServiceModule.provideChatService. It holds one provider per dependency. On each get() it
 * resolves all six and passes them in the module method's parameter order, and the module then
 * decides how they reach ChatServiceImpl. No instance is cached here, so each get() builds a fresh
 * service from whatever the providers return at that moment.
 */
package com.fendetra.patientapp.core.dependencies.services;

import com.fendetra.patientapp.core.service.AttachmentService;
import com.fendetra.patientapp.core.service.ClientLogService;
import com.fendetra.patientapp.core.service.EncounterService;
import com.fendetra.patientapp.core.service.IdentityService;
import com.fendetra.patientapp.core.service.ProviderProfileService;
import com.fendetra.patientapp.core.service.TokBoxService;
import com.fendetra.patientapp.core.service.ChatService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChatServiceModule_ProvideChatServiceFactory implements Factory<ChatService> {
  /**
   * Module instance whose provideChatService does the actual construction and logger tagging.
   */
  public final ChatServiceModule module;

  public final Provider<IdentityService> identityServiceProvider;

  public final Provider<EncounterService> encounterServiceProvider;

  public final Provider<ProviderProfileService> providerProfileServiceProvider;

  public final Provider<AttachmentService> attachmentServiceProvider;

  public final Provider<TokBoxService> tokBoxServiceProvider;

  public final Provider<ClientLogService> clientLogServiceProvider;

  public ChatServiceModule_ProvideChatServiceFactory(ChatServiceModule module,
      Provider<IdentityService> identityServiceProvider,
      Provider<EncounterService> encounterServiceProvider,
      Provider<ProviderProfileService> providerProfileServiceProvider,
      Provider<AttachmentService> attachmentServiceProvider,
      Provider<TokBoxService> tokBoxServiceProvider,
      Provider<ClientLogService> clientLogServiceProvider) {
    this.module = module;
    this.identityServiceProvider = identityServiceProvider;
    this.encounterServiceProvider = encounterServiceProvider;
    this.providerProfileServiceProvider = providerProfileServiceProvider;
    this.attachmentServiceProvider = attachmentServiceProvider;
    this.tokBoxServiceProvider = tokBoxServiceProvider;
    this.clientLogServiceProvider = clientLogServiceProvider;
  }

  @Override
  public ChatService get() {
    // Each dependency has a distinct type, so a misordered argument fails to compile instead of
    // silently mixing services up. The log service is passed whole, and the module derives the
    // tagged logger from it.
    return module.provideChatService(identityServiceProvider.get(), encounterServiceProvider.get(), providerProfileServiceProvider.get(), attachmentServiceProvider.get(), tokBoxServiceProvider.get(), clientLogServiceProvider.get());
  }

  /**
   * Static constructor for the factory. The providers are stored, not resolved, so no dependency
   * is requested until get() is called.
   */
  public static ChatServiceModule_ProvideChatServiceFactory create(ChatServiceModule module,
      Provider<IdentityService> identityServiceProvider,
      Provider<EncounterService> encounterServiceProvider,
      Provider<ProviderProfileService> providerProfileServiceProvider,
      Provider<AttachmentService> attachmentServiceProvider,
      Provider<TokBoxService> tokBoxServiceProvider,
      Provider<ClientLogService> clientLogServiceProvider) {
    return new ChatServiceModule_ProvideChatServiceFactory(module, identityServiceProvider, encounterServiceProvider, providerProfileServiceProvider, attachmentServiceProvider, tokBoxServiceProvider, clientLogServiceProvider);
  }
}
