/*
 * Maps a page model to its runtime Java class. Two pages of the same type therefore map to the
 * same Class object.
 */
package com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.botchatpage.botchatscroll

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.PageModel

import io.reactivex.functions.Function

object PageModelClassFunction : Function<PageModel, Any?> {
    override fun apply(pageModel: PageModel): Any? = pageModel.javaClass
}
