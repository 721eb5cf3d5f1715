package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.allergyflow.reactionkeyboard

import javax.inject.Qualifier

/**
 * Marks the name of the allergy whose reactions are being picked.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AllergyName
