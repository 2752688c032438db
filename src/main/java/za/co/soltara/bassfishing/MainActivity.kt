/*
 * Takes text shared into the app and hosts the Compose UI. onCreate and onNewIntent both send the
 * incoming intent to handleSharedIntent. That method ignores anything other than a non-blank
 * ACTION_SEND text. It parses the text on the application-wide coroutine scope and publishes any
 * match to pendingMapsShare for the UI to read.
 */
package za.co.soltara.bassfishing

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import kotlinx.coroutines.launch
import za.co.soltara.bassfishing.core.ServiceLocator
import za.co.soltara.bassfishing.ui.AppNavHost
import za.co.soltara.bassfishing.ui.theme.BassFishingTheme

class MainActivity : ComponentActivity() {

    /**
     * Looked up from the Application on every access, so it relies on BassFishingApp.onCreate
     * having set services first.
     */
    val services: ServiceLocator get() = (application as BassFishingApp).services

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Covers a share that launched the activity, while onNewIntent covers shares that arrive
        // after it exists.
        handleSharedIntent(intent)
        setContent { BassRoot() }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleSharedIntent(intent)
    }

    fun handleSharedIntent(intent: Intent?) {
        if (intent == null || intent.action != Intent.ACTION_SEND) return
        val raw = intent.getStringExtra(Intent.EXTRA_TEXT)?.trim().orEmpty()
        // Whitespace-only or missing text becomes empty after trim and orEmpty, so no parse is
        // launched.
        if (raw.isEmpty()) return
        services.appScope.launch {
            // Parse the shared maps text and hand any match to the UI.
            val match = services.mapsShareParser.parse(raw) ?: return@launch
            services.pendingMapsShare.value = match
        }
    }
}

/** The whole UI: the app theme around the navigation graph. */
@Composable
fun BassRoot() {
    BassFishingTheme { AppNavHost() }
}
