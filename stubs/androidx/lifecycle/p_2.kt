// Stand-in for AndroidX Lifecycle.State: a type only, passed into back-stack entries.
package androidx.lifecycle

class p_2
