// Stand-in for Float2 of dev.romainguy:kotlin-math, which no registry here serves: only what the app
// calls, a pair of floats with x, y and copy.
package dev.romainguy.kotlin.math

data class Float2(var x: Float = 0.0f, var y: Float = 0.0f)
