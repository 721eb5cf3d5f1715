/*
 * Caches attachment URLs in a BehaviorSubject map keyed by path, and tracks paths whose fetch has
 * started in a second BehaviorSubject set. getOrEnqueueFetch and fetchAttachment read the cache
 * and call attachmentApi.get for a path that is neither cached nor marked in progress.
 * updateFromGet stores the URL and clears the in-progress mark. Writes to both subjects take
 * stateWriteLock, so concurrent read-modify-write updates don't overwrite each other.
 */
package com.fendetra.patientapp.core.service.impl

import com.google.common.base.Optional
import com.fendetra.patientapp.core.redux.api.AttachmentApi
import com.fendetra.patientapp.core.service.AttachmentService
import com.fendetra.patientapp.core.util.observables.pairWithLatestFrom

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

class AttachmentServiceImpl(internal val attachmentApi: AttachmentApi) : AttachmentService {
    internal val attachmentSubject: BehaviorSubject<Map<String, String>> =
        BehaviorSubject.createDefault<Map<String, String>>(emptyMap())

    internal val attachmentsInProgressSubject: BehaviorSubject<Set<String>> =
        BehaviorSubject.createDefault<Set<String>>(emptySet())

    internal val stateWriteLock: Any = Object()

    /**
     * Emits Unit whenever the map changes by equality, including once on subscription for the
     * current map. Storing the same path and URL again emits nothing.
     */
    override fun attachmentsUpdated(): Observable<Unit> =
        attachmentSubject
            .distinctUntilChanged()
            .map { }

    /**
     * Returns at once, because both subjects start with values and blockingFirst takes the current
     * state. An uncached path gives an absent Optional; the URL shows up only after updateFromGet
     * stores it, which attachmentsUpdated signals.
     */
    override fun getOrEnqueueFetch(path: String): Optional<String> =
        attachmentSubject
            .distinctUntilChanged { attachments -> attachments.containsKey(path) }
            .pairWithLatestFrom(attachmentsInProgressSubject)
            .doOnNext { (attachments, attachmentsInProgress) ->
                if (!attachments.containsKey(path)) {
                    if (!attachmentsInProgress.contains(path)) {
                        // The mark is set before the request, so a call arriving while the fetch
                        // runs finds the path in progress and skips it.
                        addAttachmentInProgress(path)
                        attachmentApi.get(path)
                    }
                }
            }
            .map { (attachments, _) -> Optional.fromNullable(attachments[path]) }
            .blockingFirst()

    // Marks a path as being fetched so it is not requested twice.
    private fun addAttachmentInProgress(path: String) {
        synchronized(stateWriteLock) {
            // The set is read and replaced inside the lock. Without the lock, two concurrent adds
            // could both read the old set, and one path would be dropped.
            val updatedProgress = (attachmentsInProgressSubject.value ?: emptySet()) + path
            attachmentsInProgressSubject.onNext(updatedProgress)
        }
    }

    override fun updateFromGet(path: String, url: String) =
        Completable.fromAction {
            // Nothing runs until the Completable is subscribed. Example: with {a, b} in progress,
            // updateFromGet("a", u) leaves a→u cached and only {b} in progress.
            synchronized(stateWriteLock) {
                val updatedAttachments = (attachmentSubject.value ?: emptyMap()) + (path to url)
                val updatedProgress = (attachmentsInProgressSubject.value ?: emptySet()) - path
                // The map is updated before the in-progress set. In the reverse order, a reader in
                // between would see the path neither cached nor in progress and fetch it again.
                attachmentSubject.onNext(updatedAttachments)
                attachmentsInProgressSubject.onNext(updatedProgress)
            }
        }

    /**
     * Unlike getOrEnqueueFetch, this does not mark the path in progress before calling get. The
     * key-based distinctUntilChanged passes the current state, then only the change when the path
     * appears. The filter drops the uncached first state, so the Single succeeds with the URL once
     * updateFromGet stores it and stays pending until then.
     */
    override fun fetchAttachment(path: String): Single<String> =
        attachmentSubject
            .distinctUntilChanged { attachments -> attachments.containsKey(path) }
            .pairWithLatestFrom(attachmentsInProgressSubject)
            .doOnNext { (attachments, attachmentsInProgress) ->
                if (!attachments.containsKey(path)) {
                    if (!attachmentsInProgress.contains(path)) {
                        attachmentApi.get(path)
                    }
                }
            }
            .map { (attachments, _) -> attachments }
            .filter { attachments -> attachments.containsKey(path) }
            .map { attachments -> attachments.getValue(path) }
            .firstOrError()
}
