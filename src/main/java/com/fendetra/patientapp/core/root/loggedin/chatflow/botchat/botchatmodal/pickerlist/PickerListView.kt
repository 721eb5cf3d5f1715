/*
 * Presents a modal picker list: a RecyclerView fed by PickerListAdapter, a title, a cancel button
 * and a done button, all behind the PickerListPresenter interface. User input leaves as
 * Observables: index and current-location clicks come from the adapter, and cancel and done clicks
 * come from the buttons. The interactor pushes state in through setters such as setItems, setTitle
 * and setDoneEnabled. The members that look up child views with findViewById work only after the
 * layout has been inflated.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.jakewharton.rxbinding3.view.clicks
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatmodal.pickerlist.recycler.PickerListAdapter
import com.fendetra.patientapp.core.util.onAnimationEnd
import com.fendetra.patientapp.core.util.sendAccessibilityFocusedEvent
import com.fendetra.patientapp.core.util.setVisible
import io.reactivex.Observable

class PickerListView(
  context: Context,
  attrs: AttributeSet?
) : ConstraintLayout(
  context,
  attrs
), PickerListInteractor.PickerListPresenter {

  private val adapter = PickerListAdapter()
  override val indexClicks: Observable<Int> = adapter.indexClicks
  override val currentLocationClicks: Observable<Unit> = adapter.currentLocationClicks
  /**
   * Lazy so the button is looked up on first read rather than at construction, when the children
   * are not yet inflated.
   */
  override val cancelClicks: Observable<Unit> by lazy { findViewById<ImageButton>(R.id.cancel_button).clicks() }
  override val doneClicks: Observable<Unit> by lazy { findViewById<Button>(R.id.done_button).clicks() }

  override fun onFinishInflate() {
    super.onFinishInflate()

    findViewById<RecyclerView>(R.id.picker_list_items).apply {
      adapter = this@PickerListView.adapter
      layoutManager = LinearLayoutManager(context)
      // disable the change animations on the recyclerview
      (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }

    findViewById<ConstraintLayout>(R.id.main_content).sendAccessibilityFocusedEvent()
  }

  override fun setItems(viewModels: List<PickerListViewModel>) {
    adapter.updateViewModels(viewModels)
  }

  override fun setTitle(title: String) {
    findViewById<TextView>(R.id.picker_list_title).apply {
      text = title
      // A blank title is made non-focusable so accessibility focus does not land on empty text.
      isFocusable = title.isNotBlank()
    }
  }

  override fun animateOut() {
    findViewById<ConstraintLayout>(R.id.main_content)
        .startAnimation(
          AnimationUtils.loadAnimation(
              context, R.anim._986c_modal_input_fade_out
          ).also {
            // View animations do not change visibility, so the content is hidden when the fade
            // ends; otherwise it would reappear.
            it.onAnimationEnd { findViewById<ConstraintLayout>(R.id.main_content).setVisible(false) }
          }
        )
  }

  override fun setHeight(height: Int) {
    // Changes the existing layout params in place, and the new height is picked up on the next
    // layout pass.
    findViewById<ConstraintLayout>(R.id.main_content).layoutParams.height = height
  }

  override fun setDoneEnabled(enabled: Boolean) {
    findViewById<Button>(R.id.done_button).isEnabled = enabled
  }

  override fun announceLoadingCurrentLocation() {
    announceForAccessibility(resources.getString(R.string._986c_loading_current_location))
  }

  override fun setCancelButtonType(cancelButtonType: CancelButtonType) {
    findViewById<ImageButton>(R.id.cancel_button).apply {
      // Each type sets both the icon and the screen-reader description, so the button's spoken
      // label matches what it shows.
      when (cancelButtonType) {
        CancelButtonType.CLOSE -> {
          setImageResource(R.drawable._986c_ic_close_black)
          contentDescription = resources.getString(R.string._986c_close_button_content_description)
        }
        CancelButtonType.BACK -> {
          setImageResource(R.drawable._986c_ic_arrow_back)
          contentDescription = resources.getString(R.string._986c_back_button_content_description)
        }
      }
    }
    findViewById<ImageButton>(R.id.cancel_button).setImageResource(
        when (cancelButtonType) {
          CancelButtonType.BACK -> R.drawable._986c_ic_arrow_back
          CancelButtonType.CLOSE -> R.drawable._986c_ic_close_black
        }
    )
  }
}
