/*
 * Holds the data for one visit row in the history list and carries row type 1 from
 * VisitHistoryViewModel. equals, hashCode and toString all cover the same twelve constructor
 * fields. Two instances built from identical values therefore compare equal and hash alike, even
 * though the class is not a data class.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.recycler

import com.fendetra.patientapp.core.util.USStatesAndTerritories
import org.joda.time.DateTime

/**
 * Type 1 sets these rows apart from the link row (2) and the pending row (3), which share the
 * sealed base.
 */
class VisitHistoryItemViewModel(
        val date: DateTime,
        val physicianName: String,
        val patientNameSubheading: PatientNameSubheading,
        val encounterId: String,
        val originEncounterId: String?,
        val isFollowUp: Boolean,
        val unread: Boolean,
        val unavailable: Boolean,
        val carePlanSent: Boolean,
        val lastProviderId: String,
        val description: String,
        val patientLocation: USStatesAndTerritories?
) : VisitHistoryViewModel(1) {
    /**
     * Checks identity first, then compares field by field and returns false at the first
     * difference. Any object that is not a VisitHistoryItemViewModel, null included, is unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VisitHistoryItemViewModel) return false

        if (date != other.date) return false
        if (physicianName != other.physicianName) return false
        if (patientNameSubheading != other.patientNameSubheading) return false
        if (encounterId != other.encounterId) return false
        // Nullable fields are compared with !=, so two null originEncounterIds, or two null
        // patientLocations, count as a match.
        if (originEncounterId != other.originEncounterId) return false
        if (isFollowUp != other.isFollowUp) return false
        if (unread != other.unread) return false
        if (unavailable != other.unavailable) return false
        if (carePlanSent != other.carePlanSent) return false
        if (lastProviderId != other.lastProviderId) return false
        if (description != other.description) return false
        if (patientLocation != other.patientLocation) return false

        return true
    }

    /**
     * Folds the same fields that equals checks with the usual multiply-by-31 step, so equal
     * objects get equal hashes. Nulls and false add 0, and true adds 1.
     */
    override fun hashCode(): Int {
        var result = date.hashCode()
        result = 31 * result + physicianName.hashCode()
        result = 31 * result + patientNameSubheading.hashCode()
        result = 31 * result + encounterId.hashCode()
        // For example, a null originEncounterId turns the running result r into 31 * r + 0.
        result = 31 * result + (originEncounterId?.hashCode() ?: 0)
        result = 31 * result + (if (isFollowUp) 1 else 0)
        result = 31 * result + (if (unread) 1 else 0)
        result = 31 * result + (if (unavailable) 1 else 0)
        result = 31 * result + (if (carePlanSent) 1 else 0)
        result = 31 * result + lastProviderId.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + (patientLocation?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints all twelve fields in declaration order.
     */
    override fun toString(): String {
        return "VisitHistoryItemViewModel(date=$date, physicianName=$physicianName, patientNameSubheading=$patientNameSubheading, encounterId=$encounterId, originEncounterId=$originEncounterId, isFollowUp=$isFollowUp, unread=$unread, unavailable=$unavailable, carePlanSent=$carePlanSent, lastProviderId=$lastProviderId, description=$description, patientLocation=$patientLocation)"
    }
}
