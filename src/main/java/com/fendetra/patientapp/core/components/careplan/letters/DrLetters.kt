package com.fendetra.patientapp.core.components.careplan.letters

import io.reactivex.Observable

/**
 * An object that manages the download and rendering of attachments associated with care plan DrLetters.
 */
interface DrLetters {

    /**
     * Events that may be emitted in relation to the display of a dr-letter.
     */
    enum class Event {
        /** The dr-letter failed to be fetched. */
        FailedToFetch,
        /** The letter is now being displayed to the user. */
        LetterDisplayed,
        /** No app is present to display the letter to the user. */
        NoPdfViewer,
    }

    /**
     * Requests that a dr-letter should be displayed to the user.
     * This action is side-effectful, and may produce events that communicate information about the state of the system.
     */
    fun displayLetter(attachmentReference: String, attachmentName: String): Observable<Event>

}
