/*
 * A FileProvider subclass with no members; all of its behaviour comes from FileProvider.
 */
package com.lanlania.garlador.mobile

import androidx.core.content.FileProvider

class GenericFileProvider : FileProvider()
