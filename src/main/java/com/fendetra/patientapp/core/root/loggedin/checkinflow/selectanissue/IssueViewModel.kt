/*
 * Display data for one issue row, with optional secondary title and previous-visit text.
 */
package com.fendetra.patientapp.core.root.loggedin.checkinflow.selectanissue

data class IssueViewModel(
        val titlePrimaryText: String,
        val titleSecondaryText: String?,
        val dateText: String,
        val previousVisitText: String?,
        val issueId: String
)
