/*
 * Row holder for instructional text that adds nothing beyond the shared base holder.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist.recycler

class InstructionalTextViewHolder(view: PickerListItemView) : PickerListViewHolder(view)
