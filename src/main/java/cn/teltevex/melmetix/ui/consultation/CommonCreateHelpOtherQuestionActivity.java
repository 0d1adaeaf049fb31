/*
 * Lets the user compose a post, as a help request or a shared experience, from text, up to three
 * voice clips and pictures, pick target classes or teachers in ChoiceHelpObjActivity, and publish
 * it through SendFBwt. Holding the voice layout records audio: mStateHandler shows the recording
 * dialog and starts a polling thread that adds 0.1 to mTime every 100 ms, and on release the clip
 * is either discarded or uploaded and added to attachmentVoiceAdapter. Pictures go through a
 * permission request, the picker or camera, onActivityResult and compression before landing in
 * attachmentGridView. The UI thread and the polling thread share isRecording and mTime, guarded by
 * the activity's own lock. submit merges the voice entries and the uploaded pictures into one list
 * and sends them with the chosen targets.
 */
package cn.teltevex.melmetix.ui.consultation;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.afframework.AFCallback;
import cn.teltevex.afframework.component.AttachmentGridView;
import cn.teltevex.afframework.component.attachmentgv.Attachment;
import cn.teltevex.afframework.component.attachmentgv.FullyGridLayoutManager;
import cn.teltevex.afframework.component.notify.AFNotify;
import cn.teltevex.afframework.network.UploadResultEntity;
import cn.teltevex.afframework.permission.Permission;
import cn.teltevex.afframework.permission.PermissionDialogUtil;
import cn.teltevex.afframework.permission.RxPermissions;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.aflibraries.utils.file.FileUtil;
import cn.teltevex.aflibraries.utils.storage.SPStoreUtil;
import cn.teltevex.appsupport.TyUploadManager;
import cn.teltevex.appsupport.image.ImageCompressHelper;
import cn.teltevex.appsupport.image.OnCompressListener;
import cn.teltevex.appsupport.ui.AFBaseActivity;
import cn.teltevex.appsupport.ui.widget.SwitchMultiButton;
import cn.teltevex.appsupport.util.AudioManager;
import cn.teltevex.appsupport.util.AudioPlayManager;
import cn.teltevex.appsupport.util.CommonUtil;
import cn.teltevex.appsupport.util.MyUtil;
import cn.teltevex.appsupport.util.TyUploadProxy;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.consultation.adapter.AttachmentVoiceAdapter;
import cn.teltevex.melmetix.ui.consultation.bean.HelpObjClass;
import cn.teltevex.melmetix.ui.consultation.bean.HelpObjTeacher;
import cn.teltevex.melmetix.ui.consultation.bean.VoiceEntity;
import cn.teltevex.melmetix.ui.consultation.interface_view.ItemClickListener;
import cn.teltevex.melmetix.ui.widget.VoiceDialogManager;
import cn.teltevex.melmetix.util.ObjConvertUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import melmetix.helpEachOther.api.SendFBwt;
import melmetix.helpEachOther.entity.NrxxList_sub;

public class CommonCreateHelpOtherQuestionActivity extends AFBaseActivity {

    /**
     * The three MSG_ codes are what mStateHandler switches on. SHOW_SUBACTIVITY and the two
     * REQUEST_CODE values are request codes that onActivityResult uses to tell which child
     * activity answered.
     */
    private static final int MSG_AUDIO_PREPARED = 0x110;
    private static final int MSG_VOICE_CHANGE = 0x111;
    private static final int MSG_DIALOG_DISMISS = 0x112;
    private static final int SHOW_SUBACTIVITY = 0x1114;
    protected static final int REQUEST_CODE_SELECT_FILE = 0x1000;
    protected static final int REQUEST_CODE_CAPTURE_CAMERA = 0x1001;
    private VoiceDialogManager mVoiceDialogManager;
    private AudioManager mAudioManager;
    /**
     * Written by the UI thread and read by the polling thread. volatile makes each write visible
     * across threads, and the shared lock in reset and in the loop stops an increment from landing
     * after a reset.
     */
    private volatile boolean isRecording = false;
    /**
     * Seconds recorded, counted as 0.1 per 100 ms tick of mGetVoiceLevelRunnable, so 12 ticks give
     * about 1.2.
     */
    private volatile float mTime = 0;

