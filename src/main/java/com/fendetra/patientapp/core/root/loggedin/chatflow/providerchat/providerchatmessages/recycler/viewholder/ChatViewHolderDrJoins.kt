/*
 * Keeps the views of a provider-joins card for a DrJoinsViewModel. It also holds the listener
 * passed in for that card, three strings read once from resources, and a subject for the
 * provider's profile. The profile views and the link button are found by id when the holder is
 * built. A lookup that finds nothing makes that construction fail.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.recycler.viewholder

import android.view.View
import android.widget.Button
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.google.common.base.Optional
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.DrJoinsViewModel
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.recycler.ChatViewHolderListener
import com.fendetra.patientapp.core.service.providerprofile.UIProviderProfile

import io.reactivex.subjects.BehaviorSubject

class ChatViewHolderDrJoins(
  view: View,
  val listener: ChatViewHolderListener,
) : ChatViewHolder<DrJoinsViewModel>(view) {

  val name: TextView = view.findViewById<TextView>(R.id.dr_profile_name)
  val specialty: TextView = view.findViewById<TextView>(R.id.dr_profile_specialty)
  val license: TextView = view.findViewById<TextView>(R.id.dr_profile_license)
  val photo: SimpleDraweeView = view.findViewById<SimpleDraweeView>(R.id.dr_profile_photo)
  val viewProfileLink: Button = view.findViewById<Button>(R.id.dr_profile_details_link)

  val licenseTemplate: String = view.resources.getString(R.string._986c_provider_profile_license_template)
  val boardCertifiedTemplate: String = view.resources.getString(R.string._986c_board_certified_template)
  val unlicensedString: String = view.resources.getString(R.string._986c_unlicensed)

  /**
   * Starts empty, with no value to replay to new subscribers. Because it is a var it can be
   * replaced, and observers of the old subject receive nothing sent to the new one. Optional lets
   * a missing profile be emitted as a value.
   */
  var profileSubject: BehaviorSubject<Optional<UIProviderProfile>> = BehaviorSubject.create<Optional<UIProviderProfile>>()
}
