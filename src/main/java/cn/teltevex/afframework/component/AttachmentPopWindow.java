/*
 * Builds and runs a bottom popup of attachment choices (camera, gallery, file, audio, video,
 * screen recording, drawing) that opens when a given anchor view is tapped. The nested Builder or
 * one of the two long constructors sets the flag, request code and camera output path for each
 * choice. initView then inflates the layout, hides the buttons whose flag is off, and hooks every
 * view to the one shared clickListener. That listener acts by view id: the anchor's id shows the
 * popup, and most choice buttons close it, ask for runtime permissions where needed, and start an
 * activity for result with that choice's request code. type decides whether the launch goes
 * through the Activity or the Fragment, so the result returns to whichever host built the popup,
 * and onRequestPermissionsResult repeats the camera or audio launch when the host passes a request
 * code to it.
 */
package cn.teltevex.afframework.component;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.a12study.drawing.DrawingActivity;
import cn.teltevex.afframework.R;
import cn.teltevex.afframework.permission.PermissionDialogUtil;
import cn.teltevex.afframework.permission.RxPermissions;
import cn.teltevex.aflibraries.utils.Logger;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 描述:附件上传
 */

public class AttachmentPopWindow {
    private Logger logger = Logger.getLogger();

    /**
     * Host kinds stored in type. They decide whether inflating, the window lookup and
     * startActivityForResult go through activity or fragment. type stays 0 only until a
     * constructor or Builder constructor sets it, and initView logs and stops in that case.
     */
    private static final int TYPE_FRAGMENT = 1;
    private static final int TYPE_ACTIVITY = 2;
    private int type = 0;
    /**
     * For a Fragment host this is fragment.getActivity(), taken at construction. It is still used
     * for permission requests, the permission dialog and string lookups.
     */
    private Activity activity = null;
    private Fragment fragment = null;
    private LayoutInflater inflater = null;
    private Context context = null;
    /**
     * Anchor view. Its id is copied into viewID, and the click listener treats any clicked view
     * with that id as a request to show the popup.
     */
    private View view = null;
    private int viewID = 0;

    /**
     * Null until initView finds at least one enabled choice. Every show and dismiss path checks
     * for null before using it.
     */
    private PopupWindow popupWindow = null;

    /**
     * Which choices are offered. Each true flag keeps its button visible and adds one to
     * getShowCount. These are boxed Booleans, so a null passed to the long constructors throws
     * NullPointerException when getShowCount unboxes it.
     */
    private Boolean cameraStatus = false;
    private Boolean dcimStatus = false;
    private Boolean fileStatus = false;
    private Boolean audioStatus = false;
    private Boolean videoStatus = false;
    private Boolean recordScreenStatus = false;
    private Boolean drawingStatus = false;

    /**
     * Request codes given to startActivityForResult for each choice, so the host can tell results
     * apart. A code that is never set stays 0.
     */
    private int cameraReqCode = 0;
    private int dcimReqCode = 0;
    private int fileReqCode = 0;
    private int audioReqCode = 0;
    private int videoReqCode = 0;
    private int recordScreenReqCode = 0;
    private int drawingReqCode = 0;

    /**
     * File path for the camera's output picture. When it is null or empty, no output target is
     * passed to the camera app.
     */
    private String cameraFile = null;

    /**
     * Used only by the Builder. It leaves type at 0 until a Builder constructor fills it in.
     */
    private AttachmentPopWindow() {

    }

    /**
     * 建造者模式构造弹出框
     */
    public static class Builder {
        /**
         * The instance being configured. Each add method writes straight into it, so settings
         * build up in call order and a repeated call replaces the earlier request code.
         */
        private AttachmentPopWindow popWindow = new AttachmentPopWindow();

        /**
         * Activity host. context holds the application context, while activity itself is used for
         * inflating, launching and permission requests.
         */
        public Builder(Activity activity, View view) {
            popWindow.type = TYPE_ACTIVITY;
            popWindow.activity = activity;
            popWindow.context = activity.getApplicationContext();
            popWindow.view = view;
            popWindow.viewID = view.getId();
        }

