/*
 * Maps a status name to a PaymentSourceStatus value, ignoring case.
 */
package com.fendetra.patientapp.core.service

enum class PaymentSourceStatus {
    ACTIVE, EXPIRED, INACTIVE, UNKNOWN;

    companion object {
        fun fromString(name: String): PaymentSourceStatus {
            // Unmatched names fall back to UNKNOWN, so "expired" gives EXPIRED and "closed" gives
            // UNKNOWN.
            return values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: UNKNOWN
        }
    }
}
