// Stand-in for Glide's Options: a type only, passed to transcoders.
package options

interface Options
