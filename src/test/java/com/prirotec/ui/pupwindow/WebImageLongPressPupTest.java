/*
 * Long-presses an image on the current page and runs each popup action against images from the
 * local test server. pup reopens the popup for a URL every time. view follows View image into a
 * real ImagePagerActivity and waits until a picture has been decoded. Results are read from
 * toasts, from files under FileUtils.fileImageDir named by the URL's MD5 hash, and from the
 * viewer's source width and middle pixel. The steps run in order on one activity and one image
 * URL, so later steps see earlier saves and reports.
 */
package com.prirotec.ui.pupwindow;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.prirotec.common.MD5;
import com.prirotec.testsupport.TestApiServer;
import com.prirotec.ui.activities.ImagePagerActivity;
import com.prirotec.ui.activities.MainActivity;
import com.prirotec.utils.FileUtils;
import com.uvbrowser.brower.minibrowser.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;

import static android.webkit.WebView.HitTestResult.IMAGE_TYPE;
import static com.prirotec.ui.activities.preferences.ReportProblemActivityTest.middle;
import static com.prirotec.ui.pupwindow.PupTests.longPress;
import static com.prirotec.ui.pupwindow.PupTests.toast;
import static com.prirotec.ui.pupwindow.PupTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J9: a long press on an image shares, saves (once; not a 404 page), views (ImagePagerActivity;
 * load_fail on a failed load) and reports it; its link tab opens it in a new window.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebImageLongPressPupTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        TestApiServer.start();
    }

    @Test
    public void imageActions() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.searchInCurrentTab("http://page.test/");
        shadowOf(Looper.getMainLooper()).idle();
        // A nanoTime query makes the URL new on each run, so its MD5-named file does not exist yet
        // and the image has not been reported.
        String image = TestApiServer.url("images/news_1.png?n=" + System.nanoTime());

        WebImageLongPressPup popup = pup(image);
        popup.shareImageLayout.performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Share sends the image URL itself as plain text, not the image file.
        assertEquals(image, share.getStringExtra(Intent.EXTRA_TEXT));

        pup(image).saveImageLayout.performClick();
        File saved = new File(FileUtils.fileImageDir, MD5.hash(image) + ".png");
        waitFor(() -> "Image saved".equals(toast()));
        assertEquals(295, saved.length());
        // A second save of the same URL finds the existing MD5-named file and refuses with a toast
        // instead of downloading again.
        pup(image).saveImageLayout.performClick();
        assertEquals("You have saved this image before.", toast());
        // The server's 404 page is no image: not saved, not shown; load_fail instead.
        String missing = TestApiServer.url("images/missing.png?n=" + System.nanoTime());
        pup(missing).saveImageLayout.performClick();
        waitFor(() -> "Failed to save image".equals(toast()));
        assertFalse(new File(FileUtils.fileImageDir, MD5.hash(missing) + ".png").exists());
        // Viewing the missing URL must show the placeholder, identified by its 240-pixel source
        // width.
        assertEquals(240, view(missing).getSWidth());

        // 320x180 is the served image, 240x240 the load_fail placeholder; nothing listens on port 1.
        SubsamplingScaleImageView shown = view(image);
        assertEquals(320, shown.getSWidth());
        // The saved file's pixels (solid blue) fill the middle of the viewer; its tiles load once it is drawn.
        Bitmap drawn = Bitmap.createBitmap(shown.getWidth(), shown.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(drawn);
        waitFor(() -> {
            shown.draw(canvas);
            return shown.isImageLoaded();
        });
        shown.draw(canvas);
        // The viewer decodes its tiles to RGB 565.
        assertEquals(middle(Files.readAllBytes(saved.toPath()), Bitmap.Config.RGB_565),
                drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2));
        // A refused connection also ends in the placeholder, followed by the failure toast checked
        // next.
        assertEquals(240, view("http://127.0.0.1:1/missing.png").getSWidth());
        assertEquals("Failed to load.", toast());

        pup(image).reportImageAdsLayout.performClick();
        waitFor(() -> "Successful Report".equals(toast()));
        // A second report of the same URL is answered with Already reported instead of a new
        // report.
        pup(image).reportImageAdsLayout.performClick();
        waitFor(() -> "Already reported".equals(toast()));

        popup = pup(image);
        // The link tab reveals the right-hand pane with the link actions; opening in a new tab
        // raises the shown window count from 1 to 2.
        popup.getContentView().findViewById(R.id.TitleLinkBtn).performClick();
        assertEquals(View.VISIBLE, popup.getContentView().findViewById(R.id.pupRight).getVisibility());
        popup.openInNewTabLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", ((TextView) activity.findViewById(R.id.mutliWindowNumText)).getText().toString());
    }

    /**
     * Every call long-presses again with IMAGE_TYPE, so each action starts from a freshly shown
     * popup.
     */
    private WebImageLongPressPup pup(String image) {
        return longPress(activity, IMAGE_TYPE, image);
    }

    /** View image: opens ImagePagerActivity and returns its image view once loading has ended. */
    private SubsamplingScaleImageView view(String url) throws Exception {
        pup(url).viewImageLayout.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), intent.getComponent().getClassName());
        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, intent).setup().get();
        SubsamplingScaleImageView image = pager.findViewById(R.id.sub_image);
        View loading = pager.findViewById(R.id.loading);
        // Waiting for both a hidden loading view and a source width above zero means the returned
        // view holds a decoded picture. Its width then tells which picture it is: 320 for the
        // served image, 240 for the placeholder.
        waitFor(() -> loading.getVisibility() == View.GONE && image.getSWidth() > 0);
        return image;
    }
}
