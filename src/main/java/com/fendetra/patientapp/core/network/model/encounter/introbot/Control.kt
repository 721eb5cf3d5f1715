/*
 * Enumerates six control kinds whose names match the answer shape classes here.
 */
package com.fendetra.patientapp.core.network.model.encounter.introbot

enum class Control {
    DATE,
    ENUM,
    ENUM_STRING,
    PICTURE,
    SKIP,
    STRING,
}
