/*
 * A ProviderPayload variant that identifies a bot provider by name alone.
 */
package com.fendetra.patientapp.core.redux.state.models.providerprofile

data class BotProviderPayload(val botName: String) : ProviderPayload
