/*
 * A sealed base, so the set of visit-history holder subclasses is closed and known.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView

sealed class VisitHistoryViewHolder(view: View) : RecyclerView.ViewHolder(view)
