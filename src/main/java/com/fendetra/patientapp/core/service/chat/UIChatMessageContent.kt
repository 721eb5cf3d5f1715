/*
 * Marker type for any content a chat message can carry.
 */
package com.fendetra.patientapp.core.service.chat

interface UIChatMessageContent
