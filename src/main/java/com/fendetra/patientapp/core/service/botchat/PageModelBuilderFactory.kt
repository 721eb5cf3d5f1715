/*
 * Has no members or constructor parameters, and PageModelService takes one as a dependency.
 */
package com.fendetra.patientapp.core.service.botchat

internal class PageModelBuilderFactory
