/*
 * Builds and attaches a page for each emitted model, but only while the router has no page. A
 * model that arrives while a page is attached is dropped, not queued.
 */
package com.fendetra.patientapp.core.root.loggedin.bot

import com.fendetra.patientapp.core.root.loggedin.bot.model.BotPageModel

import io.reactivex.functions.Consumer

class BotRouterAttachPageConsumer(
    private val router: BotRouter,
) : Consumer<BotPageModel> {
    override fun accept(pageModel: BotPageModel) {
        if (router.page == null) {
            router.pageBuilder.build(router.view.pageContainer, pageModel).also {
                router.attachChild(it)
                router.view.pageContainer.addView(it.view)
                router.page = it
            }
        }
    }
}
