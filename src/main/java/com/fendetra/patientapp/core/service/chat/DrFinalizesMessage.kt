/*
 * Stateless singleton chat content marking that the doctor has finalized.
 */
package com.fendetra.patientapp.core.service.chat

object DrFinalizesMessage : UIChatMessageContent
