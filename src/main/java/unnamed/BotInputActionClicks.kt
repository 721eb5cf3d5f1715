/*
 * Records that a button in a bot flow was pressed. The id picks the kind of button, and the three
 * untyped constructor values are cast to the types that branch expects. The click is then logged
 * as a debugging message and added to the controller as an ActionEvent stamped with the driver's
 * current time. For ids 0 to 2 the values are payload, action and controller, in that order. Id 3
 * uses them differently, and any other id throws NullPointerException.
 */
package unnamed

import com.fendetra.flowdriver.events.ActionEvent
import com.fendetra.flowdriver.presentation.BotInputPresentationModel
import com.fendetra.flowrunner.mobile.FlowController
import com.fendetra.flowrunner.mobile.HeaderButtonType
import com.fendetra.flowschema.models.actions.EnumAction
import com.fendetra.flowschema.models.actions.PrimaryAction
import com.fendetra.flowschema.models.actions.SecondaryAction

class BotInputActionClicks(
    private val id: Int,
    private val `$payload`: Any?,
    private val `$action`: Any?,
    private val `$eventController`: Any?
) : () -> Unit {
    override fun invoke() {
        when (id) {
            0 -> {
        // If any value has the wrong type, this cast throws ClassCastException before anything is
        // logged; the payload is used only for its text in the message.
        val payload = `$payload` as PrimaryAction.Payload
        val action = `$action` as BotInputPresentationModel.Action
        val eventController = `$eventController` as FlowController
        eventController.recordDebuggingMessage("Selected primary button: ${payload.text}. ID: ${action.id}")
        // The time is read from the controller's driver just before the event is built, so the
        // event carries the moment of the click; null is passed as the event's second argument.
        val timeInMilliSecondsSince1970 = eventController.driver.timeInMillisecondsSince1970
        eventController.addEvent(ActionEvent(action.id, null, timeInMilliSecondsSince1970))
    }
            
            // Does the same steps as branch 0 and differs only in the payload type and the message
            // prefix.
            1 -> {
        val payload = `$payload` as SecondaryAction.Payload
        val action = `$action` as BotInputPresentationModel.Action
        val eventController = `$eventController` as FlowController
        eventController.recordDebuggingMessage("Selected secondary button: ${payload.text}. ID: ${action.id}")
        val timeInMilliSecondsSince1970 = eventController.driver.timeInMillisecondsSince1970
        eventController.addEvent(ActionEvent(action.id, null, timeInMilliSecondsSince1970))
    }
            
            // Does the same steps again for an enum choice, using the enum payload's text.
            2 -> {
        val payload = `$payload` as EnumAction.Payload
        val action = `$action` as BotInputPresentationModel.Action
        val eventController = `$eventController` as FlowController
        eventController.recordDebuggingMessage("Selected enum button: ${payload.text}. ID: ${action.id}")
        val timeInMilliSecondsSince1970 = eventController.driver.timeInMillisecondsSince1970
        eventController.addEvent(ActionEvent(action.id, null, timeInMilliSecondsSince1970))
    }
            
            // Here the action is cast as nullable, and when it is null the click is dropped with
            // no log and no event.
            3 -> {
        // For header buttons the first capture is the controller and the third the button type
        val action = `$action` as BotInputPresentationModel.Action?
        if (action != null) {
        val eventController = `$payload` as FlowController
        val headerButtonType = `$eventController` as HeaderButtonType
        eventController.recordDebuggingMessage("Header button clicked. ID: ${action.id}, Type: ${headerButtonType.name}")
        val timeInMilliSecondsSince1970 = eventController.driver.timeInMillisecondsSince1970
        eventController.addEvent(ActionEvent(action.id, null, timeInMilliSecondsSince1970))
    }
    }
            
            else -> throw NullPointerException()
        }
    }
}
