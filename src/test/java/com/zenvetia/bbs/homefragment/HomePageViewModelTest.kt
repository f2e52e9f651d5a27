/*
 * Drives HomePageViewModel against a BackendServer started per test, whose base URL is set in the
 * NetEnv.API_PROPERTY system property before each test and cleared after it. The view model begins
 * loading when it is built; each test pumps the main looper with idleUntil until the state
 * settles, then checks loadState, the post list, the server's call log or the empty-state texts.
 */
package com.zenvetia.bbs.homefragment

import android.app.Application
import android.os.Looper
import com.zenvetia.backend.BackendServer
import com.zenvetia.core.net.NetEnv
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The home feed's paging and its error path, against the backend stand-in (12 posts, 10 a page). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomePageViewModelTest {
    private val server = BackendServer()
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        System.setProperty(NetEnv.API_PROPERTY, server.start() + "/")
    }

    @After
    fun tearDown() {
        System.clearProperty(NetEnv.API_PROPERTY)
        server.stop()
    }

    /**
     * Polls for up to five seconds, running queued main-looper tasks and then sleeping 10 ms so
     * server answers can arrive; on timeout it just returns and the next assertion fails.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun newViewModel() =
        HomePageViewModel(context, HomePageDataSource(context), HomePageLocationViewModel(context), null)

    @Test
    fun pagesUntilThePageCountAndThenStops() {
        val viewModel = newViewModel()
        idleUntil { viewModel.posts.size == 10 && !viewModel.isLoading.get() }
        assertEquals(1, viewModel.loadState.get())

        // Asks for the page after the current one, passing the reported page count; here that page
        // holds the last 2 posts.
        viewModel.loadPage(viewModel.pageIndex.get() + 1, viewModel.pageCount.get())
        idleUntil { viewModel.posts.size == 12 && !viewModel.isLoading.get() }
        assertEquals(2, viewModel.loadState.get())

        val calls = server.calls().size
        // Past the last page no request may be sent: the call count taken above stays unchanged
        // after 100 ms.
        viewModel.loadPage(viewModel.pageIndex.get() + 1, viewModel.pageCount.get())
        Thread.sleep(100)
        assertEquals(calls, server.calls().size)
    }

    @Test
    fun aFailedFirstPageShowsTheNetworkErrorWithARetry() {
        server.route("/bbs/post/hot") { BackendServer.fail("busy") }
        val viewModel = newViewModel()
        val empty = HomePageEmptyViewModel(context, viewModel, HomePageLocationViewModel(context))
        // getEnabled turns false once the failed request is handled, so the texts below are read
        // only after that.
        idleUntil { !viewModel.getEnabled().get() }

        assertEquals(0, viewModel.loadState.get())
        assertEquals("Sorry！网络出问题了", empty.message.get())
        assertEquals("重新加载", empty.buttonText.get())
    }
}
