/*
 * Turns a value submitted from a bot input into an ActionEvent on the FlowController, after
 * logging a debugging message. The id passed to the constructor picks the branch: 0 for a selected
 * option and 1 for free response text. Both branches send the value as a StringPrimitive, under
 * the action's id, stamped with the driver's current time.
 */
package unnamed

import com.fendetra.flowdriver.events.ActionEvent
import com.fendetra.flowdriver.presentation.BotInputPresentationModel
import com.fendetra.flowrunner.mobile.FlowController
import com.fendetra.flowschema.models.shared.StringPrimitive

class BotInputSubmitHandler(private val id: Int,
                            private val action: BotInputPresentationModel.Action,
                            private val controller: FlowController) : Function1<Any?, Unit> {

  override fun invoke(value: Any?) {
    // Any id other than 0 or 1 throws NullPointerException.
    return when (id) {
      0 -> {
        // The cast is unchecked, so a value that is not a String throws ClassCastException before
        // anything is logged or added.
        val option = value as String
        controller.recordDebuggingMessage("Selected option: $option. ID: ${action.id}")
        controller.addEvent(ActionEvent(action.id, StringPrimitive(option),
            controller.driver.timeInMillisecondsSince1970))
      }
      1 -> {
        val text = value as String
        controller.recordDebuggingMessage("Submitted free response text: $text. ID: ${action.id}")
        controller.addEvent(ActionEvent(action.id, StringPrimitive(text),
            controller.driver.timeInMillisecondsSince1970))
      }
      else -> throw NullPointerException()
    }
  }
}
