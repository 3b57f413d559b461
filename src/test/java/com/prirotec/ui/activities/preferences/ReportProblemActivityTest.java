package com.prirotec.ui.activities.preferences;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.prirotec.testsupport.TestApiServer;
import com.prirotec.ui.dialog.CustomDialog;
import com.uvbrowser.brower.minibrowser.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J29: the form is checked, a picked screenshot travels as Base64 to the API stand-in, the
 * success dialog clears the form, and a refused send enables Submit again.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportProblemActivityTest {

    private ReportProblemActivity a;

    @Before
    public void setUp() {
        TestApiServer.start();
        a = Robolectric.buildActivity(ReportProblemActivity.class).setup().get();
    }

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Idles the main looper until the request's answer has re-enabled Submit or shown the dialog. */
    private void awaitAnswer() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!a.mReportSubmitBtn.isEnabled() && (a.dialog == null || !a.dialog.isShowing())
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void validReportWithScreenshotReachesTheServer() throws Exception {
        int before = TestApiServer.feedbacks().size();
        click(a.mReportSubmitBtn);
        assertEquals(View.VISIBLE, a.mNoInputContent.getVisibility());
        assertTrue(a.mReportSubmitBtn.isEnabled());

        type(R.id.ProblemDescEdt, "Pages load slowly");
        type(R.id.EmailEdt, "user@");
        click(a.mReportSubmitBtn);
        assertEquals(View.GONE, a.mNoInputContent.getVisibility());
        assertEquals(View.VISIBLE, a.mNoInputEmail.getVisibility());
        assertTrue(a.mReportSubmitBtn.isEnabled());
        assertEquals(before, TestApiServer.feedbacks().size());

        File shot = new File(a.getCacheDir(), "shot.jpg");
        byte[] bytes = new byte[3000];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) (i * 31);
        Files.write(shot.toPath(), bytes);
        click(a.mRelAddScreenShotBtn);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
        assertEquals(View.VISIBLE, a.mRelDelReportScreen1.getVisibility());

        type(R.id.EmailEdt, "user@example.com");
        click(a.mReportSubmitBtn);
        assertFalse(a.mReportSubmitBtn.isEnabled());
        awaitAnswer();
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        List<Map<String, Object>> sent = TestApiServer.feedbacks();
        assertEquals(before + 1, sent.size());
        Map<String, Object> report = sent.get(sent.size() - 1);
        assertEquals("Pages load slowly", report.get("desc"));
        assertEquals("user@example.com", report.get("email"));
        Map<?, ?> img = (Map<?, ?>) report.get("img_1");
        assertArrayEquals(bytes, Base64.getMimeDecoder().decode((String) img.get("base64")));
        assertNull(report.get("img_2"));

        click(dialog.mBottomRightBtn);
        assertFalse(dialog.isShowing());
        assertEquals("", a.mProblemDescEdt.getText().toString());
        assertEquals(View.GONE, a.mRelDelReportScreen1.getVisibility());
        assertTrue(a.isFinishing());
    }

    @Test
    public void refusedSendEnablesSubmitAgain() throws Exception {
        int before = TestApiServer.feedbacks().size();
        type(R.id.ProblemDescEdt, "Crash on start");
        a.mReportSubmitBtn.performClick();
        // Cleared while the screenshots are encoded: the form is read again when sending, and
        // the server refuses a report without a description.
        type(R.id.ProblemDescEdt, "");
        awaitAnswer();
        assertTrue(a.mReportSubmitBtn.isEnabled());
        assertNull(a.dialog);
        assertEquals(before, TestApiServer.feedbacks().size());
    }
}
