package com.fendetra.flowrunner.android.components.dynamicinput

import com.uber.rib.core.ViewRouter

/**
 * An empty implementation of [ViewRouter].
 */
class DynamicInputRouter(view: DynamicInputView,
                         interactor: DynamicInputInteractor,
                         component: DynamicInputBuilder.Component)
    : ViewRouter<DynamicInputView, DynamicInputInteractor>(
        view, interactor, component)
