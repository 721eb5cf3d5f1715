package com.fendetra.patientapp.core.components.careplan.letters

import com.fendetra.patientapp.core.service.AttachmentDownloader
import com.fendetra.patientapp.core.service.IntentLauncher
import io.reactivex.functions.Function
import java.io.File

/**
 * Apply fn invoked by `map`.
 * Inspects the result of the download and optionally displays the letter to the user.
 */
class DisplayResultFunction(private val impl: DrLettersImpl): Function<Pair<AttachmentDownloader.Result, File>, DrLetters.Event> {

    /**
     * Runs on the main thread. The file is opened only on a Success result; any other download
     * result maps to FailedToFetch without touching the file.
     */
    override fun apply(result: Pair<AttachmentDownloader.Result, File>): DrLetters.Event {
        // Fetch the params from the input Pair
        val (downloadResult, documentPath) = result
        // Handle success and fail states differently...
        return if (downloadResult is AttachmentDownloader.Result.Success) {
            // Success -- display the pdf file
            val intentResult = impl.intentLauncher.openPdfDocument(documentPath.absoluteFile)
            // Check to make sure there is a PDF viewer installed (if docs open without error)
            when (intentResult) {
                // The when is used as a value, so every IntentLauncher.Result case must map to an
                // event here.
                IntentLauncher.Result.Success -> DrLetters.Event.LetterDisplayed
                IntentLauncher.Result.ActivityNotFound -> DrLetters.Event.NoPdfViewer
            }
        }
        // Fail state...
        else {
            DrLetters.Event.FailedToFetch
        }
    }

}
