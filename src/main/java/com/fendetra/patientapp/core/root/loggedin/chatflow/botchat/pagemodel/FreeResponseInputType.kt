/*
 * Kinds of input a FreeResponsePage lists in its inputTypes.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel

enum class FreeResponseInputType {
    STRING,
    PHOTO
}
