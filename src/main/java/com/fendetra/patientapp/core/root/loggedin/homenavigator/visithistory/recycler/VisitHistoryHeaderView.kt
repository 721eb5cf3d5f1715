/*
 * Header row of the visit history list. It inflates a fixed layout into itself. Each time it is
 * attached to a window, it marks itself as an accessibility heading and sends an accessibility
 * focus event.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.recycler

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.sendAccessibilityFocusedEvent
import com.fendetra.patientapp.core.util.setHeadingForAccessibility

@SuppressLint("ViewConstructor")
class VisitHistoryHeaderView @JvmOverloads constructor(context: Context,
                                                       attrs: AttributeSet? = null,
                                                       @AttrRes defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout._986c_visit_history_header_view, this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // These run on every attach, so a header that scrolls out and back into the list sends the
        // focus event again.
        setHeadingForAccessibility()
        sendAccessibilityFocusedEvent()
    }
}
