/*
 * Gives each sponsor its own identifier for the dev, staging and production environments.
 */
package com.fendetra.patientapp.core.network.model.eligibility

enum class Sponsor(val devId: String, val stagingId: String, val prodId: String) {
    SamsClub(
        devId = "8811",
        stagingId = "8811",
        prodId = "256",
    );
}
