/*
 * Android layout that renders a banner payload and exposes its action and dismiss taps as click
 * streams for the interactor.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.banner

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jakewharton.rxbinding3.view.clicks
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.network.model.BannerAction
import com.fendetra.patientapp.core.network.model.BannerPayload
import com.fendetra.patientapp.core.util.setVisible

class BannerView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0), BannerInteractor.BannerPresenter {

  /**
   * The dismiss button shows only when the payload marks the banner user-dismissible.
   */
  override fun populateBanner(payload: BannerPayload) {
    findViewById<TextView>(R.id.banner_body_text).text = payload.messageText
    setActionButtonState(payload.action)
    findViewById<ImageButton>(R.id.dismiss_button).setVisible(payload.userDismissible)
  }

  /**
   * Created once on first access, so each read returns the same stream; hide() keeps the
   * underlying click Observable's type from callers.
   */
  override val viewWebviewClicks by lazy {
    findViewById<TextView>(R.id.banner_action_button)
      .clicks()
      .hide()
  }

  override val dismissButtonClicks by lazy {
    findViewById<ImageButton>(R.id.dismiss_button)
      .clicks()
      .hide()
  }

  private fun setActionButtonState(action: BannerAction?) {
    // Banners without an action should not display a custom button
    if (action != null) {
      findViewById<TextView>(R.id.banner_action_button).text = action.title
    } else {
      // Hidden when there is no action; the interactor likewise ignores action clicks for such
      // banners.
      findViewById<TextView>(R.id.banner_action_button).setVisible(false)
    }
  }
}
