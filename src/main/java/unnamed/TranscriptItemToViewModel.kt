/*
 * Converts a transcript item to its view model with toViewModel. Ids 0 and 1 do the same
 * conversion, and any other id throws NullPointerException. The companion holds one ready instance
 * for each of the two ids, so callers can reuse them instead of allocating new ones.
 */
package unnamed

import com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary.transcripts.toViewModel
import com.fendetra.patientapp.core.service.TranscriptContent

class TranscriptItemToViewModel(private val id: Int) : (TranscriptContent.Item) -> Any? {
    override fun invoke(it: TranscriptContent.Item): Any? {
        when (id) {
            0 -> return it.toViewModel()
            1 -> return it.toViewModel()
            else -> throw NullPointerException()
        }
    }

    companion object {
        @JvmField
        val INSTANCE_0 = TranscriptItemToViewModel(0)

        @JvmField
        val INSTANCE_1 = TranscriptItemToViewModel(1)
    }
}
