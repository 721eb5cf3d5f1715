/*
 * Describes one dependent in a check-in response. Gson reads dateOfBirth through
 * LocalDateIsoTypeAdapter instead of its default handling.
 */
package com.fendetra.patientapp.core.network.model.checkin

import com.google.gson.annotations.JsonAdapter
import com.fendetra.patientapp.core.network.model.LocalDateIso
import com.fendetra.patientapp.core.redux.state.gson.LocalDateIsoTypeAdapter

/**
 * Only firstName, lastName and issues are non-null in Kotlin, so patientId, dateOfBirth and the
 * other fields may be absent.
 */
data class Dependent(
    val patientId: String?,
    val firstName: String,
    val lastName: String,
    val preferredName: String?,
    @JsonAdapter(LocalDateIsoTypeAdapter::class)
    val dateOfBirth: LocalDateIso?,
    val primaryLanguage: String?,
    val sex: String?,
    val issues: MutableList<String>,
)
