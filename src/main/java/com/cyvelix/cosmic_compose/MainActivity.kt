/*
 * Starts the app: on creation the activity hands its whole window to SolarSystemContainer,
 * stretched to fill the screen.
 */
package com.cyvelix.cosmic_compose

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import com.cyvelix.cosmic_compose.ui.composables.SolarSystemContainer

class MainActivity : ComponentActivity() {
    @OptIn(ExperimentalComposeUiApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The composition is built afresh each time the activity is created, including after a
        // configuration change.
        setContent {
            SolarSystemContainer(Modifier.fillMaxSize())
        }
    }
}
