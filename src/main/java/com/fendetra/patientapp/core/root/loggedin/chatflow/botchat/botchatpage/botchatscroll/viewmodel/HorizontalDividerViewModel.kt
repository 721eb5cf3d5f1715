/*
 * A singleton scroll-list entry with no data, so every use shares one instance.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel

object HorizontalDividerViewModel : InScrollViewModel()
