/*
 * Describes one tour page as a layout plus the view that gets focus first. inflate creates the
 * page view without attaching it, and the member variant also fills its heading with the partner
 * name.
 */
package com.fendetra.patientapp.core.root.loggedout.tour

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.stringRes

sealed class TourPage {
    @get:LayoutRes
    abstract val pageId: Int

    @get:IdRes
    abstract val initialFocusElementId: Int

    open fun inflate(parent: ViewGroup): View =
            LayoutInflater.from(parent.context).inflate(pageId, parent, false)

    data class StaticTourPage(
            @get:LayoutRes override val pageId: Int,
            @get:IdRes override val initialFocusElementId: Int,
    ) : TourPage()

    data class MemberTourPage(
            val memberName: String,
            @get:LayoutRes override val pageId: Int,
            @get:IdRes override val initialFocusElementId: Int,
    ) : TourPage() {
        override fun inflate(parent: ViewGroup): View {
            return super.inflate(parent).apply {
                // The layout must contain a TextView with id welcome; the heading string is
                // formatted with memberName.
                findViewById<TextView>(R.id.welcome).text =
                        stringRes(R.string._986c_introduction_heading_partner, memberName)
            }
        }
    }
}
