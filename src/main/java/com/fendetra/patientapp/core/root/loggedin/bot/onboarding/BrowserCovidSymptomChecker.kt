/*
 * A CovidSymptomChecker built from a symptom checker payload, account id and enabled flag; none of
 * them are kept as properties.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

import com.fendetra.patientapp.core.network.model.SymptomCheckerPayload

class BrowserCovidSymptomChecker(
    symptomCheckerPayload: SymptomCheckerPayload,
    accountId: String,
    isEnabled: Boolean,
) : CovidSymptomChecker
