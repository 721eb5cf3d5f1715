package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * All views inside the chat RecyclerView will be represented by a ViewHolder instance that extends InScrollViewHolder
 */
abstract class InScrollViewHolder(view: View) : RecyclerView.ViewHolder(view)
