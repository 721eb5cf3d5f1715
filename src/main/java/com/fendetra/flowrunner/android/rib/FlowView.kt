/*
 * A plain FrameLayout that serves as the flow's presenter and adds no behavior.
 */
package com.fendetra.flowrunner.android.rib

import android.content.Context
import android.widget.FrameLayout

class FlowView : FrameLayout, FlowPresenter {

    public constructor(context: Context) : super(context) {}
}
