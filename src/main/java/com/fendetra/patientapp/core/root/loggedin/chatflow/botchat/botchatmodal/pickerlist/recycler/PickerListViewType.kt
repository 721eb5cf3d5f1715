/*
 * Each constant carries its holder's constructor, and the adapter uses the ordinal as the
 * RecyclerView view type.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist.recycler

enum class PickerListViewType(val build: (view: PickerListItemView) -> PickerListViewHolder) {

    INSTRUCTIONAL_TEXT(::InstructionalTextViewHolder),
    SELECTABLE_ITEM(::SelectableItemViewHolder),
    CURRENT_LOCATION_PROMPT(::CurrentLocationPromptViewHolder)

}
