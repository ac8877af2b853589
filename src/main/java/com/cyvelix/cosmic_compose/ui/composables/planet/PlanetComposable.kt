package com.cyvelix.cosmic_compose.ui.composables.planet

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import com.cyvelix.cosmic_compose.ui.composables.planet_layout.PlanetsLayoutScope
import dev.romainguy.kotlin.math.Float2
import kotlin.math.max

/**
 * One child of PlanetsLayout: a disc in the planet's colour, bright on the side that faces the light
 * source and dark on the far side.
 */
@Composable
fun PlanetsLayoutScope.PlanetComposable(
    modifier: Modifier,
    lightSourceRadius: Float,
    lightSourceLocation: () -> Float2
) {
    val color = Color.hsv(planetDetails.hue, planetDetails.saturation, 1.0f)
    // The planet moves every frame, so its place is read when it draws.
    var topLeft by remember { mutableStateOf(Offset.Zero) }
    Canvas(
        modifier = modifier
            .fillMaxSize()
            .onGloballyPositioned { topLeft = it.positionInRoot() }
    ) {
        val light = lightSourceLocation()
        val toLight = Offset(light.x, light.y) - topLeft - center
        val distance = toLight.getDistance()
        val planetRadius = size.minDimension / 2
        val litPoint = if (distance > 0.0f) center + toLight * (planetRadius / distance) else center
        // The nearer and larger the light source, the further its light reaches round the planet.
        drawCircle(
            brush = Brush.radialGradient(
                colors = listOf(color, Color.Black),
                center = litPoint,
                radius = size.minDimension * (1 + lightSourceRadius / max(distance, lightSourceRadius))
            ),
            radius = planetRadius
        )
    }
}
