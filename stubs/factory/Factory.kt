// Stand-in for Glide's factory and transcoder interfaces: create an object, transform a resource.
package factory

import options.Options
import resource.Resource

interface Factory {
    fun create(): Any?
    fun transformResponse(resource: Resource, options: Options?): Resource
}
