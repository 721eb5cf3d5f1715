/*
 * Base holder for every picker row, exposing its PickerListItemView as view.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist.recycler

import androidx.recyclerview.widget.RecyclerView

abstract class PickerListViewHolder(val view: PickerListItemView) : RecyclerView.ViewHolder(view)
