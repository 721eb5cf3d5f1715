/*
 * Stateless singleton chat content marking that a coach has left.
 */
package com.fendetra.patientapp.core.service.chat

object CoachLeavesMessage : UIChatMessageContent
