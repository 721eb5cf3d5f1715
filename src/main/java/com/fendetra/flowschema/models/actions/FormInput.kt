/*
 * Serializable form field: which input kind it collects, plus an optional prefill that defaults to
 * null.
 */
package com.fendetra.flowschema.models.actions

import kotlinx.serialization.Serializable

@Serializable
data class FormInput(
    val type: FormInputType,
    val defaultValue: String? = null,
)
