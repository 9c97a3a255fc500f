/*
 * Holds the fixed PIN length that PinLoginViewModel checks typed codes against.
 */
package auth.pin

class PinCodeValidator() {
    val pinLength = 4
}
