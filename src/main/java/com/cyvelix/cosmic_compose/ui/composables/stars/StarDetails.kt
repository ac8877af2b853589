/*
 * Pairs a star's canvas position with the depth tier that sets its radius.
 */
package com.cyvelix.cosmic_compose.ui.composables.stars

import androidx.compose.ui.geometry.Offset

internal data class StarDetails(val coordinate: Offset, val distance: StarDistance)
