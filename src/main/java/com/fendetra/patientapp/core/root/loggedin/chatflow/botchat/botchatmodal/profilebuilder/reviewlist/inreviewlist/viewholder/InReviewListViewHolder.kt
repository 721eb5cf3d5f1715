/*
 * Common RecyclerView.ViewHolder base for the in-review row holders, so InReviewListViewType.build
 * can return one type.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class InReviewListViewHolder(view: View) : RecyclerView.ViewHolder(view)
