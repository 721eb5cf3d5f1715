/*
 * Links the loader view to its interactor and keeps the component the interactor is injected from.
 */
package com.fendetra.patientapp.core.root.loggedin.bot.onboarding.loader

import com.uber.rib.core.ViewRouter

class LoaderInputRouter(view: LoaderInputView,
                        interactor: LoaderInputInteractor,
                        component: LoaderInputBuilder.Component) : ViewRouter<LoaderInputView, LoaderInputInteractor>(view, interactor, component)
