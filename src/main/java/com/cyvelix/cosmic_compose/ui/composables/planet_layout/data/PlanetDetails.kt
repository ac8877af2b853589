/*
 * Bundles one planet's hue, saturation, radius and revolution period in days.
 */
package com.cyvelix.cosmic_compose.ui.composables.planet_layout.data

data class PlanetDetails(
    val hue: Float,
    val saturation: Float,
    val radius: Float,
    val revolutionDurationDays: Int
)
