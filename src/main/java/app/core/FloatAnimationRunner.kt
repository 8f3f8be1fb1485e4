/*
 * Drives float animations: animate passes the holder's listener, a target and a spec to
 * EpgListener.animateTo, while runLoop computes markNow once from the context and keeps
 * dispatching an AnimationStep until the context is no longer active.
 */
package app.core

import androidx.compose.animation.core.AnimationSpec

import kotlin.coroutines.coroutineContext

import app.core.wq0

class FloatAnimationRunner {
    suspend fun animate(
        floatAnimator: EpgHolder,
        targetValue: Float,
        animationSpec: AnimationSpec<Float>
    ) {
        EpgListener.animateTo(
            animatable = floatAnimator.listener,
            targetValue = targetValue,
            animationSpec = animationSpec
        )
    }

    suspend fun runLoop(
        coroutineCtx: wq0,
        animationSpec: FloatSpec
    ) {
        val markNow = TimeoutRunner.scaleFor(coroutineCtx.C())
        while (CollectionSizes.isActive(coroutineCtx)) {
            AppDefaults.dispatcher(coroutineContext)
                .runOn(AnimationStep(animationSpec, markNow))
        }
    }
}
