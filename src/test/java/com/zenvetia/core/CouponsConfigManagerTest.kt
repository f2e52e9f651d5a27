/*
 * Tests CouponsConfigManager's load and listener path: init fetches the user's config from the
 * backend, sets isConfigLoaded and calls onConfigUpdate on the registered listeners. A listener
 * added after a load that found a config is called straight away, while one added after an empty
 * load is not. Because the manager is a singleton, freshManager clears its static instance by
 * reflection so that each test starts unloaded.
 */
package com.zenvetia.core

import android.app.Application
import com.melsanor.sdjg.lite.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.ref.WeakReference

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CouponsConfigManagerTest {

    /**
     * Counts onConfigUpdate calls, so a test can tell whether a listener was called and how many
     * times.
     */
    private class Counter : CouponsConfigManager.OnCouponsConfigChangeListener {
        var updates = 0
        override fun onConfigUpdate() { updates++ }
    }

    /** The manager is a process-wide singleton: each test starts from a fresh one. */
    @Before
    fun freshManager() {
        AppDriver.backend()
        // Sets the static field to null; the receiver passed to set is null because the field is
        // static, and the next getInstance then builds a new manager.
        CouponsConfigManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /** Loads the user's config as the app's start does, and waits for the backend's answer. */
    private fun load(manager: CouponsConfigManager, userId: String) {
        manager.init(RuntimeEnvironment.getApplication(), userId)
        // Polls at most 40 settle rounds and returns as soon as the load has finished; if it never
        // finishes, the loop just ends and the caller's assertions report the failure.
        for (i in 0 until 40) {
            if (manager.isConfigLoaded) return
            AppDriver.settle()
        }
    }

    @Test
    fun initLoadsTheUsersConfigFromTheBackendAndTellsListeners() {
        val manager = CouponsConfigManager.getInstance()
        val early = Counter()
        manager.addListener(early)
        // Before init the manager reports not loaded, no config and an interval of -1.
        assertEquals(listOf(false, false, -1, "", ""), listOf(manager.isConfigLoaded, manager.hasConfig(),
                manager.heartbeatInterval, manager.couponFunc, manager.entSecretKey))

        load(manager, "10001")

        // The heartbeat key is read with its trailing space.
        assertEquals(listOf(true, true, 30, "on", "ent-10001"), listOf(manager.isConfigLoaded, manager.hasConfig(),
                manager.heartbeatInterval, manager.couponFunc, manager.entSecretKey))
        assertEquals(1, early.updates)
        val late = Counter()
        manager.addListener(late)
        // The late listener is called once, during addListener itself, because the config was
        // already loaded.
        assertEquals(1, late.updates)
    }

    @Test
    fun aUserWithoutAConfigLoadsAnEmptyOneThatTellsLateListenersNothing() {
        val manager = CouponsConfigManager.getInstance()
        load(manager, "10002")
        val late = Counter()
        manager.addListener(late)

        // User 10002 has no config, so the load finishes with hasConfig false and the late
        // listener hears nothing.
        assertEquals(listOf(true, false, 0), listOf(manager.isConfigLoaded, manager.hasConfig(), late.updates))
    }

    @Test
    fun aListenerWhoseOwnerIsGoneIsNotKeptAliveAndTheOthersAreStillTold() {
        val manager = CouponsConfigManager.getInstance()
        // The listener is created in another function so that no local in this frame keeps a
        // strong reference to it.
        val gone = registerAndForget(manager)
        val live = Counter()
        manager.addListener(live)
        val end = System.currentTimeMillis() + 5000
        // Runs the GC for up to 5 s until the weak reference clears; the null check then shows the
        // manager did not keep the listener alive.
        while (gone.get() != null && System.currentTimeMillis() < end) {
            System.gc()
            Thread.sleep(10)
        }
        assertNull(gone.get())

        load(manager, "10001")
        // The live listener is still called exactly once after the collected one has gone.
        assertEquals(1, live.updates)
    }

    private fun registerAndForget(manager: CouponsConfigManager): WeakReference<Counter> {
        val listener = Counter()
        manager.addListener(listener)
        return WeakReference(listener)
    }
}
