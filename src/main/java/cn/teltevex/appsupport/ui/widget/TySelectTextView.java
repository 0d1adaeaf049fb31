/*
 * Draws a TextView over a rounded rectangle with two looks. When not selected, the rectangle is
 * filled with the solid color. When selected, only its outline is drawn in the stroke color, and a
 * label image is painted in the bottom-right corner. Attributes are read once in the constructor,
 * and init then prepares the paints and pre-scales the label bitmap, so onDraw only draws.
 * setSelected swaps the paint color and asks for a redraw, while onDraw sets the paint style on
 * every pass, so the style always follows isSelect.
 */
package cn.teltevex.appsupport.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.teltevex.appsupport.R;

public class TySelectTextView extends TextView {
    private int solidColor; // 填充色
    private int cornersRadius; // 相框圆角大小
    private int strokeWidth; // 相框粗细
    private int strokeColor; // 相框颜色
    private int labelWidth; // 标签图标宽
    private int labelHeight; // 标签图标高
    /**
     * Starts from the stvSelect attribute, and afterwards only setSelected changes it.
     */
    private boolean isSelect; // 是否选中

    private Paint mPaint;
    private int defaultColor = 0;//默认颜色

    public TySelectTextView(Context context) {
        this(context,null);
    }

    public TySelectTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        getAttr(context, attrs);
        // Must run after getAttr, because init reads the label size, corner radius and colors that
        // getAttr loaded.
        init();
    }

    //获取自定义属性
    private void getAttr(Context context ,@Nullable AttributeSet attrs) {
        TypedArray typedArray=context.obtainStyledAttributes(attrs, R.styleable.SelectTextView);
        solidColor=typedArray.getColor(R.styleable.SelectTextView_stvSolidColor,defaultColor);
        cornersRadius=typedArray.getDimensionPixelSize(R.styleable.SelectTextView_stvCornersRadius,0);
        strokeWidth=typedArray.getDimensionPixelSize(R.styleable.SelectTextView_stvStrokeWidth,0);
        strokeColor=typedArray.getColor(R.styleable.SelectTextView_stvStrokeColor,defaultColor);
        labelWidth=typedArray.getDimensionPixelSize(R.styleable.SelectTextView_stvLabelWidth,0);
        labelHeight=typedArray.getDimensionPixelSize(R.styleable.SelectTextView_stvLabelHeight,0);
        isSelect=typedArray.getBoolean(R.styleable.SelectTextView_stvSelect,false);
        typedArray.recycle();
    }

    private Paint mPaintLabel;
    private Bitmap bitmap;
    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if(isSelect){
            mPaint.setColor(strokeColor);
            // The stroke width is set in both branches so that switching later through
            // setSelected, which changes only the color, keeps the outline width.
            mPaint.setStrokeWidth(strokeWidth);
        }else{
            mPaint.setColor(solidColor);
            mPaint.setStrokeWidth(strokeWidth);
        }
        mPaintLabel = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintLabel.setStyle(Paint.Style.STROKE);

        Bitmap bitmapImage = BitmapFactory.decodeResource(getResources(), R.drawable.icon_support_select);
        // The label bitmap is built once here at labelWidth by labelHeight, and that size stays
        // fixed for the life of the view.
        bitmap = roundBitmapByXfermode(bitmapImage, labelWidth, labelHeight, cornersRadius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int w = this.getWidth();
        final int h = this.getHeight();
        // This is integer division, so a strokeWidth of 5 gives an inset of 2. The outline is
        // centered on the path, so insetting by half the stroke keeps it inside the view bounds.
        float inset=strokeWidth/2;
        RectF rec = new RectF(inset,inset,w-inset,h-inset);
        if(isSelect){
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawRoundRect(rec,cornersRadius,cornersRadius,mPaint);
            // The label's top-left is placed so its bottom-right corner meets the view's own. For
            // example, a 200×100 view with a 40×30 label draws it at (160,70).
            canvas.drawBitmap(bitmap, getWidth() - labelWidth, getHeight() - labelHeight, mPaintLabel);
        }else {
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawRoundRect(rec,cornersRadius,cornersRadius,mPaint);
        }
        // super.onDraw runs last so the text is painted on top of the background shape.
        super.onDraw(canvas);
    }

    /**
     * 利用Xfermode绘制bitmap
     */
    private Bitmap roundBitmapByXfermode(Bitmap bitmap, int outWidth, int outHeight,int radius) {

        if(bitmap == null){
            throw new NullPointerException("Bitmap can't be null");
        }
        // The scale factors map the decoded image onto outWidth by outHeight. For example,
        // shrinking a 60 px wide image to 30 px gives 0.5.
        float widthScale = outWidth * 1f / bitmap.getWidth();
        float heightScale = outHeight * 1f / bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.setScale(widthScale, heightScale);
        Bitmap newBt = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
        Bitmap targetBitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(targetBitmap);
        canvas.drawARGB(0, 0, 0, 0);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Builds a mask from three shapes: a strip of height 2*radius along the bottom with
        // rounded corners, rect2 squaring off the left side, and rect3 squaring off the top.
        // Together they leave only the bottom-right corner rounded.
        RectF rectF1 = new RectF(0, outHeight - radius*2, outWidth, outHeight);
        canvas.drawRoundRect(rectF1,radius,radius,paint);
        RectF rect2 = new RectF(0, 0, radius, outHeight);
        canvas.drawRect(rect2,paint);
        RectF rect3 = new RectF(0, 0, outWidth, outHeight-radius);
        canvas.drawRect(rect3,paint);

        // SRC_IN keeps the scaled image only where the mask was painted, so pixels outside the
        // rounded corner become transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        Rect ret = new Rect(0, 0, outWidth, outHeight);
        canvas.drawBitmap(newBt, ret, ret, paint);
        // Both the decoded source and the intermediate scaled copy are recycled here, and only
        // targetBitmap is kept.
        bitmap.recycle();
        newBt.recycle();
        return targetBitmap;
    }


    @Override
    public void setSelected(boolean flag) {
        // The selected state is stored in isSelect instead of the platform state, and isSelected
        // reads it back.
        isSelect=flag;
        if(isSelect){
            mPaint.setColor(strokeColor);
        }else{
            mPaint.setColor(solidColor);
        }
        invalidate();
    }

    @Override
    public boolean isSelected() {
        return isSelect;
    }


}
