package com.fendetra.patientapp.core.service.impl

import io.reactivex.functions.Action

internal class AttachmentCompleteAction(
        private val impl: AttachmentServiceImpl,
        private val path: String,
        private val url: String
) : Action {

    /**
     * Both subjects change under the same lock used when starting a fetch.
     */
    override fun run() = synchronized(impl.stateWriteLock) {
        // once the url is known, the attachment is no longer tracked as in progress.
        val attachments = (impl.attachmentSubject.value ?: emptyMap()) + (path to url)
        val inProgress = (impl.attachmentsInProgressSubject.value ?: emptySet()) - path

        // The map is emitted before the path leaves the in-progress set, so an observer never sees
        // the path in neither and fetches again.
        impl.attachmentSubject.onNext(attachments)
        impl.attachmentsInProgressSubject.onNext(inProgress)


        // Keeps the block's value Unit to match Action.run.
        Unit
    }


}
