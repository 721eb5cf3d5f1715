package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel

/**
 * Used for displaying the header (and related secondary text) while the patient waits for a doctor
 * to respond.
 *
 * [isWaiting] indicates whether this element should be visible.
 * [latestClaimedProviderName] represents the name of the provider that the patient is waiting for.
 * [showSecondaryWaitingText] determines whether to show secondary text.
 * [notificationsEnabled] indicates whether the patient has notifications enabled.
 */
data class WaitingForDoctorViewModel(
    val isWaiting: Boolean,
    val latestClaimedProviderName: String?,
    val showSecondaryWaitingText: Boolean,
    val notificationsEnabled: Boolean
) : InScrollViewModel()
