/*
 * Plain view router joining BotPagePromptView, its interactor and the builder's component, with no
 * child routing.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.common.prompt

import com.uber.rib.core.ViewRouter

class BotPagePromptRouter(
    view: BotPagePromptView,
    interactor: BotPagePromptInteractor,
    component: BotPagePromptBuilder.Component
) : ViewRouter<BotPagePromptView, BotPagePromptInteractor>(view, interactor, component)
