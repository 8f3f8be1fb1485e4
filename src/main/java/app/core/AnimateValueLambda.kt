/*
 * Runs one of two suspend actions, picked by kind, against an untyped target. Kinds 0 and 1
 * animate a slider to value. Any other kind scrolls a semantics node along y by value and returns
 * the y amount that the scroll reports back.
 */
package app.core

private class AnimateValueLambda(
            private val target: Any,
            private var value: Float,
            private val kind: Int,
        ) {
            suspend operator fun invoke(): Any {
                return when (kind) {
                    0, 1 -> {
                        val s = target as AnimatedSlider
                        // Kind 0 uses the primary animatable and kind 1 the secondary one. If it
                        // is null, no animation runs and Unit is still returned.
                        val anim = if (kind == 0) s.animatable else s.secondaryAnimatable
                        if (anim != null) {
                            val spec = if (s.useAltSpec) androidx.compose.material3.a.f_2 else androidx.compose.material3.a.g
                            anim.animateTo(value, spec)
                        }
                        Unit
                    }
                    else -> {
                        val s = target as SemanticsHolder
                        val config = s.nodeWrapper.owner
                        // The cast takes the scroll action from the owner's values. If the action
                        // is absent, the call throws before any scroll happens.
                        val scrollBy = config.values[ActionKeys.scrollByOffset] as (suspend (PackedOffset) -> PackedOffset)?
                            ?: throw IllegalStateException("Required value was null.")
                        s.nodeWrapper.owner.getOrThrow(PropertyKeys.scrollAxisRange)
                        // x in the high 32 bits, y in the low 32 bits
                        val packed = (0.0f.toRawBits().toLong() shl 32) or (value.toRawBits().toLong() and 0xffffffffL)
                        val result = scrollBy(PackedOffset(packed))
                        // Only the low 32 bits of the result, its y part, become the returned
                        // Float.
                        Float.fromBits((result.packed and 0xffffffffL).toInt())
                    }
                }
            }
        }
