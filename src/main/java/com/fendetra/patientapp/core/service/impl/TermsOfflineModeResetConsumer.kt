package com.fendetra.patientapp.core.service.impl

import com.fendetra.patientapp.core.service.terms.TermsInfo

import io.reactivex.functions.Consumer

/**
 * Disables offline mode once terms info has been received.
 */
internal class TermsOfflineModeResetConsumer(private val impl: TermsServiceImpl) : Consumer<TermsInfo> {
    /**
     * Undoes the offline mode that TermsRetryFunction turns on before each retry delay.
     */
    override fun accept(info: TermsInfo): Unit {
        impl.restRequestService.setOfflineMode(false)
    }
}
