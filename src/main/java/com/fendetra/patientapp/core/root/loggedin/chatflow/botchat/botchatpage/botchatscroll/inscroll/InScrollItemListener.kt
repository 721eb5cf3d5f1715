/*
 * Declares the two callbacks a chat item uses to report an answer: a plain string tied to its view
 * model, or a structured option that may be null, with a flag for scrolling.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.inscroll

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.SelectedStructuredOption
import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll.viewmodel.InScrollViewModel

/**
 * Callbacks for responses given on in-scroll chat items.
 */
interface InScrollItemListener {
  fun onItemResponse(inScrollViewModel: InScrollViewModel, response: String)
  fun onStructuredItemResponse(selectedStructuredOption: SelectedStructuredOption?, shouldScroll: Boolean)
}
