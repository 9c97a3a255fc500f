/*
 * Declares EventModel with no members; the EventModel$ types stand on their own.
 */
package com.lanlania.garlador.mobile.repository.api.models;

public class EventModel {
}
