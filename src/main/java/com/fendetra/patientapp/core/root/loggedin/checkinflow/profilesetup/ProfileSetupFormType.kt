/*
 * Selects the form variant: CREATE also requires sex and language, while LINK needs only date of
 * birth, relationship, guardian confirmation and preferred name.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.profilesetup

enum class ProfileSetupFormType {
    CREATE,
    LINK
}
