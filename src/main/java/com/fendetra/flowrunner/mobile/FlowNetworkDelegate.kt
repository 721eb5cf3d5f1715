/*
 * Declares two request operations that return nothing and instead deliver their outcome by
 * invoking a callback with a NetworkRequestResultType.
 */
package com.fendetra.flowrunner.mobile

import com.fendetra.flowschema.catalogs.network.PostEncounterEvents
import com.fendetra.flowschema.catalogs.network.SetMedicalHistory
import com.fendetra.flowschema.models.actions.shared.NetworkRequestResultType

interface FlowNetworkDelegate {
    fun postEncounterEventsRequest(request: PostEncounterEvents.Request, callback: (NetworkRequestResultType) -> Unit)
    fun makeMedicalRequest(request: SetMedicalHistory.Request, callback: (NetworkRequestResultType) -> Unit)
}
