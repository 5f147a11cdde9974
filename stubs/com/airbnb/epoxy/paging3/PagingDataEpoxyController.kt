// Stand-in for Epoxy's PagingDataEpoxyController: takes a page's items at once and reports the end of paging.
package com.airbnb.epoxy.paging3

import android.os.Handler
import com.airbnb.epoxy.c0_2
import com.airbnb.epoxy.t_2
import w5.g3_2
import w5.z_2
import kotlin.coroutines.Continuation

abstract class PagingDataEpoxyController<T>(
    modelBuildingHandler: Handler?, diffingHandler: Handler?, diffCallback: Any?, mask: Int, marker: Any?,
) : t_2() {
    private var items = emptyList<T?>()
    private val loadStateListeners = ArrayList<(Any?) -> Any?>()

    abstract fun buildItemModel(currentPosition: Int, item: T?): c0_2

    open fun addModels(models: List<out c0_2>) = add(models)

    override fun buildModels() = addModels(items.mapIndexed(::buildItemModel))

    /**
     * Returns at once, where Epoxy's submitData suspends until this paging data is replaced.
     */
    @Suppress("UNCHECKED_CAST")
    open fun submitData(pagingData: g3_2, continuation: Continuation<Unit>?): Any? {
        items = pagingData.items as List<T?>
        requestModelBuild()
        val state = z_2(z_2.State(true), z_2.State(true), z_2.State(true))
        loadStateListeners.forEach { it.invoke(state) }
        return Unit
    }

    fun addLoadStateListener(listener: (Any?) -> Any?) {
        loadStateListeners += listener
    }
}
