/*
 * Depth tiers; StarsComposable draws Far largest (radius 3) and Farthest smallest (radius 1).
 */
package com.cyvelix.cosmic_compose.ui.composables.stars

internal enum class StarDistance { Far, Farther, Farthest }
