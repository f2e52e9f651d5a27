package com.melsanor.sdjg.lite.util.qastatistics;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.widget.Toast;

import com.zenvetia.core.utils.UserUtils;

/**
 * Runs in QA builds while the tester has statistics reporting on: it tells the tester so when it
 * starts and stops, and stops itself when the setting is off.
 */
public class QaStatisticsService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!UserUtils.isStatisticsEnabled(this)) {
            stopSelf();
            return START_NOT_STICKY;
        }
        Toast.makeText(this, "QA统计已开启", Toast.LENGTH_SHORT).show();
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Toast.makeText(this, "QA统计已关闭", Toast.LENGTH_SHORT).show();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
