/*
 * Shows a network banner filled from a NetworkBannerViewModel of resource ids and hides itself
 * when given null. Taps on its optional link are passed on as Unit events through linkClicks.
 */
package com.fendetra.patientapp.core.android.controls

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.isVisible
import com.fendetra.patientapp.core.util.observables.throttledClick

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main._986c_no_network_banner.view.*

import kotlin.Unit

class NetworkBanner(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

  /**
   * Link taps are pushed here; hide() exposes only an Observable, so outside code can read clicks
   * but cannot emit into the subject.
   */
  internal val _linkClicks = PublishSubject.create<Unit>()
  val linkClicks: Observable<Unit> = _linkClicks.hide()

  data class NetworkBannerViewModel(
    @DrawableRes val icon: Int,
    @StringRes val title: Int,
    @StringRes val body: Int,
    @StringRes val clickableLink: Int? = null
  )

  init {
    LayoutInflater.from(context).inflate(R.layout._986c_no_network_banner, this)

    network_banner_clickable_link.throttledClick
        .subscribe { _linkClicks.onNext(Unit) }
  }

  /**
   * A null model only hides the banner and keeps the old texts. A non-null model fills every
   * field, shows the banner and announces the title and body, joined by a space, to screen
   * readers.
   */
  fun setViewModel(vm: NetworkBannerViewModel?) {
    if (vm == null) {
      isVisible = false
      return
    }

    network_banner_icon.setImageResource(vm.icon)
    val titleText = resources.getString(vm.title)
    network_banner_title.text = titleText
    val bodyText = resources.getString(vm.body)
    network_banner_body.text = bodyText

    if (vm.clickableLink != null) {
      network_banner_clickable_link.setText(vm.clickableLink)
      network_banner_clickable_link.isVisible = true
    } else {
      // Cleared when the model has no link, so a link from an earlier model is not left behind.
      network_banner_clickable_link.text = null
      network_banner_clickable_link.isVisible = false
    }
    isVisible = true
    announceForAccessibility("$titleText $bodyText")
  }
}
