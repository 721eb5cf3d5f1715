/*
 * Provides a RootBuilder whose parent component is an empty anonymous object, so the builder gets
 * nothing from any enclosing graph.
 */
package com.fendetra.patientapp.core.dependencies.android.activity

import com.fendetra.patientapp.core.root.RootBuilder

import dagger.Module
import dagger.Provides

@Module
class RootModule {
    @Provides
    fun provideRootBuilder(): RootBuilder = RootBuilder(object : RootBuilder.ParentComponent {})
}
