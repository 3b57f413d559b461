/*
 * Exercises the report-a-problem form against the local test server, whose feedbacks() list holds
 * every accepted report. The helpers share the activity built in setUp. type fills fields, and
 * pick drives the screenshot picker with a faked activity result. centre and middle compare a
 * thumbnail's drawn middle pixel with that of the decoded file, and awaitAnswer waits for the
 * asynchronous send. One test covers validation, the screenshot slots, a successful send with
 * Base64 images and the success dialog; the other clears the description mid-send to provoke a
 * refusal. Native graphics mode gives real decoded and drawn pixels.
 */
package com.prirotec.ui.activities.preferences;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.prirotec.testsupport.TestApiServer;
import com.prirotec.ui.dialog.CustomDialog;
import com.uvbrowser.brower.minibrowser.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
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
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReportProblemActivityTest {

    /**
     * Rebuilt in setUp before every test; all helpers read from this one instance.
     */
    private ReportProblemActivity a;

    @Before
    public void setUp() {
        // The server is started before the activity is built, so sends made by the activity reach
        // it.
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
        // Polls for up to 10 s of wall time, idling the looper every 20 ms so that answers posted
        // from the network thread can run. It stops at whichever comes first: Submit enabled again
        // after a refusal, or the activity's dialog showing after success. A timeout does not fail
        // here; the caller's assertions catch it.
        long deadline = System.currentTimeMillis() + 10000;
        while (!a.mReportSubmitBtn.isEnabled() && (a.dialog == null || !a.dialog.isShowing())
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Picks a copy of one of the API stand-in's images as a screenshot; returns its bytes. */
    private byte[] pick(String image) throws Exception {
        // The picture is copied into the cache directory first, so the file URI handed back names
        // a copy and the source image is never touched.
        File shot = new File(a.getCacheDir(), image);
        Files.copy(new File("stubs/api-server/images", image).toPath(), shot.toPath());
        click(a.mRelAddScreenShotBtn);
        // The screenshot button must launch ACTION_PICK on the external images collection. The
        // faked result then returns the copy's file URI as if the user had chosen it.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
        return Files.readAllBytes(shot.toPath());
    }

    /** The pixel drawn in the middle of a thumbnail once its picture has loaded. */
    private static int centre(ImageView thumbnail) throws InterruptedException {
        // Polls up to 500 times at 10 ms, idling the looper each time, until the thumbnail holds a
        // drawable. It then renders the view into an ARGB_8888 bitmap of the view's own size and
        // reads the centre pixel.
        for (int i = 0; i < 500 && thumbnail.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bitmap drawn = Bitmap.createBitmap(thumbnail.getWidth(), thumbnail.getHeight(), Bitmap.Config.ARGB_8888);
        thumbnail.draw(new Canvas(drawn));
        return drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2);
    }

    /** The middle pixel of a picture decoded to the given config. */
    public static int middle(byte[] picture, Bitmap.Config config) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = config;
        // inPreferredConfig lets the expected pixel be decoded in the same format the view under
        // test uses, for example RGB_565 for the image viewer in the long-press test.
        Bitmap bitmap = BitmapFactory.decodeByteArray(picture, 0, picture.length, options);
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void validReportWithScreenshotReachesTheServer() throws Exception {
        // Counting the existing feedbacks first keeps the later checks relative to whatever the
        // server already holds.
        int before = TestApiServer.feedbacks().size();
        // An empty form shows the no-content hint and leaves Submit enabled, so nothing is sent.
        click(a.mReportSubmitBtn);
        assertEquals(View.VISIBLE, a.mNoInputContent.getVisibility());
        assertTrue(a.mReportSubmitBtn.isEnabled());

        type(R.id.ProblemDescEdt, "Pages load slowly");
        // user@ has no domain: the content hint hides, the email hint shows, and the server's
        // count stays unchanged.
        type(R.id.EmailEdt, "user@");
        click(a.mReportSubmitBtn);
        assertEquals(View.GONE, a.mNoInputContent.getVisibility());
        assertEquals(View.VISIBLE, a.mNoInputEmail.getVisibility());
        assertTrue(a.mReportSubmitBtn.isEnabled());
        assertEquals(before, TestApiServer.feedbacks().size());

        // The only screenshot, removed, leaves slot one empty.
        pick("news_2.png");
        // centre is called only to wait until the picture has loaded, so the delete acts on a slot
        // that is actually showing it.
        centre(a.mReportScreenOne);
        click(a.mRelDelReportScreen1);
        assertNull(a.mReportScreenOne.getDrawable());

        byte[] one = pick("news_1.png");
        byte[] two = pick("game_chess.png");
        // With two pictures picked, the second slot's delete button becomes visible.
        assertEquals(View.VISIBLE, a.mRelDelReportScreen2.getVisibility());
        // Both thumbnails show their picture: solid blue, and the chess image's dark middle.
        assertEquals(middle(one, Bitmap.Config.ARGB_8888), centre(a.mReportScreenOne));
        assertEquals(middle(two, Bitmap.Config.ARGB_8888), centre(a.mReportScreenTwo));

        type(R.id.EmailEdt, "user@example.com");
        // A valid address hides the email hint, and Submit stays disabled until the answer
        // arrives.
        click(a.mReportSubmitBtn);
        assertEquals(View.GONE, a.mNoInputEmail.getVisibility());
        assertFalse(a.mReportSubmitBtn.isEnabled());
        awaitAnswer();
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        List<Map<String, Object>> sent = TestApiServer.feedbacks();
        assertEquals(before + 1, sent.size());
        Map<String, Object> report = sent.get(sent.size() - 1);
        assertEquals("Pages load slowly", report.get("desc"));
        assertEquals("user@example.com", report.get("email"));
        // The server stores each image as a map with a base64 string. The MIME decoder also
        // tolerates line breaks inside that string, and the decoded bytes must equal the picked
        // file exactly.
        assertArrayEquals(one, Base64.getMimeDecoder().decode((String) ((Map<?, ?>) report.get("img_1")).get("base64")));
        assertArrayEquals(two, Base64.getMimeDecoder().decode((String) ((Map<?, ?>) report.get("img_2")).get("base64")));

        // The dialog's right button empties the description, hides the first delete button and
        // finishes the activity.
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
        // The click is made without idling the looper, so the description can be emptied before
        // the queued send reads the form.
        a.mReportSubmitBtn.performClick();
        // Cleared while the screenshots are encoded: the form is read again when sending, and
        // the server refuses a report without a description.
        type(R.id.ProblemDescEdt, "");
        awaitAnswer();
        assertTrue(a.mReportSubmitBtn.isEnabled());
        // dialog is still null, meaning no success dialog was ever created, and the server's list
        // keeps its earlier size.
        assertNull(a.dialog);
        assertEquals(before, TestApiServer.feedbacks().size());
    }
}
