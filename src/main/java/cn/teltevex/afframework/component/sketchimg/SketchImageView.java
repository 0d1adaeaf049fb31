/*
 * Lets the user draw strokes, erase, pan, pinch-zoom and rotate on top of a picture inside a
 * FrameLayout that stacks a background ImageView under a drawing View, both sized to the picture
 * in pixels. setImagePath loads the picture, first downloading http paths and then re-entering
 * itself with the local file, and startLoad builds the drawing layer, attaches the touch listener
 * and registers a one-shot layout listener that computes the fit scale and the centred matrix. In
 * drag mode, touches feed touchMove and the ScaleGestureDetector, which edit the shared matrix.
 * Otherwise they feed touchDraw, which maps each point back into picture coordinates and extends a
 * Path. Strokes are tracked in three lists and rendered into tempBitmap, which undo and redo
 * repaint directly; onDraw applies matrix to both layers, and savePicture composes the picture and
 * stroke bitmaps unzoomed.
 */
package cn.teltevex.afframework.component.sketchimg;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import cn.teltevex.afframework.AFCallback;
import cn.teltevex.afframework.R;
import cn.teltevex.afframework.component.notify.AFNotify;
import cn.teltevex.afframework.network.DownloadManager;
import cn.teltevex.aflibraries.utils.BitmapUtil;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.aflibraries.utils.ScreenUtils;
import cn.teltevex.aflibraries.utils.file.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：图片涂鸦
 *
 */
public class SketchImageView extends FrameLayout {

    private final static String TAG = SketchImageView.class.getSimpleName();

    // 绘画相关
    private List<PathItem> paths = new ArrayList<>();
    /**
     * Undo history: every stroke started since the last clear or recycle, in drawing order. undo
     * pops from its end and redo pushes back onto it, while paths holds only the strokes the
     * drawing layer must still replay.
     */
    private List<PathItem> savePathList = new ArrayList<>();
    /**
     * Strokes taken off by undo, newest last, so redo restores them in reverse order of removal;
     * emptied by clear and recycle, and not touched by drawing a new stroke.
     */
    private List<PathItem> deletePathList = new ArrayList<>();
    private boolean isClear = false;       // 是否清屏，清屏时擦除图层中的路径
    private boolean isUnRedo = false;      // 是否重做或回退，此时不重新绘制tempBitmap，只刷新result图层
    private ImageView mBgView;
    private View mDrawView;
    private Canvas tempCanvas;
    /**
     * Stroke layer in picture pixels, created lazily by the drawing layer's draw or replaced by
     * initCanvas; strokes are stored in picture coordinates, so it is blitted at the layer's
     * origin and positioned only by matrix.
     */
    private Bitmap tempBitmap;
    /**
     * Decoded picture, set only when a local file loads; it is also the bitmap shown by the
     * background view.
     */
    private Bitmap srcBitmap;
    private int mImageWidth;   // 图片宽
    private int mImageHeight;  // 图片高
    /**
     * Running sum of applied rotations, reset to 0 on reaching ±360; with 90° steps it stays one
     * of -270, -180, -90, 0, 90, 180, 270, which savePicture relies on to swap output width and
     * height.
     */
    private float mDegrees;    // 旋转角度
    private int paintColor;    // 笔触颜色
    /**
     * Shared by every eraser PathItem, unlike pen strokes, which each get their own Paint.
     */
    private Paint mPaintEraser;
    private boolean mPreviewMode = false; // true：预览模式，只显示图片，不添加额外操作

    private boolean isMove = false; // 是否是移动缩放图片
    private boolean isEraser = false; // 是否是橡皮擦
    /**
     * Set by setImagePath for any local path before an async load finishes, and cleared by
     * recycle; it gates both touch handling and stroke drawing.
     */
    private boolean hasBackground = false;
    private OnViewListener mViewListener;

    private ScaleGestureDetector mScaleGestureDetector = null;
    /**
     * Created by moveToCenter on the first layout after an image is set; onDraw, getRectf and
     * convertMatrix all dereference it.
     */
    private Matrix matrix;
    private int mWidth, mHeight;      // 控件宽、高
    private float mScale;  // 图片当前的缩放比例
    private float mMaxScale;  // 最大缩放比例
    private float mMinScale;  // 最小缩放比例
    /**
     * Last converted draw point in picture coordinates; it becomes the control point of the next
     * quadTo.
     */
    private float mLastTouchX = 0f, mLastTouchY = 0f;  // 绘画最后点的X、Y轴坐标

    // Touch移动缩放图片的参数设置
    private float nowMovingX;
    /**
     * Raw screen coordinates, so a pan delta does not depend on where the view itself sits on
     * screen.
     */
    private float nowMovingY;
    private float lastMovedX;
    private float lastMovedY;
    /**
     * False until the first move after a finger-count change, so that move seeds lastMoved with
     * the current point and pans by zero instead of jumping.
     */
    private boolean isFirstMoved = false;
    /**
     * Angle of the two-finger line at the last accepted rotation step; the next step needs a
     * further change of more than 35° from it.
     */
    private float saveRotate; // 暂时保存的 角度值

