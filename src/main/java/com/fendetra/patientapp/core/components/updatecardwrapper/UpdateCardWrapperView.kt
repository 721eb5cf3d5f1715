/*
 * Scrolling screen that also serves as the presenter. It looks up its children by id in the
 * inflated layout, toggles the loading overlay and exposes back-button clicks as an observable.
 */
package com.fendetra.patientapp.core.components.updatecardwrapper

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ScrollView
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.observables.throttledClick
import com.fendetra.patientapp.core.util.setVisible
import io.reactivex.Observable

class UpdateCardWrapperView(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs, 0), UpdateCardWrapperInteractor.UpdateCardWrapperPresenter {
    /**
     * The getter repeats findViewById on each access, so it needs the layout already inflated.
     */
    val innerAddCardContainer: ViewGroup get() = findViewById<LinearLayout>(R.id.inner_add_card_container)
    override fun setLoadingOverlay(isLoading: Boolean) =
            findViewById<View>(R.id.update_card_loading_overlay).setVisible(isLoading)
    /**
     * lazy delays the lookup until first use, after inflation. share() lets all subscribers use
     * one upstream click subscription.
     */
    override val backButtonClicks: Observable<Unit> by lazy { findViewById<ImageButton>(R.id.update_card_back_button).throttledClick.share() }
    val whiteBackground: View get() = findViewById<View>(R.id.update_card_white_background)
}
