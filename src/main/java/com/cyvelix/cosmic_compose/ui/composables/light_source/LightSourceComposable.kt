/*
 * Draws the light source as a solid yellow disc of the given radius at a given point.
 */
package com.cyvelix.cosmic_compose.ui.composables.light_source

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import dev.romainguy.kotlin.math.Float2

@Composable
fun LightSourceComposable(modifier: Modifier, lightSourceRadius: Float, lightSourceLocation: Float2) {
    // The caller's modifier sets the canvas size, and the location is taken in the canvas's own
    // coordinates.
    Canvas(modifier = modifier) {
        drawCircle(
            color = Color.Yellow,
            center = Offset(lightSourceLocation.x, lightSourceLocation.y),
            radius = lightSourceRadius
        )
    }
}
