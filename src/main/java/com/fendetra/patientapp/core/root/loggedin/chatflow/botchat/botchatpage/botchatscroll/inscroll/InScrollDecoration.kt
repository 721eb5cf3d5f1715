/*
 * Pins the last chat row to the bottom of the list when the whole conversation fits on screen.
 * onDrawOver runs on each draw pass and checks that both the first and the last item are
 * completely visible. If they are, and the last row is one of certain response or prompt holder
 * types, it moves that row's y so its bottom meets the RecyclerView's bottom. For a send row, a
 * modal prompt directly before it is also moved so it sits just above the send row.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.inscroll

import android.graphics.Canvas
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder.ClinicianClaimResponseViewHolder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder.EnableNotificationsPromptViewHolder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder.EnumResponseViewHolder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder.ModalPromptViewHolder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder.SendResponseViewHolder
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewholder.StructuredResponseViewHolder

class InScrollDecoration : RecyclerView.ItemDecoration() {
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter: RecyclerView.Adapter<*> = parent.adapter ?: return
        // Without an adapter, or with a layout manager other than InScrollLinearLayoutManager,
        // nothing is moved.
        val layoutManager = parent.layoutManager as? InScrollLinearLayoutManager ?: return

        val itemCount = adapter.itemCount
        val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
        val firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()

        // Both positions are -1 when no item is completely visible, so the check fails then too. A
        // list taller than the screen is left to scroll normally.
        if (adapter.itemCount > 0 && firstVisibleItemPosition == 0 && lastVisibleItemPosition == itemCount - 1) {
            // With every item on screen, the child index is used as the adapter position of the
            // last row.
            val ultimateView: View = parent.getChildAt(adapter.itemCount - 1)
            val ultimateViewHolder: RecyclerView.ViewHolder = parent.getChildViewHolder(ultimateView)

            if (ultimateViewHolder is ClinicianClaimResponseViewHolder) {
                stretchUltimateView(parent = parent, childView = ultimateView)
            } else if (ultimateViewHolder is EnumResponseViewHolder) {
                stretchUltimateView(parent = parent, childView = ultimateView)
            } else if (ultimateViewHolder is EnableNotificationsPromptViewHolder) {
                stretchUltimateView(parent = parent, childView = ultimateView)
            } else if (ultimateViewHolder is SendResponseViewHolder) {
                stretchUltimateView(parent = parent, childView = ultimateView)
                parent.findViewHolderForAdapterPosition(adapter.itemCount - 2)?.let { penultimateViewHolder ->
                    if (penultimateViewHolder is ModalPromptViewHolder) {
                        val penultimateView: View = parent.getChildAt(adapter.itemCount - 2)
                        // Example: in a 1000px list, a 300px prompt above a 200px send row gets y
                        // = 1000 - 300 - 200 = 500, so the prompt ends where the send row begins.
                        val penultimateOffset: Float = (parent.height - penultimateView.height - ultimateView.height).toFloat()
                        penultimateView.y = penultimateOffset
                    }
                }
            } else if (ultimateViewHolder is StructuredResponseViewHolder) {
                stretchUltimateView(parent = parent, childView = ultimateView)
            }
        }
    }

    /**
     * This sets y instead of changing the layout, so it only shifts where the row is drawn. For a
     * 1000px list and a 200px row, y becomes 800. Running it on every draw gives the same result
     * each time.
     */
    fun stretchUltimateView(parent: RecyclerView, childView: View) {
        val ultimateOffset: Float = (parent.height - childView.height).toFloat()
        childView.y = ultimateOffset
    }
}
