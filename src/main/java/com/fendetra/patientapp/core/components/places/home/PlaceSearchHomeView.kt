/*
 * Renders the place search home screen, with a heading, a subheading, an address card and a
 * placeholder search row, and implements the presenter contract that the interactor drives. Click
 * streams come from the child views for the interactor to subscribe to, while the setters push
 * text and address details in. showDetails and showDummySearch each set both sections' visibility,
 * so after either call exactly one of the two is shown.
 */
package com.fendetra.patientapp.core.components.places.home

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.AddressCard
import com.fendetra.patientapp.core.util.isVisible
import com.fendetra.patientapp.core.util.observables.throttledClick
import com.fendetra.patientapp.core.util.sendAccessibilityFocusedEvent
import com.fendetra.patientapp.core.util.setHeadingForAccessibility
import io.reactivex.Observable

class PlaceSearchHomeView
constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0),
    PlaceSearchHomeInteractor.PlaceSearchHomePresenter {


    // Looks the card up on every access, so each read returns the card's current edit stream
    // rather than a cached one; removeClicked below works the same way.
    override val editClicked: Observable<Unit>
        get() = findViewById<AddressCard>(R.id.place_view_details_section)
            .editClicks

    override val removeClicked: Observable<Unit>
        get() = findViewById<AddressCard>(R.id.place_view_details_section)
            .removeClicks

    // Built once on first access, and share() lets every subscriber reuse one throttled upstream
    // subscription.
    override val dummySearchClicked: Observable<Unit> by lazy {
        findViewById<LinearLayout>(R.id.place_view_dummy_search_section)
            .throttledClick
            .share()
    }

    override fun setTitle(
        @StringRes
        titleRes: Int
    ) {
        findViewById<TextView>(R.id.place_display_heading).setText(titleRes)
    }

    override fun setSubtitle(
        @StringRes
        subtitleRes: Int
    ) {
        findViewById<TextView>(R.id.place_display_subheading).setText(subtitleRes)
    }

    // Marks the heading for accessibility before sending the focus event, so the event is raised
    // for a view already flagged as a heading.
    override fun setInitialAccessibilityFocus() {
        findViewById<TextView>(R.id.place_display_heading)
            .setHeadingForAccessibility()
        findViewById<TextView>(R.id.place_display_heading)
            .sendAccessibilityFocusedEvent()
    }

    override fun setDetails(
        name: String,
        details: String,
        additionalDetails: String?
    ) {
        findViewById<AddressCard>(R.id.place_view_details_section)
            .setContent(
                AddressCard.ContentModel(
                    name,
                    details,
                    additionalDetails
                )
            )
    }

    // Returns false without touching a hidden card; for a visible card the result is whatever
    // setButtonsVisible(false) reports.
    override fun collapseCard(): Boolean =
        when {
            !findViewById<AddressCard>(R.id.place_view_details_section)
                .isVisible -> false

            else -> findViewById<AddressCard>(R.id.place_view_details_section)
                .setButtonsVisible(false)
        }

    override fun showDetails() {
        findViewById<AddressCard>(R.id.place_view_details_section)
            .isVisible = true

        findViewById<LinearLayout>(R.id.place_view_dummy_search_section)
            .isVisible = false
    }

    override fun showDummySearch() {
        findViewById<AddressCard>(R.id.place_view_details_section)
            .isVisible = false

        findViewById<LinearLayout>(R.id.place_view_dummy_search_section)
            .isVisible = true
    }
}
