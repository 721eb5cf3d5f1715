/*
 * Declares no bindings, so including it adds nothing to the graph.
 */
package com.fendetra.patientapp.core.dependencies.services

import dagger.Module

@Module
class RecommendedFollowUpServiceImplementationModule
