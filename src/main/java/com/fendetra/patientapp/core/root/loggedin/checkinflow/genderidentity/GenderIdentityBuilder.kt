package com.fendetra.patientapp.core.root.loggedin.checkinflow.genderidentity

import com.fendetra.patientapp.core.network.model.profile.SexType
import android.view.LayoutInflater
import android.view.ViewGroup

import com.fendetra.patientapp.R
import com.uber.rib.core.InteractorBaseComponent
import com.uber.rib.core.ViewBuilder

/**
 * Builder class for {@link GenderIdentityRouter}.
 */
class GenderIdentityBuilder(dependency: ParentComponent) : ViewBuilder<GenderIdentityView, GenderIdentityRouter, GenderIdentityBuilder.ParentComponent>(dependency) {


  override fun inflateView(inflater: LayoutInflater, parentViewGroup: ViewGroup): GenderIdentityView {
    // Passing false leaves attaching to the caller. The cast throws ClassCastException unless the
    // layout root is a GenderIdentityView.
    return inflater.inflate(R.layout._986c_gender_identity, parentViewGroup, false) as GenderIdentityView
  }


  fun build(parentViewGroup: ViewGroup, sexTypePair: Pair<SexType?, String?>?): GenderIdentityRouter {
    val view = createView(parentViewGroup)
    val interactor = GenderIdentityInteractor()
    // The form is preset only when the profile holds a sex; a missing custom text stays blank.
    interactor.sexTypePair = sexTypePair?.first?.let { it to (sexTypePair.second ?: "") }
    return DaggerGenderIdentityBuilder_Component(dependency, view, interactor).genderIdentityRouter()
  }

  /**
   * Dependencies from the parent component.
   */
  interface ParentComponent {
    /**
     * The parent must supply this listener, which receives the finished profile.
     */
    val genderIdentityListener : GenderIdentityInteractor.Listener
  }


  /**
   * Construct the {@link GenderIdentityInteractor}.
   */
  interface Component : InteractorBaseComponent<GenderIdentityInteractor>
}
