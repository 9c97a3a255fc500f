package app.base

import androidx.appcompat.app.i_2

/**
 * Abstract base for activities; it adds no members of its own.
 */
abstract class BaseActivity: i_2()
