/*
 * Robolectric tests with native graphics that run the sketch screen against a stub file server.
 * Before each test, a white 200 by 100 PNG is stored at upload/board.png. One test opens it
 * through AttachmentUtil, checks the preview title and picture, reopens the screen for editing,
 * draws a horizontal stroke through the middle, saves, and checks the saved file's pixels. The
 * other switches pictures while one downloads and while a local file loads, touching and clearing
 * in between, and checks that the first picture and a single drawing layer remain.
 */
package cn.teltevex.afframework.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.teltevex.afframework.R;
import cn.teltevex.afframework.component.sketchimg.SketchImageView;
import cn.teltevex.afframework.config.server.ServerConfig;
import cn.teltevex.aflibraries.utils.file.FileUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;
import stubserver.routes.FileRoutes;
import testsupport.AppDriver;

/** An uploaded picture opens in the sketch screen; a stroke drawn on it is saved with the picture. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SketchImageTest {

    @Before
    public void setUp() {
        AppDriver.freshServer();
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        store("upload/board.png", 200);
    }

    /**
     * Builds an all-white PNG of the given width and height 100 and puts it in the stub server's
     * file map under path; the name is the part after the last slash, so upload/board.png is
     * stored as board.png, the title the first test expects.
     */
    private static void store(String path, int width) {
        Bitmap white = Bitmap.createBitmap(width, 100, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        white.compress(Bitmap.CompressFormat.PNG, 100, png);
        FileRoutes.StoredFile f = new FileRoutes.StoredFile();
        f.name = path.substring(path.lastIndexOf('/') + 1);
        f.contentType = "image/png";
        f.bytes = png.toByteArray();
        // The file map is changed while holding the server state's monitor.
        synchronized (StubServer.state()) {
            FileRoutes.files(StubServer.state()).put(path, f);
        }
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    private static boolean pictureShown(Activity a) {
        return pictureShown(a, 200);
    }

    /**
     * The first child of the sketch view is taken as the background picture; its drawable width,
     * 200 or 300, tells the two stored pictures apart.
     */
    private static boolean pictureShown(Activity a, int width) {
        ImageView bg = (ImageView) ((FrameLayout) a.findViewById(R.id.siv_sketch)).getChildAt(0);
        return bg.getDrawable() != null && bg.getDrawable().getIntrinsicWidth() == width;
    }

    @Test
    public void openUploadedPictureThenDrawAndSave() {
        Activity host = AppDriver.start(Activity.class);
        String url = ServerConfig.getInstance().getServerUrl("DownloadFileServer") + "upload/board.png";
        AttachmentUtil.getInstance().openAttachment(host, url);
        Intent preview = AppDriver.waitForStart(SketchImageActivity.class);
        SketchImageActivity p = AppDriver.follow(preview);
        assertEquals("board.png", p.getSupportActionBar().getTitle().toString());
        AppDriver.waitUntil("the picture", () -> pictureShown(p));

        SketchImageActivity a = AppDriver.follow(new Intent(preview).putExtra("previewMode", false));
        AppDriver.waitUntil("the picture", () -> pictureShown(a));
        // Lets pending work run so the sketch view has its size before the touch points are
        // computed from it.
        AppDriver.idle();
        View sketch = a.findViewById(R.id.siv_sketch);
        float cx = sketch.getWidth() / 2f, cy = sketch.getHeight() / 2f;
        // One horizontal stroke through the center: down at cx-40, eight moves from cx-30 to cx+40
        // in steps of 10, and up at cx+40.
        touch(sketch, MotionEvent.ACTION_DOWN, cx - 40, cy);
        for (int i = -30; i <= 40; i += 10) touch(sketch, MotionEvent.ACTION_MOVE, cx + i, cy);
        touch(sketch, MotionEvent.ACTION_UP, cx + 40, cy);
        AppDriver.savePng(a, new File(a.getCacheDir(), "screen.png")); // a draw pass paints the stroke into the sketch
        a.findViewById(R.id.tv_sketch_title_save).performClick();
        AppDriver.waitUntil("saved", a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The saved file's path comes back in the result extra drawPath.
        Bitmap saved = BitmapFactory.decodeFile(shadowOf(a).getResultIntent().getStringExtra("drawPath"));
        // Width 200 means the drawing is saved at the picture's size; on that 200 by 100 picture,
        // (100, 20) lies above the stroke and stays white, while (100, 50) lies on it and must be
        // mostly red, with the pixel in hex as the failure message.
        assertEquals(200, saved.getWidth());
        assertEquals(Color.WHITE, saved.getPixel(100, 20));
        int red = saved.getPixel(100, 50);
        assertTrue(Integer.toHexString(red), Color.red(red) > 200 && Color.green(red) < 100 && Color.blue(red) < 100);
    }

    @Test
    public void aSecondPictureReplacesTheFirst() {
        store("upload/board2.png", 300);
        String url = ServerConfig.getInstance().getServerUrl("DownloadFileServer") + "upload/board.png";
        // Opened directly in edit mode, without the attachment flow.
        Intent i = new Intent(AppDriver.app(), SketchImageActivity.class).putExtra("path", url).putExtra("previewMode", false);
        SketchImageActivity a = AppDriver.follow(i);
        AppDriver.waitUntil("the picture", () -> pictureShown(a));
        AppDriver.idle();
        SketchImageView sketch = (SketchImageView) a.findViewById(R.id.siv_sketch);
        sketch.setImagePath(ServerConfig.getInstance().getServerUrl("DownloadFileServer") + "upload/board2.png");
        // While the second picture downloads, the screen is drawn and touched.
        AppDriver.savePng(a, new File(a.getCacheDir(), "screen.png"));
        touch(sketch, MotionEvent.ACTION_DOWN, 50, 50);
        AppDriver.waitUntil("the second picture", () -> pictureShown(a, 300));
        // The first picture again, from the file its download left, is touched while it loads.
        sketch.setImagePath(FileUtil.getPackageDCIMPath(a) + "/board.png");
        touch(sketch, MotionEvent.ACTION_DOWN, 50, 50);
        // The clear tool is used while the first picture is still loading.
        a.findViewById(R.id.ll_tools_clear_root).performClick();
        AppDriver.waitUntil("the first picture", () -> pictureShown(a));
        assertEquals("the picture and one drawing layer", 2, sketch.getChildCount());
    }
}
