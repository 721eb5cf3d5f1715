/*
 * A frame that inflates the pending-visit layout into itself when it is constructed. It has no
 * behaviour beyond showing that layout.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.recycler

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.fendetra.patientapp.R

class VisitHistoryPendingView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        FrameLayout(context, null, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout._986c_pending_visit_view, this)
    }
}
