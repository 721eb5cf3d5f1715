/*
 * Client contract for adding a dated condition to a patient, with the outcome reported as SUCCESS
 * or FAILURE.
 */
package com.fendetra.flowrunner.android.retrofit

import io.reactivex.Single
import org.joda.time.LocalDate

interface MedicalConditionClient {

  enum class ApiResult {
    SUCCESS,
    FAILURE
  }

  /**
   * maxRetries is 3 when callers omit it.
   */
  fun addMedicalCondition(patientId: String, condition: String, date: LocalDate, maxRetries: Int = 3): Single<ApiResult>

}
