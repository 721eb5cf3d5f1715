/*
 * Wraps one required string key and carries no other data.
 */
package com.fendetra.patientapp.core.network.model.visitsummary

data class DocumentAttachment(val dummyKey: String)
