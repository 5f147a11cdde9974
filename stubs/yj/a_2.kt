// Stand-in for kotlin.properties.ObservableProperty (R8-renamed): stores the value, then calls afterChange on every set.
package yj

import ck.g_2
import kotlin.reflect.KProperty

abstract class a_2(private var value: Any?) {
    open fun afterChange(property: g_2, oldValue: Any?, newValue: Any?) {}

    operator fun getValue(thisRef: Any?, property: KProperty<*>): Any? = value

    operator fun setValue(thisRef: Any?, property: KProperty<*>, newValue: Any?) {
        val old = value
        value = newValue
        afterChange(object : g_2 {}, old, newValue)
    }
}
