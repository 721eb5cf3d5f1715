/*
 * Declares three fieldless constants; their ordinals follow declaration order, starting at
 * MEDICATION.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.autosuggestion

enum class Flow {
    MEDICATION,
    ALLERGY,
    CONDITION
}
