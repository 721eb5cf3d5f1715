/*
 * Row view for one past visit. It inflates a layout holding a NavigationBlock and exposes setters
 * that write date, physician, byline and availability into that block's title, subtitle and byline
 * TextViews. Every setter looks the block up again by id instead of caching it. The adapter calls
 * these setters on each bind and then subscribes to getAndReplaceClickHandler for taps.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.recycler

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.NavigationBlock
import com.fendetra.patientapp.core.util.colorRes
import com.fendetra.patientapp.core.util.observables.getThrottledClick
import com.fendetra.patientapp.core.util.setBold
import io.reactivex.Observable
import org.joda.time.DateTime

@SuppressLint("ViewConstructor")
class VisitHistoryItemView @JvmOverloads constructor(context: Context,
                                                     attrs: AttributeSet? = null,
                                                     @AttrRes defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout._986c_visit_history_item_view, this)
    }

    /**
     * Returns the block's throttled click stream from getThrottledClick; subscribing to it and
     * disposing of it are left to the caller.
     */
    fun getAndReplaceClickHandler(): Observable<Unit> {
        return findViewById<NavigationBlock>(R.id.visit_history_nav_block)
                .getThrottledClick()
    }

    fun setDate(date: DateTime) {
        // The Joda pattern gives the abbreviated month name, the day without a leading zero and a
        // four-digit year, using the default locale.
        findViewById<NavigationBlock>(R.id.visit_history_nav_block)
                .setTitle(date.toString("MMM d, yyyy"))
    }

    fun setPatientNameSubheading(patientNameSubheading: PatientNameSubheading) {
        // Bold is reset first so that a recycled row which last showed a dependent does not keep a
        // bold byline for a different case.
        findViewById<NavigationBlock>(R.id.visit_history_nav_block)
                .findViewById<TextView>(R.id.navigation_list_item_byline).setBold(false)
        when (patientNameSubheading) {
            is NoSubheading -> {
                // Empties the text and also hides the byline view; neither of the other branches
                // sets visibility itself.
                findViewById<NavigationBlock>(R.id.visit_history_nav_block)
                        .setOptionalByline("")
                findViewById<NavigationBlock>(R.id.visit_history_nav_block)
                        .findViewById<TextView>(R.id.navigation_list_item_byline).visibility = GONE
            }
            is DependentSubheading -> {
                // Only the first name goes into the byline, while the full name is left unused.
                findViewById<NavigationBlock>(R.id.visit_history_nav_block)
                        .setOptionalByline(patientNameSubheading.firstname)
                val nameByline = findViewById<NavigationBlock>(R.id.visit_history_nav_block)
                        .findViewById<TextView>(R.id.navigation_list_item_byline)
                // Bold marks the byline as a dependent's name, and the reset at the top of this
                // method undoes it on the next bind.
                nameByline.setBold(true)
            }
            is YouSubheading -> findViewById<NavigationBlock>(R.id.visit_history_nav_block)
                    .setOptionalByline(context.getString(R.string._986c_visit_history_visit_you))
        }
    }

    fun setPhysicianName(physicianName: String) {
        // The physician name is filled into a string template resource instead of being shown on
        // its own.
        findViewById<NavigationBlock>(R.id.visit_history_nav_block)
                .setSubtitleText(context.getString(R.string._986c_visit_history_visit_with_dr_template, physicianName))
    }

    /**
     * Both branches set all three text colors, so a rebind always overwrites whatever a recycled
     * row showed before. Available rows give the subtitle its own color resource, while
     * unavailable rows share one color across all three views.
     */
    fun setUnavailable(unavailable: Boolean) {
        val navBlock = findViewById<NavigationBlock>(R.id.visit_history_nav_block)
        if (unavailable) {
            navBlock.findViewById<TextView>(R.id.navigation_list_item_title)
                    .setTextColor(navBlock.colorRes(R.color._986c_black_38))
            navBlock.findViewById<TextView>(R.id.navigation_list_item_byline)
                    .setTextColor(navBlock.colorRes(R.color._986c_black_38))
            navBlock.findViewById<TextView>(R.id.navigation_list_item_subtitle)
                    .setTextColor(navBlock.colorRes(R.color._986c_black_38))
        } else {
            navBlock.findViewById<TextView>(R.id.navigation_list_item_title)
                    .setTextColor(navBlock.colorRes(R.color._986c_black_87))
            navBlock.findViewById<TextView>(R.id.navigation_list_item_byline)
                    .setTextColor(navBlock.colorRes(R.color._986c_black_87))
            navBlock.findViewById<TextView>(R.id.navigation_list_item_subtitle)
                    .setTextColor(navBlock.colorRes(R.color._986c_black_54))
        }
    }
}
