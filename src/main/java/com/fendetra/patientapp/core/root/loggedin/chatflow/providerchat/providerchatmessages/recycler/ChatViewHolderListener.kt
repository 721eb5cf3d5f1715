/*
 * Callbacks a chat row holder can invoke: leaving the visit, or showing a provider's profile
 * details.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.recycler

import com.fendetra.patientapp.core.service.providerprofile.UIProviderProfile

interface ChatViewHolderListener {

    fun leaveVisit()

    fun showProviderDetails(providerProfile: UIProviderProfile)

}
