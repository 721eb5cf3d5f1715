/*
 * Stateless singleton case of CreateAccountAndProfileResult that carries no data and is matched by
 * identity.
 */
package com.fendetra.patientapp.core.service

object CreateAccountAndProfileExistsOrBadRequest : CreateAccountAndProfileResult()
