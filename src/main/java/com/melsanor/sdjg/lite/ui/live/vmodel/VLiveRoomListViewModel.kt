/*
 * Loads a user's live rooms page by page into an in-memory list shown by a RecyclerView adapter,
 * and reports when a room that has started is picked. loadRoomList stores the user id, optionally
 * resets paging, moves to the next page and asks the repository for it, passing this ViewModel as
 * the callback. onRoomListLoaded adds each page to the list, asks for more until the total is
 * reached, then refreshes the adapter. The scroll listener can also ask for the next page.
 * loadRoomList must run before the scroll listener fires, because userId is set only there.
 */
package com.melsanor.sdjg.lite.ui.live.vmodel

import android.view.View
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import com.zenvetia.core.PostRecyclerView
import com.zenvetia.core.greendao.entity.VLiveRoomListEntitiy
import com.zenvetia.core.greendao.entity.VerticalLiveroomListEntity
import com.zenvetia.core.ext.ld
import com.zenvetia.core.ui.base.BaseBindingRecyclerAdapter
import com.melsanor.sdjg.lite.R
import com.melsanor.sdjg.lite.databinding.VLiveroomListItemBinding
import com.melsanor.sdjg.lite.ui.live.data.LiveRoomRepository
import java.text.SimpleDateFormat
import java.util.Locale

class VLiveRoomListViewModel constructor(private val repository: LiveRoomRepository) : ViewModel(),
    LiveRoomRepository.RoomListCallback {
    /**
     * Clears the loading flag before anything else, so it goes false even when the page comes back
     * null or empty; such a page ends paging without refreshing the adapter.
     */
    override fun onRoomListLoaded(data: VerticalLiveroomListEntity) {
        isLoading.ld(false)
        val list = data.list
        val total = data.total
        if (list.isNullOrEmpty()) {
            return
        }

        // With total 150 and page size 99: after page 1 the list holds 99, which is below 150, so
        // page 2 is requested; after page 2 it holds 150 and paging stops.
        roomList.addAll(list)
        // Keep requesting pages until every room has been fetched
        if (roomList.size < total) {
            loadRoomList(userId)
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Goes true when a row whose room has started is clicked; roomId and tencentRoomUrl are
     * assigned before this, so observers can read them.
     */
    val isSetResult: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>().apply {
            ld(false)
        }
    }

    val isLoading: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>().apply {
            ld(false)
        }
    }

    private val pageSize = 99
    /**
     * Holds the last page requested; loadRoomList increments it before each request, so the first
     * request after a refresh asks for page 1.
     */
    private var pageIndex = 0
    /**
     * Reading this before the first loadRoomList call throws UninitializedPropertyAccessException,
     * which includes a scroll event arriving first.
     */
    private lateinit var userId: String

    private val roomList = mutableListOf<VLiveRoomListEntitiy>()
    var roomId: String = ""
        private set
    var tencentRoomUrl: String = ""
        private set

    val loadMoreListener = object : PostRecyclerView.OnPostScrollListener {
        override fun onScrolled(
            recyclerView: PostRecyclerView,
            first: Int,
            visible: Int,
            total: Int,
            currentState: Int
        ) {
            recyclerView.getRefreshableView() ?: return
            // Load the next page once fewer than 3 items remain below the visible ones
            val lastVisiblePosition = total - first - visible
            if (lastVisiblePosition < 3) {
                loadRoomList(userId)
            }
        }
    }

    private val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
    private val timeFormat = SimpleDateFormat("HH:mm", Locale.CHINA)

    val adapter =
        BaseBindingRecyclerAdapter<VLiveRoomListEntitiy, VLiveroomListItemBinding>(
            roomList,
            R.layout.v_liveroom_list_item,
            { itemEntity, itemBinding, _ ->
                itemBinding.setItem(itemEntity)
                // startTime must match the full date-time pattern or parse throws; only the hour
                // and minute reach the label.
                val pushTime = dateTimeFormat.parse(itemEntity.startTime)
                itemBinding.tvStartTime.text = "本日 ${timeFormat.format(pushTime)} 开播"
                itemBinding.setClickListener(View.OnClickListener { _ ->
                    roomId = itemEntity.id
                    tencentRoomUrl = itemEntity.tencentRoomUrl ?: ""
                    // roomId and tencentRoomUrl are overwritten even for a room with status 0,
                    // which only shows a toast and sets no result.
                    if (itemEntity.status == 0) {
                        Toast.makeText(itemBinding.root.context, "直播尚未开始", Toast.LENGTH_SHORT).show()
                    } else {
                        isSetResult.ld(true)
                    }
                })
            })

    /**
     * With refresh, the page index goes back to 0 and the list is emptied, so the request that
     * follows fetches page 1.
     */
    fun loadRoomList(zenvetiaUserId: String, refresh: Boolean = false) {
        userId = zenvetiaUserId
        if (refresh) {
            pageIndex = 0
            roomList.clear()
        }
        isLoading.ld(true)
        repository.getLiveRoomList(++pageIndex, pageSize, zenvetiaUserId, this)
    }
}
