/*
 * Offers the ways to create a profile, from a file or from a URL. On a pick, it creates a profile
 * of that type and moves on to its properties. Each provider shown maps back to its profile type
 * through providers.
 */
package com.github.evtavio.clash

import androidx.appcompat.content.res.AppCompatResources
import com.github.evtavio.clash.common.util.intent
import com.github.evtavio.clash.common.util.setUUID
import com.github.evtavio.clash.design.NewProfileDesign
import com.github.evtavio.clash.design.R
import com.github.evtavio.clash.design.model.ProfileProvider
import com.github.evtavio.clash.service.model.Profile
import com.github.evtavio.clash.util.withProfile
import kotlinx.coroutines.isActive

class NewProfileActivity : BaseActivity<NewProfileDesign>() {
    override suspend fun main() {
        val design = NewProfileDesign(this)

        setContentDesign(design)

        val providers = mapOf(
            ProfileProvider(getString(R.string.file), getString(R.string.import_from_file),
                AppCompatResources.getDrawable(this, R.drawable.ic_baseline_attach_file)) to Profile.Type.File,
            ProfileProvider(getString(R.string.url), getString(R.string.import_from_url),
                AppCompatResources.getDrawable(this, R.drawable.ic_baseline_cloud_download)) to Profile.Type.Url,
        )
        // Listed in the map's insertion order, file first.
        design.patchProviders(providers.keys.toList())

        while (isActive) {
            when (val request = design.requests.receive()) {
                is NewProfileDesign.Request.Create -> {
                    // A new profile is pending until its properties are saved.
                    val uuid = withProfile {
                        // The type comes from the picked provider, and the name is the default
                        // new-profile string.
                        create(providers.getValue(request.provider), getString(R.string.new_profile), "")
                    }
                    startActivity(PropertiesActivity::class.intent.setUUID(uuid))
                    // Finishing keeps the back button on the properties screen from returning to
                    // this chooser.
                    finish()
                }
            }
        }
    }
}
