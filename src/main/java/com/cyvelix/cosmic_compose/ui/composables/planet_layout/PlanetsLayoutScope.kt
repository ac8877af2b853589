/*
 * Gives each planet's content its list index, which sets its orbit size and depth order, plus its
 * planet data.
 */
package com.cyvelix.cosmic_compose.ui.composables.planet_layout

import androidx.compose.runtime.Stable
import com.cyvelix.cosmic_compose.ui.composables.planet_layout.data.PlanetDetails

@Stable
interface PlanetsLayoutScope {
    val index: Int
    val planetDetails: PlanetDetails
}
