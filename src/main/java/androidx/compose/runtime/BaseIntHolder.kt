/*
 * Exposes IntHolderBase inside the runtime package, starting from initialValue.
 */
package androidx.compose.runtime

import common.IntHolderBase

internal class BaseIntHolder(initialValue: Int) : IntHolderBase(initialValue)
