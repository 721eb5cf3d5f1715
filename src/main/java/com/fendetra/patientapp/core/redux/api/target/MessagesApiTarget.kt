/*
 * Declares an interface with no members, so a proxy created from it issues no requests.
 */
package com.fendetra.patientapp.core.redux.api.target

interface MessagesApiTarget {
}
