/*
 * Scroll-list entry wrapping StructuredOptionViewModel items, with equality comparing each option
 * in order.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel

data class StructuredResponseViewModel(val options: List<StructuredOptionViewModel>) :
    InScrollViewModel()
