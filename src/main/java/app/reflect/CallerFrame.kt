/*
 * Gives access to a stack trace element and to another CallerFrame.
 */
package app.reflect

interface CallerFrame {
    val stackTraceElement: StackTraceElement
    val callerFrame: CallerFrame
}
