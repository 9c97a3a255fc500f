package app.properties

import kotlin.reflect.KProperty

abstract class ObservableProperty<V>(initialValue:V):ReadWriteProperty<Any?,V> {

  open fun beforeChange(
    property:KProperty<*>,
    oldValue:V,
    newValue:V
  ):Boolean = true

  open fun afterChange(property:KProperty<*>,oldValue:V,newValue:V) {
    /* NO-OP */
  }

  private var value= initialValue

  override fun getValue(
    thisRef:Any?,
    property:KProperty<*>
  ):V = value
  override fun setValue(
    thisRef:Any?,
    property:KProperty<*>,
    value:V
  ) {
    val oldValue= this.value
    // A false from beforeChange leaves the old value in place and skips afterChange.
    if (!beforeChange(property,oldValue,value)) return

    this.value=value
    // Runs after the store, so reading the property inside afterChange already returns newValue.
    afterChange(property,oldValue,value)
  }

  override fun toString():String = "ObservableProperty(value=$value)"
}
