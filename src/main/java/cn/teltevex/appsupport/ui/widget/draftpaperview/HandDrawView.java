/*
 * Keeps a finger drawing on an off-screen bitmap at least twice the view's size and shows a
 * view-sized window onto it. Touches are shifted by the window offset into sheet coordinates and
 * collected in a Path while the finger is down; the Path is drawn onto the sheet when the finger
 * lifts. move shifts the window by half a view, clamped to the sheet, and clear repaints the sheet
 * white. save copies the sheet under the object's lock and writes the copy as a PNG.
 * onSizeChanged, onTouchEvent, clear and that copy in save share the lock around the sheet.
 */
package cn.teltevex.appsupport.ui.widget.draftpaperview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.net.Uri;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The draft paper: the finger draws on a sheet twice the view's width and height, of which the
 * view shows one part; move(direction) shifts the shown part by half a view (0 left, 1 right,
 * 2 up, 3 down) within the sheet. clear() empties the sheet, save() writes it as a PNG into the
 * pictures folder and tells the media scanner (so it shows in the album).
 */
public class HandDrawView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The stroke in progress, in sheet coordinates; it is empty between strokes.
     */
    private final Path path = new Path();
    private Bitmap sheet;
    private Canvas sheetCanvas;
    /**
     * Sheet position shown at the view's top-left corner; move keeps it between 0 and the sheet
     * size minus the view size.
     */
    private int offsetX;
    private int offsetY;

    public HandDrawView(Context context) {
        this(context, null);
    }

    public HandDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected synchronized void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The sheet only grows: it is replaced when missing or smaller than twice the new size,
        // e.g. a 540 x 960 view gets a 1080 x 1920 sheet.
        if (w > 0 && h > 0 && (sheet == null || sheet.getWidth() < w * 2 || sheet.getHeight() < h * 2)) {
            Bitmap bigger = Bitmap.createBitmap(w * 2, h * 2, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bigger);
            canvas.drawColor(Color.WHITE);
            if (sheet != null) {
                // The old drawing is kept at the top-left; the rest of the larger sheet is white.
                canvas.drawBitmap(sheet, 0, 0, null);
            }
            sheet = bigger;
            sheetCanvas = canvas;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (sheet != null) {
            // Drawn at minus the offset, so the sheet point (offsetX, offsetY) lands on the view's
            // origin.
            canvas.drawBitmap(sheet, -offsetX, -offsetY, null);
        }
        canvas.save();
        // The live path is in sheet coordinates, so it needs the same shift as the sheet.
        canvas.translate(-offsetX, -offsetY);
        canvas.drawPath(path, paint);
        canvas.restore();
    }

    @Override
    public synchronized boolean onTouchEvent(MotionEvent event) {
        // Converts view to sheet coordinates, e.g. a touch at x 100 with offsetX 270 lands at 370
        // on the sheet.
        float x = event.getX() + offsetX;
        float y = event.getY() + offsetY;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.reset();
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                if (sheetCanvas != null) {
                    // The finished stroke is drawn into the sheet and the path emptied, so from
                    // now on onDraw shows the stroke from the bitmap.
                    sheetCanvas.drawPath(path, paint);
                }
                path.reset();
                break;
            default:
                break;
        }
        invalidate();
        // Returning true claims the gesture, so the MOVE and UP events keep arriving.
        return true;
    }

    /**
     * Shifts the shown part of the sheet: 0 left, 1 right, 2 up, 3 down.
     */
    public void move(int direction) {
        if (sheet == null) {
            return;
        }
        // Each step is half the view's size.
        int stepX = getWidth() / 2;
        int stepY = getHeight() / 2;
        switch (direction) {
            case 0:
                offsetX -= stepX;
                break;
            case 1:
                offsetX += stepX;
                break;
            case 2:
                offsetY -= stepY;
                break;
            case 3:
                offsetY += stepY;
                break;
            default:
                // An unknown direction changes nothing and skips the redraw.
                return;
        }
        // Clamps into the sheet: for a view 540 wide on a 1080 sheet, repeated right moves give
        // 270, 540, then 540 again.
        offsetX = Math.max(0, Math.min(offsetX, sheet.getWidth() - getWidth()));
        offsetY = Math.max(0, Math.min(offsetY, sheet.getHeight() - getHeight()));
        invalidate();
    }

    public synchronized void clear() {
        path.reset();
        if (sheetCanvas != null) {
            // Sheet size and offsets stay; only the drawing is wiped.
            sheetCanvas.drawColor(Color.WHITE);
        }
        invalidate();
    }

    /**
     * Writes the sheet into the pictures folder; may run off the main thread.
     *
     * @throws IllegalStateException when nothing can be written
     */
    public void save() {
        Bitmap copy;
        synchronized (this) {
            if (sheet == null) {
                throw new IllegalStateException("no draft to save");
            }
            // The copy lets the slower compress and file write run outside the lock while drawing
            // goes on.
            copy = sheet.copy(Bitmap.Config.ARGB_8888, false);
        }
        File dir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            // When external storage is unavailable, the app's internal files folder is used
            // instead.
            dir = new File(getContext().getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IllegalStateException("cannot create " + dir);
        }
        File file = new File(dir, "draft_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            copy.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + file, e);
        } finally {
            // Recycled in finally, so the copy's pixels are freed whether the write worked or not.
            copy.recycle();
        }
        // Asks the media scanner to index the new file.
        getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
