package com.fendetra.patientapp.core.android.controls

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.fendetra.patientapp.R

/**
 * A chat card with a timestamp; child views added to it are placed in its content frame.
 */
class ChatCardView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    /**
     * Keep this declaration above init. Otherwise its initializer would run after the lookup and
     * reset it to null.
     */
    private var childView: FrameLayout? = null

    init {
        LayoutInflater.from(context).inflate(R.layout._986c_chat_card, this)
        // From here on, addView redirects children into this frame. The card's own views were
        // added while this was still null.
        childView = findViewById(R.id.chat_card_content)
    }

    override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
        // Views added while the card's own layout is inflated go to this layout; later ones
        // go into the content frame.
        if (childView == null) {
            super.addView(child, index, params)
        } else {
            childView!!.addView(child, index, params)
        }
    }

    fun setTimestamp(timestamp: String) {
        findViewById<TextView>(R.id.chat_card_timestamp).text = timestamp
    }
}
