/*
 * Stateless singleton case of CreateSubscriptionResponse with no error detail attached.
 */
package com.fendetra.patientapp.core.service

object CreateSubscriptionFailure : CreateSubscriptionResponse()
