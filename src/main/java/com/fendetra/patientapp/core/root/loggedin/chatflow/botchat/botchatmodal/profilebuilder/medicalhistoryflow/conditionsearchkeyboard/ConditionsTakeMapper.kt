/*
 * Reduces a conditions lookup result to the names to show, taking the first entries of a success
 * and an empty list for any other response.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicalhistoryflow.conditionsearchkeyboard

import com.fendetra.patientapp.core.service.GetConditionsResponse
import com.fendetra.patientapp.core.service.GetConditionsSuccess

import io.reactivex.functions.Function

object ConditionsTakeMapper : Function<GetConditionsResponse, Any> {
  override fun apply(response: GetConditionsResponse): Any {
    return when (response) {
      is GetConditionsSuccess -> {
        // Suggestions are capped at nine: a success with 20 names yields the first 9, and one with
        // 4 names yields all 4.
        response.conditions.take(9)
      }
      else -> {
        listOf<String>()
      }
    }
  }
}
