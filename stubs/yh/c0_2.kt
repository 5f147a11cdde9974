// Stand-in for Koin's renamed ComponentCallbacks.getKoin(): resolves a class from the global Koin.
package yh

import android.content.ComponentCallbacks
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

object c0_2 {
    /**
     * Ignores callbacks, unlike Koin, which prefers a component's own Koin.
     */
    @JvmStatic fun n(callbacks: ComponentCallbacks) = this

    fun a(qualifier: Qualifier?, clazz: KClass<*>, params: ParametersDefinition?): Any =
        GlobalContext.get().get(clazz, qualifier, params)
}
