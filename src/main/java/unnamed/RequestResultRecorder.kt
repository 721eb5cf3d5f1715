/*
 * Reports a network request's outcome to a FlowController, labelled as a medical history update
 * for id 0 or as post encounter events for id 1. Both branches log the result name and the
 * RequestSignal's id, then add a ResponseEvent for that id. Other ids throw NullPointerException.
 */
package unnamed

import com.fendetra.flowdriver.events.ResponseEvent
import com.fendetra.flowdriver.signals.RequestSignal
import com.fendetra.flowdriver.signals.Signal
import com.fendetra.flowrunner.mobile.FlowController
import com.fendetra.flowschema.models.actions.shared.NetworkRequestResult
import com.fendetra.flowschema.models.actions.shared.NetworkRequestResultType

internal class RequestResultRecorder(
  private val id: Int,
  private val flowController: FlowController,
  private val signal: Signal
) : Function1<NetworkRequestResultType, Unit> {
      override fun invoke(resultType: NetworkRequestResultType) {
        when (id) {
          0 -> {
            // The signal must be a RequestSignal, or the cast throws ClassCastException before
            // anything is logged.
            flowController.recordDebuggingMessage("Medical history update " +
                "result: ${resultType.name}. ID: ${(signal as RequestSignal).id}")
            // The event pairs the signal's id with a NetworkRequestResult that holds the type and
            // null, stamped with the driver's timeInMillisecondsSince1970.
            flowController.addEvent(
                ResponseEvent((signal as RequestSignal).id, NetworkRequestResult(resultType, null),
                    flowController.driver.timeInMillisecondsSince1970))
          }
          1 -> {
            flowController.recordDebuggingMessage("Post encounter events " +
                "result: ${resultType.name}. ID: ${(signal as RequestSignal).id}")
            flowController.addEvent(
                ResponseEvent((signal as RequestSignal).id, NetworkRequestResult(resultType, null),
                    flowController.driver.timeInMillisecondsSince1970))
          }
          else -> throw NullPointerException()
        }
      }
    }