    /**
     * Only the layout-inflation constructor exists; init shows a placeholder, and the drawing
     * layer is not built until an image is set.
     */
    public SketchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 清除画布
     */
    public void clear() {
        // Before an image is loaded there is no drawing layer and nothing to clear.
        if (mDrawView == null){
            return;
        }
        // Replaces tempBitmap with a fresh empty bitmap; each Path is emptied rather than removed,
        // so later replays of paths draw nothing for the old strokes.
        initCanvas();
        if (paths != null) {
            for (PathItem pathItem : paths) {
                pathItem.path.reset();
            }
        }
        // isClear makes the drawing layer's next pass wipe tempBitmap instead of replaying paths,
        // and isUnRedo is cleared so that pass actually runs.
        isClear = true;
        isUnRedo = false;
        mDrawView.invalidate();
        invalidate();

        // The history is dropped as well, so undo cannot bring back strokes removed by clear.
        if (savePathList != null){
            savePathList.clear();
        }
        if (deletePathList != null){
            deletePathList.clear();
        }
    }

    /**
     * 手势事件监听类
     */
    private class ScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {
        /**
         * Returning true tells the detector to keep delivering onScale for this gesture.
         */
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scaleFactor, scaleResult;
            scaleFactor = detector.getScaleFactor();   // 当前放大的比例
            scaleResult = mScale * scaleFactor; //当前总比例
            // Clamps the step so the total lands exactly on a limit: with mScale 1.4, mMaxScale
            // 1.5 and a step of 1.2, the result 1.68 is over the limit, so the step becomes 1.5 /
            // 1.4 ≈ 1.071 and mScale ends at 1.5.
            if(scaleResult >= mMaxScale && scaleFactor > 1){
                scaleFactor = mMaxScale / mScale;
            }
            if(scaleResult <= mMinScale && scaleFactor < 1){
                scaleFactor = mMinScale / mScale;
            }

            mScale = mScale * scaleFactor;
            matrix.postScale(scaleFactor, scaleFactor,
                    detector.getFocusX(), detector.getFocusY());
            Log.d("Scale", "当前缩放值：" + scaleFactor + "，总缩放值：" + mScale);

            // After scaling, an axis where the mapped picture is at least as large as the view
            // gets any gap at its start or end closed; an axis where it is smaller gets the
            // picture centred instead.
            float x = 0,y = 0;
            {
                RectF rect = getRectf(matrix);
                if (rect.height() >= mHeight) {
                    if (rect.top > 0) {
                        y = -rect.top;
                    }
                    if (rect.bottom < mHeight) {
                        y = mHeight - rect.bottom;
                    }
                }
                if (rect.width() >= mWidth){
                    if (rect.left > 0) {
                        x = -rect.left;
                    }
                    if (rect.right < mWidth) {
                        x = mWidth - rect.right;
                    }
                }
                if (rect.width() < mWidth){
                    // Moves the rect's centre to the view's centre: with mWidth 1080 and a rect
                    // from 100 to 700, x = 540 - 700 + 300 = 140, giving 240..840, centred on 540.
                    x = (mWidth / 2) - rect.right + (rect.width() / 2);
                }
                if (rect.height() < mHeight){
                    y = mHeight / 2 - rect.bottom + rect.height() / 2;
                }
            }
            matrix.postTranslate(x, y);
            invalidate();

