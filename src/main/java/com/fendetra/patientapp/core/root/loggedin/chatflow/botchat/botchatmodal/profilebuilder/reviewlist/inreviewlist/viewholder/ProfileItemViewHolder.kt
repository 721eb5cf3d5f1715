/*
 * Binds one reviewable profile entry: title, subtitle, progress spinner and a two-step removal.
 * The remove button or a left swipe reveals a confirm button and slides the texts left by its
 * width. A right swipe hides the button again. Tapping confirm reports the model through the
 * listener. isRemovable, set from the model in configureSpinner, gates every reveal and hide in
 * setIsConfirmRemoveButtonVisible.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.viewholder

import com.fendetra.patientapp.core.util.observables.getThrottledClick
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.InReviewListItemListener
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.profilebuilder.reviewlist.inreviewlist.viewmodel.ProfileItemViewModel
import com.fendetra.patientapp.core.util.isVisible
import com.fendetra.patientapp.core.util.onAnimationEnd
import com.fendetra.patientapp.core.util.sendAccessibilityFocusedEvent
import com.fendetra.patientapp.core.util.setVisible

class ProfileItemViewHolder(
    val view: View,
    val listener: InReviewListItemListener
) : InReviewListViewHolder(view) {
    // INFO : Views held by this view holder
    val confirmRemoveButton: TextView = view.findViewById(R.id.confirm_remove_button_in_review_list)
    val title: TextView = view.findViewById(R.id.title_in_review_list)
    val subtitle: TextView = view.findViewById(R.id.subtitle_in_review_list)
    val spinner: ProgressBar = view.findViewById(R.id.progress_spinner_in_review_list)
    val removeButton: ImageButton = view.findViewById(R.id.remove_button)

    // INFO : Whether current view is removable (the model allows removal and its spinner is not visible)
    var isRemovable = false

    /**
     * Can run alone to refresh only the spinner and remove button. While the spinner shows, the
     * row counts as not removable: model.isRemovable=true with the spinner visible gives false,
     * which hides the remove button.
     */
    fun configureSpinner(model: ProfileItemViewModel) {
        spinner.setVisible(model.isSpinnerVisible)
        isRemovable = model.isRemovable && !model.isSpinnerVisible

        removeButton.setVisible(isRemovable)
    }

    /**
     * The remove button and a left swipe reveal the confirm button; the confirm button reports the
     * removal.
     */
    fun bindViewModel(model: ProfileItemViewModel) {
        title.text = model.title
        subtitle.text = model.subtitle
        // A recycled holder may still show the confirm button from an earlier row, so each bind
        // starts with it hidden.
        confirmRemoveButton.setVisible(false)
        configureSpinner(model)
        removeButton.getThrottledClick().subscribe(ProfileItemConfirmConsumer(this))
        confirmRemoveButton.getThrottledClick().subscribe(ProfileItemClickConsumer(this, model))
        // Each bind sets a new swipe listener, and swipes route back to
        // setIsConfirmRemoveButtonVisible.
        view.setOnTouchListener(ProfileItemSwipeListener(this, view.context))
    }

    fun setIsConfirmRemoveButtonVisible(becomeVisible: Boolean): Boolean {
        // Returns false and starts no animation when the row isn't removable or the button already
        // has the requested visibility; a second left swipe while shown does nothing.
        if (!isRemovable || confirmRemoveButton.isVisible == becomeVisible) { return false }

        // INFO : Animate confirm button
        val confirmButtonFade = AnimationUtils.loadAnimation(view.context, if (becomeVisible) R.anim._986c_component_push_in else R.anim._986c_component_pop_out)
        // When either animation ends, the confirm button sends an accessibility-focused event.
        confirmButtonFade.onAnimationEnd {
            confirmRemoveButton.sendAccessibilityFocusedEvent()
        }

        // INFO : Hide the confirm button only once its pop-out animation has ended
        if (becomeVisible) { confirmRemoveButton.setVisible(true) }
        else confirmButtonFade.onAnimationEnd { confirmRemoveButton.setVisible(false) }
        confirmRemoveButton.startAnimation(confirmButtonFade)

        // INFO : Animate items on the view
        val itemMoveOver = if (becomeVisible) {
            // Slides title and subtitle by the confirm button's width. With a width of 120 px they
            // move from 0 to -120 when revealing, and from -120 back to 0 when hiding.
            TranslateAnimation(0f, -confirmRemoveButton.width.toFloat(), 0f, 0f)
        } else TranslateAnimation(-confirmRemoveButton.width.toFloat(), 0f, 0f, 0f)
        itemMoveOver.duration = view.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        // fillAfter keeps the texts at the end offset once the animation finishes, so they stay
        // shifted while the confirm button shows. The duration is the platform's short animation
        // time.
        itemMoveOver.fillAfter = true
        title.startAnimation(itemMoveOver)
        subtitle.startAnimation(itemMoveOver)

        // True tells ProfileItemSwipeListener that the swipe changed the state.
        return true
    }
}