        /**
         * Fragment host. The fragment must already be attached, because getActivity() is
         * dereferenced at once.
         */
        public Builder(Fragment fragment, LayoutInflater inflater, View view) {
            popWindow.type = TYPE_FRAGMENT;
            popWindow.fragment = fragment;
            popWindow.activity = fragment.getActivity();
            popWindow.inflater = inflater;
            popWindow.context = fragment.getActivity().getApplicationContext();
            popWindow.view = view;
            popWindow.viewID = view.getId();
        }

        /**
         * Builds the popup from the flags set so far, so every add call must come before create.
         * With no choice added, initView logs and returns, the anchor gets no listener, and the
         * returned object shows nothing.
         */
        public AttachmentPopWindow create() {
            if (popWindow == null) {
                popWindow = new AttachmentPopWindow();
            }
            popWindow.initView();
            return popWindow;
        }

        /**
         * 添加拍照
         *
         * @param reqCode
         * @return
         */
        public Builder addCamera(String cameraFile, int reqCode) {
            // cameraFile is also read by onRequestPermissionsResult, so the same path is used when
            // the camera launch is repeated there.
            this.popWindow.cameraStatus = true;
            this.popWindow.cameraReqCode = reqCode;
            this.popWindow.cameraFile = cameraFile;
            return this;
        }

        /**
         * 添加相册
         *
         * @param reqCode
         * @return
         */
        public Builder addDcim(int reqCode) {
            this.popWindow.dcimStatus = true;
            this.popWindow.dcimReqCode = reqCode;
            return this;
        }

        /**
         * 添加文件
         *
         * @param reqCode
         * @return
         */
        public Builder addFile(int reqCode) {
            this.popWindow.fileStatus = true;
            this.popWindow.fileReqCode = reqCode;
            return this;
        }

        /**
         * 添加录音
         *
         * @param reqCode
         * @return
         */
        public Builder addAudio(int reqCode) {
            this.popWindow.audioStatus = true;
            this.popWindow.audioReqCode = reqCode;
            return this;
        }

        /**
         * 添加录像
         *
         * @param reqCode
         * @return
         */
        public Builder addVideo(int reqCode) {
            this.popWindow.videoStatus = true;
            this.popWindow.videoReqCode = reqCode;
            return this;
        }

        /**
         * 添加录屏
         *
         * @param reqCode
         * @return
         */
        public Builder addRecordScreen(int reqCode) {
            this.popWindow.recordScreenStatus = true;
            this.popWindow.recordScreenReqCode = reqCode;
            return this;
        }

        /**
         * 添加图鸦
         *
         * @param reqCode
         * @return
         */
        public Builder addDrawing(int reqCode) {
            // Drawing can be turned on only here. The long constructors take no drawing
            // parameters, so their popups always hide the drawing button.
            this.popWindow.drawingStatus = true;
            this.popWindow.drawingReqCode = reqCode;
            return this;
        }
    }


    /**
     * 构造方法
     *
     * @param activity
     * @param view
     */
    public AttachmentPopWindow(Activity activity, View view, Boolean cameraStatus, int cameraReqCode, String cameraFile
            , Boolean dcimStatus, int dcimReqCode
            , Boolean fileStatus, int fileReqCode
            , Boolean audioStatus, int audioReqCode
            , Boolean videoStatus, int videoReqCode
            , Boolean recordScreenStatus, int recordScreenReqCode) {
        // Sets the same fields as Builder(Activity, View) plus the flags, then builds the popup at
        // once. Field initializers, clickListener among them, have already run before this body,
        // so initView can attach the listener.
        this.type = TYPE_ACTIVITY;
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.view = view;
        this.viewID = view.getId();

        this.cameraStatus = cameraStatus;
        this.dcimStatus = dcimStatus;
        this.fileStatus = fileStatus;
        this.audioStatus = audioStatus;
        this.videoStatus = videoStatus;
        this.recordScreenStatus = recordScreenStatus;

        this.cameraReqCode = cameraReqCode;
        this.dcimReqCode = dcimReqCode;
        this.fileReqCode = fileReqCode;
        this.audioReqCode = audioReqCode;
        this.videoReqCode = videoReqCode;
        this.recordScreenReqCode = recordScreenReqCode;

        this.cameraFile = cameraFile;

        initView();
    }

