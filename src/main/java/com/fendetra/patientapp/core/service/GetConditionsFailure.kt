/*
 * Singleton conditions failure; callers get no error detail from it.
 */
package com.fendetra.patientapp.core.service

object GetConditionsFailure : GetConditionsResponse()
