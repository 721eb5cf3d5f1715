/*
 * Discards the page model and emits Unit, turning page emissions into plain signals.
 */
package com.fendetra.patientapp.core.service.botchat

import com.fendetra.patientapp.core.root.loggedin.chatflow.botchat.pagemodel.PageModel

import io.reactivex.functions.Function

internal object PageModelServiceToUnit : Function<PageModel, Unit> {
  override fun apply(pageModel: PageModel) = Unit
}
