/*
 * A drawer view that renders a provider profile and exposes its close button as a click stream,
 * implementing the interactor's presenter contract. setProviderInfo fills each section in turn and
 * hides any section that has no usable data.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerdrawer

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.service.providerprofile.UIProviderDetail
import com.fendetra.patientapp.core.service.providerprofile.UIProviderLicense
import com.fendetra.patientapp.core.util.observables.throttledClick
import com.fendetra.patientapp.core.util.setVisible
import io.reactivex.Observable

class ProviderDrawerView(
  context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs, 0),
  ProviderDrawerInteractor.ProviderDrawerPresenter {

  override fun setProviderInfo(
    name: String,
    photoUri: String?,
    specialty: String?,
    license: UIProviderLicense?,
    description: String?,
    additionalDetails: List<UIProviderDetail>?
  ) {
    findViewById<TextView>(R.id.provider_drawer_name).text = name
    // A null photo URI leaves the photo view unchanged.
    photoUri?.let {
      findViewById<SimpleDraweeView>(R.id.provider_drawer_photo).setImageURI(it)
    }
    // Blank strings count as missing, so a specialty of "  " hides the line instead of being
    // formatted into the template.
    specialty?.takeIf { it.isNotBlank() }?.also {
      findViewById<TextView>(R.id.provider_drawer_specialty).text = resources.getString(R.string._986c_board_certified_template, it)
      findViewById<TextView>(R.id.provider_drawer_specialty).setVisible(true)
    } ?: run {
      findViewById<TextView>(R.id.provider_drawer_specialty).setVisible(false)
    }
    license?.also {
      // The license line formats the license state's name and the license value into one template
      // string.
      findViewById<TextView>(R.id.provider_drawer_license).text = resources.getString(R.string._986c_provider_profile_license_template, it.state.name, it.value)
      findViewById<TextView>(R.id.provider_drawer_license).setVisible(true)
    } ?: run {
      findViewById<TextView>(R.id.provider_drawer_license).setVisible(false)
    }
    description?.takeIf { it.isNotBlank() }?.also {
      findViewById<TextView>(R.id.provider_drawer_description_text).text = it
      findViewById<TextView>(R.id.provider_drawer_description_text).setVisible(true)
    } ?: run {
      findViewById<TextView>(R.id.provider_drawer_description_text).setVisible(false)
    }
    // Details with an empty value list are skipped, yet the section turns visible for any non-null
    // list, even when every entry was skipped and nothing was added.
    additionalDetails?.apply {
      this.filter { it.value.isNotEmpty() }.forEach {
        findViewById<LinearLayout>(R.id.provider_drawer_detail_section).addView(AdditionalDetailsItem(context, it))
      }
      findViewById<LinearLayout>(R.id.provider_drawer_detail_section).setVisible(true)
    } ?: run {
      findViewById<LinearLayout>(R.id.provider_drawer_detail_section).setVisible(false)
    }
  }

  /**
   * lazy defers findViewById to the first read, since children are not yet inflated while the
   * constructor runs; share() lets several subscribers use one click stream.
   */
  override val closeButtonClicked: Observable<Unit> by lazy {
    (findViewById<ImageButton>(R.id.provider_drawer_close)).throttledClick.share()
  }
}
