/*
 * Stateless singleton case of CreateSubscriptionResponse that carries no data and is compared by
 * identity.
 */
package com.fendetra.patientapp.core.service

object CreateSubscriptionSuccess : CreateSubscriptionResponse()
