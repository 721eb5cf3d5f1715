/*
 * Singleton case of CreateSubscriptionResponse, kept apart from CreateSubscriptionFailure so
 * callers can branch on each separately.
 */
package com.fendetra.patientapp.core.service

object CreateSubscriptionTemporaryFailure : CreateSubscriptionResponse()
