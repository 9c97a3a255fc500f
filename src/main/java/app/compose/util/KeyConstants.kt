/*
 * Computes a fixed set of key values once, when the object is first initialized, by passing
 * integer codes to KeyCodes.keyOf, either directly or five at a time through
 * MediaUtils.validateAll. Thirteen of those results are kept in Long fields and every other result
 * is discarded. isSameValue is the only function, and it compares two such values.
 */
package app.compose.util

import app.keys.KeyCodes

/** Key values built with [KeyCodes.keyOf]; the remaining key codes are only converted. */
object KeyConstants {
    /**
     * Holds a plain 0 assigned directly, not a KeyCodes.keyOf result; the keyOf(0) call right
     * after it is discarded.
     */
    @JvmField val valueZero: Int
    @JvmField val back: Long
    @JvmField val directionUp: Long
    @JvmField val directionDown: Long
    @JvmField val directionLeft: Long
    @JvmField val directionRight: Long
    @JvmField val directionCenter: Long
    @JvmField val tab: Long
    @JvmField val spacebar: Long
    @JvmField val enter: Long
    @JvmField val escape: Long
    @JvmField val pageUp: Long
    @JvmField val pageDown: Long
    @JvmField val numPadEnter: Long

    /**
     * Each val declared without an initializer must be assigned exactly once here; JvmField
     * exposes them to Java as static fields of the object.
     */
    init {
        valueZero = 0
        // Results of bare keyOf calls like this one are not stored anywhere.
        KeyCodes.keyOf(0)
        KeyCodes.keyOf(1)
        KeyCodes.keyOf(2)
        KeyCodes.keyOf(3)
        // back is the only value kept from the run of codes 0 to 6.
        back = KeyCodes.keyOf(4)
        // validateAll passes each of its five arguments to KeyCodes.keyOf in order and returns
        // nothing, so lines like this convert codes without keeping any result.
        MediaUtils.validateAll(259, 260, 261, 262, 263)
        MediaUtils.validateAll(280, 281, 282, 283, 5)
        KeyCodes.keyOf(6)
        // Codes 19 to 23 in a row feed the five direction fields; for example, directionUp holds
        // whatever keyOf returns for 19.
        directionUp = KeyCodes.keyOf(19)
        directionDown = KeyCodes.keyOf(20)
        directionLeft = KeyCodes.keyOf(21)
        directionRight = KeyCodes.keyOf(22)
        directionCenter = KeyCodes.keyOf(23)
        MediaUtils.validateAll(268, 269, 270, 271, 24)
        MediaUtils.validateAll(25, 26, 27, 28, 7)
        MediaUtils.validateAll(8, 9, 10, 11, 12)
        MediaUtils.validateAll(13, 14, 15, 16, 81)
        MediaUtils.validateAll(69, 17, 70, 18, 29)
        MediaUtils.validateAll(30, 31, 32, 33, 34)
        MediaUtils.validateAll(35, 36, 37, 38, 39)
        MediaUtils.validateAll(40, 41, 42, 43, 44)
        MediaUtils.validateAll(45, 46, 47, 48, 49)
        MediaUtils.validateAll(50, 51, 52, 53, 54)
        MediaUtils.validateAll(55, 56, 57, 58, 59)
        KeyCodes.keyOf(60)
        // tab and spacebar come from the consecutive codes 61 and 62.
        tab = KeyCodes.keyOf(61)
        spacebar = KeyCodes.keyOf(62)
        KeyCodes.keyOf(63)
        KeyCodes.keyOf(64)
        KeyCodes.keyOf(65)
        enter = KeyCodes.keyOf(66)
        KeyCodes.keyOf(67)
        // 112 is converted before 111, which is kept as escape, so the list does not run in
        // ascending order.
        KeyCodes.keyOf(112)
        escape = KeyCodes.keyOf(111)
        MediaUtils.validateAll(113, 114, 115, 116, 117)
        MediaUtils.validateAll(118, 119, 120, 121, 122)
        MediaUtils.validateAll(123, 124, 277, 278, 279)
        MediaUtils.validateAll(68, 71, 72, 76, 73)
        MediaUtils.validateAll(74, 75, 77, 78, 79)
        KeyCodes.keyOf(80)
        KeyCodes.keyOf(82)
        KeyCodes.keyOf(83)
        KeyCodes.keyOf(84)
        // pageUp and pageDown take the consecutive codes 92 and 93.
        pageUp = KeyCodes.keyOf(92)
        pageDown = KeyCodes.keyOf(93)
        MediaUtils.validateAll(94, 95, 96, 97, 98)
        MediaUtils.validateAll(99, 100, 101, 102, 103)
        MediaUtils.validateAll(104, 105, 106, 107, 108)
        MediaUtils.validateAll(109, 110, 188, 189, 190)
        MediaUtils.validateAll(191, 192, 193, 194, 195)
        MediaUtils.validateAll(196, 197, 198, 199, 200)
        MediaUtils.validateAll(201, 202, 203, 125, 131)
        MediaUtils.validateAll(132, 133, 134, 135, 136)
        MediaUtils.validateAll(137, 138, 139, 140, 141)
        MediaUtils.validateAll(142, 143, 144, 145, 146)
        MediaUtils.validateAll(147, 148, 149, 150, 151)
        MediaUtils.validateAll(152, 153, 154, 155, 156)
        KeyCodes.keyOf(157)
        KeyCodes.keyOf(158)
        KeyCodes.keyOf(159)
        // numPadEnter is the last stored field; every later line only converts codes.
        numPadEnter = KeyCodes.keyOf(160)
        MediaUtils.validateAll(161, 162, 163, 126, 127)
        MediaUtils.validateAll(85, 86, 130, 87, 88)
        MediaUtils.validateAll(89, 90, 128, 222, 129)
        MediaUtils.validateAll(226, 272, 273, 274, 275)
        MediaUtils.validateAll(91, 164, 165, 166, 167)
        MediaUtils.validateAll(168, 169, 170, 171, 172)
        MediaUtils.validateAll(173, 174, 175, 176, 177)
        MediaUtils.validateAll(178, 179, 180, 181, 182)
        MediaUtils.validateAll(183, 184, 185, 186, 187)
        MediaUtils.validateAll(204, 205, 206, 207, 208)
        MediaUtils.validateAll(209, 210, 211, 212, 213)
        MediaUtils.validateAll(214, 215, 216, 217, 218)
        MediaUtils.validateAll(219, 220, 221, 223, 224)
        MediaUtils.validateAll(276, 225, 229, 230, 231)
        MediaUtils.validateAll(232, 233, 234, 235, 236)
        MediaUtils.validateAll(237, 238, 239, 240, 241)
        MediaUtils.validateAll(242, 243, 244, 245, 246)
        MediaUtils.validateAll(247, 248, 249, 250, 251)
        MediaUtils.validateAll(252, 253, 254, 255, 256)
        MediaUtils.validateAll(257, 258, 264, 265, 266)
        MediaUtils.validateAll(267, 284, 285, 286, 287)
        // This is the final conversion, and no field is assigned after numPadEnter.
        KeyCodes.keyOf(288)
    }

    /**
     * Compares by primitive Long equality, so isSameValue(directionUp, KeyCodes.keyOf(19)) is true
     * whenever keyOf returns the same value for the same code.
     */
    @JvmStatic
    fun isSameValue(number1: Long, number2: Long) = number1 == number2
}
