package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist

import javax.inject.Qualifier

/**
 * Marks the text of the send (done) button of the review list.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class SendButtonContent
