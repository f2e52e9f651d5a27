/*
 * Shows the learning page: a pull-to-refresh list of course tabs under a header of live courses,
 * all driven by one HomeLearnViewModel created in onCreateView. onViewCreated builds the header
 * and adapter, then setupListeners links view model changes to the list, the refresh indicators
 * and the calendar flow, so the view model must exist before onViewCreated runs. lazyLoad fetches
 * data only when no tabs are loaded and no refresh is running. When the view model publishes a
 * live course in checkCalPermission, the fragment starts a one-second toast timer and passes the
 * course to CalendarEventWriter. The permission dialog, subscribeLiveCourse and checkLazyLoad each
 * cancel that timer.
 */
package com.melsanor.sdjg.lite.ui.newlearn

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.databinding.Observable
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView

import com.handmark.pulltorefresh.library.PullToRefreshBase
import com.zenvetia.core.UserNavigator
import com.zenvetia.core.entity.HomeLearnLiveCourseEntity
import com.zenvetia.core.entity.TabEntity
import com.zenvetia.core.ui.base.BaseLazyLoadFragment
import com.zenvetia.core.utils.ToastUtils
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.core.utils.UserUtils
import com.zenvetia.mall.mall.FreeCourseListActivity
import com.melsanor.sdjg.lite.databinding.FragmentHomeLearnBinding

import permissions.dispatcher.PermissionRequest

class HomeLearnFragment : BaseLazyLoadFragment() {
    private lateinit var binding: FragmentHomeLearnBinding
    private lateinit var adapter: HomeLearnCourseAdapter
    private lateinit var viewModel: HomeLearnViewModel
    private lateinit var header:HomeLearnHeaderView


    /**
     * Links every observable in the view model to the UI; it runs from onViewCreated because
     * adapter and binding must already be set.
     */
    private fun setupListeners() {
        viewModel.tabs.addOnListChangedCallback(object :
            ObservableList.OnListChangedCallback<ObservableList<TabEntity>>() {
            override fun onChanged(sender: ObservableList<TabEntity>?) {
                adapter.notifyDataSetChanged()
            }

            override fun onItemRangeChanged(
                sender: ObservableList<TabEntity>?,
                positionStart: Int,
                itemCount: Int
            ) {
                adapter.notifyDataSetChanged()
            }

            override fun onItemRangeInserted(
                sender: ObservableList<TabEntity>?,
                positionStart: Int,
                itemCount: Int
            ) {
                adapter.notifyDataSetChanged()
            }

            override fun onItemRangeMoved(
                sender: ObservableList<TabEntity>?,
                fromPosition: Int,
                toPosition: Int,
                itemCount: Int
            ) {
                adapter.notifyDataSetChanged()
            }

            override fun onItemRangeRemoved(
                sender: ObservableList<TabEntity>?,
                positionStart: Int,
                itemCount: Int
            ) {
                adapter.notifyDataSetChanged()
            }

        })
        binding.recyclerView.setOnRefreshListener(object :
            PullToRefreshBase.OnRefreshListener<RecyclerView> {
            override fun onRefresh(refreshView: PullToRefreshBase<RecyclerView>?) {
                // The flag is set before fetching so that lazyLoad will not start a second fetch
                // while this one runs.
                viewModel.isRefreshing.set(true)
                viewModel.getData()
            }
        })
        viewModel.isRefreshing.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Only the change to false matters: it ends the pull-to-refresh indicator and
                // hides the progress bar, while setting the flag to true leaves the UI alone.
                if(!viewModel.isRefreshing.get()) {
                    binding.recyclerView.onRefreshComplete()
                    binding.progressBar.visibility = View.GONE
                }
            }

        })
        binding.container.setOnClickListener {
            StatisticsUtils.trackEvent(context, "click_add_study", "study_page")
            // Logged-out users are sent to login instead of the free course list.
            if(!UserUtils.isLogin(context)) {
                UserNavigator.goToLogin()
            } else {
                startActivity(Intent(context, FreeCourseListActivity::class.java))
            }
        }
        viewModel.checkCalPermission.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback(){
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Null means nothing is pending; resetting to null after handling fires this
                // callback again, but the let is then skipped, so each course is handled once.
                viewModel.checkCalPermission.get()?.let {
                    // warns the user if the calendar permission request gets no answer within a second
                    handler.sendEmptyMessageDelayed(0,1000)
                    CalendarEventWriter.addEvent(this@HomeLearnFragment, it)
                    viewModel.checkCalPermission.set(null)
                }
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentHomeLearnBinding.inflate(inflater, container, false)
        // context!! throws if the fragment is detached, so the view model is only built while
        // attached.
        viewModel = HomeLearnViewModel(context!!)
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        header = HomeLearnHeaderView(context, viewModel)
        adapter = HomeLearnCourseAdapter(context!!, viewModel)
        adapter.addHeader(header)
        binding.recyclerView.setAdapter(adapter)
        setupListeners()
    }

    override fun lazyLoad() {
        super.lazyLoad()
        // Skips loading when tabs already exist or a refresh is in progress, so a pull-to-refresh
        // and a lazy load do not both call getData.
        if(viewModel.tabs.isEmpty()) {
            if(!viewModel.isRefreshing.get()) {
                viewModel.getData()
            }
        }
    }

    fun subscribeLiveCourse(live: HomeLearnLiveCourseEntity) {
        // Cancels the pending no-answer toast, then asks the view model to subscribe to the
        // course.
        handler.removeMessages(0)
        viewModel.subscribeLive(live)
    }

    fun checkLazyLoad() {
        handler.removeMessages(0)
        // Cancels the pending timer before telling the user that refusing calendar permission
        // means no reminders.
        ToastUtils.show(context, "拒绝日历权限将无法进行提醒")
    }
    /**
     * Handles the message 0 posted by the checkCalPermission callback, showing a toast that
     * calendar permission could not be obtained; it fires only if nothing removes the message
     * within one second.
     */
    inner class CalendarPermissionHandler: Handler() {
        override fun handleMessage(msg: Message) {
            ToastUtils.show(context, "未能获取日历权限")
        }
    }
    /**
     * A single instance shared by the delayed send and all three removeMessages(0) calls, so any
     * of them can cancel the pending toast.
     */
    private val handler = CalendarPermissionHandler()
    fun showCalendarPermissionDialog(request: PermissionRequest) {
        // Once the dialog appears the user is being asked, so the no-answer toast is cancelled.
        handler.removeMessages(0)
        AlertDialog.Builder(context!!)
            .setPositiveButton("好的", object : DialogInterface.OnClickListener{
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    request.proceed()
                }
            })
            .setNegativeButton("不给", object : DialogInterface.OnClickListener{
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    request.cancel()
                }

            })
            .setCancelable(false)
            .setMessage("提醒需要日历权限，应用将要申请日历权限")
            .show()
    }
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the request code and grant results to CalendarEventWriter.
        CalendarEventWriter.onRequestPermissionsResult(this, requestCode, grantResults)
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }
    private var viewCache: HashMap<Any, Any>? = null
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

}
