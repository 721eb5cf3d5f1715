/*
 * Fixed set of field kinds a FormInput can request, serialized as each constant's name.
 */
package com.fendetra.flowschema.models.actions

import kotlinx.serialization.Serializable

@Serializable
enum class FormInputType {
    FIRST_NAME,
    LAST_NAME,
    ADDRESS_1,
    ADDRESS_2,
    CITY,
    STATE,
    COUNTRY,
    LANGUAGE,
    EMAIL,
    DOB,
    SEX,
    POSTAL_CODE,
}
