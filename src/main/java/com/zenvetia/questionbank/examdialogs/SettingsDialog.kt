/*
 * Builds a bottom sheet of settings. The night switch saves the choice through UserUtils and posts
 * ColorModeEvent, the auto-next switch only saves its choice, and the restart entry dismisses the
 * dialog and posts ReExerciseEvent. Flags from the caller hide the auto-next switch in an exam and
 * show restart only when the dialog is opened from a result's analysis.
 */
package com.zenvetia.questionbank.examdialogs

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CompoundButton
import com.zenvetia.core.utils.UserUtils
import com.zenvetia.questionbank.ColorModeEvent
import com.zenvetia.questionbank.R
import com.zenvetia.questionbank.ReExerciseEvent
import org.greenrobot.eventbus.EventBus

/**
 * The exam screen's settings: night mode, moving on by itself after an answer (practice only),
 * and, in the analysis of a result, starting the paper over.
 */
class SettingsDialog(context: Context, isExamModel: Boolean, isFromAnalysis: Boolean) : Dialog(context) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_exam_settings)
        val night = findViewById<CompoundButton>(R.id.switch_night_mode)
        // The state is set before the listener is attached, so showing the dialog posts no event.
        night.isChecked = UserUtils.isNightMode(context)
        night.setOnCheckedChangeListener { _, checked ->
            UserUtils.setNightMode(context, checked)
            EventBus.getDefault().post(ColorModeEvent())
        }
        val autoNext = findViewById<CompoundButton>(R.id.switch_auto_next)
        autoNext.isChecked = UserUtils.isAutoNextEnabled(context)
        autoNext.setOnCheckedChangeListener { _, checked -> UserUtils.setAutoNextEnabled(context, checked) }
        autoNext.visibility = if (isExamModel) View.GONE else View.VISIBLE
        val restart = findViewById<View>(R.id.tv_settings_re_exercise)
        restart.visibility = if (isFromAnalysis) View.VISIBLE else View.GONE
        restart.setOnClickListener {
            dismiss()
            EventBus.getDefault().post(ReExerciseEvent())
        }
        window?.setGravity(Gravity.BOTTOM)
        // Full width and wrapped height with bottom gravity make the dialog sit along the bottom
        // of the screen.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
