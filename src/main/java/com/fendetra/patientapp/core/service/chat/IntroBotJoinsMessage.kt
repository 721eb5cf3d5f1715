/*
 * Stateless singleton chat content marking that the intro bot has joined.
 */
package com.fendetra.patientapp.core.service.chat

object IntroBotJoinsMessage : UIChatMessageContent
