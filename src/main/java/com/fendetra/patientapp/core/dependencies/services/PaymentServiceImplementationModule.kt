/*
 * Builds a PaymentServiceImpl from a logger, the payments API target and the REST request service,
 * all taken as arguments.
 */
package com.fendetra.patientapp.core.dependencies.services

import com.fendetra.patientapp.core.network.target.PaymentsApiTarget
import com.fendetra.patientapp.core.service.ClientLogService
import com.fendetra.patientapp.core.service.PaymentService
import com.fendetra.patientapp.core.service.RestRequestService
import com.fendetra.patientapp.core.service.impl.PaymentServiceImpl

/**
 * Holds no state; each call makes a new payment service.
 */
class PaymentServiceImplementationModule {
    /**
     * The logger is named with the fixed string "PaymentService" rather than a class name, so
     * payment log entries appear under that tag.
     */
    fun providePaymentService(clientLogService: ClientLogService, paymentsApiTarget: PaymentsApiTarget, restRequestService: RestRequestService): PaymentService =
        PaymentServiceImpl(clientLogService.logger("PaymentService"), paymentsApiTarget, restRequestService)
}
