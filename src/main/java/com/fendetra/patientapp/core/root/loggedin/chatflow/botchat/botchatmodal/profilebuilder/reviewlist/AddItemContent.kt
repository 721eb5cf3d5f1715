package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist

import javax.inject.Qualifier

/**
 * Marks the text of the add-another button of the review list.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AddItemContent