    private ImageView img_back;
    private EditText et_content;
    private TextView tv_submit;//发表
    private RelativeLayout llVoiceLayout, llCameraLayout, llPhotoLayout;
    private AttachmentGridView attachmentGridView;
    private RecyclerView rvVoiceList;
    private AttachmentVoiceAdapter attachmentVoiceAdapter;

    private RelativeLayout ll_forHelpWho;
    private TextView tv_className;
    /**
     * "01" makes the SHOW_SUBACTIVITY branch read a "selectedClass" list of HelpObjClass, and "02"
     * makes it read a "selectedTeacher" list of HelpObjTeacher. objID and objName hold the
     * comma-joined results.
     */
    private String helpObjType = "01";
    private String objID = "", objName = "";
    private List<HelpObjClass> helpObjClassList;
    private List<HelpObjTeacher> helpObjTeacherList;
    /**
     * Becomes "01" when the first switch tab is chosen and "02" for any other tab, and is sent as
     * the question type.
     */
    private String sendQuestionType = "";
    /**
     * The text shown in tv_className. For a single class this differs from objName, which is what
     * gets submitted.
     */
    private String objNameTmp = "";
    /**
     * Kept by showToast so rapid repeated messages replace the text of one toast instead of
     * queuing several.
     */
    private Toast toast = null;

