/*
 * Turns a list of medication items into their names in the same order and count; an empty list
 * gives an empty list.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.medicationflow.medicationsearchkeyboard

import com.fendetra.patientapp.core.service.MedicationItem

import io.reactivex.functions.Function

internal object MedicationNamesFunction : Function<List<MedicationItem>, List<String>> {
  override fun apply(list: List<MedicationItem>): List<String> {
    return list.map { it.name }
  }
}
