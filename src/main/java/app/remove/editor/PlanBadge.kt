/*
 * The two badge kinds, PRO then FREE; their ordinals follow this order.
 */
package app.remove.editor

enum class PlanBadge { PRO, FREE }
