/*
 * Declares an empty public class with no fields or methods.
 */
package com.fendetra.patientapp.core.redux.state.models;

public class Location_$$ExternalSynthetic0 {
}
