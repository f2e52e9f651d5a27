/*
 * Shows one category's private classes as an endlessly scrolling list that loads pages from the
 * server. newInstance stores the category in the arguments and onCreate reads it back.
 * onViewCreated builds the adapter over the entities list, adds a preload footer, installs the
 * scroll listener and fetches the first page. fetchPage requests page pageNum + 1, and its
 * callback updates pageNum and totalPages from the response, appends the new entities and
 * refreshes the adapter. The loading flag, set and cleared by the request callbacks, works with
 * the page counters to decide when the scroll listener may ask for another page.
 */
package com.zenvetia.mall.tinyclass

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.reflect.TypeToken
import com.zenvetia.core.PostRecyclerView
import com.zenvetia.core.net.NetEnv
import com.zenvetia.core.net.http.callback.ResultMessageCallback
import com.zenvetia.core.net.request.RequestFactory
import com.zenvetia.core.ui.base.BaseFragment
import com.zenvetia.core.ui.customView.preload.PreloadFooterView
import com.zenvetia.core.utils.JsonUtils
import com.zenvetia.core.utils.UserUtils
import com.zenvetia.mall.R
import com.zenvetia.mall.databinding.FragmentTinyclassListBinding
import okhttp3.Call
import okhttp3.Request
import org.json.JSONObject

class TinyClassListFragment : BaseFragment() {
    companion object {
        /**
         * The category travels as a Parcelable under the key category, which onCreate reads back;
         * its id later selects which classes are fetched.
         */
        fun newInstance(category: TinyClassCategory): TinyClassListFragment {
            val fragment = TinyClassListFragment()
            val args = Bundle()
            args.putParcelable("category", category)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: FragmentTinyclassListBinding

    private lateinit var category: TinyClassCategory
    private lateinit var adapter: TinyClassAdapter
    private lateinit var footer: PreloadFooterView
    /**
     * Last page number reported by the server; 0 means nothing is loaded yet, so the first request
     * asks for page 1.
     */
    private var pageNum = 0
    /**
     * True between onBefore and onAfter of a page request, so the scroll listener does not start a
     * second request for the same page.
     */
    private var loading = false
    private val entities = ArrayList<TinyClassEntity>()
    /**
     * Starts at 1 so the first scroll check (0 >= 1 is false) does not block loading before any
     * response arrives.
     */
    private var totalPages = 1
    private val pageSize = 10

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = getArguments()
        // category is assigned only when the Parcelable is present in the arguments.
        if (args != null && args.getParcelable<TinyClassCategory>("category") != null) {
            category = args.getParcelable("category")!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTinyclassListBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter holds the same entities list that fetchPage appends to, so
        // notifyDataSetChanged is enough to show new pages.
        adapter = TinyClassAdapter(context!!, entities)
        footer = PreloadFooterView(getContext()).apply { setup() }
        // Registered as a footer, which the scroll listener counts when deciding whether any real
        // items exist.
        adapter.addFooter(footer)
        val recyclerView = requireView().findViewById<PostRecyclerView>(R.id.recyclerView)
        recyclerView.setAdapter(adapter)
        setupScrollListener()
        fetchPage()
    }

    private fun setupScrollListener() {
        val recyclerView = requireView().findViewById<PostRecyclerView>(R.id.recyclerView)
        recyclerView.addScrollListener(object : PostRecyclerView.OnPostScrollListener {
            override fun onScrolled(
                recyclerView: PostRecyclerView,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int,
                scrollHeight: Int
            ) {
                // No request is made while one is in flight or once the last reported page is
                // loaded. For example, with pages 3, reaching pageNum 3 stops further loads.
                if (loading || pageNum >= totalPages) {
                    return
                }
                val refreshableView = recyclerView.getRefreshableView() ?: return
                val adapter = refreshableView.getAdapter() as TinyClassAdapter
                // When only header and footer rows are present, the list has no loaded items yet,
                // so scrolling triggers nothing.
                if (totalItemCount <= adapter.getHeaderCount() + adapter.getFooterCount()) {
                    return
                }
                // load the next page once fewer than 5 items remain below the visible ones
                val itemsBelow = totalItemCount - firstVisibleItem - visibleItemCount
                // With 20 items, the first visible at 12 and 5 visible, itemsBelow is 3, so the
                // next page is fetched.
                if (itemsBelow >= 5) {
                    return
                }

                fetchPage()
            }
        })
    }

    private fun fetchPage() {
        val request = RequestFactory.getInstance().newBuilder()
        request.url(NetEnv.getBaseUrl() + "/bit16/ko/getPrivateClassListByCategory")
        val zenvetiaUserId = UserUtils.getUserId(context)
        request.addParam("zenvetiaUserId", zenvetiaUserId)
        request.addParam("privateClassCategoryId", category.id)
        // The next page is one past the last one received; the page size is fixed at 10.
        request.addParam("page", pageNum + 1)
        request.addParam("size", pageSize)
        request.build().enqueue(object : ResultMessageCallback() {
            override fun onBefore(request: Request?, id: Int) {
                loading = true
            }

            override fun onAfter(id: Int) {
                loading = false
            }

            // After the base error handling runs, a tap on the footer retries the same page, since
            // pageNum was not advanced.
            override fun onError(call: Call?, e: Exception?, id: Int) {
                super.onError(call, e, id)
                footer.setClick(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        fetchPage()
                    }
                })
            }

            override fun onResponse(response: JSONObject?, id: Int) {
                if (response == null) {
                    onError(null, null, 0)
                    return
                }
                // optInt yields 0 for a missing field, in which case pageNum >= totalPages and the
                // scroll listener stops requesting.
                pageNum = response.optInt("pageNum")
                totalPages = response.optInt("pages")
                val array = response.optJSONArray("list")
                if (array == null) {
                    onError(null, null, 0)
                    return
                }

                val token = object : TypeToken<List<TinyClassEntity>>() {}
                // When the received page is the last one, the footer switches to its end-of-list
                // message.
                if (pageNum == totalPages) {
                    footer.setContentText("课程已展示完，去别处看看吧")
                }
                // Pages are appended and never replaced, so the list grows in page order.
                entities.addAll(
                    JsonUtils.fromJsonList<TinyClassEntity>(array.toString(), token)
                )
                adapter.notifyDataSetChanged()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
