/*
 * Sealed root for profile payloads; implementers must share this module and package.
 */
package com.fendetra.patientapp.core.redux.state.models.providerprofile

sealed interface ProviderPayload
