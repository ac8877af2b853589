/*
 * Holds five preset PlanetDetails entries, ordered by increasing revolutionDurationDays from 88 to
 * 4346, while hue, saturation and radius vary independently of that order.
 */
package com.cyvelix.cosmic_compose.ui.composables.planet_layout.data

/**
 * Hue 30 appears twice, so entries are not unique by any single colour field.
 */
val planetDetailsList = listOf(
    PlanetDetails(
        hue = 200.0f,
        radius = 30.0f,
        saturation = 0.2f,
        revolutionDurationDays = 88,
    ),
    PlanetDetails(
        hue = 30.0f,
        radius = 35.0f,
        saturation = 0.3f,
        revolutionDurationDays = 224,
    ),
    PlanetDetails(
        hue = 220.0f,
        radius = 40.0f,
        saturation = 0.4f,
        revolutionDurationDays = 365,
    ),
    PlanetDetails(
        hue = 10.0f,
        radius = 35.0f,
        saturation = 0.6f,
        revolutionDurationDays = 687,
    ),
    PlanetDetails(
        hue = 30.0f,
        radius = 60.0f,
        saturation = 0.4f,
        revolutionDurationDays = 4346,
    )
)
