/*
 * Scroll-list entry holding option strings; equal option lists give equal entries.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel

data class EnumResponseViewModel(val options: List<String>) : InScrollViewModel()
