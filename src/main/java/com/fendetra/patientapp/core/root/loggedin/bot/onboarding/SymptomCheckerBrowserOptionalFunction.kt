/*
 * Wraps a present symptom checker payload, together with the builder's account id and a false
 * flag, into a browser symptom checker. An absent payload stays absent.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

import com.google.common.base.Optional
import com.fendetra.patientapp.core.network.model.SymptomCheckerPayload
import com.fendetra.patientapp.core.util.observables.asOptional

class SymptomCheckerBrowserOptionalFunction(
        private val builder: OnboardingSymptomCheckerBuilder
) : io.reactivex.functions.Function<Optional<*>, Optional<BrowserCovidSymptomChecker>> {
    override fun apply(payload: Optional<*>): Optional<BrowserCovidSymptomChecker> {
        // The present value is cast to SymptomCheckerPayload, so a value of any other type throws
        // ClassCastException.
        return when {
            !payload.isPresent -> Optional.absent()
            else -> BrowserCovidSymptomChecker(
                    payload.get() as SymptomCheckerPayload,
                    builder.accountId,
                    false
            ).asOptional()
        }
    }
}
