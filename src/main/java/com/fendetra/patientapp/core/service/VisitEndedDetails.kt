/*
 * Pairs two independent booleans as one immutable value.
 */
package com.fendetra.patientapp.core.service

data class VisitEndedDetails(
    val carePlanComing: Boolean,
    val shouldMentionReceipt: Boolean
)
