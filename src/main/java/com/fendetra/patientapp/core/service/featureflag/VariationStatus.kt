/*
 * Two outcomes of reading a flag: a served variation or the default.
 */
package com.fendetra.patientapp.core.service.featureflag

enum class VariationStatus {
    SUCCESS,
    DEFAULT_VALUE
}
