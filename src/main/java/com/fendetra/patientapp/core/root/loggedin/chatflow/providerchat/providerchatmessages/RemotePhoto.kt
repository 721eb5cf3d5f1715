/*
 * An author photo given by a remote URI, which can be null.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages

data class RemotePhoto(val remoteUri: String?) : AuthorPhoto()
