/*
 * An Android layout that acts as the place search presenter. It exposes click streams for the
 * skip, continue and back buttons, shows short toasts, and sets which navigation buttons are
 * visible from a ButtonType. Each click observable is created lazily on first access, so the
 * layout must already hold those button ids when the interactor subscribes.
 */
package com.fendetra.patientapp.core.components.places

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.ImageButton
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.jakewharton.rxbinding3.view.clicks
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.setVisible

import io.reactivex.Observable

import kotlin.Unit

import me.drakeet.support.toast.ToastCompat

class PlaceSearchView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0),
    PlaceSearchInteractor.PlaceSearchPresenter {


    override fun displayToast(message: Int) {
        ToastCompat.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override val skipButtonClicked: Observable<Unit> by lazy {
        findViewById<Button>(R.id.place_skip_button).clicks()
    }

    override val continueButtonClicked: Observable<Unit> by lazy {
        findViewById<Button>(R.id.place_continue_button).clicks()
    }

    override val backButtonClicked: Observable<Unit> by lazy {
        findViewById<ImageButton>(R.id.place_search_back_button).clicks()
    }

    /**
     * The three visibility checks are disjoint, so at most one button shows. Continue shows for
     * either CONTINUE type, skip only for SKIP and back only for BACK, and any other type shows
     * none.
     */
    override fun setNavigationButtons(buttonType: PlaceSearchInteractor.ButtonType) {
        findViewById<Button>(R.id.place_continue_button).setVisible(
            buttonType == PlaceSearchInteractor.ButtonType.CONTINUE_ENABLED ||
                    buttonType == PlaceSearchInteractor.ButtonType.CONTINUE_DISABLED
        )

        // Continue is enabled for every type except CONTINUE_DISABLED. For example,
        // CONTINUE_DISABLED shows the button but disabled.
        findViewById<Button>(R.id.place_continue_button).isEnabled =
            buttonType != PlaceSearchInteractor.ButtonType.CONTINUE_DISABLED

        findViewById<Button>(R.id.place_skip_button).setVisible(
            buttonType == PlaceSearchInteractor.ButtonType.SKIP
        )

        findViewById<ImageButton>(R.id.place_search_back_button).setVisible(
            buttonType == PlaceSearchInteractor.ButtonType.BACK
        )
    }
}
