/*
 * Keeps the profile views of a coach-joins card for a CoachJoinsViewModel: name, specialty,
 * license, photo and a profile link button.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.recycler.viewholder

import android.view.View
import android.widget.Button
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.providerchatmessages.CoachJoinsViewModel

class ChatViewHolderCoachJoins(view: View) : ChatViewHolder<CoachJoinsViewModel>(view) {

  /**
   * Uses the same view ids as ChatViewHolderDrJoins, but holds no listener, templates or profile
   * subject. Each lookup must find its view, or building the holder fails.
   */
  val name: TextView = view.findViewById<TextView>(R.id.dr_profile_name)
  val specialty: TextView = view.findViewById<TextView>(R.id.dr_profile_specialty)
  val license: TextView = view.findViewById<TextView>(R.id.dr_profile_license)
  val photo: SimpleDraweeView = view.findViewById<SimpleDraweeView>(R.id.dr_profile_photo)
  val viewProfileLink: Button = view.findViewById<Button>(R.id.dr_profile_details_link)
}