    /**
     * 构造方法
     *
     * @param fragment
     * @param inflater
     * @param view
     */
    public AttachmentPopWindow(Fragment fragment, LayoutInflater inflater, View view, Boolean cameraStatus, int cameraReqCode, String cameraFile
            , Boolean dcimStatus, int dcimReqCode
            , Boolean fileStatus, int fileReqCode
            , Boolean audioStatus, int audioReqCode
            , Boolean videoStatus, int videoReqCode
            , Boolean recordScreenStatus, int recordScreenReqCode) {
        this.type = TYPE_FRAGMENT;
        this.fragment = fragment;
        // A null fragment leaves activity and context null while type is still TYPE_FRAGMENT. The
        // launch branches that check fragment != null then start nothing.
        if (fragment != null) {
            this.activity = fragment.getActivity();
            this.context = fragment.getActivity().getApplicationContext();
        }
        this.inflater = inflater;
        this.view = view;
        this.viewID = view.getId();

        this.cameraStatus = cameraStatus;
        this.dcimStatus = dcimStatus;
        this.fileStatus = fileStatus;
        this.audioStatus = audioStatus;
        this.videoStatus = videoStatus;
        this.recordScreenStatus = recordScreenStatus;

        this.cameraReqCode = cameraReqCode;
        this.dcimReqCode = dcimReqCode;
        this.fileReqCode = fileReqCode;
        this.audioReqCode = audioReqCode;
        this.videoReqCode = videoReqCode;
        this.recordScreenReqCode = recordScreenReqCode;

        this.cameraFile = cameraFile;

        initView();
    }

    /**
     * 初始化视图
     */
    public void initView() {
        // Example: a Builder with addCamera and addFile gives 2 and carries on. With no additions
        // the count is 0, and the early return leaves popupWindow null, so the show methods do
        // nothing.
        int count = getShowCount();
        if (count == 0) {
            logger.e("没有需要显示的数据");
            return;
        }
        // The anchor shares clickListener with the popup's views, and the listener tells them
        // apart by id.
        view.setOnClickListener(clickListener);
        View popupWindow_view;
        if (this.type == TYPE_ACTIVITY) {
            // Inflated with a null parent because the PopupWindow holds the content rather than a
            // view tree. The size comes from the PopupWindow parameters below.
            popupWindow_view = activity.getLayoutInflater().inflate(R.layout.popwindow_attachment, null, false);
        } else if (this.type == TYPE_FRAGMENT) {
            popupWindow_view = this.inflater.inflate(R.layout.popwindow_attachment, null, false);
        } else {
            logger.e("错误数据");
            return;
        }
        // The content root gets the listener too. Unless its id matches the anchor or a button, a
        // tap on it falls into the listener's last branch and closes the popup.
        popupWindow_view.setOnClickListener(clickListener);
        // Full width, with height wrapping the buttons. focusable is true, so the popup takes key
        // input such as Back while it is shown.
        popupWindow = new PopupWindow(popupWindow_view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);

        popupWindow.setAnimationStyle(R.style.AnimBottom);// 添加动画,底部弹出

        // 半透明背景
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        // A background drawable is also what lets a PopupWindow close on a touch outside it on
        // older platform versions.
        popupWindow.setBackgroundDrawable(dw);
        // Every one of these ids must exist in popwindow_attachment. A missing id returns null,
        // and the setOnClickListener calls below then throw.
        Button btnCamera = popupWindow_view.findViewById(R.id.btnCamera);
        Button btnDCIM = popupWindow_view.findViewById(R.id.btnDCIM);
        Button btnFile = popupWindow_view.findViewById(R.id.btnFile);
        Button btnAudio = popupWindow_view.findViewById(R.id.btnAudio);
        Button btnVideo = popupWindow_view.findViewById(R.id.btnVideo);
        Button btnRecordScreen = popupWindow_view.findViewById(R.id.btnRecordScreen);
        Button btnDrawing = popupWindow_view.findViewById(R.id.btnDrawing);
        Button btnCancel = popupWindow_view.findViewById(R.id.btnCancel);

        btnCamera.setOnClickListener(clickListener);
        btnDCIM.setOnClickListener(clickListener);
        btnFile.setOnClickListener(clickListener);
        btnAudio.setOnClickListener(clickListener);
        btnVideo.setOnClickListener(clickListener);
        btnRecordScreen.setOnClickListener(clickListener);
        btnDCIM.setOnClickListener(clickListener);
        btnDrawing.setOnClickListener(clickListener);
        btnCancel.setOnClickListener(clickListener);

        //判断是否需要显示
        if (!cameraStatus) {
            // GONE also removes the button's space, so the popup's wrapped height shrinks to the
            // choices that remain.
            btnCamera.setVisibility(View.GONE);
        }
        if (!dcimStatus) {
            btnDCIM.setVisibility(View.GONE);
        }
        if (!fileStatus) {
            btnFile.setVisibility(View.GONE);
        }
        if (!audioStatus) {
            btnAudio.setVisibility(View.GONE);
        }
        if (!videoStatus) {
            btnVideo.setVisibility(View.GONE);
        }
        if (!recordScreenStatus) {
            btnRecordScreen.setVisibility(View.GONE);
        }
        if (!drawingStatus) {
            btnDrawing.setVisibility(View.GONE);
        }
    }


