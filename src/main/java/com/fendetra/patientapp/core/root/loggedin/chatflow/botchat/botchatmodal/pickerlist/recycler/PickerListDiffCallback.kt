/*
 * Tells DiffUtil how two picker row lists differ: rows at the same index count as the same item,
 * and their models are compared with equals.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist.recycler

import androidx.recyclerview.widget.DiffUtil

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist.PickerListViewModel

class PickerListDiffCallback(
    private val oldItems: List<PickerListViewModel>,
    private val newItems: List<PickerListViewModel>
) : DiffUtil.Callback() {

    /**
     * Identity is by position alone, so DiffUtil reports content changes plus inserts or removals
     * at the end, never moves.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = oldItemPosition == newItemPosition

    override fun getOldListSize(): Int = oldItems.size

    override fun getNewListSize(): Int = newItems.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = oldItems[oldItemPosition] == newItems[newItemPosition]

}
