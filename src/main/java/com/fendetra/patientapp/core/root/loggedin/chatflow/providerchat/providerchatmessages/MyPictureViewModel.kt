/*
 * Patient-sent picture row; the URI may be a local path.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages

data class MyPictureViewModel(
        override val id: String?,
        val pictureUri: String?
) : ChatMessageViewModel
