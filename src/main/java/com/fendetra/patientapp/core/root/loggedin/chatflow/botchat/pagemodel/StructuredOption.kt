/*
 * Option text with a clarifier that is null when absent.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel

data class StructuredOption(
    val text: String,
    val clarifier: StructuredClarifier?,
)
