/*
 * Pairs a flag value with whether it was really served or fell back. Equality is value-based on
 * both fields, like a data class.
 */
package com.fendetra.patientapp.core.service.featureflag

class VariationInfo<T>(val status: VariationStatus, val variation: T) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VariationInfo<*>) return false

        if (status != other.status) return false
        if (variation != other.variation) return false

        return true
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        // Standard 31-multiplier combine; a null variation hashes as 0.
        result = 31 * result + (variation?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "VariationInfo(status=$status, variation=$variation)"
    }
}
