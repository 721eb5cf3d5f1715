/*
 * Starts a fetch for one path when it is neither resolved nor already pending, first marking it in
 * progress under the shared write lock.
 */
package com.fendetra.patientapp.core.service.impl

import io.reactivex.functions.Consumer

import kotlin.Pair

internal class AttachmentStartConsumer(
        private val path: String,
        private val impl: AttachmentServiceImpl
) : Consumer<Pair<Map<String, String>, Set<String>>> {
    override fun accept(pair: Pair<Map<String, String>, Set<String>>) {
        val existing = pair.first
        val inProgress = pair.second
        if ((!existing.containsKey(path) && !inProgress.contains(path))) {
            synchronized(impl.stateWriteLock) {
                val newInProgress = (impl.attachmentsInProgressSubject.value ?: emptySet()) + path
                impl.attachmentsInProgressSubject.onNext(newInProgress)
            }

            // Called outside the lock; AttachmentCompleteAction later clears the mark.
            impl.attachmentApi.get(path)
        }
    }

}
