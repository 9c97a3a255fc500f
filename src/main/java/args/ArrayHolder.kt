/*
 * Holds any number of nullable values, in order, as one object.
 */
package args

class ArrayHolder(vararg val values: Any?)
