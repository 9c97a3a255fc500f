/*
 * Holds no members; the private constructor blocks creating instances.
 */
package com.lanlania.garlador.remote;

public final class RemoteUtils {
    private RemoteUtils() {}
}
