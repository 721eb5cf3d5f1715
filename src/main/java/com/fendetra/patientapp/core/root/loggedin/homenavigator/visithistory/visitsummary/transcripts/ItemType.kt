/*
 * Lists every kind of row a visit transcript can show, from section headers and chat or image
 * messages to call outcomes and spacing rows.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.transcripts

enum class ItemType { ReasonForVisit, AutomatedAssistantHeader, ClinicianHeader, ClinicianIsMonitoring, Spacer, DisclaimerFooter, VisitEndedCard, Divider, PatientChatMessage, ClinicianChatMessage, PatientImageMessage, ClinicianImageMessage, AudioCallCompleted, VideoCallCompleted, AudioCallMissed, VideoCallMissed, AudioCallRejected, VideoCallRejected }
