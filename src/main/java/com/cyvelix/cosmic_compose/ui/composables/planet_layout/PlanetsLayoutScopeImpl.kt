/*
 * Holds one child's index and planet data; PlanetsLayout builds one for each list entry when
 * emitting content.
 */
package com.cyvelix.cosmic_compose.ui.composables.planet_layout

import androidx.compose.runtime.Immutable
import com.cyvelix.cosmic_compose.ui.composables.planet_layout.data.PlanetDetails

@Immutable
data class PlanetsLayoutScopeImpl(
    override val index: Int,
    override val planetDetails: PlanetDetails,
) : PlanetsLayoutScope
