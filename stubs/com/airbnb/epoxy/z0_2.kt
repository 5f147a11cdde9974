// Stand-in for an Epoxy item-change listener: one callback per changed item.
package com.airbnb.epoxy

interface z0_2 {
    fun onItemChanged(position: Int, item: Any?)
}
