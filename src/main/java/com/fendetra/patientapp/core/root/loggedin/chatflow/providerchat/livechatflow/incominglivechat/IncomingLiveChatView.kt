/*
 * Android view for the incoming call screen that implements the presenter contract. It exposes
 * accept and reject taps as observables, fills in the provider's name and photo, and switches
 * icons and heading text by stream type. Child views are looked up by id on every call rather than
 * being cached. When it is attached to a window, it sends an accessibility focus event to the
 * accept button.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow.incominglivechat

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.facebook.drawee.view.SimpleDraweeView
import com.jakewharton.rxbinding3.view.clicks
import com.fendetra.patientapp.R
import com.fendetra.patientapp.core.android.controls.ButtonWithFont
import com.fendetra.patientapp.core.network.model.encounter.StreamType
import com.fendetra.patientapp.core.util.sendAccessibilityFocusedEvent
import io.reactivex.Observable
import kotlin.Unit

class IncomingLiveChatView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0), IncomingLiveChatInteractor.IncomingLiveChatPresenter {

    /**
     * Lazy, so the child view is looked up only after inflation, and every access returns the same
     * observable.
     */
    override val acceptButtonClick: Observable<Unit> by lazy {
        findViewById<ButtonWithFont>(R.id.incoming_call_accept).clicks()
    }

    override val rejectButtonClick: Observable<Unit> by lazy {
        findViewById<ImageView>(R.id.incoming_call_reject).clicks()
    }

    override fun displayProviderInfo(drName: String, drPhoto: String?) {
        findViewById<TextView>(R.id.incoming_call_name).text = drName
        // The provider's name goes into the accept button's description, so screen readers
        // announce who is calling.
        findViewById<ButtonWithFont>(R.id.incoming_call_accept).contentDescription = context.getString(R.string._986c_call_accept_content_description, drName)
        // A null photo leaves the drawee showing whatever image it already had.
        if (drPhoto != null) {
            findViewById<SimpleDraweeView>(R.id.incoming_call_photo).setImageURI(drPhoto)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val acceptBtn = findViewById<ButtonWithFont>(R.id.incoming_call_accept)
        acceptBtn.sendAccessibilityFocusedEvent()
    }

    override fun setCallType(streamType: StreamType) {
        // VIDEO selects the video icons and heading, and any other stream type falls back to the
        // audio call resources.
        findViewById<ImageView>(R.id.incoming_call_type_icon).setImageResource(when(streamType) {
            StreamType.VIDEO -> R.drawable._986c_ic_videocam_black_87
            else -> R.drawable._986c_ic_call_black_87
        })

        findViewById<ImageView>(R.id.incoming_call_accept_icon).setImageResource(when(streamType) {
            StreamType.VIDEO -> R.drawable._986c_ic_videocam_white
            else -> R.drawable._986c_ic_call_white
        })

        findViewById<TextView>(R.id.incoming_call_heading).setText(when(streamType) {
            StreamType.VIDEO -> R.string._986c_incoming_call_video
            else -> R.string._986c_incoming_call_audio
        })
    }

}
