/*
 * Row holder for the current-location prompt; it exposes its item view's throttledClick stream as
 * clicks for the adapter to subscribe to.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist.recycler

import com.fendetra.patientapp.core.util.observables.throttledClick

import io.reactivex.Observable

import kotlin.Unit

class CurrentLocationPromptViewHolder(view: PickerListItemView) : PickerListViewHolder(view) {
    val clicks: Observable<Unit> = view.throttledClick
}
