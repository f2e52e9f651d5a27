/*
 * A Robolectric test that UserNavigator.toWechatQrPage starts TeacherQRCodeActivity with the image
 * path passed through unchanged. The path is read back from the page's qrUrl field after AppDriver
 * opens the started intent. setUp starts AppDriver's backend and resets the router first.
 */
package com.melsanor.sdjg.lite.ui.quiz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.zenvetia.core.UserNavigator;
import com.melsanor.sdjg.lite.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TeacherQRCodeActivityTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.backend();
        AppDriver.resetRouter();
    }

    @Test
    public void thePaidClassOpensItsTeachersQrCode() {
        // as the private class's checkout does once paid
        UserNavigator.toWechatQrPage("/files/teacher-qr.png");
        TeacherQRCodeActivity page = (TeacherQRCodeActivity) AppDriver.open(TeacherQRCodeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        assertEquals("/files/teacher-qr.png", page.qrUrl);
    }
}
