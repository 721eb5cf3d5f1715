/*
 * The contract for a bot conversation source, which publishes header and page models as Rx streams
 * and receives presentation state back from whatever displays them.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.plugin

import com.fendetra.patientapp.core.root.loggedin.bot.model.BotHeaderModel
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageModel
import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPagePresentationState
import io.reactivex.Observable

interface BotDriver {
    // MARK: - Required
    fun start()
    fun presentationStateUpdated(state: BotPagePresentationState)
    val header: Observable<BotHeaderModel>
    val page: Observable<BotPageModel>
}
