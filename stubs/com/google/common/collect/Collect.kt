// Stand-in for Guava's ImmutableList types used by track selection: a read-only list and a checkpoint list.
package com.google.common.collect

/**
 * Wraps the list uncopied, so its later changes show through; Guava's ImmutableList copies.
 */
class i1_2(items: List<Any?>) : List<Any?> by items

class l0_2
