/*
 * Chooses the back, continue or skip button of a PlaceSearchView by id and returns its
 * throttledClick stream through share(). The views are found anew on each invoke, and other ids
 * throw NullPointerException.
 */
package unnamed

import android.widget.Button
import android.widget.ImageButton
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.components.places.PlaceSearchView
import com.fendetra.patientapp.core.util.observables.throttledClick

private class PlaceSearchClicks(private val id: Int, private val view: PlaceSearchView) : Function0<Any> {
    override fun invoke(): Any = when (id) {
      0 -> view.findViewById<ImageButton>(R.id.place_search_back_button).throttledClick.share()
      1 -> view.findViewById<Button>(R.id.place_continue_button).throttledClick.share()
      2 -> view.findViewById<Button>(R.id.place_skip_button).throttledClick.share()
      else -> throw NullPointerException()
    }
  }
