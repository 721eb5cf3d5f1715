/*
 * Picture chat content with an optional remote URI and local path, both null by default, plus an
 * authorship flag.
 */
package com.fendetra.patientapp.core.service.chat

data class PictureChatMessage(
        val remoteUri: String? = null,
        val localPath: String? = null,
        val authoredByPatient: Boolean,
) : UIChatMessageContent
