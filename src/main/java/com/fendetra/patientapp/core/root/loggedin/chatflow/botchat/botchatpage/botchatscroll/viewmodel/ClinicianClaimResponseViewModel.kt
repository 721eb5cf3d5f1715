/*
 * Scroll-list entry holding option strings; equal option lists give equal entries.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel

data class ClinicianClaimResponseViewModel(val options: List<String>) : InScrollViewModel()
