/*
 * Draws a full-screen black scene of stars, a movable light source and planets, sized from the
 * measured constraints. A touch position held in state is the one input: pointer down and move
 * events on the light source layer update it. An animation eases the light source toward that
 * position, and the animated value goes both to the light source and, through a lambda, to each
 * planet. PlanetsLayout places the planets around the screen center.
 */
package com.cyvelix.cosmic_compose.ui.composables

import android.view.MotionEvent
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.animateValueAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.tooling.preview.Preview
import com.cyvelix.cosmic_compose.ui.composables.light_source.LightSourceComposable
import com.cyvelix.cosmic_compose.ui.composables.planet.PlanetComposable
import com.cyvelix.cosmic_compose.ui.composables.planet_layout.PlanetsLayout
import com.cyvelix.cosmic_compose.ui.composables.planet_layout.data.planetDetailsList
import com.cyvelix.cosmic_compose.ui.composables.stars.StarsComposable
import dev.romainguy.kotlin.math.Float2
import kotlin.math.max
import kotlin.math.min

@ExperimentalComposeUiApi
@Composable
fun SolarSystemContainer(modifier: Modifier) {
    BoxWithConstraints(
        modifier = modifier
            .background(Color.Black)
    ) {
        // Keyed on both maximum dimensions, so the center is recomputed when the space changes;
        // for example, 1080 by 2340 gives (540, 1170).
        val center = remember(key1 = constraints.maxWidth, key2 = constraints.maxHeight) {
            Float2(constraints.maxWidth.toFloat()/2, constraints.maxHeight.toFloat()/2)
        }

        // Has no keys, so the radius is taken once from the first constraints and kept after a
        // resize; for example, 1080 by 2340 gives 1080 / 10 = 108.
        val lightSourceRadius = remember {
            min(constraints.maxWidth, constraints.maxHeight).toFloat() / 10
        }
        // Starts at the center but is not reset when the center later changes, because this
        // remember has no key.
        var touchLocation by remember {
            mutableStateOf(center)
        }
        // The converter maps Float2 to and from AnimationVector2D, and each new target starts a
        // 1000 ms tween from the current animated value.
        val lightSourceLocation by animateValueAsState(
            targetValue = touchLocation,
            typeConverter = TwoWayConverter(
                convertToVector = { AnimationVector2D(it.x, it.y) },
                convertFromVector = { Float2(it.v1, it.v2) }
            ),
            animationSpec = tween(durationMillis = 1000)
        )
        // Gets the larger dimension.
        StarsComposable(
            modifier = Modifier
                .fillMaxSize()
                .align(Alignment.Center),
            maxConstraints = max(constraints.maxWidth, constraints.maxHeight)
        )
        LightSourceComposable(
            modifier = Modifier
                .fillMaxSize()
                // The light source follows touch down and drag positions
                .pointerInteropFilter {
                    // Down and move both copy the event coordinates, while any other action such
                    // as up leaves the position, so the light stays where it was last touched.
                    when (it.action) {
                        MotionEvent.ACTION_DOWN -> {
                            touchLocation = touchLocation.copy(
                                x = it.x,
                                y = it.y
                            )
                        }
                        MotionEvent.ACTION_MOVE -> {
                            touchLocation = touchLocation.copy(
                                x = it.x,
                                y = it.y
                            )
                        }
                        else -> {}

                    }
                    // Returning true consumes every event, which keeps this layer receiving move
                    // events after the down.
                    return@pointerInteropFilter true
                },
            lightSourceRadius = lightSourceRadius,
            lightSourceLocation = lightSourceLocation
        )
        PlanetsLayout(
            planetDetailsList = planetDetailsList,
            lightSourceRadius = lightSourceRadius,
            screenCenter = center
        ) {
            // The light position is passed as a lambda, so the planet reads the animated value
            // each time it calls it.
            PlanetComposable(
                modifier = Modifier,
                lightSourceRadius = lightSourceRadius,
                lightSourceLocation = { lightSourceLocation}
            )
        }
    }
}


@OptIn(ExperimentalComposeUiApi::class)
@Preview
@Composable
fun SolarSystemComposablePreview() {
    SolarSystemContainer(modifier = Modifier.fillMaxSize())
}
