/*
 * Builds the VPN settings screen from rows bound straight to AppStore properties. Each change is
 * stored as soon as it is made, so the screen needs no request loop.
 */
package com.github.evtavio.clash

import com.github.evtavio.clash.common.util.intent
import com.github.evtavio.clash.design.R
import com.github.evtavio.clash.design.SettingsCommonDesign
import com.github.evtavio.clash.store.AccessControlMode
import com.github.evtavio.clash.store.AppStore

/** The VPN's settings; the VPN reads them when it starts. */
class NetworkSettingsActivity : BaseActivity<SettingsCommonDesign>() {
    override suspend fun main() {
        val store = AppStore(this)
        val design = SettingsCommonDesign(this)

        design.switch(R.string.route_system_traffic, R.string.routing_via_vpn_service, store::routeSystemTraffic)

        design.category(R.string.vpn_service_options)
        design.switch(R.string.allow_bypass, R.string.allow_bypass_summary, store::allowBypass)
        design.switch(R.string.allow_ipv6, R.string.allow_ipv6_summary, store::allowIpv6)
        design.switch(R.string.bypass_private_network, R.string.bypass_private_network_summary, store::bypassPrivateNetwork)
        // The labels pair with AccessControlMode.values() by position, so both lists must keep the
        // same order and length.
        design.selectable(
            R.string.access_control_mode, store::accessControlMode, AccessControlMode.values().toList(),
            listOf(R.string.allow_all_apps, R.string.allow_selected_apps, R.string.deny_selected_apps),
        )
        // The packages themselves are picked on a screen of their own.
        design.clickable(R.string.access_control_packages, R.string.access_control_packages_summary) {
            startActivity(AccessControlActivity::class.intent)
        }

        setContentDesign(design)
    }
}
