// Stand-in for kotlinx.coroutines.flow.StateFlowImpl (R8-renamed): a real MutableStateFlow whose j is compareAndSet.
package jk

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow

@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class j1_2<T> private constructor(private val flow: MutableStateFlow<T>) : MutableStateFlow<T> by flow {
    constructor(value: T) : this(MutableStateFlow(value))

    fun j(expect: T, update: T): Boolean = flow.compareAndSet(expect, update)
}
