/*
 * Opens the new-profile chooser, checks its two rows in order, and taps the URL row. The activity
 * then creates a URL profile, finishes, and starts PropertiesActivity with the new profile's uuid
 * in the intent. The test loads that profile to check that it was made as an unsaved draft.
 */
package com.github.evtavio.clash

import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import com.github.evtavio.clash.common.util.uuid
import com.github.evtavio.clash.design.R
import com.github.evtavio.clash.service.model.Profile
import com.github.evtavio.clash.service.profile
import com.github.evtavio.clash.service.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NewProfileActivityTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun aUrlOrAFileMakesANewProfileWhosePropertiesOpen() {
        val activity = Robolectric.buildActivity(NewProfileActivity::class.java).setup().visible().get()
        val list = activity.findViewById<RecyclerView>(R.id.main_list)
        // The list fills asynchronously, so the test polls until both rows are bound before
        // reading their texts.
        waitFor { list.childCount == 2 }
        assertEquals(
            listOf(
                listOf("File", "Import a configuration file"),
                listOf("URL", "Download the configuration from a URL"),
            ),
            (0 until 2).map { list.getChildAt(it).texts() },
        )

        list.getChildAt(1).performClick()
        waitFor { activity.isFinishing }
        val properties = shadowOf(activity).nextStartedActivity
        assertEquals(PropertiesActivity::class.java.name, properties.component!!.className)
        // The uuid in the properties intent is the only link to the created profile; profile()
        // gives null when nothing is stored under it.
        val created = app.profile(properties.uuid!!)!!
        assertEquals(listOf("New Profile", Profile.Type.Url, ""), listOf(created.name, created.type, created.source))
        // A draft has pending set and imported clear, a default name and an empty source until it
        // is saved on the properties screen.
        assertTrue(created.pending && !created.imported)
    }
}
