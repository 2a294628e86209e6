package com.github.evtavio.clash

import android.net.VpnService
import androidx.activity.result.contract.ActivityResultContracts
import com.github.evtavio.clash.common.util.intent
import com.github.evtavio.clash.design.OnboardingDesign
import com.github.evtavio.clash.store.AppStore

/**
 * The first run's introduction. Skipping it, or finishing it (which asks for the VPN consent the
 * last page tells of), marks it seen and goes on to the app's start.
 */
class OnboardingActivity : BaseActivity<OnboardingDesign>() {
    override suspend fun main() {
        val design = OnboardingDesign(this)

        setContentDesign(design)

        when (design.requests.receive()) {
            OnboardingDesign.Request.Skip -> Unit
            OnboardingDesign.Request.RequestPermissions -> {
                // The answer is not needed here: starting the VPN asks again while it is missing.
                VpnService.prepare(this)?.let {
                    startActivityForResult(ActivityResultContracts.StartActivityForResult(), it)
                }
            }
        }

        AppStore(this).hasSeenOnboarding = true
        startActivity(MainActivity::class.intent)
        finish()
    }
}
