package com.zenvetia.core

import android.app.Application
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

    private class Counter : CouponsConfigManager.OnCouponsConfigChangeListener {
        var updates = 0
        override fun onConfigUpdate() { updates++ }
    }

    /** The manager is a process-wide singleton: each test starts from a fresh one. */
    @Before
    fun freshManager() {
        CouponsConfigManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun initKeepsTheConfigForItsGettersAndTellsListeners() {
        val manager = CouponsConfigManager.getInstance()
        val early = Counter()
        manager.addListener(early)
        assertEquals(listOf(false, false, -1, "", ""), listOf(manager.isConfigLoaded, manager.hasConfig(),
                manager.heartbeatInterval, manager.couponFunc, manager.entSecretKey))
        assertEquals(0, early.updates)

        // The heartbeat key is read with its trailing space.
        manager.init(RuntimeEnvironment.getApplication(),
                """{"app_im_heartbeat_interval ":"30","coupon_func":"on","ent_secret_key":"k1"}""")
        assertEquals(listOf(true, true, 30, "on", "k1"), listOf(manager.isConfigLoaded, manager.hasConfig(),
                manager.heartbeatInterval, manager.couponFunc, manager.entSecretKey))
        assertEquals(1, early.updates)

        val late = Counter()
        manager.addListener(late)
        assertEquals(1, late.updates)

        // Text that is no JSON object leaves the config as it was and tells nobody.
        manager.init(RuntimeEnvironment.getApplication(), "[1,2]")
        manager.init(RuntimeEnvironment.getApplication(), null)
        assertEquals(listOf(30, "on", 1, 1), listOf(manager.heartbeatInterval, manager.couponFunc, early.updates, late.updates))

        manager.init(RuntimeEnvironment.getApplication(), """{"app_im_heartbeat_interval":"45","coupon_func":"off"}""")
        assertEquals(listOf(-1, "off", null, 2, 2), listOf(manager.heartbeatInterval, manager.couponFunc,
                manager.entSecretKey, early.updates, late.updates))
    }

    @Test
    fun anEmptyConfigIsLoadedButTellsLateListenersNothing() {
        val manager = CouponsConfigManager.getInstance()
        manager.init(RuntimeEnvironment.getApplication(), "{}")
        val late = Counter()
        manager.addListener(late)

        assertEquals(listOf(true, false, 0), listOf(manager.isConfigLoaded, manager.hasConfig(), late.updates))
    }

    @Test
    fun aListenerWhoseOwnerIsGoneIsNotKeptAliveAndTheOthersAreStillTold() {
        val manager = CouponsConfigManager.getInstance()
        val gone = registerAndForget(manager)
        val live = Counter()
        manager.addListener(live)
        val end = System.currentTimeMillis() + 5000
        while (gone.get() != null && System.currentTimeMillis() < end) {
            System.gc()
            Thread.sleep(10)
        }
        assertNull(gone.get())

        manager.init(RuntimeEnvironment.getApplication(), """{"coupon_func":"on"}""")
        assertEquals(1, live.updates)
    }

    private fun registerAndForget(manager: CouponsConfigManager): WeakReference<Counter> {
        val listener = Counter()
        manager.addListener(listener)
        return WeakReference(listener)
    }
}