    @Override
    protected void onDestroy() {
        // Drops pending messages, such as the 1300 ms delayed dismiss, so the handler does not
        // touch the dialog after the activity is gone.
        mStateHandler.removeCallbacksAndMessages(null);
        AudioPlayManager.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_create_help_question);
        // Binds every view and listener, so it must run after setContentView has inflated the
        // layout.
        findView();
    }

    private void findView() {
        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(mOnClickListener);

        et_content = (EditText) findViewById(R.id.et_content);
        // While the text has content to scroll, this asks the parent not to intercept the gesture,
        // so the EditText scrolls itself. On ACTION_UP it hands control back. Returning false lets
        // the EditText still handle the touch for focus and cursor placement.
        et_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (view.getId() == R.id.et_content) {
                    if (canVerticalScroll(et_content)) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(mOnClickListener);

        final SwitchMultiButton smb_SendQuestion = (SwitchMultiButton) findViewById(R.id.smb_send_question);
        List<String> switchList = new ArrayList<String>();
        switchList.add(getResources().getString(R.string.ask_for_help));
        switchList.add(getResources().getString(R.string.share_experience));
        smb_SendQuestion.setText(switchList);
        // Tab 0 is selected up front, so sendQuestionType starts as "01" to match it before any
        // switch happens.
        smb_SendQuestion.setSelectedTab(0);
        sendQuestionType = "01";
        smb_SendQuestion.setOnSwitchListener(new SwitchMultiButton.OnSwitchListener() {
            @Override
            public void onSwitch(int position, String tabText) {
                if (position == 0) {
                    sendQuestionType = "01";
                } else {
                    sendQuestionType = "02";
                }
            }
        });

        mVoiceDialogManager = new VoiceDialogManager(this);
        mAudioManager = AudioManager.getInstance();
        rvVoiceList = (RecyclerView) findViewById(R.id.rvVoiceList);
        // A three-column grid for voice clips, matching the limit of three recordings.
        final GridLayoutManager gridLayoutManager2 = new FullyGridLayoutManager(mContext, 3);
        rvVoiceList.setLayoutManager(gridLayoutManager2);
        attachmentVoiceAdapter = new AttachmentVoiceAdapter();
        // Tapping a clip streams it from the file server address joined with the entry's _wjid.
        // The item view is cast to LinearLayout, and its first child ImageView is handed to the
        // player.
        attachmentVoiceAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View v, int postion) {
                ArrayList<NrxxList_sub> tmpList = attachmentVoiceAdapter.getDataList();
                // The position is used as a direct index into the adapter's list, so a null or
                // empty list ends the tap here.
                if (null != tmpList && tmpList.size() > 0) {
                    NrxxList_sub nrxxsSub = tmpList.get(postion);
                    if (null != nrxxsSub) {
                        LinearLayout linearLayout = (LinearLayout) v;
                        ImageView imageView = (ImageView) linearLayout.getChildAt(0);
                        AudioPlayManager.getInstance().setDataSource(MyUtil.getFileServerAddress() + nrxxsSub.get_wjid()).into(imageView).start();
                    }
                }


            }

            @Override
            public void onItemLongClick(View v, int postion) {

            }

            @Override
            public void onItemSubViewClick(View v, int postion) {

            }
        });
        rvVoiceList.setAdapter(attachmentVoiceAdapter);


        //图片相关
        attachmentGridView = (AttachmentGridView) findViewById(R.id.attachmentGridView);
        // The picture grid's existing layout manager is reused, set to five columns.
        GridLayoutManager gridLayoutManager = (GridLayoutManager) attachmentGridView.getRecyclerView().getLayoutManager();
        gridLayoutManager.setSpanCount(5);
        // The grid gets the upload proxy and server path. At submit time getUploadAttachmentList
        // keeps only entries whose upload flag is 2 and whose address is non-empty.
        TyUploadProxy proxy = new TyUploadProxy();
        attachmentGridView.setUploadProxy(proxy);
        String uploadPath = CommonUtil.uploadFileServerAdd;
        attachmentGridView.setUploadServicePath(uploadPath, false);
        attachmentGridView.setOnCustomListener(new AttachmentGridView.OnCustomListener() {
            @Override
            public void onAddClick() {
                List<Attachment> attachmentList = attachmentGridView.getAllAttachments();
                // Refused with a toast when the list is null or already holds more than three
                // attachments. For example, with four pictures size() > 3 is true, so nothing
                // opens. Otherwise storage permission is requested, which leads to the picker.
                if (null == attachmentList || attachmentList.size() > 3) {
                    showToast(getString(R.string.help_maxInputFivePicture));
                } else {
                    requestStoragePermission();
                }
            }

            @Override
            public void onDelete(Attachment attachment) {

            }
        });
        llVoiceLayout = (RelativeLayout) findViewById(R.id.llVoiceLayout);
        llCameraLayout = (RelativeLayout) findViewById(R.id.llCameraLayout);
        llPhotoLayout = (RelativeLayout) findViewById(R.id.llPhotoLayout);

        // Voice uses a raw touch listener for press-and-hold recording, while camera and album use
        // plain clicks.
        llVoiceLayout.setOnTouchListener(onTouchListener);
        llCameraLayout.setOnClickListener(mOnClickListener);
        llPhotoLayout.setOnClickListener(mOnClickListener);


        ll_forHelpWho = (RelativeLayout) findViewById(R.id.ll_forHelpWho);
        tv_className = (TextView) findViewById(R.id.tv_className);
        ll_forHelpWho.setOnClickListener(mOnClickListener);
    }

    /**
     * 解决et_content在scrollview中不能滑动显示
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // When the content height equals the visible height there is nothing to scroll, so the
        // parent keeps the gesture.
        if (scrollDifference == 0) {
            return false;
        }
        // True when the text is scrolled down at all or has not reached the bottom. With a content
        // height of 600 and a visible height of 400 the difference is 200, so scrollY 0 gives 0 <
        // 199, which is true.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    /**
     * Creates the toast on first use, then only swaps its text.
     */
    private void showToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }

        toast.show();
    }

    /**
     * Handles press-and-hold recording. ACTION_DOWN starts a recording if there are fewer than
     * three clips and the permission is held. ACTION_UP or ACTION_CANCEL either discards the
     * recording or uploads it, then always resets the recording state.
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean val = true;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                Log.i(TAG, "onTouch: ");
                ArrayList<NrxxList_sub> audioList = attachmentVoiceAdapter.getVoiceEntityList();
                // Three recorded clips is the cap. The press is consumed with a toast and no
                // recording starts.
                if (audioList.size() >= 3) {
                    showToast(getString(R.string.help_maxInputThreeVoice));
                    return val;
                }

                if (hasAudioPermission()) {
                    mAudioManager.prepareAudio();
                    // Only the audio is prepared here. Showing the dialog and starting the polling
                    // thread happen when mStateHandler handles MSG_AUDIO_PREPARED.
                    mStateHandler.sendEmptyMessage(MSG_AUDIO_PREPARED);
                    val = true;
                } else {
                    requestAudioPermissions();
                    // Returning false on ACTION_DOWN means this view gets no further events for
                    // the gesture, so no UP handling follows. The user must press again once
                    // permission is granted.
                    val = false;
                    return val;
                }

            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // The clip count is read again because an upload may have finished during the
                // press.
                ArrayList<NrxxList_sub> audioList = attachmentVoiceAdapter.getVoiceEntityList();
                if (null == audioList || (null != audioList && audioList.size() < 3)) {
                    // The recording is dropped if it never started, produced no file, or lasted
                    // under 0.8 s, which is eight ticks. A release after seven ticks leaves mTime
                    // near 0.7, so it is discarded, and the dialog closes after 1300 ms.
                    if (!isRecording || mTime < 0.8f || mAudioManager.getCurrentFilePath() == null) {
                        mVoiceDialogManager.tooShort();
                        mAudioManager.cancel();
                        mStateHandler.sendEmptyMessageDelayed(MSG_DIALOG_DISMISS, 1300);
                    } else {
                        mVoiceDialogManager.dismissDialog();
                        mAudioManager.release();

                        // 到达指定状态，将录音后数据上传
                        Logger.getLogger().d("\u64ad\u653e\u65f6\u957f\uff1a" + mTime + " \u6587\u4ef6\u8def\u5f84\uff1a" + mAudioManager.getCurrentFilePath());
                        VoiceEntity voiceEntity = new VoiceEntity();
                        // The length is whole seconds truncated, with a minimum of 1. For example,
                        // 2.7 becomes 2, and 0.9 truncates to 0 and is then raised to 1.
                        voiceEntity.setLength((int) mTime <= 0 ? 1 : (int) mTime);
                        voiceEntity.setLocalAddress(mAudioManager.getCurrentFilePath());

                        uploadFile(voiceEntity);
                    }
                }
                // Runs on every up or cancel. Clearing isRecording ends the polling loop and
                // zeroes mTime for the next press.
                reset();
            }
            // Returning true on a handled press keeps MOVE and UP events coming to this view.
            return val;
        }
    };

    /**
     * Built as an activity field with the no-argument constructor, so it runs on the looper of the
     * thread that created the activity. That lets the polling thread hand UI updates back to that
     * thread.
     */
    private Handler mStateHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_AUDIO_PREPARED:
                    // Removes a delayed dismiss left by an earlier too-short recording, so it
                    // cannot close the dialog that is just opening.
                    mStateHandler.removeMessages(MSG_DIALOG_DISMISS);
                    mVoiceDialogManager.showRecordingDialog();
                    isRecording = true;
                    // A new polling thread starts for each recording and exits once isRecording
                    // turns false.
                    new Thread(mGetVoiceLevelRunnable).start();
                    break;
                case MSG_DIALOG_DISMISS:
                    mVoiceDialogManager.dismissDialog();
                    break;
                case MSG_VOICE_CHANGE:
                    // Each MSG_VOICE_CHANGE, posted once per tick, refreshes the dialog with the
                    // current level from the audio manager.
                    mVoiceDialogManager.updateVoiceLevel(mAudioManager.getVoiceLevel(6));
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Uses the same monitor as the polling loop, so after reset returns no tick can add to mTime
     * until recording starts again.
     */
    private synchronized void reset() {
        isRecording = false;
        mTime = 0;
    }

    /**
     * 获取音量大小的线程
     */
    private Runnable mGetVoiceLevelRunnable = new Runnable() {
        @Override
        public void run() {
            // Sleeps first and then checks the flag again under the lock, so a reset that lands
            // during the sleep stops the loop without counting one more tick. An interrupt is only
            // printed, and the loop carries on while isRecording holds.
            while (isRecording) {
                try {
                    Thread.sleep(100);
                    synchronized (CommonCreateHelpOtherQuestionActivity.this) {
                        if (!isRecording) {
                            break;
                        }
                        mTime += 0.1f;
                    }
                    // Posted outside the lock, since only the update of mTime needs guarding.
                    mStateHandler.sendEmptyMessage(MSG_VOICE_CHANGE);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };


    /**
     * 上传文件
     */
    private void uploadFile(final VoiceEntity voiceEntity) {
        // Uploads the recorded file. On success the first returned entry becomes an NrxxList_sub
        // added to the voice adapter. If the upload fails or returns nothing, the event is only
        // logged and the clip is never listed.
        Logger.getLogger().d("\u5f00\u59cb\u4e0a\u4f20\u56fe\u7247, \u8def\u5f84\uff1a" + voiceEntity.getLocalAddress());
        final String uploadPath = MyUtil.getUploadFileServerAddress();
        // Taken before the asynchronous call, so the callback uses the length fixed at release
        // time.
        final String zsc = voiceEntity.getLength() + "";
        TyUploadManager.getInstance().uploadFile(uploadPath, voiceEntity.getLocalAddress(), new AFCallback<UploadResultEntity>() {
            @Override
            public void onStart(String start) {
                Logger.getLogger().d("\u5f00\u59cb\u4e0a\u4f20\u6587\u4ef6");
            }

            @Override
            public void onProcess(int current) {
                Logger.getLogger().d("\u4e0a\u4f20\u8fdb\u5ea6\uff1a" + current);
            }

            @Override
            public void onSuccess(UploadResultEntity result) {
                if (null != result && result.getSuccessFlg()) {
                    Logger.getLogger().d("\u4e0a\u4f20\u6210\u529f");
                    // Only the first returned file is used. An empty list adds nothing.
                    if (result.getMsgObj().size() > 0) {
                        UploadResultEntity.MsgObj msgObj = result.getMsgObj().get(0);
                        String filePath = msgObj.getFileId();
                        voiceEntity.setAddress(filePath);//保存路径

                        NrxxList_sub nrxxListSub = new NrxxList_sub();
                        nrxxListSub.set_zsc(zsc);
                        // Keeps the text after the last slash of the local path, so "/x/y/voice1"
                        // gives "voice1".
                        nrxxListSub.set_ljm(voiceEntity.getLocalAddress().substring(voiceEntity.getLocalAddress().lastIndexOf("/") + 1));
                        // Uses the item count before the add, so the first clip gets "0" and the
                        // second gets "1".
                        nrxxListSub.set_sx(String.valueOf(attachmentVoiceAdapter.getItemCount()));
                        nrxxListSub.set_wjdx(String.valueOf(msgObj.getFileSize()));
                        nrxxListSub.set_wjgs(msgObj.getFileExtName());
                        nrxxListSub.set_wjid(filePath);
                        nrxxListSub.set_wjlx("02");
                        attachmentVoiceAdapter.add(nrxxListSub);
                    }
                } else {
                    Logger.getLogger().e("\u4e0a\u4f20\u6587\u4ef6\u5931\u8d25");
                }
            }

            @Override
            public void onFailed(String msg) {
                Logger.getLogger().e("\u4e0a\u4f20\u6587\u4ef6\u5931\u8d25\uff1a" + msg);
            }
        });
    }

    //sdcard的权限
    protected void requestStoragePermission() {
        // requestEach reports each permission on its own. When the grant arrives the picker opens
        // at once, and a refusal shows the permission dialog instead.
        RxPermissions.getInstance(this)
                .requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Permission>() {
                    @Override
                    public void call(Permission permission) {
                        if (permission.granted) {
                            selectFileFromLocal();
                        } else {
                            PermissionDialogUtil.showPermissionDialog(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                    }
                });
    }

    //摄像的权限
    protected void requestCameraPermission() {
        // request merges both permissions into one Boolean, which is true only if camera and
        // storage are both granted.
        RxPermissions.getInstance(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            selectPicFromCamera();
                        } else {
                            PermissionDialogUtil.showPermissionDialog(CommonCreateHelpOtherQuestionActivity.this, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }

                    }
                });
    }

    /**
     * 麦克风（录音）的权限请求
     */
    protected void requestAudioPermissions() {
        // A grant only stores the permission. Recording waits for the next press on the voice
        // layout.
        RxPermissions.getInstance(this)
                .requestEach(Manifest.permission.RECORD_AUDIO)
                .subscribe(new Action1<Permission>() {
                    @Override
                    public void call(Permission permission) {
                        if (!permission.granted) {
                            PermissionDialogUtil.showPermissionDialog(CommonCreateHelpOtherQuestionActivity.this, Manifest.permission.RECORD_AUDIO);
                        }
                    }
                });
    }

    /**
     * 麦克风（录音）的权限检查
     *
     * @return 是否有麦克风的使用权限 true：有，false：没有
     */
    protected boolean hasAudioPermission() {
        // A synchronous check, so the touch handler can decide inside the same ACTION_DOWN.
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) ==
                PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 从本地选择文件
     */
    private void selectFileFromLocal() {
        Intent intent = null;
        // Below API 19 any openable file type may be picked. From 19 on, the picker is limited to
        // external image media.
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");//设置类型
            intent.addCategory(Intent.CATEGORY_OPENABLE);
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }

        startActivityForResult(intent, REQUEST_CODE_SELECT_FILE);
    }

    protected String cameraPath;

    /**
     * 调用相机拍照
     */
    public void selectPicFromCamera() {

        // Stored in a field because the camera returns only a result code. onActivityResult
        // compresses the file at this path, which is passed as EXTRA_OUTPUT.
        cameraPath = FileUtil.createMediaFilePath(FileUtil.getPackageDCIMPath(mContext), "picture");
        Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
        Uri uri = Uri.fromFile(new File(cameraPath));
        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(getImageByCamera, REQUEST_CODE_CAPTURE_CAMERA);
    }

    /**
     * 处理启动Activity返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including a cancel, is ignored for all three request
        // codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_SELECT_FILE: {//选择文件

                    if (data != null && data.getData() != null) {
                        // The content Uri is turned into a file path because the compressor loads
                        // from a path.
                        String imagePath = FileUtil.getFilePath(mContext, data.getData());//获取图片真实路径
                        imageCompress(imagePath);
                    }
                }
                break;
                case REQUEST_CODE_CAPTURE_CAMERA: {//拍照
                    Logger.getLogger().d("\u62cd\u7167\u56fe\u7247\u5730\u5740\uff1a" + cameraPath);
                    // An empty path means no capture was started, so nothing is compressed.
                    if (!TextUtils.isEmpty(cameraPath)) {
                        imageCompress(cameraPath);
                    }
                }
                break;
                // Rebuilds the target selection from scratch each time the chooser returns data.
                case SHOW_SUBACTIVITY: {

                    if (null != data) {
                        objName = "";
                        objID = "";
                        helpObjType = "01";

                        // The earlier reset to "01" is replaced by the extra. A value other than
                        // "01" or "02" leaves objID and objName empty.
                        helpObjType = data.getStringExtra("helpObjType");
                        if (helpObjType.equals("01")) {
                            helpObjClassList = (List<HelpObjClass>) data.getSerializableExtra("selectedClass");
                            // Each id and name is followed by a comma. Two classes "a" and "b"
                            // give "a,b,", and the trailing comma is removed below.
                            for (HelpObjClass obj : helpObjClassList) {
                                objID += obj.getDataSub().get_id() + ",";
                                objName += obj.getDataSub().get_bjmc() + ",";
                            }
                        } else if (helpObjType.equals("02")) {
                            helpObjTeacherList = (List<HelpObjTeacher>) data.getSerializableExtra("selectedTeacher");
                            for (HelpObjTeacher obj : helpObjTeacherList) {
                                objID += obj.getLoginID() + ",";
                                objName += obj.getUserName() + ",";
                            }
                        }
                        // Strips the trailing comma only when something was appended, so an empty
                        // selection stays "".
                        if (objID.length() > 0) {
                            objID = objID.substring(0, objID.length() - 1).trim();
                        }

                        if (objName.length() > 0) {
                            objName = objName.substring(0, objName.length() - 1).trim();
                            // A single selected class is shown through transformName as a
                            // formatted label. Several classes, or any teachers, are shown as the
                            // comma list.
                            if (helpObjType.equals("01")) {
                                if (null != helpObjClassList && helpObjClassList.size() == 1) {
                                    HelpObjClass tmp = helpObjClassList.get(0);
                                    objNameTmp = transformName(tmp.getDataSub().get_rxnf(), tmp.getDataSub().get_nj(), tmp.getDataSub().get_bjmc());
                                } else {
                                    objNameTmp = objName;
                                }
                                tv_className.setText(objNameTmp);
                            } else if (helpObjType.equals("02")) {
                                objNameTmp = objName;
                                tv_className.setText(objName);
                            }
                        }
                        Log.i(TAG, "onActivityResult: objID=" + objID + ",objName=" + objName + ",objNameTmp=" + objNameTmp);
                    }
                }
                break;
                default:
                    break;
            }
        }
    }

    /**
     * 图片压缩
     */
    private void imageCompress(String imagePath) {
        // Compresses the chosen picture into the package DCIM folder. Only a successful result
        // reaches the grid, and errors are silently dropped.
        ImageCompressHelper.with(mContext)
                .load(imagePath)
                .ignoreBy(100)//100k内不压缩
                .setTargetDir(FileUtil.getPackageDCIMPath(mContext))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Adds the compressed copy's path, not the originally picked file.
                        attachmentGridView.addAttachment(file.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                })
                .launch();
    }

    /**
     * Builds a class label from rxnf, the class_grade string, the grade text, the name and the
     * class_ban string. nj "08", "09" and "10" map to the seven_grade, eight_grade and nine_grade
     * strings, and any other nj leaves the grade text empty. For example, nj "09" places
     * eight_grade between class_grade and the name.
     */
    private String transformName(String rxnf, String nj, String name) {
        String tmpStr = "";
        if ("08".equals(nj)) {
            //初一
            tmpStr = mContext.getString(R.string.seven_grade).toString();
        } else if ("09".equals(nj)) {
            //初二
            tmpStr = mContext.getString(R.string.eight_grade).toString();
        } else if ("10".equals(nj)) {
            //初三
            tmpStr = mContext.getString(R.string.nine_grade).toString();
        }

        return (rxnf + mContext.getString(R.string.class_grade).toString() + tmpStr + name + mContext.getString(R.string.class_ban).toString());
    }

    /**
     * 点击事件集合
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        // One listener serves back, the target chooser, camera, album and submit, dispatched on
        // the view id.
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.img_back) {
                finish();
            } else if (id == R.id.ll_forHelpWho) {
                // Passes the current objID and type so the chooser can show the current selection.
                // sendQuestionType travels inside a nested bundle under "bundle", and the answer
                // arrives as SHOW_SUBACTIVITY.
                Intent intent = new Intent(mContext, ChoiceHelpObjActivity.class);
                intent.putExtra("selectedID", objID);
                intent.putExtra("helpObjType", helpObjType);
                Bundle bundle = new Bundle();
                bundle.putString("sendQuestionType", sendQuestionType);
                intent.putExtra("bundle", bundle);
                startActivityForResult(intent, SHOW_SUBACTIVITY);

            } else if (id == R.id.llCameraLayout) {//拍照
                List<Attachment> attachmentList = attachmentGridView.getAllAttachments();
                // Applies the same attachment limit as the grid's add button before asking for
                // camera permission.
                if (null == attachmentList || attachmentList.size() > 3) {
                    showToast(getString(R.string.help_maxInputFivePicture));
                } else {
                    requestCameraPermission();
                }

            } else if (id == R.id.llPhotoLayout) {//相册

                List<Attachment> attachmentList = attachmentGridView.getAllAttachments();
                if (null == attachmentList || attachmentList.size() > 3) {
                    showToast(getString(R.string.help_maxInputFivePicture));
                } else {
                    requestStoragePermission();
                }

            } else if (id == R.id.tv_submit) {
                submit();
            }
        }
    };

    /**
     * 过滤获取已经上传成功的picture
     *
     * @param attachmentList listview数据源
     * @return 已经上传成功的数据源
     */
    private List<Attachment> getUploadAttachmentList(List<Attachment> attachmentList) {
        // Keeps only entries with upload flag 2 and a non-empty address. A null list gives an
        // empty result and a log line.
        List<Attachment> uploadSucAttachmentList = new ArrayList<>();
        if (null != attachmentList) {
            for (Attachment attachment : attachmentList) {
                if (attachment.getUploadFlag() == 2 && !TextUtils.isEmpty(attachment.getAttachmentAddr())) {
                    uploadSucAttachmentList.add(attachment);
                }
            }
        } else {
            Logger.getLogger().e(TAG + "\u2014\u2014attachmentList\u4e3a\u7a7a");
        }
        return uploadSucAttachmentList;
    }

    //发表
    private void submit() {
        // Checks run in order: at least one of text, voice or uploaded pictures must be present,
        // then a target must be chosen, and only then is the request built.
        String content = et_content.getText().toString();
        ArrayList<NrxxList_sub> audioList = attachmentVoiceAdapter.getVoiceEntityList();
        List<Attachment> attachmentList = attachmentGridView.getSuccessAttachments();
                /*判断content,photo,voice没有都为空
                你至少要选择一项*/
        if (TextUtils.isEmpty(content) && (audioList == null || audioList.size() < 1) &&
                (attachmentList == null || attachmentList.size() < 1)) {
            Toast.makeText(mContext, getResources().getString(R.string.at_least_select_one_thing), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(objID)) {
            AFNotify.Toast(mContext, getString(R.string.please_select_for_help_object), Toast.LENGTH_SHORT);
        } else {
            // The pictures sent come from getAllAttachments filtered by getUploadAttachmentList,
            // not from the getSuccessAttachments list used in the check above.
            List<Attachment> pictureList = getUploadAttachmentList(attachmentGridView.getAllAttachments());
            // 图片转换
            List<NrxxList_sub> imageList = ObjConvertUtil.attachmentListToNrxxListSubList(pictureList);
            if (audioList == null) {
                audioList = new ArrayList<>();
            }
            // Voice entries and converted picture entries are sent together as one attachment
            // list.
            audioList.addAll(imageList);

            //启动对应的cloudwork 接口，传入相应的业务参数
            SendFBwt.InParam inParam = new SendFBwt.InParam();
            inParam.set_fbnr(content);//发表内容
            // The submitter id comes from the stored "MelmeTixTeacher" preferences.
            inParam.set_fbrid(SPStoreUtil.getString("MelmeTixTeacher", "userID"));
            // The submitter type is always "02" from this screen.
            inParam.set_fbrlx("02");
            inParam.set_nrxxList(audioList);//附件
            inParam.set_qzdxlx(helpObjType);

            // _gkfw is the reverse of helpObjType: "01" sends "02", and "02" sends "01". Any other
            // type leaves it unset.
            if ("01".equals(helpObjType)) {
                inParam.set_gkfw("02");
            } else if ("02".equals(helpObjType)) {
                inParam.set_gkfw("01");
            }

            inParam.set_qzfxdx(objID);
            inParam.set_qzfxdxmc(objName);
            inParam.set_wtlx(sendQuestionType);
            SendFBwt.execute(inParam, new SendFBwt.ResultListener() {
                @Override
                public void onError(String error) {
                    Logger.getLogger().e("--->\u53d1\u8868\u95ee\u9898\u5931\u8d25\uff1a" + error);
                    AFNotify.Toast(mContext, error, Toast.LENGTH_SHORT);
                }

                @Override
                public void onSuccess(SendFBwt.OutParam outParam) {
                    // The publish counts as done only when the returned flag string equals "true".
                    // Otherwise a failure toast shows and the screen stays open so the user can
                    // submit again.
                    if (null != outParam && (outParam.get_isSuccess().equals("true"))) {
                        AFNotify.Toast(mContext, getString(R.string.publish_question_success), Toast.LENGTH_SHORT);
                        finishWithResult(true);
                    } else {
                        AFNotify.Toast(mContext, getString(R.string.publish_question_failure), Toast.LENGTH_SHORT);
                    }
                }
            });
        }
    }

    //是否发表成功与否
    private void finishWithResult(boolean isSuccess) {
        // Returns RESULT_OK with a boolean "sendState" extra to the caller. It is called only
        // after a successful publish, with true.
        Intent intent = new Intent();
        //把返回数据存入Intent
        intent.putExtra("sendState", isSuccess);
        //设置返回数据
        this.setResult(RESULT_OK, intent);
        //关闭Activity
        finish();
    }
}
