package com.fendetra.patientapp.core.di

import com.uber.rib.core.Interactor
import com.uber.rib.core.InteractorBaseComponent
import dagger.BindsInstance

/**
 * The common part of a RIB component's builder: it takes the interactor and builds the component.
 */
abstract class InteractorBuilder<I : Interactor<*, *>, C : InteractorBaseComponent<I>> {
    @BindsInstance
    abstract fun interactor(interactor: I): InteractorBuilder<I, C>

    abstract fun build(): C
}
