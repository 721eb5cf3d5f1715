/*
 * Supplies the click stream for one of a BotPagePromptView's three prompt buttons, chosen by the
 * constructor's id: 0 primary, 1 secondary, 2 tertiary.
 */
package unnamed

import android.widget.Button

import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.bot.common.prompt.BotPagePromptView
import com.fendetra.patientapp.core.util.observables.throttledClick

class BotPagePromptButtonClicks(private val id: Int,
                                private val owner: Any) : Function0<Any> {

  override fun invoke(): Any {
    // The owner must be a BotPagePromptView or the cast throws. Each branch returns share() on the
    // button's throttledClick, and any other id throws NullPointerException.
    return when (id) {
      0 -> (owner as BotPagePromptView).findViewById<Button>(R.id.prompt_primary_button).throttledClick.share()
      1 -> (owner as BotPagePromptView).findViewById<Button>(R.id.prompt_secondary_button).throttledClick.share()
      2 -> (owner as BotPagePromptView).findViewById<Button>(R.id.prompt_tertiary_button).throttledClick.share()
      else -> throw NullPointerException()
    }
  }
}
