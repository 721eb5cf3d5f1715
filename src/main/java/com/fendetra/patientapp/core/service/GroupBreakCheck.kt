package com.fendetra.patientapp.core.service

import com.fendetra.enkounter.TranscriptItem

// True when the current item starts a new group: either item is not a text message or the authors differ
val groupBreakCheck = { previousItem: TranscriptItem, currentItem: TranscriptItem ->
    previousItem !is TranscriptItem.TextMessage
    || currentItem !is TranscriptItem.TextMessage
    || previousItem.author != currentItem.author
}
