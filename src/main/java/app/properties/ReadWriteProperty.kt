package app.properties

import kotlin.reflect.KProperty

/**
 * Adds setValue, so delegates can also back var properties.
 */
interface ReadWriteProperty<T, V>:ReadOnlyProperty<T,V> {

  operator fun setValue(
    thisRef:T,
    property:KProperty<*>,
    value:V
  )
}
