/*
 * Bundles three TermInfo entries: the Android EULA, privacy policy and privacy practices.
 */
package com.fendetra.patientapp.core.service.terms

import com.fendetra.patientapp.core.redux.state.models.TermInfo

data class TermsInfo(
    val androidEula: TermInfo,
    val privacyPolicy: TermInfo,
    val privacyPractices: TermInfo
)
