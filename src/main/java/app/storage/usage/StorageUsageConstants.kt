/*
 * Holds one shared Float height constant, 40, in a singleton object.
 */
package app.storage.usage

object StorageUsageConstants {

    const val DefaultHeight = 40f;
}
