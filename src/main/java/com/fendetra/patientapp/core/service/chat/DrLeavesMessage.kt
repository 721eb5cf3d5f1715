/*
 * Stateless singleton chat content marking that a doctor has left.
 */
package com.fendetra.patientapp.core.service.chat

object DrLeavesMessage : UIChatMessageContent
