/*
 * Checks that navigating to the appointment-detail route with a consult id opens the detail screen
 * and shows the appointment the backend serves for the signed-in user 10001. It compares the
 * screen's texts with the backend record's fields.
 */
package com.zenvetia.message.ui.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zenvetia.core.utils.UserUtils;
import com.melsanor.sdjg.lite.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * A consult appointment notice's route opens the appointment the backend holds for the user.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultAppointmentDetailActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        UserUtils.saveLoginInfo(app, AppDriver.backend().find("users", "userId", "10001"));
        AppDriver.resetRouter();
    }

    @Test
    public void theRouteShowsTheServedAppointment() {
        Activity start = Robolectric.buildActivity(Activity.class).setup().get();
        // The id is passed as the int extra "mConsultId"; the screen reads it to load consult 501.
        ARouter.getInstance().build("/message/ConsultAppointmentDetailActivity").withInt("mConsultId", 501).navigation();
        Activity detail = AppDriver.follow(start);

        assertTrue(detail instanceof ConsultAppointmentDetailActivity);
        List<String> texts = AppDriver.texts(detail);
        // The expected texts are the page title and the served record's name, phone number, date,
        // time slot and note.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("预约详情", "小明", "13800000000", "2026-12-05",
                "19:00-20:00", "想了解会计初级的课程安排")));
    }
}
