/*
 * One purchase row, passed in lists to `setPurchaseHistoryItems`; equality compares all four
 * fields.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.profile.subscription.history

import org.joda.time.DateTime

data class PurchaseHistoryItem(
    val date: DateTime,
    val planName: String,
    val price: String,
    val paymentMethod: String
)