            return true;
        }
        @Override
        public void onScaleEnd(ScaleGestureDetector detector){
        }
    }

    /**
     * Maps a view touch point into picture coordinates by applying the inverse of matrix. The
     * point (x, y, 1) is placed in the first column, so after preConcat that column holds the
     * mapped point at indexes 0, 3 and 6. For p' = 2p + (100, 50), a touch at (300, 250) gives
     * (100, 100). Needs matrix to exist; if it cannot be inverted, invert leaves invertMatrix as
     * identity and the point passes through unchanged.
     */
    public float[] convertMatrix(float touchX, float touchY){
        Log.d(TAG, "matrix：" + matrix.toString());
        // 触摸点坐标作为矩阵第一列 (x, y, 1)
        float[] values = { touchX, 0, 0,
                           touchY, 0, 0,
                           1, 0, 0 };
        Matrix touchMatrix = new Matrix();
        touchMatrix.setValues(values);
        Log.d(TAG, "touchMatrix" + touchMatrix.toString());

        Matrix invertMatrix = new Matrix();
        // 逆向矩阵
        matrix.invert(invertMatrix);
        Log.d(TAG, "invertMatrix" + invertMatrix.toString());

        // 将invertMatrix矩阵乘以touchMatrix矩阵，得到转换后的矩阵。此时的图片坐标就是绘制在Canvas的坐标
        invertMatrix.preConcat(touchMatrix);
        Log.d(TAG, "pre invertMatrix" + invertMatrix.toString());
        float[] tmpMatrix = new float[9];
        invertMatrix.getValues(tmpMatrix);
        return tmpMatrix;
    }

    /**
     * 图片左右平移
     */
    private void touchMove(MotionEvent event){
        /* event.getAction():
        ACTION_DOWN 第一个手指动作，
        ACTION_POINTER_DOWN 第二个手指动作，
        ACTION_UP 最后一个手指离开，
        ACTION_POINTER_UP 只剩一个手指时的离开动作 */
        // event.getAction() & MotionEvent.ACTION_MASK：获得触屏事件的类型，而不是event时间的坐标值
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: // 第一根手指按下
                isFirstMoved = false;
                break;

            case MotionEvent.ACTION_MOVE: // 手指移动
                // getRawX and getRawY report the first pointer only, which is why a pointer change
                // resets isFirstMoved.
                nowMovingX = event.getRawX();  //获取触摸事件触摸位置的原始X坐标
                nowMovingY = event.getRawY();
                if (!isFirstMoved) {
                    isFirstMoved = true;
                    lastMovedX = nowMovingX;
                    lastMovedY = nowMovingY;
                }
                float dx = 0, dy = 0;
                RectF rectf = getRectf(matrix);
                float xDistance = nowMovingX - lastMovedX; // 瞬时移动的X坐标距离
                float yDistance = nowMovingY - lastMovedY; // 瞬时移动的Y坐标距离
                // Pans an axis only when the picture is larger than the view on that axis and
                // already covers it; otherwise that axis moves by zero.
                if (rectf.height() > mHeight && canSmoothY()) {
                    dy = nowMovingY - lastMovedY;
                }
                if (rectf.width() > mWidth && canSmoothX()) {
                    dx = nowMovingX - lastMovedX;
                }
                matrix.postTranslate(dx, dy);

                // Rotation snaps in 90° steps about the view centre: with saveRotate 10° and a new
                // angle of 50°, the difference of 40° exceeds 35°, so the picture turns +90°. The
                // angle is then re-read, so a further step needs another 35° change.
                if (event.getPointerCount() == 2) { // 有两个手指
                    float newRotate = calRotation(event);
                    if(Math.abs(newRotate - saveRotate) > 35){  // 小于35°不算旋转，避免误差
                        float rotate = newRotate - saveRotate;
                        if (rotate > 0){
                            rotate = 90;
                        }else {
                            rotate = -90;
                        }

                        mDegrees += rotate;
                        if (mDegrees == 360 || mDegrees == -360){
                            mDegrees = 0;
                        }
                        matrix.postRotate(rotate, mWidth / 2, mHeight / 2);
                        saveRotate = calRotation(event);
                    }
                }

                // Undoes the pan on any axis where the picture stopped covering the view after the
                // translation and a possible rotation.
                remedyXAndY(dx, dy);
                lastMovedX = nowMovingX;
                lastMovedY = nowMovingY;
                break;
            // Takes the baseline angle as the second finger lands, so only later turning counts
            // toward a rotation step.
            case MotionEvent.ACTION_POINTER_DOWN: // 第二个手指进来
                saveRotate = calRotation(event);
                isFirstMoved = false;
                break;

            case MotionEvent.ACTION_UP: // 手指离开
                break;

            // After a finger lifts, pointer 0 may be a different finger, so the next move is
            // re-seeded instead of producing a jump.
            case MotionEvent.ACTION_POINTER_UP: // 只剩一根手指时
                isFirstMoved = false;
                break;
        }
    }

    /**
     * 计算焦点旋转的角度。
     */
    private float calRotation(MotionEvent event) {
        // Angle in degrees of the line from pointer 1 to pointer 0, in the atan2 range -180..180;
        // the event must carry at least two pointers.
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * 图片拖动相关，根据ImageView
     * 是否可以移动
     **/
    private boolean canSmoothX(){
        // True only when the mapped picture spans the whole width, with left ≤ 0 and right ≥ view
        // width, so a horizontal pan cannot open a gap at either edge.
        RectF rectF = getRectf(matrix);
        if((rectF.left > 0) || (rectF.right < getWidth())){
            return false;
        }else{
            return true;
        }
    }

    /**
     * 图片拖动相关，根据ImageView
     * 是否可以垂直移动
     */
    private boolean canSmoothY(){
        // Vertical counterpart of canSmoothX: true only when top ≤ 0 and bottom ≥ view height.
        RectF rectF = getRectf(matrix);
        if(rectF.top > 0 || rectF.bottom < getHeight()){
            return false;
        }else{
            return true;
        }
    }

    /**
     * Reverts an axis's part of the last move when that axis no longer covers the view: left -10
     * moved by dx 30 becomes 20, which is over 0, so -30 brings it back to -10.
     */
    private void remedyXAndY(float dx,float dy) {
        if(!canSmoothX()){
            //向右移动时有间距 向右移动
            matrix.postTranslate(-dx, 0);
        }
        if(!canSmoothY()){
            //向下移动时有间距
            matrix.postTranslate(0, -dy);
        }
        invalidate();
    }

    private void init(Context context){
        // FrameLayout skips onDraw unless this is cleared, and onDraw is where matrix is applied.
        setWillNotDraw(false);
        // Only the detector is built here; the touch listener that feeds it is attached by
        // initView once an image is set.
        mScaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureListener());

        // 初始化背景
        mBgView = new ImageView(context);
        mBgView.setImageResource(R.drawable.default_image);
        addView(mBgView);
    }

    /**
     * Runs on every startLoad, so each image gets a new drawing layer and a new one-shot layout
     * listener that rebuilds matrix.
     */
    private void loadView(Context context){
        initView(context);
        initListener();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        }catch (Exception e){e.printStackTrace();}
        // The concat is not restored, so the children drawn after onDraw in dispatchDraw, the
        // background and the stroke layer, are drawn through matrix too.
        canvas.concat( matrix );//根据矩阵进行画布拉伸
    }

    private void initListener() {
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 从View树中移除，避免重复出发
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // 获取参数
                mWidth = getWidth();
                // initImageViewSize must run before moveToCenter, because moveToCenter scales by
                // mScale.
                mHeight = getHeight();
                Logger.getLogger().d("--->mWidth：" + mWidth + "，mHeight：" + mHeight);
                // 初始化ImageView位图参数
                initImageViewSize();
                // 居中显示图片
                moveToCenter();
            }
        });
    }

    /**
     * 初始化ImageView位图参数，Matrix
     */
    private void initImageViewSize() {
        // 缩放的比例mScale
        float scale = 1.0f ;
        // Fit scale only ever shrinks: a 3000x2000 picture in a 1080x1920 view is larger on both
        // axes, so scale = min(0.96, 0.36) = 0.36. A picture no larger than the view, or one
        // matching none of the branches, keeps scale 1.
        if (mImageWidth > mWidth && mImageHeight < mHeight) { // 图片宽度大于控件宽度、 图片高度小于控件高度
            scale = mWidth * 1.0f / mImageWidth;
        } else if (mImageHeight > mHeight && mImageWidth < mWidth) { // 图片高度大于控件高度、 图片宽度小于控件宽度
            scale = mHeight * 1.0f / mImageHeight;
        } else if (mImageHeight > mHeight && mImageWidth > mWidth) { // 图片宽度、高度都大于控件宽度、高度
            scale = Math.min(mHeight * 1.0f / mImageHeight, mWidth * 1.0f / mImageWidth);
        } else if (mImageHeight < mHeight && mImageWidth < mWidth) {

        }

        mScale = scale;
        // Zoom limits are relative to the fit: a fit of 0.36 allows zooming between 0.18 and 1.08.
        mMaxScale = mScale * 3.0f;    // 最大缩放大小
        mMinScale = mScale * 0.5f;     // 最小缩放大小
    }

    /**
     * 居中显示图片（让Image居中于Matrix显示）
     */
    private void moveToCenter() {
        // ImageView居中
        float dx = mWidth / 2 - mImageWidth / 2;
        float dy = mHeight / 2 - mImageHeight / 2;

        // A new matrix discards any earlier zoom, pan and rotation.
        matrix = new Matrix();
        matrix.postTranslate(dx, dy);
        matrix.postScale(mScale, mScale, mWidth / 2, mHeight / 2);
        invalidate();
    }

    /**
     * Picture bounds mapped through the matrix into view coordinates; once rotated, mapRect yields
     * the axis-aligned box around the turned picture.
     */
    private RectF getRectf(Matrix matrix){
        RectF rect = new RectF();
        rect.set(0, 0, mImageWidth, mImageHeight);
        matrix.mapRect(rect);
        Log.d(TAG, "RectF：" + rect.toString());
        return rect;
    }

    /**
     * Installed on this FrameLayout itself by initView, so touches anywhere in the view reach it.
     */
    private OnTouchListener drawViewTouchListener = new OnTouchListener() {
        // The stroke in progress; replaced on every ACTION_DOWN and extended by later moves.
        private Path path;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean isConsumeEvent = false;
            // With no background, or while its drawing layer is not built yet, nothing is
            // consumed. In move mode, the scale detector's result is returned.
            if (hasBackground && mDrawView != null){
                if (isMove){ // 是否是拖动状态
                    touchMove(event);
                    isConsumeEvent = mScaleGestureDetector.onTouchEvent(event); // 缩放大小
                }else {
                    // Any draw-mode touch ends clear mode, so the next pass replays paths again
                    // instead of wiping.
                    isClear = false;
                    touchDraw(event);
                    isConsumeEvent = true;
                }
            }
            return isConsumeEvent;
        }

        /**
         * 状态：绘画
         * @param event
         */
        void touchDraw(MotionEvent event){
            // Fired for every draw event, not only when a stroke starts.
            if (mViewListener != null){
                mViewListener.onStartDraw();
            }
            // 获取绘制的X、Y轴坐标
            float touchX = event.getX();
            float touchY = event.getY();
            Log.d(TAG, "点击屏幕坐标：touchX：" + touchX + "，touchY：" + touchY);

            // 转换为matrix坐标（防止图片进行变换）
            float[] tmpMatrix = convertMatrix(touchX, touchY);
            // Indexes 0 and 3 hold the mapped x and y from the first column of the product.
            touchX = tmpMatrix[0];
            touchY = tmpMatrix[3];
            Log.d(TAG, "转换后的坐标：touchX：" + touchX + "，touchY：" + touchY);

            // getAction is not masked here, so the second-pointer down and up actions match no
            // case and leave the stroke as it is.
            switch(event.getAction()){
                // Each stroke captures the current colour and eraser choice, and it enters both
                // paths, for the layer's replay, and savePathList, for undo.
                case MotionEvent.ACTION_DOWN:
                    // 每次down下去重新new一个Path
                    mLastTouchX = touchX;
                    mLastTouchY = touchY;

                    path = new Path();
                    PathItem pathItem = new PathItem(path, paintColor, isEraser, mPaintEraser); // 将画笔和路径保存到集合中
                    paths.add(pathItem);
                    savePathList.add(pathItem);
                    //移动到启动位置，是绘画的起点
                    path.moveTo(touchX, touchY);
                    break;

                case MotionEvent.ACTION_MOVE:
                    //用二阶贝塞尔曲线画线
                    path.quadTo(mLastTouchX, mLastTouchY, (mLastTouchX + touchX) / 2, (mLastTouchY + touchY) / 2);
                    // 移动结束后，下一次的起点为上次的终点
                    mLastTouchX = touchX;
                    mLastTouchY = touchY;
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (mViewListener != null){
                        mViewListener.onStopDraw();
                    }
                    break;
            }
            // Clearing isUnRedo makes the drawing layer replay paths onto tempBitmap; invalidating
            // this view redraws both layers through matrix.
            isUnRedo = false;
            mDrawView.postInvalidate();
            invalidate();
        }
    };

    /**
     * 初始化绘画画布
     */
    private void initView(Context context){
        setOnTouchListener(drawViewTouchListener);

        mDrawView = new View(context){
            @Override public void draw(Canvas canvas) {
                super.draw(canvas);
                // In preview mode or without a background, only the empty base view is drawn.
                if (hasBackground && !mPreviewMode) {
                    if (tempBitmap == null){
                        tempBitmap = Bitmap.createBitmap(mImageWidth, mImageHeight, Bitmap.Config.ARGB_8888);// 初始化画布，宽高跟图片大小一致
                        tempCanvas = new Canvas(tempBitmap);
                    }
                    // Strokes are replayed onto the existing bitmap without erasing it first; in
                    // clear mode each item instead wipes the whole bitmap, and with an empty paths
                    // list nothing changes.
                    if(!isUnRedo) {
                        // 保存当前Canvas状态
                        tempCanvas.save();

                        if (paths != null) {
                            for (PathItem item : paths) {
                                if (isClear) { // 如果是清屏，就擦除路径和内容
                                    tempCanvas.drawColor(0, PorterDuff.Mode.CLEAR); // 擦除内容
                                } else {
                                    tempCanvas.drawPath(item.path, item.paint);
                                }
                            }
                        }

                        // 恢复Canvas状态
                        tempCanvas.restore();
                    }
                    // Source and destination are the same rectangle, so the bitmap is copied 1:1
                    // into the layer, which changeSize makes the picture's size.
                    canvas.drawBitmap(tempBitmap, new Rect(0,0,mImageWidth,mImageHeight), new Rect(0,0,mImageWidth,mImageHeight), null);
                }
            }
        };
        // Added after mBgView, so strokes draw above the picture.
        addView(mDrawView);
        paintColor = Color.parseColor("#FF0000");
        mPaintEraser = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintEraser.setAlpha(255);
        mPaintEraser.setColor(Color.TRANSPARENT);
        mPaintEraser.setStyle(Paint.Style.STROKE);
        mPaintEraser.setStrokeWidth(30);
        // CLEAR turns eraser strokes into transparent pixels in tempBitmap, exposing the picture
        // beneath; they are 30 wide against 10 for pen strokes.
        mPaintEraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR)); // 橡皮擦
    }

    public void setImagePath(String path){
        // Edit mode; preview mode hides the drawing layer.
        setImagePath(path, false);
    }

    /***
     * 设置需要涂鸦的图片，必须提前设置
     * @param path
     */
    public void setImagePath(String path, boolean isPreview){
        mPreviewMode = isPreview;
        Logger.getLogger().d(TAG + "--->设置底图，path：" + path);

        // recycle drops strokes, the drawing layer and the previous bitmap, and clears
        // hasBackground.
        recycle();
        mBgView.setBackgroundColor(Color.BLACK);  // 设置背景为黑色
        mBgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // http and https paths are downloaded first; download then calls back into this method
        // with the local file.
        if (!TextUtils.isEmpty(path) && path.startsWith("http")) { // URL地址，需下载
            download(path);
        } else {
            if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                BitmapUtil.asyncLoadBitmap(getContext(), path, false, new BitmapUtil.BitmapCallback() {
                    @Override
                    public void onLoadBitmap(Bitmap bitmap) {
                        srcBitmap = bitmap;
                        // A missing or recycled result still builds a drawing layer, sized to the
                        // screen and shown without a picture.
                        if (srcBitmap == null || srcBitmap.isRecycled()) { // 防止加载图片不存在，导致错误
                            mImageWidth = ScreenUtils.getScreenWidth(getContext());
                            mImageHeight = ScreenUtils.getScreenHeight(getContext());
                            startLoad(null);
                        } else {
                            mImageWidth = srcBitmap.getWidth();
                            mImageHeight = srcBitmap.getHeight();
                            startLoad(new BitmapDrawable(srcBitmap));
                        }
                    }

                    @Override
                    public void onError(String errMsg) {
                        // On error only a toast appears; no drawing layer is built.
                        AFNotify.Toast(getContext(), "Error：" + errMsg, Toast.LENGTH_SHORT);
                    }
                });
            }else{
                // An empty or missing path gets a blank, screen-sized drawing surface.
                mImageWidth = ScreenUtils.getScreenWidth(getContext());
                mImageHeight = ScreenUtils.getScreenHeight(getContext());
                startLoad(null);
            }
            // Set for every local path at once, before any async load completes; URL paths leave
            // it false until their file is applied.
            hasBackground = true;
        }
    }

    private void startLoad(Drawable drawable){
        Logger.getLogger().d("--->mImageWidth：" + mImageWidth + "，mImageHeight：" + mImageHeight);
        mBgView.setImageDrawable(drawable);
        if (drawable == null) {
            // A placeholder fill shows when there is no picture.
            mBgView.setBackgroundColor(Color.parseColor("#CCFFFFFF"));
        }
        loadView(getContext());
        // Both layers get the picture's pixel size at zero margin so they overlap exactly and
        // matrix alone places them; addView in loadView already requests the layout that applies
        // these params.
        changeSize(mBgView, mImageWidth, mImageHeight);
        changeSize(mDrawView, mImageWidth, mImageHeight);
        invalidate();
    }

    /**
     * 下载需要绘画的图片背景
     * @param path
     */
    private void download(String path) {
        URL url = null;
        try {
            // A malformed URL leaves url null, which leads to the toast below.
            url = new URL(path);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        if (url == null){
            AFNotify.Toast(getContext(), getContext().getString(R.string.image_not_exists), Toast.LENGTH_SHORT);
            Logger.getLogger().e("--->url为空");
        }else {
            // The cache file is named after the text following the last '/', so the same URL
            // reuses an earlier non-empty download.
            String fileName = path.substring(path.lastIndexOf("/") + 1);
            String downloadPath = FileUtil.getPackageDCIMPath(getContext()) + "/" + fileName;
            File file = new File(downloadPath);
            if (!file.exists() || file.length() <= 0) {
                DownloadManager.getInstance().download(getContext(), url, downloadPath, new AFCallback<String>() {
                    @Override
                    public void onStart(String url) {
                        Logger.getLogger().d("---->开始下载：" + url);
                    }

                    @Override
                    public void onProcess(int process) {
                        Log.d(TAG, "下载进度：" + process);
                    }

                    @Override
                    public void onSuccess(String filePath) {
                        Logger.getLogger().d("---->下载成功：" + filePath);
                        // The download is applied only if no background was set in the meantime
                        // and the finished file is the one requested.
                        if (!hasBackground && downloadPath.equals(filePath)) { //获取底图,回调时设置底图
                            try {
                                // Assumes the view lives in an Activity; any exception here,
                                // including a failed cast, is caught and printed.
                                Activity activity = (Activity)getContext();
                                if (activity != null && !activity.isFinishing()){
                                    setImagePath(filePath, mPreviewMode);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailed(String errMsg) {
                        // Removing the partial file makes the next attempt download again instead
                        // of reusing it.
                        file.delete();  // 下载失败后，删除未下载完的图片
                        Logger.getLogger().e("---->下载失败：" + errMsg);
                        AFNotify.Toast(getContext(), getContext().getString(R.string.img_load_fail), Toast.LENGTH_SHORT);
                    }
                });
            } else {
                // Cached file: re-entry takes the local-file branch.
                setImagePath(downloadPath, mPreviewMode);
            }
        }
    }

    private void changeSize(View view, int width, int height){
        // The cast holds because both children were added to this FrameLayout with addView, which
        // gives them FrameLayout params.
        FrameLayout.LayoutParams params = (LayoutParams) view.getLayoutParams();
        params.width = width;
        params.height = height;
        params.leftMargin = 0;
        params.topMargin = 0;
        params.leftMargin = 0;
        params.topMargin = 0;
    }

    /**
     * 切换成拖动状态
     */
    public void changeDrag() {
        // Only changes how later touches are routed; strokes already drawn keep their own paint.
        isMove = true;
        isEraser = false;
    }

    /**
     * 切换成橡皮擦状态
     */
    public void changeEraser(){
        isMove = false;
        isEraser = true;
    }

    /**
     * 切换成画笔
     */
    public void changePen(){
        isMove = false;
        isEraser = false;
    }

    /**
     * 旋转
     *
     * @param rotate 旋转角度
     */
    public void rotate(float rotate) {
        // Uses the same ±360 reset as two-finger rotation. mDegrees changes even before the first
        // layout, but matrix is rotated only once it exists.
        mDegrees += rotate;
        if (mDegrees == 360 || mDegrees == -360){
            mDegrees = 0;
        }
        if (matrix != null){
            matrix.postRotate(rotate, mWidth / 2, mHeight / 2);
            invalidate();
        }
    }

    public void setDrawViewVisibility(int viewVisibility){
        // Does nothing before an image is set or after recycle.
        if(mDrawView != null){
            mDrawView.setVisibility(viewVisibility);
        }
    }

    /**
     * 执行撤销
     */
    public void undo() {
        if (savePathList != null && savePathList.size() > 0){
            // Rebuilds the layer: a blank bitmap, then every remaining stroke replayed in order,
            // with the last stroke moved to deletePathList.
            initCanvas();
            PathItem drawPath = savePathList.get(savePathList.size() -1);
            deletePathList.add(drawPath);
            savePathList.remove(savePathList.size() -1);

            tempCanvas.save();

            for(PathItem item : savePathList){ // 全部重新绘制
                tempCanvas.drawPath(item.path, item.paint);
            }
            tempCanvas.restore();

            // With isUnRedo set, the layer's next draw only blits the rebuilt bitmap.
            isUnRedo = true;
            mDrawView.invalidate();
            invalidate();

            // Emptying paths means later replays include only strokes started after this, drawn on
            // top of a bitmap that already holds the history.
            paths.clear();
        }
    }

    /**
     * 反撤销（重做）
     */
    public void redo() {
        // Only undo fills deletePathList and undo creates tempCanvas, while clear and recycle
        // empty the list, so tempCanvas exists here. The restored stroke is drawn on top without a
        // rebuild.
        if (deletePathList.size() > 0) {
            PathItem item =  deletePathList.get(deletePathList.size() -1);
            savePathList.add(item);

            tempCanvas.save();
            tempCanvas.drawPath(item.path, item.paint);
            tempCanvas.restore();

            deletePathList.remove(deletePathList.size() -1);

            isUnRedo = true;
            mDrawView.invalidate();
            invalidate();

            paths.clear();
        }
    }

    public void setPaintColor(int color){
        // Affects only strokes started afterwards; each pen stroke copies the colour into its own
        // Paint at ACTION_DOWN.
        this.paintColor = color;
    }

    /**
     * 两个路径和画笔封装类
     */
    public static class PathItem {
        /**
         * Coordinates are in picture space, as produced by convertMatrix.
         */
        Path path;
        Paint paint;

        /**
         * Wraps the given path and paint as they are.
         */
        PathItem(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }
        /**
         * Eraser strokes share the passed eraser paint; pen strokes get a new anti-aliased 10-wide
         * paint with round joins and caps.
         */
        PathItem(Path path, int paintColor, boolean isEraser, Paint paintEraser) {
            this.path = path;
            if (isEraser){
                this.paint = paintEraser;   // 橡皮擦
            }else {
                this.paint = new Paint(Paint.FILTER_BITMAP_FLAG);
                this.paint.setStyle(Paint.Style.STROKE);
                this.paint.setStrokeWidth(10);//设置.绘画笔的线条粗细
                this.paint.setColor(paintColor);
                this.paint.setAntiAlias(true);
                this.paint.setStrokeJoin(Paint.Join.ROUND);
                this.paint.setStrokeCap(Paint.Cap.ROUND);
            }
        }
    }

    private void initCanvas(){
        // Recycles the old stroke bitmap and makes a fresh transparent one in picture pixels;
        // createBitmap throws if either size is 0 or less.
        if (tempBitmap != null) {
            tempBitmap.recycle();
        }
        tempBitmap = null;
        tempBitmap = Bitmap.createBitmap(mImageWidth, mImageHeight, Bitmap.Config.ARGB_8888);
        tempCanvas = new Canvas(tempBitmap);
    }

    /**
     * 保存图片
     * @param path
     */
    public void savePicture(File path){
        // Output is at picture resolution with only rotation applied; the zoom and pan in matrix
        // are not part of the result.
        int newWidth = mImageWidth;
        int newHeight = mImageHeight;

        // 在内存中创建Bitmap
        if (Math.abs(mDegrees) == 90 || Math.abs(mDegrees) == 270) { // 旋转角度为90，270， 图片宽高进行对调
            newWidth = mImageHeight;
            newHeight = mImageWidth;
        }
        // RGB_565 has no alpha, so the picture and strokes are flattened onto an opaque bitmap.
        Bitmap resultBit = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.RGB_565); // 用来保存结果

        Canvas canvas = new Canvas(resultBit);
        canvas.save();
        Bitmap srcDstBitmap = null;
        Bitmap tempDstBitmap = null;
        // Both layers are rotated by the same angle and drawn at the origin, so strokes keep their
        // place on the picture; the rotated copies are recycled once drawn.
        if (mDegrees != 0 && Math.abs(mDegrees) != 360) {
            srcDstBitmap = BitmapUtil.rotateBitmap(srcBitmap, mDegrees);
            tempDstBitmap = BitmapUtil.rotateBitmap(tempBitmap, mDegrees);
            if (srcDstBitmap != null){
                canvas.drawBitmap(srcDstBitmap, 0, 0, null);
            }
            if (tempDstBitmap != null){
                canvas.drawBitmap(tempDstBitmap, 0, 0, null);
            }
        }else{
            // Unrotated, both layers share picture coordinates and are drawn 1:1 at the origin.
            if(srcBitmap != null){
                canvas.drawBitmap(srcBitmap, 0, 0, null);
            }
            if(tempBitmap != null){
                canvas.drawBitmap(tempBitmap, 0, 0, null);
            }
        }
        canvas.restore();
        if (srcDstBitmap != null){
            srcDstBitmap.recycle();
        }
        if (tempDstBitmap != null){
            tempDstBitmap.recycle();
        }
        saveBitmap(resultBit, path);
    }

    private void saveBitmap(Bitmap bitmap, File path){
        // An existing file is removed before writing.
        if (path.exists()){
            path.delete();
        }
        try {
            FileOutputStream fos = new FileOutputStream(path);
            //通过compress方法保存图片
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, fos);
            fos.flush();//刷新流
            fos.close();
        } catch (IOException e) {
            // Only IOException is caught and logged; the caller gets no result either way.
            Log.e("saveBitmap", "保存图片异常", e);
        }
    }

    /**
     * 绘画状态监听
     */
    public interface OnViewListener{
        /**
         * onStartDraw fires on every draw-mode event; onStopDraw fires on ACTION_UP or
         * ACTION_CANCEL.
         */
        void onStartDraw();
        void onStopDraw();
    }

    @Override
    protected void onDetachedFromWindow() {
        // destroy runs first and nulls mBgView, so recycle skips clearing the background's
        // drawable.
        super.onDetachedFromWindow();
        destroy();
        recycle();
    }

    public void recycle() {
        // Also called by setImagePath before each new image, not only on detach.
        Logger.getLogger().d(TAG + "--->释放资源");
        if (paths != null){
            paths.clear();
        }
        if (savePathList != null){
            savePathList.clear();
        }
        if (deletePathList != null){
            deletePathList.clear();
        }

        // The background is gone too, so a next image that is downloaded is set when it arrives.
        // The drawing layer leaves the view, so the next image's layer is the only one.
        hasBackground = false;
        removeView(mDrawView);
        mDrawView = null;
        tempCanvas =  null;
        if (tempBitmap != null){
            tempBitmap.recycle();
            tempBitmap = null;
        }
        if (srcBitmap != null){
            // The background stops showing the bitmap before it is recycled.
            if (mBgView != null) {
                mBgView.setImageDrawable(null);
            }
            srcBitmap.recycle();
            srcBitmap = null;
        }
        // Only requests a collection; the runtime may ignore it.
        System.gc();
        System.runFinalization();
    }

    private void destroy(){
        // Frees the bitmap shown by the background and drops the view reference, after which
        // setImagePath can no longer be used.
        recycleImageView(mBgView);
        mBgView = null;
    }

    private void recycleImageView(ImageView iv) {
        if (iv != null){
            Drawable d = iv.getDrawable();
            if (d instanceof BitmapDrawable){
                Bitmap bmp = ((BitmapDrawable)d).getBitmap();
                // The view drops the image first, so it never draws a bitmap that has been
                // recycled.
                if (bmp != null && !bmp.isRecycled()){
                    iv.setImageBitmap(null);
                    bmp.recycle();
                }
            }
        }
    }

    public void setViewListener(OnViewListener viewListener){
        // May be null; every use checks for null before calling it.
        this.mViewListener = viewListener;
    }
}
