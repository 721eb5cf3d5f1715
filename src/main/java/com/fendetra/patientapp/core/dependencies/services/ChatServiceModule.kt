/*
 * Builds the chat service from five collaborating services, handing the implementation a logger
 * tagged "ChatService" instead of the log service itself.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.service.AttachmentService
import com.fendetra.patientapp.core.service.ClientLogService
import com.fendetra.patientapp.core.service.EncounterService
import com.fendetra.patientapp.core.service.IdentityService
import com.fendetra.patientapp.core.service.ProviderProfileService
import com.fendetra.patientapp.core.service.TokBoxService
import com.fendetra.patientapp.core.service.impl.ChatServiceImpl

class ChatServiceModule {
    /**
     * Parameters arrive identity first and encounter second, but the constructor receives
     * encounterService before identityService, so keep that mapping if either signature changes.
     * The return type is inferred as ChatServiceImpl.
     */
    fun provideChatService(
        identityService: IdentityService,
        encounterService: EncounterService,
        providerProfileService: ProviderProfileService,
        attachmentService: AttachmentService,
        tokBoxService: TokBoxService,
        clientLogService: ClientLogService
    ) = ChatServiceImpl(
        encounterService,
        identityService,
        providerProfileService,
        attachmentService,
        clientLogService.logger("ChatService"),
        tokBoxService
    )
}
