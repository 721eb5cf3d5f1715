/*
 * Root of the author photo values given to provider-side chat rows, such as NoPhoto.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages

sealed class AuthorPhoto
