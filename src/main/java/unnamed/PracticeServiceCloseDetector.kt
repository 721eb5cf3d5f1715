/*
 * Reports the clinic as closed by inverting each opened value the practice service emits, so every
 * open state yields its opposite.
 */
package unnamed

import com.fendetra.patientapp.core.sdk.ClinicClosedDetector
import com.fendetra.patientapp.core.service.PracticeService

import io.reactivex.Observable

class PracticeServiceCloseDetector(private val practiceService: PracticeService) : ClinicClosedDetector {
    override fun isClinicClosed(): Observable<Boolean> {
        return practiceService.opened.map { !it }
    }
}
