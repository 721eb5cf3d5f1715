/*
 * Row holder for a selectable item; it exposes its view's throttledClick stream as clicks, which
 * the adapter maps to an item index.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist.recycler

import com.fendetra.patientapp.core.util.observables.throttledClick

import io.reactivex.Observable

import kotlin.Unit

class SelectableItemViewHolder(view: PickerListItemView) : PickerListViewHolder(view) {
    val clicks: Observable<Unit> = view.throttledClick
}
