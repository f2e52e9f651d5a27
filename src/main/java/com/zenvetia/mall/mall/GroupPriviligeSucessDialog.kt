/*
 * Shows a dialog that confirms a group privilege and offers a way into a class group. The factory
 * methods put the page key, action id and background drawable into the fragment arguments.
 * onCreate reads them back into fields, applies the dialog theme and records a show event.
 * onCreateView then inflates the layout and binds the background and the two click handlers, which
 * send the same page key and action id with their own events.
 */
package com.zenvetia.mall.mall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.zenvetia.core.utils.PageTracker
import com.zenvetia.core.utils.StatisticsUtils
import com.zenvetia.core.utils.EventTracker
import com.zenvetia.mall.DrawableIds
import com.zenvetia.mall.LayoutIds
import com.zenvetia.mall.StyleRes
import com.zenvetia.mall.ViewIds

class GroupPriviligeSucessDialog : DialogFragment() {

    /**
     * Fallback page key used when the arguments carry no "pageKey" string.
     */
    private val defaultPageKey = "group_operation_page"
    private var pageKey: String = defaultPageKey
    /**
     * Holds -1 until onCreate reads the argument; the value goes with both recorded events.
     */
    private var actionId: Int = -1
    private var backgroundRes: Int = DrawableIds.group_privilige_sucess_dialog_bg

    companion object {
        @JvmStatic
        fun newInstance(pageKey: String, actionId: Int) =
            create(pageKey, actionId)

        /**
         * Data travels in the arguments Bundle rather than in constructor parameters, because the
         * framework recreates fragments through the no-argument constructor and restores only
         * their arguments.
         */
        fun create(
            pageKey: String,
            actionId: Int,
            bgRes: Int = DrawableIds.group_privilige_sucess_dialog_bg
        ): GroupPriviligeSucessDialog {
            val dialog = GroupPriviligeSucessDialog()
            val args = Bundle()
            args.putString("pageKey", pageKey)
            args.putInt("actionId", actionId)
            args.putInt("bgRes", bgRes)
            dialog.arguments = args
            return dialog
        }

        /**
         * 1000 ms × 60 × 20 = 1,200,000 ms.
         */
        private const val TWENTY_MINUTES_MS: Long = 1000L * 60 * 20

        /**
         * The comparison is inclusive: 1,200,000 returns true and 1,199,999 returns false.
         */
        @JvmStatic
        fun isOverThreshold(ms: Long): Boolean = ms >= TWENTY_MINUTES_MS
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, StyleRes.advisorDialogTheme)
        // These fields are read before the show event below, so the event carries the argument
        // values rather than the defaults.
        pageKey = arguments?.getString("pageKey") ?: defaultPageKey
        actionId = arguments?.getInt("actionId") ?: actionId
        backgroundRes = arguments?.getInt("bgRes") ?: backgroundRes
        StatisticsUtils.recordEvent(
            context,
            "group_toast_show",
            pageKey,
            actionId
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutIds.dialog_group_privilige_sucess, container, false)
        bindViews(view)
        return view
    }

    private fun bindViews(view: View) {
        // onCreate runs before onCreateView, so backgroundRes already holds the drawable passed in
        // the arguments.
        view.findViewById<ImageView>(ViewIds.bg_img).setImageResource(backgroundRes)
        view.findViewById<Button>(ViewIds.cancel).setOnClickListener {
            dismiss()
        }
        // A tap tracks the click, opens the class group only while the fragment still has a
        // context, then records the join-path event; the dialog stays open.
        view.findViewById<TextView>(ViewIds.enter_class_group).setOnClickListener {
            EventTracker.track(context, "click_wxgroup")
            context?.let { PageTracker.openClassGroup(it) }
            StatisticsUtils.recordEvent(
                context,
                "click_join_path",
                pageKey,
                actionId
            )
        }
    }

}
