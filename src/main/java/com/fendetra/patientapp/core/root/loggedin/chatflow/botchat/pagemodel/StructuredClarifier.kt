/*
 * Pairs hint text with a flag for whether clarification is recommended.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel

data class StructuredClarifier(
    val hintText: String,
    val isClarificationRecommended: Boolean,
)
