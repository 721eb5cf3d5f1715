/*
 * Receipt data; costInCents counts cents, so 2500 is 25.00.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary

import org.joda.time.DateTime

data class ReceiptContent(
    val date: DateTime,
    val providerName: String,
    val costInCents: Int
)
