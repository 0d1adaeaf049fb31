/*
 * Runs a full-screen sketch screen around a SketchImageView, configured by the intent extras
 * "path", "fileName" and "previewMode". In preview mode it only switches the view to drag mode and
 * shows the file name as the title. Otherwise it inflates a tool layout chosen by orientation,
 * attaches it and a colour disk to the root, and selects pen mode. The field currentColor links
 * colour selection and pen mode, so the pen icon is tinted with the chosen colour. Saving writes
 * the picture on an io thread, then returns the saved path as the result and finishes the
 * activity.
 */
package cn.teltevex.afframework.component;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.afframework.R;
import cn.teltevex.afframework.component.notify.AFNotify;
import cn.teltevex.afframework.component.sketchimg.SketchImageView;
import cn.teltevex.afframework.component.widget.CustomTextView;
import cn.teltevex.aflibraries.utils.file.FileUtil;

import java.io.File;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SketchImageActivity extends AppCompatActivity {

    private SketchImageView sketchImageView;
    private Toolbar toolbar;
    private boolean isPortrait;
    private RelativeLayout rl_Root;
    private LinearLayout ll_PenRoot, ll_DragRoot, ll_RubberRoot, ll_ColourDiskRoot;
    private TextView tv_Pen, tv_Drag, tv_Rubber;
    private CustomTextView ctv_Pen, ctv_Drag, ctv_Rubber, ctv_Save, ctv_Rotate, ctv_Clear, ctv_Origin;
    private View toolsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is set, so the title and fullscreen
        // flags are applied ahead of super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sketch_image);
        final String path = getIntent().getStringExtra("path");
        final String fileName = getIntent().getStringExtra("fileName");
        // previewMode defaults to false, so a caller that omits the extra gets the editing tools.
        boolean isPreview = getIntent().getBooleanExtra("previewMode", false);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
        }
        // isPortrait is read once here and later decides which tool layout is inflated, where it
        // is attached, and whether the toolbar is hidden while drawing.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            isPortrait = true;
        } else {
            isPortrait = false;
        }
        rl_Root = (RelativeLayout) findViewById(R.id.correct_img_root);
        sketchImageView = (SketchImageView) findViewById(R.id.siv_sketch);
        // An OutOfMemoryError while loading the image only produces a toast, and setup continues
        // with whatever the view holds.
        try {
            sketchImageView.setImagePath(path, isPreview);
        } catch (OutOfMemoryError e) {
            AFNotify.Toast(this, getString(R.string.app_memory_usage_too_large), Toast.LENGTH_SHORT);
            e.printStackTrace();
        }
        if (isPreview) {
            if (actionBar != null) {
                actionBar.setTitle(TextUtils.isEmpty(fileName)? "" : fileName);
            }
            initPreviewView();
        } else {
            if (actionBar != null) {
                actionBar.setTitle("");
            }
            // In landscape the toolbar is hidden because the landscape tool layout carries its own
            // back and save controls.
            if (!isPortrait) {
                toolbar.setVisibility(View.GONE);
            }
            // The order matters: initToolsView creates toolsView, which initColourDiskView
            // searches. initColourDiskView selects red and sets currentColor before changeState
            // tints the pen with it.
            initToolsView();
            initColourDiskView();
            changeState(R.id.ll_tools_pen_root);
        }
    }

    /**
     * Colour int read from the tag of the selected swatch; zero until initColourDiskView selects
     * red.
     */
    private int currentColor;

    /**
     * Each of the six swatches stores its resolved colour in its tag, so the shared clickListener
     * and changeColourDiskState can read it back without a lookup table.
     */
    private void initColourDiskView() {
        ll_ColourDiskRoot = (LinearLayout) toolsView.findViewById(R.id.ll_sketch_colour_disk_root);
        View view_Red = toolsView.findViewById(R.id.view_colour_disk_red);
        View view_Orange = toolsView.findViewById(R.id.view_colour_disk_orange);
        View view_Yellow = toolsView.findViewById(R.id.view_colour_disk_yellow);
        View view_Green = toolsView.findViewById(R.id.view_colour_disk_green);
        View view_LightBlue = toolsView.findViewById(R.id.view_colour_disk_light_blue);
        View view_DarkBlue = toolsView.findViewById(R.id.view_colour_disk_dark_blue);
        view_Red.setTag(getResources().getColor(R.color.colour_disk_red));
        view_Orange.setTag(getResources().getColor(R.color.colour_disk_orange));
        view_Yellow.setTag(getResources().getColor(R.color.colour_disk_yellow));
        view_Green.setTag(getResources().getColor(R.color.colour_disk_green));
        view_LightBlue.setTag(getResources().getColor(R.color.colour_disk_light_blue));
        view_DarkBlue.setTag(getResources().getColor(R.color.colour_disk_dark_blue));
        view_Red.setOnClickListener(clickListener);
        view_Orange.setOnClickListener(clickListener);
        view_Yellow.setOnClickListener(clickListener);
        view_Green.setOnClickListener(clickListener);
        view_LightBlue.setOnClickListener(clickListener);
        view_DarkBlue.setOnClickListener(clickListener);
        changeColourDiskState(view_Red);
        // While a stroke is in progress, the colour disk, the tools and (in portrait only) the
        // toolbar are hidden. They come back 500 ms after the stroke ends, unless another stroke
        // has started by then.
        sketchImageView.setViewListener(new SketchImageView.OnViewListener() {

            Subscription subscribe;
            boolean isDrawing = false;

            @Override
            public void onStartDraw() {
                isDrawing = true;
                // Cancelling the pending restore timer here means quick successive strokes keep
                // the tools hidden instead of flashing them between strokes.
                if (subscribe != null) {
                    subscribe.unsubscribe();
                    subscribe = null;
                }
                if (ll_ColourDiskRoot.getVisibility() == View.VISIBLE) {
                    ll_ColourDiskRoot.setVisibility(View.GONE);
                }
                if (isPortrait) {
                    if (toolbar.getVisibility() == View.VISIBLE) {
                        toolbar.setVisibility(View.GONE);
                    }
                }
                if (toolsView.getVisibility() == View.VISIBLE) {
                    toolsView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onStopDraw() {
                isDrawing = false;
                // The timer runs on the main thread, so the map callback can touch views directly.
                // Its Subscription is kept so onStartDraw can cancel it.
                subscribe = Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        .map(new Func1<Long, Object>() {
                            @Override
                            public Object call(Long aLong) {
                                // isDrawing is checked again in case a stroke started after the
                                // timer fired but before this callback ran.
                                if (!isDrawing) {
                                    // The colour disk only reappears in pen mode, matching the
                                    // visibility that changeState sets for each mode.
                                    if (ll_PenRoot.isSelected()) {
                                        ll_ColourDiskRoot.setVisibility(View.VISIBLE);
                                    } else {
                                        ll_ColourDiskRoot.setVisibility(View.GONE);
                                    }
                                    if (isPortrait) {
                                        toolbar.setVisibility(View.VISIBLE);
                                    }
                                    toolsView.setVisibility(View.VISIBLE);
                                }
                                return null;
                            }
                        })
                        .subscribe();
            }
        });
    }

    /**
     * No tools are inflated in preview mode, so toolsView, ll_ColourDiskRoot and the
     * CustomTextView fields stay null. setSketchIcons null-checks those fields for this reason.
     */
    private void initPreviewView() {
        sketchImageView.changeDrag();
    }

    /**
     * Shows the title save text, inflates the portrait or landscape tool layout, looks up the tool
     * views, wires the listeners, and adds the layout to rl_Root.
     */
    private void initToolsView() {
        TextView tv_Save = (TextView) findViewById(R.id.tv_sketch_title_save);
        tv_Save.setVisibility(View.VISIBLE);
        tv_Save.setOnClickListener(clickListener);
        toolsView = null;
        if (isPortrait) {
            // The layout is inflated without a parent, so its root layout params are ignored; the
            // params passed to addView below decide its size.
            toolsView = LayoutInflater.from(this).inflate(R.layout.layout_sketchimg_por_tools, null);
        } else {
            toolsView = LayoutInflater.from(this).inflate(R.layout.layout_sketchimg_land_tools, null);
            LinearLayout ll_SaveRoot = (LinearLayout) toolsView.findViewById(R.id.ll_tools_save_root);
            CustomTextView ctv_Back = (CustomTextView) toolsView.findViewById(R.id.correct_img_back);
            // ctv_Save exists only in the landscape layout and stays null in portrait.
            ctv_Save = (CustomTextView) toolsView.findViewById(R.id.correct_img_save);
            ll_SaveRoot.setOnClickListener(clickListener);
            ctv_Back.setOnClickListener(clickListener);
        }
        ll_PenRoot = (LinearLayout) toolsView.findViewById(R.id.ll_tools_pen_root);
        ctv_Pen = (CustomTextView) toolsView.findViewById(R.id.correct_img_pen);
        tv_Pen = (TextView) toolsView.findViewById(R.id.tv_correct_img_pen);
        ll_DragRoot = (LinearLayout) toolsView.findViewById(R.id.ll_tools_drag_root);
        ctv_Drag = (CustomTextView) toolsView.findViewById(R.id.correct_img_drag);
        tv_Drag = (TextView) toolsView.findViewById(R.id.tv_correct_img_drag);
        ll_RubberRoot = (LinearLayout) toolsView.findViewById(R.id.ll_tools_rubber_root);
        ctv_Rubber = (CustomTextView) toolsView.findViewById(R.id.correct_img_rubber);
        tv_Rubber = (TextView) toolsView.findViewById(R.id.tv_correct_img_rubber);
        LinearLayout ll_OriginRoot = (LinearLayout) toolsView.findViewById(R.id.ll_tools_origin_root);
        ctv_Origin = (CustomTextView) toolsView.findViewById(R.id.correct_img_origin);
        LinearLayout ll_ClearRoot = (LinearLayout) toolsView.findViewById(R.id.ll_tools_clear_root);
        ctv_Clear = (CustomTextView) toolsView.findViewById(R.id.correct_img_clear);
        LinearLayout ll_RotateRoot = (LinearLayout) toolsView.findViewById(R.id.ll_tools_rotate_root);
        ctv_Rotate = (CustomTextView) toolsView.findViewById(R.id.correct_img_rotate);
        ll_PenRoot.setOnClickListener(clickListener);
        ll_DragRoot.setOnClickListener(clickListener);
        ll_RubberRoot.setOnClickListener(clickListener);
        ll_ClearRoot.setOnClickListener(clickListener);
        ll_RotateRoot.setOnClickListener(clickListener);
        // Origin uses a touch listener instead of a click listener, so the original image shows
        // only while the button is held down.
        ll_OriginRoot.setOnTouchListener(touchListener);
        if (isPortrait) {
            // In portrait the tools span the full width along the bottom; in landscape they take
            // the full height at their own width.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rl_Root.addView(toolsView, layoutParams);
        } else {
            rl_Root.addView(toolsView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * For the origin button, the draw layer is hidden on ACTION_DOWN and shown again on ACTION_UP
     * or ACTION_CANCEL. Returning true consumes the gesture, so the button also receives the up
     * event; any other view gets false.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean touched = true;
            int viewId = v.getId();
            if (viewId == R.id.ll_tools_origin_root) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.setSelected(true);
                        sketchImageView.setDrawViewVisibility(View.GONE);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        v.setSelected(false);
                        sketchImageView.setDrawViewVisibility(View.VISIBLE);
                        break;
                }
            } else {
                touched = false;
            }
            return touched;
        }
    };

    /**
     * One dispatcher keyed by view id serves the tool buttons, both save controls, the back button
     * and all six swatches.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.correct_img_back) {
                finish();
            } else if (viewId == R.id.ll_tools_pen_root) {
                changeState(viewId);
            } else if (viewId == R.id.ll_tools_drag_root) {
                changeState(viewId);
            } else if (viewId == R.id.ll_tools_rubber_root) {
                changeState(viewId);
            } else if (viewId == R.id.ll_tools_clear_root) {
                sketchImageView.clear();
            } else if (viewId == R.id.ll_tools_rotate_root) {
                // Each tap rotates by -90 degrees, so four taps add up to a full 360-degree turn.
                sketchImageView.rotate(-90);
            } else if (viewId == R.id.tv_sketch_title_save || viewId == R.id.ll_tools_save_root) {
                save();
            } else if (viewId == R.id.view_colour_disk_red
                    || viewId == R.id.view_colour_disk_orange
                    || viewId == R.id.view_colour_disk_yellow
                    || viewId == R.id.view_colour_disk_green
                    || viewId == R.id.view_colour_disk_light_blue
                    || viewId == R.id.view_colour_disk_dark_blue) {
                changeColourDiskState(v);
            }
        }
    };

    /**
     * Deselects every child of the colour disk and selects the given view. The view's Integer tag
     * becomes currentColor, which is applied to the paint and to the pen icon and label, so the
     * view must carry a tag set in initColourDiskView.
     */
    private void changeColourDiskState(View view) {
        for (int i = 0; i < ll_ColourDiskRoot.getChildCount(); i++) {
            ll_ColourDiskRoot.getChildAt(i).setSelected(false);
            ll_ColourDiskRoot.getChildAt(i).requestLayout();
        }
        view.setSelected(true);
        currentColor = ((int) view.getTag());
        sketchImageView.setPaintColor(currentColor);
        ctv_Pen.setTextColor(currentColor);
        tv_Pen.setTextColor(currentColor);
    }

    /**
     * 切换状态
     * @param id R.id.root
     */
    private void changeState(int id) {
        // Exactly one of the pen, drag and rubber roots ends up selected. Pen mode shows the
        // colour disk and tints the pen with currentColor; drag and rubber modes hide the disk and
        // reset the pen to white. An unknown id changes nothing.
        if (id == R.id.ll_tools_pen_root) {
            sketchImageView.changePen();
            ll_PenRoot.setSelected(true);
            ll_DragRoot.setSelected(false);
            ll_RubberRoot.setSelected(false);
            ll_ColourDiskRoot.setVisibility(View.VISIBLE);
            ctv_Pen.setTextColor(currentColor);
            tv_Pen.setTextColor(currentColor);
        } else if (id == R.id.ll_tools_drag_root) {
            sketchImageView.changeDrag();
            ll_PenRoot.setSelected(false);
            ll_DragRoot.setSelected(true);
            ll_RubberRoot.setSelected(false);
            ll_ColourDiskRoot.setVisibility(View.GONE);
            ctv_Pen.setTextColor(Color.WHITE);
            tv_Pen.setTextColor(Color.WHITE);
        } else if (id == R.id.ll_tools_rubber_root) {
            sketchImageView.changeEraser();
            ll_PenRoot.setSelected(false);
            ll_DragRoot.setSelected(false);
            ll_RubberRoot.setSelected(true);
            ll_ColourDiskRoot.setVisibility(View.GONE);
            ctv_Pen.setTextColor(Color.WHITE);
            tv_Pen.setTextColor(Color.WHITE);
        }
    }

    private void save() {
        // The dialog is indeterminate and cannot be cancelled, which blocks the screen until the
        // save ends.
        final ProgressDialog progressDialog = ProgressDialog.show(this, null, getString(R.string.sketch_saving), true, false);
        // The target path is built under the package DCIM directory before the background work
        // starts, so onCompleted can return the same path.
        final String drawPath = FileUtil.createMediaFilePath(FileUtil.getPackageDCIMPath(this), "picture");
        final File file = new File(drawPath);
        Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    sketchImageView.savePicture(file);
                } catch (OutOfMemoryError e) {
                    AFNotify.Toast(SketchImageActivity.this, getString(R.string.app_memory_usage_too_large), Toast.LENGTH_SHORT);
                    e.printStackTrace();
                }
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
                // The saved path is returned to the caller under "drawPath" with RESULT_OK, and
                // the activity closes.
                progressDialog.dismiss();
                Toast.makeText(SketchImageActivity.this, R.string.save_success, Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                intent.putExtra("drawPath", drawPath);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(Throwable e) {
                // On error only the dialog is dismissed; the activity stays open and no result is
                // set.
                progressDialog.dismiss();
                e.printStackTrace();
            }

            @Override
            public void onNext(Object o) {

            }
        });
    }

    /**
     * The array needs at least seven entries, in this order: clear, drag, rotate, pen, rubber,
     * origin, save. A null or shorter array is ignored. Each field is null-checked because it may
     * not exist in preview mode or in the portrait layout.
     */
    public void setSketchIcons(String[] icons) {
        if (icons != null && icons.length >= 7) {
            if (ctv_Clear != null) {
                ctv_Clear.setText(icons[0]);
            }
            if (ctv_Drag != null) {
                ctv_Drag.setText(icons[1]);
            }
            if (ctv_Rotate != null) {
                ctv_Rotate.setText(icons[2]);
            }
            if (ctv_Pen != null) {
                ctv_Pen.setText(icons[3]);
            }
            if (ctv_Rubber != null) {
                ctv_Rubber.setText(icons[4]);
            }
            if (ctv_Origin != null) {
                ctv_Origin.setText(icons[5]);
            }
            if (ctv_Save != null) {
                ctv_Save.setText(icons[6]);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The image view's bitmaps are recycled once the activity is destroyed; the null check
        // covers a view that was never found.
        if (sketchImageView != null) {
            sketchImageView.recycle();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The home arrow finishes without calling setResult, so the caller receives Android's
            // default RESULT_CANCELED.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
