/*
 * Builds a PostAdapter for the homepage feed, loads items that carry only a contentType, and
 * checks the view type returned for each position.
 */
package com.zenvetia.bbs

import android.app.Application
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Each feed item's contentType picks its row kind; unknown kinds are plain posts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PostAdapterTest {
    @Test
    fun contentTypeSelectsTheRowKind() {
        val adapter = PostAdapter(RuntimeEnvironment.getApplication(), "homepage")
        adapter.setItems(listOf(1, 4, 6, 7, 8, 9, 42).map { JSONObject().put("contentType", it) })

        // Listed in item order; contentType 42 gets the same view type as 1, the first entry.
        assertEquals(listOf(81192, 81196, 81199, 81200, 81201, 81202, 81192),
            (0 until 7).map { adapter._getItemViewType(it) })
    }
}
