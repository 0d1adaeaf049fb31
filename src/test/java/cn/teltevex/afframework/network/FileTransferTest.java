/*
 * Drives three transfer paths against the stub server and checks the bytes end to end: a chunked
 * upload through UploadManager, a single form upload through TyUploadManager, and a download
 * through DownloadManager of the file the chunked upload stored. Each transfer reports into a Rec
 * callback. The test polls Rec.end through AppDriver.waitUntil, because the callbacks may arrive
 * on other threads. The upload helper then compares the local file with the bytes the stub server
 * holds under the returned file id.
 */
package cn.teltevex.afframework.network;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.teltevex.afframework.AFCallback;
import cn.teltevex.appsupport.TyUploadManager;
import cn.teltevex.appsupport.util.MyUtil;
import stubserver.StubServer;
import stubserver.routes.FileRoutes;
import testsupport.AppDriver;

/** Files uploaded to the upload server are stored there and come back from the download server, with progress. */
@RunWith(RobolectricTestRunner.class)
public class FileTransferTest {

    /** Records what an upload or download reports. */
    static final class Rec<T> implements AFCallback<T> {
        /**
         * Appended under its own lock because onProcess may be called from a worker thread while
         * the test later reads the list.
         */
        final List<Integer> progress = new ArrayList<>();
        /**
         * Stays null until onSuccess or onFailed runs, then holds "ok" or "failed " plus the
         * message; volatile so the polling thread sees the write.
         */
        volatile String end;
        volatile T result;
        public void onStart(String s) { }
        public void onProcess(int p) { synchronized (progress) { progress.add(p); } }
        /**
         * result is written before the volatile end, so a reader that sees end equal to "ok" also
         * sees result.
         */
        public void onSuccess(T t) { result = t; end = "ok"; }
        public void onFailed(String s) { end = "failed " + s; }
    }

    @Before
    public void setUp() {
        // Each test starts from fresh stub server state; writing to external storage is granted
        // because the download target lies in the external cache directory.
        AppDriver.freshServer();
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static File file(String name, int size) throws Exception {
        // The random generator is seeded with the size, so two files of equal size get identical
        // contents, e.g. any two 10-byte files.
        byte[] b = new byte[size];
        new Random(size).nextBytes(b);
        File f = new File(AppDriver.app().getCacheDir(), name);
        Files.write(f.toPath(), b);
        return f;
    }

    private static String upload(Rec<UploadResultEntity> rec, File f) {
        // Fails the test unless the upload ends in "ok". It then takes the file id of the first
        // entry of the reply and checks that the server stored exactly the local bytes under that
        // id.
        AppDriver.waitUntil("upload of " + f.getName(), () -> rec.end != null);
        assertEquals("ok", rec.end);
        String id = rec.result.getMsgObj().get(0).getFileId();
        // The server state is locked while it is read, so a request handled concurrently cannot
        // change it mid-comparison.
        synchronized (StubServer.state()) {
            assertArrayEquals(readAll(f), FileRoutes.find(StubServer.state(), id).bytes);
        }
        return id;
    }

    private static byte[] readAll(File f) {
        try {
            return Files.readAllBytes(f.toPath());
        } catch (Exception e) {
            // The I/O failure is rethrown unchecked as an AssertionError, so callers need not
            // declare IOException and the test still fails with the cause.
            throw new AssertionError(e);
        }
    }

    @Test
    public void uploadStoredThenDownloadedWithProgress() throws Exception {
        // More than 5 MB: UploadManager (the attachment grid's uploader) sends it in chunks.
        File big = file("lesson.mp4", 6 * 1024 * 1024 + 123);
        // 6 * 1024 * 1024 + 123 = 6291579 bytes, which is over the 5 MB limit noted above.
        Rec<UploadResultEntity> split = new Rec<>();
        UploadManager.getInstance().uploadFile(MyUtil.getUploadFileServerAddress(), big.getPath(), split);
        String bigId = upload(split, big);
        assertFalse(split.progress.isEmpty());
        // More than one request to /file/uploadSplit shows the file went up in pieces rather than
        // in a single post.
        assertTrue(StubServer.calls().stream().filter(c -> c.endsWith("/file/uploadSplit")).count() > 1);

        // TyUploadManager (the screens' TyUploadProxy): one form post, progress up to 100; other types refused.
        File pic = file("answer.jpg", 200_000);
        Rec<UploadResultEntity> form = new Rec<>();
        TyUploadManager.getInstance().uploadFile(MyUtil.getUploadFileServerAddress(), pic.getPath(), form);
        upload(form, pic);
        // The last reported progress must be exactly 100.
        assertEquals(100, (int) form.progress.get(form.progress.size() - 1));
        Rec<UploadResultEntity> refused = new Rec<>();
        // No wait precedes the assertion, so the refusal of the .exe file must be reported before
        // uploadFile returns.
        TyUploadManager.getInstance().uploadFile(MyUtil.getUploadFileServerAddress(), file("tool.exe", 10).getPath(), refused);
        assertEquals("failed 不支持该格式文件上传", refused.end);

        // DownloadManager: the stored file comes back from the download server, progress in steps of 5.
        File target = new File(AppDriver.app().getExternalCacheDir(), "lesson_copy.mp4");
        Rec<String> down = new Rec<>();
        // The download URL is the file server address with the stored file id appended.
        DownloadManager.getInstance().download(AppDriver.app(), new URL(MyUtil.getFileServerAddress() + bigId), target.getPath(), down);
        AppDriver.waitUntil("download", () -> down.end != null);
        assertEquals("ok", down.end);
        // down.result is the path the download was saved to, and its bytes must equal the original
        // upload.
        assertArrayEquals(readAll(big), readAll(new File(down.result)));
        // There must be more than one report, and every reported percentage must be a multiple of
        // 5.
        assertTrue(down.progress.size() > 1 && down.progress.stream().allMatch(p -> p % 5 == 0));
        assertEquals(100, (int) down.progress.get(down.progress.size() - 1));

        Rec<String> missing = new Rec<>();
        // A path the server does not hold must end in onFailed with the file-missing message.
        DownloadManager.getInstance().download(AppDriver.app(), new URL(MyUtil.getFileServerAddress() + "upload/none.mp4"), target.getPath(), missing);
        AppDriver.waitUntil("missing download", () -> missing.end != null);
        assertEquals("failed 文件不存在", missing.end);
    }
}
