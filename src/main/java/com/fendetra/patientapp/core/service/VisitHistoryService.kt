/*
 * Exposes visit history as three Rx streams: the row view models, an unread flag, and Unit events
 * that signal only that a new item arrived.
 */
package com.fendetra.patientapp.core.service

import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.recycler.VisitHistoryViewModel
import io.reactivex.Observable
import kotlin.Unit

interface VisitHistoryService {
    val visitHistoryViewModels: Observable<List<VisitHistoryViewModel>>
    val hasUnreadVisitHistoryItems: Observable<Boolean>
    val receivedNewVisitHistoryItem: Observable<Unit>
}
