/*
 * Creates a new RelatedVisitsItemViewModelAdapter on each get() call, passing it the Resources
 * that its provider returns at that moment.
 */
package com.fendetra.patientapp.core.root.loggedin.homenavigator.visithistory.visitsummary

import android.content.res.Resources

import com.fendetra.patientapp.core.components.careplan.relatedvisits.RelatedVisitsItemViewModelAdapter

import dagger.internal.Factory

import javax.inject.Provider

class `VisitSummaryBuilder_Module_Companion_RelatedVisitsItemViewModelAdapter$core_standardReleaseFactory`(
  @JvmField val resourcesProvider: Provider<Resources>
) : Factory<Any> {
  override fun `get`(): Any {
    return RelatedVisitsItemViewModelAdapter(resourcesProvider.get())
  }
}
