/*
 * Declares an empty singleton object with no members or state.
 */
package androidx.compose.material3.internal

object SingletonHolder
