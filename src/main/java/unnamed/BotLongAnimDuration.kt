/*
 * Reads the platform's config_longAnimTime integer as a Long from the resources of one of two
 * BotView types, chosen by id; any other id throws NullPointerException.
 */
package unnamed

private class BotLongAnimDuration(private val id: Int, private val view: Any) : Function0<Long> {
  override fun invoke(): Long = when (id) {
    0 -> (view as com.fendetra.flowrunner.android.components.bot.BotView).context.resources.getInteger(
      android.R.integer.config_longAnimTime).toLong()
    1 -> (view as com.fendetra.patientapp.core.root.loggedin.checkinflow.bot.BotView).context.resources.getInteger(
      android.R.integer.config_longAnimTime).toLong()
    else -> throw NullPointerException()
  }
}
