// Stand-in for Glide's Resource type and a plain holder: types only, the holder built by factories.
package resource

interface Resource

class ResourceHolder
