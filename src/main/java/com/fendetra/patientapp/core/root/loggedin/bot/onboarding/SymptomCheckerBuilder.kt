/*
 * Source of the onboarding symptom checker, delivered once as an Optional that is absent when no
 * checker applies.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding

import com.google.common.base.Optional
import io.reactivex.Single

interface SymptomCheckerBuilder {
    fun symptomCheckerConfig(): Single<Optional<CovidSymptomChecker>>
}
