package com.melsanor.sdjg.lite.ui.live.lotterydialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.melsanor.sdjg.lite.R

/**
 * The live room's lottery popup. "START_LOTTERY" invites the user to join the round, "SUCCESS_LOTTERY"
 * shows the prize won and "FAIL_LOTTERY" the round's winners.
 */
class LotteryDialog(context: Context, private val listener: LotteryDialogListener, private val type: String) :
        Dialog(context, R.style.commonDialogThemeWithGreyFrame) {

    interface LotteryDialogListener {
        /** The user joins the running round. */
        fun refreshLotteryInfo()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_lottery)
        val title = findViewById<TextView>(R.id.lottery_dialog_title)
        val button = findViewById<TextView>(R.id.lottery_dialog_button)
        when (type) {
            "START_LOTTERY" -> {
                title.setText(R.string.lottery_start_title)
                button.setText(R.string.lottery_join)
                button.setOnClickListener {
                    listener.refreshLotteryInfo()
                    dismiss()
                }
            }
            "SUCCESS_LOTTERY" -> {
                title.setText(R.string.lottery_win_title)
                button.setText(R.string.lottery_ok)
                button.setOnClickListener { dismiss() }
            }
            else -> {
                title.setText(R.string.lottery_lose_title)
                button.setText(R.string.lottery_ok)
                button.setOnClickListener { dismiss() }
            }
        }
        findViewById<View>(R.id.lottery_dialog_close).setOnClickListener { dismiss() }
    }

    /** Shows the prize won; call after show(). */
    fun setPrizeIntroduction(prizeIntroduction: String?) {
        findViewById<TextView>(R.id.lottery_dialog_content).text = prizeIntroduction ?: ""
    }

    /** Shows the round's winners, one "name  prize" a line; call after show(). */
    fun setWinnerUserList(winners: List<WinnerUserEntity>?) {
        findViewById<TextView>(R.id.lottery_dialog_content).text =
                winners?.joinToString("\n") { "${it.nickName}  ${it.prizeIntroduction}" } ?: ""
    }
}
