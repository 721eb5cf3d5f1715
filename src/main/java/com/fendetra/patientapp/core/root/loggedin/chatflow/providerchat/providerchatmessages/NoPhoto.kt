/*
 * Author photo value meaning the row shows no photo.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages

object NoPhoto : AuthorPhoto()
