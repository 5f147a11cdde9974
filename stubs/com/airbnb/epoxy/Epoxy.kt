// Stand-in for Epoxy (models, holders, controller, click listener): renders the models into a host ViewGroup.
package com.airbnb.epoxy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout

fun interface SpanSizeCallback {
    fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int
}

fun interface OnModelClickListener {
    fun onClick(model: c0_2, bound: Any, clicked: View, position: Int)
}

open class h0_2

interface i0_2<T> {
    fun handlePreBind(holder: h0_2?, obj: T, position: Int)
    fun handlePostBind(obj: T, position: Int)
}

abstract class EpoxyHolder {
    abstract fun bindView(itemView: View)
}

abstract class c0_2 {
    private var key: String? = null
    private var spanSizeCallback: SpanSizeCallback? = null

    /**
     * Every id form ends as one string key, so id(5L) and id("5") match; Epoxy instead hashes a
     * string id into a long.
     */
    open fun id(id: Long): c0_2 = id(id.toString())
    fun id(vararg ids: Number?): c0_2 = id(ids.joinToString("-"))
    fun id(key: CharSequence?): c0_2 = apply { this.key = key.toString() }
    fun id(key: CharSequence?, vararg more: CharSequence?): c0_2 = id(listOf(key, *more).joinToString("-"))
    fun spanSizeOverride(callback: SpanSizeCallback?): c0_2 = apply { spanSizeCallback = callback }
    open fun onMutation() {}
    open fun addTo(controller: t_2) = controller.addInternal(this)
    protected fun addWithDebugValidation(controller: t_2) {}
    /**
     * Checks nothing, whereas Epoxy throws when a model was changed after it was added.
     */
    protected fun validateStateHasNotChangedSinceAdded(message: String, position: Int) {}
    open fun bind(view: Any) {}
    open fun bind(view: Any, previousModel: c0_2) = bind(view)
    open fun unbind(view: Any) {}
    open fun buildView(parent: ViewGroup): View = LayoutInflater.from(parent.context).inflate(getDefaultLayout(), parent, false)
    open fun holderFor(view: View): Any = view
    open fun getDefaultLayout() = 0
    open fun getViewType() = getDefaultLayout()
    open fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int) =
        spanSizeCallback?.getSpanSize(totalSpanCount, position, itemCount) ?: 1

    override fun equals(other: Any?) =
        other is c0_2 && other.javaClass == javaClass && other.key == key && other.getViewType() == getViewType()
    override fun hashCode() = 31 * key.hashCode() + getViewType()
    override fun toString() = "{id=$key, viewType=${getViewType()}}"
}

abstract class d0_2<H : EpoxyHolder> : c0_2() {
    abstract fun createNewHolder(): H
    open fun bind(holder: H) {}
    override fun holderFor(view: View): Any = createNewHolder().also { it.bindView(view) }
    @Suppress("UNCHECKED_CAST")
    override fun bind(view: Any) = bind(view as H)
}

abstract class t_2 {
    var host: ViewGroup? = null
    private val models = ArrayList<c0_2>()
    private var bound = emptyList<Pair<c0_2, Any>>()

    protected abstract fun buildModels()
    fun addInternal(model: c0_2) { models += model }
    protected fun add(list: List<c0_2>) = list.forEach(::addInternal)

    /**
     * Builds, inflates and binds every model at once on the calling thread and replaces all views;
     * Epoxy posts the build, diffs the models and binds only the rows a RecyclerView shows.
     */
    @Suppress("UNCHECKED_CAST")
    fun requestModelBuild() {
        models.clear()
        buildModels()
        val host = host ?: return
        bound.forEach { (model, obj) -> model.unbind(obj) }
        host.removeAllViews()
        val columns = (host as? GridLayout)?.columnCount ?: 1
        bound = models.mapIndexed { position, model ->
            val view = model.buildView(host)
            val obj = model.holderFor(view)
            (model as? i0_2<Any>)?.handlePreBind(null, obj, position)
            model.bind(obj)
            (model as? i0_2<Any>)?.handlePostBind(obj, position)
            view.tag = Triple(model, obj, position)
            if (host is GridLayout) {
                val span = GridLayout.spec(GridLayout.UNDEFINED, model.getSpanSize(columns, position, models.size), 1f)
                host.addView(view, GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), span).apply {
                    width = 0
                    height = view.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
                })
            } else host.addView(view)
            model to obj
        }
    }
}

class f1_2(private val listener: OnModelClickListener) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        val (model, obj, position) = v.tag as Triple<c0_2, Any, Int>
        listener.onClick(model, obj, v, position)
    }
}
