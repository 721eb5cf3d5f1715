/*
 * Scroll-list entry pairing a header and content text with a selected flag, so a change to
 * selected gives an unequal entry.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel

data class ModalPromptViewModel(
    val contentDescriptionHeader: String,
    val content: String,
    val selected: Boolean,
) : InScrollViewModel()
