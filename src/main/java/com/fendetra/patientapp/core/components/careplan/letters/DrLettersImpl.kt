/*
 * Runs a one-shot pipeline for each displayLetter call. The cache path is built on ioScheduler and
 * the download follows from there. observeOn then switches to mainThreadScheduler before the
 * result is mapped to an event, because that step launches the PDF viewer. The returned Observable
 * emits one event or an error.
 */
package com.fendetra.patientapp.core.components.careplan.letters

import com.fendetra.patientapp.core.service.AttachmentDownloader
import com.fendetra.patientapp.core.service.IntentLauncher
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import java.io.File

class DrLettersImpl(
    // Services
    val attachmentDownloader: AttachmentDownloader,
    val intentLauncher: IntentLauncher,
    // Misc. stuff
    val cacheDir: File,
    // Schedulers
    val mainThreadScheduler: Scheduler,
    val ioScheduler: Scheduler
): DrLetters {

    override fun displayLetter(attachmentReference: String, attachmentName: String): Observable<DrLetters.Event> {
        return Single.fromCallable(DownloadPathCallable(this, attachmentName, attachmentReference))
            .subscribeOn(ioScheduler)
            .flatMap(AttachmentDownloadFunction(this))
            .observeOn(mainThreadScheduler)
            .map(DisplayResultFunction(this))
            .toObservable()
    }

}
