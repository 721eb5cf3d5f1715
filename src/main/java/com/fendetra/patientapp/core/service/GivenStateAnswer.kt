/*
 * State answer holding a chosen US state or territory, possibly null.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.util.USStatesAndTerritories

data class GivenStateAnswer(val state: USStatesAndTerritories?) : PatientStateAnswer()
