/*
 * Builds the thumbnail protector node. build creates a fresh interactor and hands it, with the
 * parent dependency, to the component builder. It then returns the router that the component
 * provides. Component extends InteractorBaseComponent, so it both supplies the router and injects
 * the interactor's fields.
 */
package com.fendetra.patientapp.core.components.appthumbnailprotector

import com.uber.rib.core.Builder
import com.uber.rib.core.InteractorBaseComponent

class AppThumbnailProtectorBuilder(
    dependency: ParentComponent
) : Builder<AppThumbnailProtectorRouter, AppThumbnailProtectorBuilder.ParentComponent>(
    dependency
) {
    /**
     * Each call makes a new interactor under a new component. The node has no view.
     */
    fun build(): AppThumbnailProtectorRouter {
        val interactor = AppThumbnailProtectorInteractor()
        return DaggerAppThumbnailProtectorBuilder_Component.builder()
            .parentComponent(dependency)
            .interactor(interactor)
            .build()
            .appThumbnailProtectorRouter()
    }

    /**
     * Declares no members, so the parent only has to exist to satisfy the component builder.
     */
    interface ParentComponent

    interface Component : InteractorBaseComponent<AppThumbnailProtectorInteractor> {
        fun appThumbnailProtectorRouter(): AppThumbnailProtectorRouter

        interface Builder {
            fun parentComponent(component: ParentComponent): Builder
            fun interactor(interactor: AppThumbnailProtectorInteractor): Builder
            fun build(): Component
        }
    }
}
