/*
 * Animates planets around a shared centre. One infinite transition drives a looping angle per
 * entry, and a custom layout sizes each child from its planet's radius and places it on an ellipse
 * that grows with list position. Angles are read only while placing, so each frame re-places the
 * children without re-measuring them.
 */
package com.cyvelix.cosmic_compose.ui.composables.planet_layout

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import com.cyvelix.cosmic_compose.ui.composables.planet_layout.data.PlanetDetails
import dev.romainguy.kotlin.math.Float2
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

@Composable
internal fun PlanetsLayout(
    planetDetailsList: List<PlanetDetails>,
    lightSourceRadius: Float,
    screenCenter: Float2,
    planetComposable: @Composable PlanetsLayoutScope.() -> Unit
) {
    val infiniteTransition = rememberInfiniteTransition()
    // The start offset is the index in degrees, converted to radians, so index 3 starts near 0.052
    // rad; each angle sweeps one full 2π turn, then restarts.
    val angles = planetDetailsList.mapIndexed { index, planetDetails ->
        val start = index * (Math.PI / 180f).toFloat()
        infiniteTransition.animateFloat(
            initialValue = start,
            targetValue = start + (Math.PI * 2).toFloat(),
            animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = planetDetails.revolutionDurationDays * 50,
                    easing = LinearEasing
                ),
                repeatMode = RepeatMode.Restart
            )
        )
    }
    Layout(
        content = {
            planetDetailsList.forEachIndexed { index, planetDetails ->
                PlanetsLayoutScopeImpl(index, planetDetails).planetComposable()
            }
        },
        measurePolicy = object : MeasurePolicy {
            override fun MeasureScope.measure(
                measurables: List<Measurable>,
                constraints: Constraints
            ): MeasureResult {
                // Measure each child
                val placeables = measurables.mapIndexed { index, measurable ->
                    val planetDiameter = planetDetailsList[index].radius.roundToInt()
                    // Caps width and height at the rounded radius, so 24.6 gives 25, while keeping
                    // the parent's min constraints.
                    val childConstraints = constraints.copy(
                        maxWidth = planetDiameter,
                        maxHeight = planetDiameter,
                    )
                    measurable.measure(childConstraints)
                }
                return layout(constraints.maxWidth, constraints.maxHeight) {
                    placeables.forEachIndexed { index, placeable ->
                        val angle = angles[index].value
                        // The horizontal semi-axis grows with lightSourceRadius and the vertical
                        // one by 30 px per step, so index 1 with radius 50 gives a 200 by 60
                        // ellipse.
                        val radiusX = (index + 1) * 2 * lightSourceRadius
                        val radiusY = (index + 1) * 30
                        // This point becomes the child's top-left corner, not its centre.
                        val position = Float2(
                            x = cos(angle) * radiusX + screenCenter.x,
                            y = sin(angle) * radiusY + screenCenter.y,
                        )
                        placeable.placeRelative(
                            x = position.x.roundToInt(),
                            y = position.y.roundToInt(),
                            zIndex = if (angle > Math.PI.toFloat()) -index.toFloat() else index.toFloat()
                        )
                    }
                }
            }
        })
}