    /**
     * OnClick事件
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatch uses the id alone: the anchor's id shows the popup, each choice id runs its
            // action, and any other id, btnCancel included, just closes the popup. The anchor's id
            // must therefore differ from the popup's button and root ids.
            int viewID = v.getId();
            if (viewID == AttachmentPopWindow.this.viewID) {
                View rootView = null;
                if (type == TYPE_ACTIVITY) {
                    // The first child of the window's content frame is the parent view for
                    // showAtLocation, which gives the popup the host window's token. With
                    // Gravity.BOTTOM and zero offsets, the popup sits at the bottom edge of that
                    // window.
                    rootView = ((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
                } else if (type == TYPE_FRAGMENT) {
                    rootView = ((ViewGroup) fragment.getActivity().getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
                } else {
                    logger.e("错误数据");
                }
                // A show request is skipped while the popup is already visible, so repeated anchor
                // taps do not stack popups.
                if (popupWindow != null && !popupWindow.isShowing() && rootView != null) {
                    popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                }
            } else if (viewID == R.id.btnCamera) {
                // The popup closes first, before any permission prompt or launched screen appears.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // 打开照相机
                RxPermissions.getInstance(activity).request(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                // observeOn(mainThread) above puts this callback on the UI thread,
                                // where the activity start and the dialog happen. A true value
                                // launches the camera. A false value shows PermissionDialogUtil's
                                // dialog for the same two permissions.
                                if (aBoolean) {
                                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    // Only a non-empty path is turned into a file Uri and passed
                                    // as EXTRA_OUTPUT.
                                    if (cameraFile != null && !cameraFile.isEmpty()) {
                                        // 指定照片保存路径
                                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraFile)));
                                    }
                                    // The Fragment variant sends the result to the fragment's
                                    // onActivityResult, and the Activity variant sends it to the
                                    // activity's. If the matching host field is null, nothing is
                                    // launched.
                                    if (type == TYPE_ACTIVITY && activity != null) {
                                        activity.startActivityForResult(cameraIntent, cameraReqCode);
                                    } else if (type == TYPE_FRAGMENT && fragment != null) {
                                        fragment.startActivityForResult(cameraIntent, cameraReqCode);
                                    }
                                } else {
                                    PermissionDialogUtil.showPermissionDialog(activity, Manifest.permission.CAMERA
                                            , Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                }
                            }
                        });

            } else if (viewID == R.id.btnDCIM) {
                // READ_EXTERNAL_STORAGE is a permission from Jelly Bean (API 16) onward, so it is
                // requested only from that version. Older versions open the picker directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    // 打开相册
                    RxPermissions.getInstance(activity).request(Manifest.permission.READ_EXTERNAL_STORAGE)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean aBoolean) {
                                    if (aBoolean) {
                                        Intent dcimIntent = new Intent(Intent.ACTION_GET_CONTENT);
                                        dcimIntent.setType("image/*");
                                        if (type == TYPE_ACTIVITY && activity != null) {
                                            activity.startActivityForResult(dcimIntent, dcimReqCode);
                                        } else if (type == TYPE_FRAGMENT && fragment != null) {
                                            fragment.startActivityForResult(dcimIntent, dcimReqCode);
                                        }
                                    } else {
                                        PermissionDialogUtil.showPermissionDialog(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
                                    }
                                }
                            });
                } else {
                    Intent dcimIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    dcimIntent.setType("image/*");
                    if (type == TYPE_ACTIVITY && activity != null) {
                        activity.startActivityForResult(dcimIntent, dcimReqCode);
                    } else if (type == TYPE_FRAGMENT && fragment != null) {
                        fragment.startActivityForResult(dcimIntent, dcimReqCode);
                    }
                    // On this older path the picker starts before the popup closes, the reverse of
                    // the order on the permission path.
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            } else if (viewID == R.id.btnFile) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                    // 打开文件
                    RxPermissions.getInstance(activity).request(Manifest.permission.READ_EXTERNAL_STORAGE)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<Boolean>() {
                                @Override
                                public void call(Boolean aBoolean) {
                                    if (aBoolean) {
                                        // 使用第三方应用打开
                                        Intent fileIntent = new Intent(Intent.ACTION_GET_CONTENT);
                                        fileIntent.setType("*/*");
                                        fileIntent.addCategory(Intent.CATEGORY_OPENABLE);
                                        if (type == TYPE_ACTIVITY && activity != null) {
                                            activity.startActivityForResult(Intent.createChooser(fileIntent, activity.getString(R.string.please_select_file)), fileReqCode);
                                        } else if (type == TYPE_FRAGMENT && fragment != null) {
                                            fragment.startActivityForResult(Intent.createChooser(fileIntent, activity.getString(R.string.please_select_file)), fileReqCode);
                                        }
                                    } else {
                                        PermissionDialogUtil.showPermissionDialog(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
                                    }
                                }
                            });
                } else {
                    // 使用第三方应用打开
                    Intent fileIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    fileIntent.setType("*/*");
                    fileIntent.addCategory(Intent.CATEGORY_OPENABLE);
                    if (type == TYPE_ACTIVITY && activity != null) {
                        activity.startActivityForResult(Intent.createChooser(fileIntent, activity.getString(R.string.please_select_file)), fileReqCode);
                    } else if (type == TYPE_FRAGMENT && fragment != null) {
                        fragment.startActivityForResult(Intent.createChooser(fileIntent, activity.getString(R.string.please_select_file)), fileReqCode);
                    }
                    if (popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
            } else if (viewID == R.id.btnAudio) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // 录音权限
                RxPermissions.getInstance(activity).request(Manifest.permission.RECORD_AUDIO)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                if (aBoolean) {
                                    // The recorder is this package's AudioRecordActivity. For a
                                    // fragment host, the fragment's context builds the Intent.
                                    if (type == TYPE_ACTIVITY && activity != null) {
                                        Intent audioIntent = new Intent(activity, AudioRecordActivity.class);
                                        activity.startActivityForResult(audioIntent, audioReqCode);
                                    } else if (type == TYPE_FRAGMENT && fragment != null) {
                                        Intent audioIntent = new Intent(fragment.getContext(), AudioRecordActivity.class);
                                        fragment.startActivityForResult(audioIntent, audioReqCode);
                                    }
                                } else {
                                    PermissionDialogUtil.showPermissionDialog(activity, Manifest.permission.RECORD_AUDIO);
                                }
                            }
                        });
            } else if (viewID == R.id.btnVideo) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // 录制权限
                RxPermissions.getInstance(activity).request(Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                if (aBoolean) {
                                    // EXTRA_VIDEO_QUALITY 0 asks for low quality.
                                    // EXTRA_DURATION_LIMIT is in seconds, so 120 caps a clip at
                                    // two minutes. The size limit is 15 × 1024 × 1024 = 15,728,640
                                    // bytes, given as a long as that extra expects.
                                    Intent videoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                                    videoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                                    videoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 120);// 限制时长
                                    videoIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 15 * 1024 * 1024L);// 限制大小
                                    if (type == TYPE_ACTIVITY && activity != null) {
                                        activity.startActivityForResult(videoIntent, videoReqCode);
                                    } else if (type == TYPE_FRAGMENT && fragment != null) {
                                        fragment.startActivityForResult(videoIntent, videoReqCode);
                                    }
                                } else {
                                    PermissionDialogUtil.showPermissionDialog(activity, Manifest.permission.CAMERA
                                            , Manifest.permission.RECORD_AUDIO);
                                }
                            }
                        });
            } else if (viewID == R.id.btnRecordScreen) {
                // 录屏按钮不做处理
            } else if (viewID == R.id.btnDrawing) {
                // Drawing asks for no permission, so it launches directly and then closes the
                // popup.
                if (type == TYPE_ACTIVITY && activity != null) {
                    Intent intent = new Intent(activity, DrawingActivity.class);
                    activity.startActivityForResult(intent, drawingReqCode);
                } else if (type == TYPE_FRAGMENT && fragment != null) {
                    Intent intent = new Intent(fragment.getContext(), DrawingActivity.class);
                    fragment.startActivityForResult(intent, drawingReqCode);
                }
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            } else {
                // Reached by btnCancel and by any view whose id matches none of the branches
                // above.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        }
    };

    /**
     * The screen position is passed as the popup's top-left position. An anchor at (40, 600)
     * places the popup at (40, 500) on screen.
     */
    public void showPopwindow(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        if (popupWindow != null) {
            // The 100 is subtracted in raw pixels, not dp, so the gap above the anchor changes
            // with screen density.
            popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, location[0],
                    location[1] - 100);
        }
    }

    /**
     * Centres the popup at the bottom of the window that holds v. INPUT_METHOD_NOT_NEEDED lets it
     * be laid out without regard to the soft keyboard.
     */
    public void showPopwindowBottom(View v) {
        if (popupWindow != null) {
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
            popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * 获取需要显示的数量
     *
     * @return
     */
    private int getShowCount() {
        // Counts the enabled choices, from 0 to 7. initView checks only whether the count is 0.
        int count = 0;
        if (cameraStatus) {
            count++;
        }
        if (dcimStatus) {
            count++;
        }
        if (fileStatus) {
            count++;
        }
        if (audioStatus) {
            count++;
        }
        if (videoStatus) {
            count++;
        }
        if (recordScreenStatus) {
            count++;
        }
        if (drawingStatus) {
            count++;
        }
        return count;
    }

    /**
     * 销毁Popwindow
     */
    public void dismissPopWindow() {
        // Does nothing when the popup was never built or is already closed.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 授权完成执行这个方法
     *
     * @param requestCode
     */
    public void onRequestPermissionsResult(int requestCode) {
        // The host passes in its permission-result request code. Camera is checked first, so if
        // cameraReqCode and audioReqCode are equal (for example both left at 0), the camera branch
        // runs. Other codes do nothing. Unlike the click path, no permission request is made here.
        if (requestCode == cameraReqCode) {
            // 打开照相机
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (cameraFile != null && !cameraFile.isEmpty()) {
                // 指定照片保存路径
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(cameraFile)));
            }
            // Same launch and output-path rule as the camera button, but here the popup closes
            // after the launch.
            if (type == TYPE_ACTIVITY && activity != null) {
                activity.startActivityForResult(cameraIntent, cameraReqCode);
            } else if (type == TYPE_FRAGMENT && fragment != null) {
                fragment.startActivityForResult(cameraIntent, cameraReqCode);
            }
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        } else if (requestCode == audioReqCode) {
            // 录音权限
            {
                if (type == TYPE_ACTIVITY && activity != null) {
                    Intent audioIntent = new Intent(activity, AudioRecordActivity.class);
                    activity.startActivityForResult(audioIntent, audioReqCode);
                } else if (type == TYPE_FRAGMENT && fragment != null) {
                    Intent audioIntent = new Intent(fragment.getContext(), AudioRecordActivity.class);
                    fragment.startActivityForResult(audioIntent, audioReqCode);
                }
            }
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }
}
