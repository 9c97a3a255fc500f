package app.properties

import kotlin.reflect.KProperty

/**
 * Shape for delegates used with Kotlin's by keyword on val properties.
 */
interface ReadOnlyProperty<T, V> {

  operator fun getValue(
    thisRef:T,
    property:KProperty<*>
  ):V
}
