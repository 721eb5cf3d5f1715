/*
 * Base holder for transcript rows, either wrapping a ready view or inflating a layout against the
 * parent without attaching it.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.transcripts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

open class TranscriptViewHolder : RecyclerView.ViewHolder {

    constructor(view: View) : super(view) {
        // A view built in code gets full width and wrap-content height.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    constructor(parentView: ViewGroup, @LayoutRes layoutRes: Int) : super(
        LayoutInflater.from(parentView.context)
            .inflate(layoutRes, parentView, false)
    )
}
