/*
 * Holds a Pharmacy and a service-availability flag, both null until set from inside the class.
 */
package com.fendetra.patientapp.core.network.model.profile

import com.fendetra.patientapp.core.network.model.pharmacy.Pharmacy

class SureScriptsPharmacy {
    var pharmacyDetails: Pharmacy? = null
        private set
    var pharmacyServiceAvailable: Boolean? = null
        private set
}
