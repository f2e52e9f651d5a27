/*
 * Wraps an AlertDialog built once in the constructor, so show can be called again to show it
 * again. The positive button only records the click, and the dialog closes on it as AlertDialog
 * buttons do by default.
 */
package com.melsanor.sdjg.lite.ui.main;

import android.app.AlertDialog;
import android.content.Context;

import com.zenvetia.core.utils.StatisticsUtils;
import com.melsanor.sdjg.lite.R;

/**
 * Tells the user the degree report the backend has for them is ready.
 */
class DegreeReportDialog {
    private final AlertDialog dialog;

    DegreeReportDialog(Context context) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.degree_report_title)
                .setMessage(R.string.degree_report_message)
                .setPositiveButton(R.string.degree_report_ok, (d, which) -> StatisticsUtils.recordAction(context, "click_degree_report", "home_page"))
                .create();
    }

    void show() {
        dialog.show();
    }
}
