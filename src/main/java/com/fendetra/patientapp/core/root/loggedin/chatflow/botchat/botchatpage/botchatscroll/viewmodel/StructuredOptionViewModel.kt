/*
 * State for one option, with a nullable clarifier hint; it is not an InScrollViewModel and sits
 * inside StructuredResponseViewModel's options list.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel

data class StructuredOptionViewModel(
    val clarifierHint: String?,
    val focusClarifierOnSelection: Boolean,
    val hasClarifier: Boolean,
    val isSelected: Boolean,
    val optionText: String
)
