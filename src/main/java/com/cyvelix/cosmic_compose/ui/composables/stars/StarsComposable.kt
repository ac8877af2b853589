/*
 * Draws 800 randomly placed stars on a Canvas, each blinking by fading its alpha up and down.
 * Positions and tiers are generated once and remembered. One infinite transition then drives a
 * separate float animation per star. The Canvas reads every animation value while drawing, so each
 * frame redraws all stars with their current alpha.
 */
package com.cyvelix.cosmic_compose.ui.composables.stars

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import kotlin.random.Random

@Composable
fun StarsComposable(modifier: Modifier, maxConstraints: Int) {
    // remember has no key, so the same stars survive recomposition even if maxConstraints changes.
    val stars = remember {
        // maxConstraints must be positive, because nextInt(0, maxConstraints) needs an upper bound
        // above zero.
        List(800) {
            StarDetails(
                coordinate = Offset(
                    x = Random.nextInt(0, maxConstraints).toFloat(),
                    y = Random.nextInt(0, maxConstraints).toFloat()
                ), distance = StarDistance.values().random(Random)
            )
        }
    }
    val transition = rememberInfiniteTransition()
    // Each half-cycle lasts (index + 1) * 25 ms: star 0 takes 25 ms and star 799 takes 20000 ms,
    // so the stars blink out of step.
    val starBlinkingAnimations = stars.mapIndexed { index, _ ->
        transition.animateFloat(
            initialValue = 0f, targetValue = 1f, animationSpec = infiniteRepeatable(
                animation = tween(
                    easing = LinearEasing, durationMillis = (index + 1) * 25
                ), repeatMode = RepeatMode.Reverse
            )
        )
    }
    Canvas(modifier = modifier) {
        stars.forEachIndexed { index, starDetails ->
            drawCircle(
                color = Color.DarkGray.copy(alpha = starBlinkingAnimations[index].value),
                center = starDetails.coordinate,
                radius = when (starDetails.distance) {
                    StarDistance.Far -> 3.0f
                    StarDistance.Farther -> 2.0f
                    StarDistance.Farthest -> 1.0f
                }
            )
        }
    }
}

@Preview
@Composable
fun StarsComposablePreview() {
    // 600 keeps the random coordinates within a 600-pixel square.
    StarsComposable(Modifier.fillMaxSize(), 600)
}
