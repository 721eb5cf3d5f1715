/*
 * Contract for attachment content by id: a lookup that can enqueue a fetch, an explicit fetch,
 * storing fetched content, and a stream that signals updates.
 */
package com.fendetra.patientapp.core.service

import com.google.common.base.Optional
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface AttachmentService {
    fun getOrEnqueueFetch(attachmentId: String): Optional<String>?

    fun fetchAttachment(attachmentId: String): Single<String>

    fun updateFromGet(attachmentId: String, content: String): Completable

    fun attachmentsUpdated(): Observable<Unit>
}
