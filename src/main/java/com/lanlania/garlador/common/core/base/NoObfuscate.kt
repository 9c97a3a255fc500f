package com.lanlania.garlador.common.core.base

/**
 * Marker for classes which should not be obfuscated during build process
 * */
open class NoObfuscate
