/*
 * Two flags that pick the closing message. shouldMentionReceipt only counts when carePlanComing is
 * true.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.visitended

data class VisitEndedViewModel(
    val carePlanComing: Boolean,
    val shouldMentionReceipt: Boolean,
)
