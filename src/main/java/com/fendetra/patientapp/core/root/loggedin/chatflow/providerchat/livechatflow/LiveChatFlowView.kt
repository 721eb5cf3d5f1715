/*
 * A FrameLayout that hosts the child views and also serves as the flow's presenter, which has no
 * methods.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.providerchat.livechatflow

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class LiveChatFlowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), LiveChatFlowInteractor.LiveChatFlowPresenter
