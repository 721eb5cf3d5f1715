/*
 * Root view of the bot screen. It looks up the header and page FrameLayouts by id on every access,
 * without caching, and shows the generic error toast through ToastCompat when the interactor asks.
 */
package com.fendetra.patientapp.core.root.loggedin.bot

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.fendetra.patientapp.R
import me.drakeet.support.toast.ToastCompat

class BotView(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs, 0),
  BotInteractor.BotPresenter {

  val headerContainer: ViewGroup
    get() = findViewById<FrameLayout>(R.id.header_container)

  val pageContainer: ViewGroup
    get() = findViewById<FrameLayout>(R.id.page_container)

  override fun showErrorToast() {
    ToastCompat
        .makeText(this.context, R.string._986c_error_generic, Toast.LENGTH_SHORT)
        .show()
  }
}
