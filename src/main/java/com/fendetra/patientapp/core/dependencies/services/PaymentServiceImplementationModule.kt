package com.fendetra.patientapp.core.dependencies.services

/**
 * Holds no state or members; instances carry nothing beyond the type.
 */
class PaymentServiceImplementationModule
