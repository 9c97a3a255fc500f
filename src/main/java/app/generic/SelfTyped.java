/*
 * Declares no methods; its type parameter T must itself be a SelfTyped of T.
 */
package app.generic;

public interface SelfTyped<T extends SelfTyped<T>> {

}
