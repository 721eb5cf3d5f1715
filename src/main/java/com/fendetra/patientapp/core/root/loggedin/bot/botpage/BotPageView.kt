/*
 * Draws the bot page. Messages and animated dividers are appended to the non-input list, the input
 * router's view goes into the input container, and a submission dims the list and shows a loading
 * overlay. The interactor's presenter calls and BotPageInputConsumer drive it. Each call looks up
 * its child views by id, so the page layout must already be inflated with those ids.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.botpage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.util.AddTransition
import com.fendetra.patientapp.core.util.addView
import com.fendetra.patientapp.core.util.hideSoftKeyboard
import com.fendetra.patientapp.core.util.setVisible

class BotPageView(
    context: Context,
    attributes: AttributeSet?,
) : FrameLayout(context, attributes, 0), BotPageInteractor.BotPagePresenter {

    override fun addDivider() {
        val listView = findViewById<LinearLayout>(R.id.non_input_list)
        // Inflated with the list as parent but not attached, so it gets the list's layout params
        // before it is added below.
        val divider = LayoutInflater.from(context).inflate(
            R.layout._986c_horizontal_divider,
            listView,
            false,
        )
        listView.addView(divider)
        divider.findViewById<LottieAnimationView>(R.id.horizontal_divider_animation).playAnimation()
    }

    override fun addMessage(message: String) {
        val listView = findViewById<LinearLayout>(R.id.non_input_list)
        val chatMessage = LayoutInflater.from(context).inflate(
            R.layout._986c_bot_chat_message,
            listView,
            false,
        ) as TextView
        chatMessage.text = message
        listView.addView(chatMessage, addTransition = AddTransition.FADE_IN)
    }

    val inputContainer: ViewGroup
        get() = findViewById<FrameLayout>(R.id.input_container)

    // Fades the page out, then calls onEnd
    fun animateOut(onEnd: () -> Unit) {
        // The duration comes from the shared fade-duration resource, and onEnd runs only if the
        // animation ends normally, not if it is cancelled.
        animate()
            .alpha(0f)
            .setDuration(resources.getInteger(R.integer._986c_general_fade_duration_ms).toLong())
            .withEndAction { onEnd() }
            .start()
    }

    override fun setIsSubmitting(isSubmitting: Boolean) {
        val fadeDurationMs = resources.getInteger(R.integer._986c_general_fade_duration_ms).toLong()

        findViewById<View>(R.id.bot_page_loading_overlay).setVisible(isSubmitting)

        // The keyboard is hidden both on entering and on leaving submission, and the list fades to
        // 0.2 alpha while submitting and back to 1 afterwards.
        hideSoftKeyboard()

        findViewById<LinearLayout>(R.id.view_list).animate()
            .alpha(if (isSubmitting) 0.2f else 1f)
            .setDuration(fadeDurationMs)
            .start()
    }
}
