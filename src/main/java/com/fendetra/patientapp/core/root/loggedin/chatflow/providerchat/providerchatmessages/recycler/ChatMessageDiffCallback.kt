/*
 * Gives DiffUtil the sizes of two chat row lists and compares their rows by position. The
 * constructor takes the new list first and the old one second. Passing them the other way round
 * would make DiffUtil read additions as removals and removals as additions.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.recycler

import androidx.recyclerview.widget.DiffUtil
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.ChatMessageViewModel

/**
 * Rows are the same item when their ids match (and are not null), and unchanged when they are equal.
 */
class ChatMessageDiffCallback(
  private val newMessages: List<ChatMessageViewModel>,
  private val oldMessages: List<ChatMessageViewModel>
) : DiffUtil.Callback() {

  override fun getOldListSize(): Int = oldMessages.size

  override fun getNewListSize(): Int = newMessages.size

  override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
    val oldMessage = oldMessages[oldItemPosition]
    val newMessage = newMessages[newItemPosition]
    // Rows of different classes never match, even with equal ids. A row with a null id never
    // matches anything, so DiffUtil treats it as removed and reinserted. For example, an old
    // TheirTextViewModel with id "7" against a new TimestampViewModel with id "7" gives false.
    return oldMessage.javaClass == newMessage.javaClass && oldMessage.id != null && oldMessage.id == newMessage.id
  }

  /**
   * DiffUtil asks this only for pairs that passed areItemsTheSame. For the data class rows,
   * equality compares every property, so an edited text or a changed authorPhoto gives false and
   * the row is rebound.
   */
  override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
      oldMessages[oldItemPosition] == newMessages[newItemPosition]
}
