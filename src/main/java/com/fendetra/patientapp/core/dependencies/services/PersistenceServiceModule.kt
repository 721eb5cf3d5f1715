/*
 * Declares an empty class whose instance is passed to the persistence factories.
 */
package com.fendetra.patientapp.core.dependencies.services

class PersistenceServiceModule
