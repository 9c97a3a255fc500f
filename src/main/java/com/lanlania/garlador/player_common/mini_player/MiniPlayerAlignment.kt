/*
 * Computes where a mini player sits inside a parent area for four corner placements and returns
 * its top-left point as a Position in the parent's coordinates. Each corner is a singleton object
 * that implements align from the same inputs: parent size, mini player size and a Margin. Left and
 * top placements use the margin directly. Right and bottom placements subtract the mini player
 * size and the opposite margin from the parent size. The arithmetic is done in Int and converted
 * to Float only at the end, and nothing clamps the result, so a mini player plus margin wider or
 * taller than the parent gives a negative coordinate.
 */
package com.lanlania.garlador.player_common.mini_player

import geometry.Margin
import geometry.Position

sealed class MiniPlayerAlignment {

    object TopLeftAlignment : MiniPlayerAlignment() {

        override fun align(
            parentWidth: Int,
            parentHeight: Int,
            miniPlayerWidth: Int,
            miniPlayerHeight: Int,
            margin: Margin
        ): Position {
            // Uses only the margin and ignores all four size arguments, so the player stays at
            // (left, top) whatever the parent size.
            return Position(
                x = margin.left.toFloat(),
                y = margin.top.toFloat()
            )
        }

        override fun equals(other: Any?): Boolean {
            return this === other || other is TopLeftAlignment
        }

        /**
         * Equality is by type, and the hash is a fixed constant; this stays consistent with equals
         * because each object has a single instance.
         */
        override fun hashCode(): Int {
            return -1861985342
        }

        override fun toString(): String {
            return "TopLeft"
        }
    }

    object TopRightAlignment : MiniPlayerAlignment() {

        override fun align(
            parentWidth: Int,
            parentHeight: Int,
            miniPlayerWidth: Int,
            miniPlayerHeight: Int,
            margin: Margin
        ): Position {
            // Example: a parent 1080 wide, a mini player 320 wide and a right margin of 16 give x
            // = 1080 - 320 - 16 = 744. Both heights are ignored.
            return Position(
                x = (parentWidth - miniPlayerWidth - margin.right).toFloat(),
                y = margin.top.toFloat()
            )
        }

        override fun equals(other: Any?): Boolean {
            return this === other || other is TopRightAlignment
        }

        override fun hashCode(): Int {
            return -1881309759
        }

        override fun toString(): String {
            return "TopRight"
        }
    }

    object BottomLeftAlignment : MiniPlayerAlignment() {

        override fun align(
            parentWidth: Int,
            parentHeight: Int,
            miniPlayerWidth: Int,
            miniPlayerHeight: Int,
            margin: Margin
        ): Position {
            return Position(
                x = margin.left.toFloat(),
                y = (parentHeight - miniPlayerHeight - margin.bottom).toFloat()
            )
        }

        override fun equals(other: Any?): Boolean {
            return this === other || other is BottomLeftAlignment
        }

        override fun hashCode(): Int {
            return -1847039412
        }

        override fun toString(): String {
            return "BottomLeft"
        }
    }

    object BottomRightAlignment : MiniPlayerAlignment() {

        override fun align(
            parentWidth: Int,
            parentHeight: Int,
            miniPlayerWidth: Int,
            miniPlayerHeight: Int,
            margin: Margin
        ): Position {
            // Example: a parent of 1080x1920, a mini player of 320x180 and margins right 16 and
            // bottom 24 give x = 744 and y = 1920 - 180 - 24 = 1716.
            return Position(
                x = (parentWidth - miniPlayerWidth - margin.right).toFloat(),
                y = (parentHeight - miniPlayerHeight - margin.bottom).toFloat()
            )
        }

        override fun equals(other: Any?): Boolean {
            return this === other || other is BottomRightAlignment
        }

        override fun hashCode(): Int {
            return -1417985929
        }

        override fun toString(): String {
            return "BottomRight"
        }
    }

    abstract fun align(
        parentWidth: Int,
        parentHeight: Int,
        miniPlayerWidth: Int,
        miniPlayerHeight: Int,
        margin: Margin
    ): Position
}
