/*
 * Lets a user compose an answer to a question from text, picked or photographed images, and
 * press-and-hold voice clips, then send it through SubmitQuestionAnswer. onCreate reads the
 * question id and optional JSON details from the launching intent, then findView wires every view.
 * Images go into the attachment grid, which uploads them itself. Each voice clip is uploaded as
 * soon as recording ends and becomes an NrxxList_sub entry in the voice adapter. The recording
 * state isRecording and the elapsed time mTime are shared between the main thread and a sampling
 * thread. submit merges the voice entries with the successfully uploaded images into one content
 * list.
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
import cn.teltevex.afframework.component.notify.AFNotify;
import cn.teltevex.afframework.network.UploadResultEntity;
import cn.teltevex.afframework.permission.Permission;
import cn.teltevex.afframework.permission.PermissionDialogUtil;
import cn.teltevex.afframework.permission.RxPermissions;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.aflibraries.utils.file.FileUtil;
import cn.teltevex.aflibraries.utils.storage.SPStoreUtil;
import cn.teltevex.appsupport.TyUploadManager;
import cn.teltevex.appsupport.ui.AFBaseActivity;
import cn.teltevex.appsupport.util.AudioManager;
import cn.teltevex.appsupport.util.AudioPlayManager;
import cn.teltevex.appsupport.util.CommonUtil;
import cn.teltevex.appsupport.util.MyUtil;
import cn.teltevex.appsupport.util.TyUploadProxy;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.consultation.adapter.AttachmentVoiceAdapter;
import cn.teltevex.melmetix.ui.consultation.bean.HelpConsultation;
import cn.teltevex.melmetix.ui.consultation.bean.VoiceEntity;
import cn.teltevex.melmetix.ui.consultation.interface_view.ItemClickListener;
import cn.teltevex.melmetix.ui.widget.VoiceDialogManager;
import cn.teltevex.melmetix.util.ObjConvertUtil;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import melmetix.helpEachOther.api.SubmitQuestionAnswer;
import melmetix.helpEachOther.entity.NrxxList_sub;

/**
 *
 * desc： 回答问题界面
 */
public class AnswerQuestionActivity extends AFBaseActivity{

    /**
     * 从本地选择图片
     */
    protected static final int REQUEST_CODE_SELECT_FILE = 0x1000;
    /**
     * 拍照选择
     */
    protected static final int REQUEST_CODE_CAPTURE_CAMERA = 0x1001;


    /**
     * Built from the "baseInfoStr" JSON in the intent bundle; stays null when the bundle or that
     * string is missing.
     */
    private HelpConsultation baseBean;
    private EditText et_content;//回答内容
    private ImageView img_back;//返回
    private TextView tv_submit;//提交
    /**相机选择**/
    private RelativeLayout llCameraLayout;
    /**照片选择**/
    private RelativeLayout llPhotoLayout;
    /**语音输入**/
    private RelativeLayout llVoiceLayout;

    /**
     * Shows the recording, too-short and level dialogs; it is driven from mStateHandler and the
     * voice touch listener.
     */
    private VoiceDialogManager mVoiceDialogManager;
    private AudioManager mAudioManager;

    /**
     * Holds the uploaded voice clips as NrxxList_sub entries; its list sets the three-clip limit
     * and feeds submit.
     */
    private AttachmentVoiceAdapter attachmentVoiceAdapter;
    private AttachmentGridView attachmentGridView;

    /**是否正在录音*/
    private volatile boolean isRecording = false;
    /**录音时长(s)*/
    private volatile float mTime = 0;
    private RecyclerView rvVoiceList;
    /**
     * Kept so showToast can reuse one Toast, replacing its text instead of queuing a new toast per
     * message.
     */
    private Toast toast;
    /**
     * Set by selectPicFromCamera before the camera starts; onActivityResult reads it back because
     * the camera writes to this path rather than returning data.
     */
    protected String cameraPath;
    private String userID;
    private String flag;
    /**
     * Comes from the bundle's "id" entry, with an empty-string default, and is sent as the
     * question reference on submit.
     */
    private String questionID;


    /**
     * Drops every pending handler message so no dialog update runs after the activity is gone,
     * then releases the shared player.
     */
    @Override
    protected void onDestroy() {
        this.mStateHandler.removeCallbacksAndMessages(null);
        AudioPlayManager.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_question);

        // The user id is read again at submit time, so this copy is not what the request uses.
        userID = SPStoreUtil.getString("MelmeTixTeacher", "userID");

        Intent intent = getIntent();
        // Each extra is optional; with no intent or bundle, flag and questionID stay null and the
        // screen still builds.
        if (intent != null) {
            flag = intent.getStringExtra("flag");
            Log.i(TAG, "onCreate: " + flag);
            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle != null) {
                questionID = bundle.getString("id","");
                String baseInfoStr = bundle.getString("baseInfoStr");
                if (baseInfoStr != null) {
                    Log.i(TAG, "baseInfoStr:" + baseInfoStr);
                    baseBean = new Gson().fromJson(baseInfoStr, HelpConsultation.class);
                    Log.i(TAG, "id:" + baseBean.getId());
                    Log.i(TAG, "title:" + baseBean.getBt());
                } else {
                    Log.i(TAG, "baseInfoStr is null ");
                }
            }
        } else {
            Log.i(TAG, "Not receive parameter!");
        }

        // Views are wired only after the extras are read, though none of the wiring depends on
        // them.
        findView();
    }

    private void findView() {
        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(mOnClickListener);

        et_content = (EditText) findViewById(R.id.et_content);

        et_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (view.getId() == R.id.et_content) {
                    //内容可滚动时禁止父布局拦截触摸事件，使EditText可滑动
                    if (canVerticalScroll(et_content)) {
                        // Stops the scroll parent from taking the gesture while the text can still
                        // scroll; on ACTION_UP the lock is lifted so other views can scroll again.
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                            //还原，以便其它控件的滑动
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }

                // Returning false leaves the event to the EditText's own handling, so typing and
                // scrolling still work.
                return false;
            }
        });

        tv_submit = (TextView) findViewById(R.id.tv_submit);
        tv_submit.setOnClickListener(mOnClickListener);

        mVoiceDialogManager = new VoiceDialogManager(this);
        mAudioManager = AudioManager.getInstance();

        rvVoiceList = (RecyclerView) findViewById(R.id.rvVoiceList);
        // Voice clips are laid out three per row, matching the three-clip limit.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        rvVoiceList.setLayoutManager(gridLayoutManager);
        attachmentVoiceAdapter = new AttachmentVoiceAdapter();
        attachmentVoiceAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                ArrayList<NrxxList_sub> tmpList = attachmentVoiceAdapter.getDataList();

                if (tmpList != null && tmpList.size() > 0) {
                    final NrxxList_sub nrxxsSub = tmpList.get(postion);

                    if (nrxxsSub != null) {
                        // Assumes each voice item view is a LinearLayout whose first child is the
                        // ImageView handed to the player.
                        ImageView imageView = (ImageView) ((LinearLayout) view).getChildAt(0);

                        // The play URL is the file server address with the uploaded file id
                        // appended.
                        AudioPlayManager.getInstance().setDataSource(MyUtil.getFileServerAddress() + nrxxsSub.get_wjid())
                                .into(imageView)
                                .start();
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int postion) {

            }

            @Override
            public void onItemSubViewClick(View view, int postion) {

            }
        });
        rvVoiceList.setAdapter(attachmentVoiceAdapter);

        attachmentGridView = (AttachmentGridView) findViewById(R.id.attachmentGridView);
        // The grid's own layout manager is cast to GridLayoutManager so the image grid shows five
        // columns.
        GridLayoutManager gridLayoutManager1 = (GridLayoutManager) attachmentGridView.getRecyclerView().getLayoutManager();
        gridLayoutManager1.setSpanCount(5);
        attachmentGridView.setUploadProxy(new TyUploadProxy());
        String uploadPath = CommonUtil.uploadFileServerAdd;
        attachmentGridView.setUploadServicePath(uploadPath, false);
        attachmentGridView.setOnCustomListener(new AttachmentGridView.OnCustomListener() {

            @Override
            public void onAddClick() {
                List<Attachment> attachmentList = attachmentGridView.getAllAttachments();

                // The add tile is refused once the grid already holds more than three attachments:
                // with three it proceeds to the picker, with four it shows the limit toast.
                if (attachmentList == null || attachmentList.size() > 3) {
                    showToast(getString(R.string.help_maxInputFivePicture));
                }else{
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
        llVoiceLayout.setOnTouchListener(onTouchListener);
        llCameraLayout.setOnClickListener(mOnClickListener);
        llPhotoLayout.setOnClickListener(mOnClickListener);
    }


    /**
     * Tells whether the EditText's text is taller than its visible area. Example: layout height
     * 600, view height 300 and compound paddings 20 and 20 give an extent of 260 and a difference
     * of 340. At scrollY 0 the check 0 < 339 is true. When the text is shorter than the view the
     * difference is negative, so both checks fail at scrollY 0.
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //内容总高度
        int scrollRange = editText.getLayout().getHeight();
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        int scrollDifference = scrollRange - scrollExtent;

        // Equal heights mean there is nothing to scroll.
        if (scrollDifference == 0) {
            return false;
        }

        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    private void showToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }

        toast.show();
    }

    /**操作栏点击事件*/
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Camera and photo clicks use the same more-than-three limit as the grid's add tile
            // before asking for permissions.
            int i = v.getId();
            if (i == R.id.img_back) {
                finish();

            } else if (i == R.id.iv_forHelpWho) {
            } else if (i == R.id.llCameraLayout) {
                List<Attachment> attachmentList = attachmentGridView.getAllAttachments();

                if (attachmentList == null || attachmentList.size() > 3) {
                    showToast(getString(R.string.help_maxInputFivePicture));
                }else{
                    requestCameraPermission();
                }
            } else if (i == R.id.llPhotoLayout) {
                List<Attachment> attachmentList = attachmentGridView.getAllAttachments();

                if (attachmentList == null || attachmentList.size() > 3) {
                    showToast(getString(R.string.help_maxInputFivePicture));
                }else{
                    requestStoragePermission();
                }
            } else if (i == R.id.tv_submit) {
                // 提交回答
                submit();

            }
        }
    };


    /**语音输入touch*/
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The return value tells the framework whether this touch is consumed; returning true
            // on ACTION_DOWN keeps the later ACTION_UP coming to this listener.
            boolean allowInput = true;

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                Log.i(TAG, "onTouch: ");
                ArrayList<NrxxList_sub> audioList = attachmentVoiceAdapter.getVoiceEntityList();

                // Three clips is the cap: pressing with three already present only shows the limit
                // toast, and no recording starts.
                if(audioList.size() >= 3){
                    showToast(getString(R.string.help_maxInputThreeVoice));
                }else{
                    if(hasAudioPermission()){
                        mAudioManager.prepareAudio();
                        mStateHandler.sendEmptyMessage(MSG_AUDIO_PREPARED);
                    }else{
                        // Without the permission, recording does not start even if the user then
                        // grants it; the user has to press again.
                        requestAudioPermissions();

                        allowInput = false;
                    }
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                ArrayList<NrxxList_sub> audioList = attachmentVoiceAdapter.getVoiceEntityList();

                // Repeats the clip limit so a release after a refused press does not finish a
                // recording that never started.
                if(audioList == null || audioList.size() < 3){
                    // A clip is discarded when recording never began, lasted under 0.8 s (fewer
                    // than eight 100 ms ticks), or produced no file. The too-short dialog is then
                    // closed 1.3 s later through the handler.
                    if (!isRecording || mTime < 0.8f || mAudioManager.getCurrentFilePath() == null) {
                        mVoiceDialogManager.tooShort();
                        mAudioManager.cancel();
                        mStateHandler.sendEmptyMessageDelayed(MSG_DIALOG_DISMISS, 1300);
                    } else {
                        mVoiceDialogManager.dismissDialog();
                        // The recorder is released before the file is uploaded, so upload reads a
                        // finished file.
                        mAudioManager.release();

                        Logger.getLogger().d("播放时长：" + mTime + " 文件路径：" + mAudioManager.getCurrentFilePath());

                        //上传录音文件
                        VoiceEntity voiceEntity = new VoiceEntity();
                        // Whole seconds are truncated, with a floor of one: 0.9 s gives 1 and 2.3
                        // s gives 2.
                        voiceEntity.setLength((int) mTime <= 0 ? 1 : (int) mTime);
                        voiceEntity.setLocalAddress(mAudioManager.getCurrentFilePath());
                        uploadFile(voiceEntity);
                    }

                    // Clears the flag and timer on every processed release, which also ends the
                    // sampling thread's loop.
                    reset();
                }
            }

            return allowInput;
        }
    };

    private static final int MSG_AUDIO_PREPARED = 0x110;
    private static final int MSG_VOICE_CHANGE = 0x111;
    private static final int MSG_DIALOG_DISMISS = 0x112;

    /**
     * Runs on the main thread, so all dialog changes requested by the touch listener and the
     * sampling thread happen there.
     */
    private Handler mStateHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case MSG_AUDIO_PREPARED:
                    // Cancels a dismiss still pending from an earlier too-short clip, which would
                    // otherwise close the new recording dialog.
                    mStateHandler.removeMessages(MSG_DIALOG_DISMISS);
                    mVoiceDialogManager.showRecordingDialog();
                    isRecording = true;
                    // A new sampling thread starts for each recording and ends when isRecording
                    // turns false.
                    new Thread(mGetVoiceLevelRunnable).start();
                    break;
                case MSG_VOICE_CHANGE:
                    mVoiceDialogManager.updateVoiceLevel(mAudioManager.getVoiceLevel(6));
                    break;
                case MSG_DIALOG_DISMISS:
                    mVoiceDialogManager.dismissDialog();
                    break;
            }
        }
    };

    /**
     * Ticks every 100 ms while recording, adding 0.1 s to mTime and asking the handler to refresh
     * the voice level. Both fields are volatile because this thread and the main thread share
     * them.
     */
    private Runnable mGetVoiceLevelRunnable = new Runnable() {
        @Override
        public void run() {
            while (isRecording) {
                try {
                    Thread.sleep(100);
                    // Checked again after the sleep so a release during the pause adds no extra
                    // tick after reset.
                    if (!isRecording) {
                        break;
                    }
                    mTime += 0.1f;
                    mStateHandler.sendEmptyMessage(MSG_VOICE_CHANGE);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };
    private void reset() {
        isRecording = false;
        mTime = 0;
    }

    /**
     * Uploads one recorded clip and, on success, appends an entry describing it to the voice
     * adapter. Nothing is added on failure, so a failed clip never reaches submit.
     */
    private void uploadFile(VoiceEntity voiceEntity) {
        Logger.getLogger().d("开始上传图片, 路径：" + voiceEntity.getLocalAddress());

        final String fileServerAddress = MyUtil.getUploadFileServerAddress();
        // The length is captured as text before the asynchronous upload, since the callback builds
        // the entry from it.
        final String zsc = "" + voiceEntity.getLength();

        TyUploadManager.getInstance().uploadFile(fileServerAddress, voiceEntity.getLocalAddress(), new AFCallback<UploadResultEntity>() {
            @Override
            public void onStart(String s) {
                Logger.getLogger().d("开始上传文件");
            }

            @Override
            public void onProcess(int progress) {
                Logger.getLogger().d("上传进度：" + progress);
            }

            @Override
            public void onSuccess(UploadResultEntity uploadResultEntity) {
                if (uploadResultEntity != null && uploadResultEntity.getSuccessFlg()) {
                    Logger.getLogger().d("上传成功");

                    // Only the first returned file record is used; an empty result list adds
                    // nothing.
                    if (uploadResultEntity.getMsgObj().size() > 0) {
                        UploadResultEntity.MsgObj msgObj = uploadResultEntity.getMsgObj().get(0);
                        final String filePath = msgObj.getFileId();

                        voiceEntity.setAddress(filePath);

                        NrxxList_sub nrxxListSub = new NrxxList_sub();
                        nrxxListSub.set_zsc(zsc);
                        // Keeps only the file name after the last slash, for example
                        // "/sdcard/rec/abc.amr" gives "abc.amr".
                        nrxxListSub.set_ljm(voiceEntity.getLocalAddress().substring(voiceEntity.getLocalAddress().lastIndexOf("/") + 1));
                        // The order value is the adapter's count before this add, so the first
                        // clip gets "0" and the second "1".
                        nrxxListSub.set_sx(String.valueOf(attachmentVoiceAdapter.getItemCount()));
                        nrxxListSub.set_wjdx(String.valueOf(msgObj.getFileSize()));
                        nrxxListSub.set_wjgs(msgObj.getFileExtName());
                        nrxxListSub.set_wjid(filePath);
                        nrxxListSub.set_wjlx("02");

                        attachmentVoiceAdapter.add(nrxxListSub);
                    }
                } else {
                    Logger.getLogger().e("上传文件失败");
                }
            }

            @Override
            public void onFailed(String errMsg) {
                Logger.getLogger().e("上传文件失败：" + errMsg);
            }
        });
    }

    /**
     * 申请存储权限
     */
    protected void requestStoragePermission() {
        // requestEach emits one result per permission, here just storage; a grant opens the picker
        // and a denial opens the permission dialog.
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

    /**
     * 申请相机、存储动态权限
     */
    protected void requestCameraPermission() {
        // request combines both permissions into one Boolean, which is true only when camera and
        // storage are both granted.
        RxPermissions.getInstance(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            selectPicFromCamera();
                        } else {
                            PermissionDialogUtil.showPermissionDialog(AnswerQuestionActivity.this, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                    }
                });

    }

    /**
     * 申请录音权限
     * **/
    protected void requestAudioPermissions() {
        // A grant does nothing more here; recording begins only on the next press, once
        // hasAudioPermission returns true.
        RxPermissions.getInstance(this)
                .requestEach(Manifest.permission.RECORD_AUDIO)
                .subscribe(new Action1<Permission>() {
                    @Override
                    public void call(Permission permission) {
                        if (!permission.granted) {
                            PermissionDialogUtil.showPermissionDialog(AnswerQuestionActivity.this, Manifest.permission.RECORD_AUDIO);
                        }
                    }
                });
    }

    /**
     * A synchronous check used on each press, so recording can start immediately when the
     * permission is already held.
     */
    protected boolean hasAudioPermission(){
        int recordPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);

        return recordPermission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 从文件浏览器获取文件
     */
    private void selectFileFromLocal() {
        Intent intent = null;
        // Below API 19 any openable file type can be picked through GET_CONTENT; from 19 on the
        // picker is limited to images in the media store.
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);

        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, REQUEST_CODE_SELECT_FILE);
    }

    /**
     * 从相机获取图片
     */
    public void selectPicFromCamera() {
        // The output path is created before launch and kept in cameraPath for onActivityResult.
        cameraPath = FileUtil.createMediaFilePath(FileUtil.getPackageDCIMPath(mContext), "picture");
        Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
        Uri uri = Uri.fromFile(new File(cameraPath));
        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        startActivityForResult(getImageByCamera,REQUEST_CODE_CAPTURE_CAMERA);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK adds anything; a cancelled or other result leaves the grid unchanged.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case REQUEST_CODE_SELECT_FILE:
                        if (data != null && data.getData() != null) {
                            // The returned content Uri is turned into a file path, because the
                            // grid takes paths.
                            final String imagePath = FileUtil.getFilePath(mContext, data.getData());

                            if (attachmentGridView != null) {
                                attachmentGridView.addAttachment(imagePath);
                            }
                        }
                        break;

                    case REQUEST_CODE_CAPTURE_CAMERA:
                        Logger.getLogger().d("拍照图片地址：" + cameraPath);
                        // An empty cameraPath means no capture path was set, so nothing is added.
                        if (!TextUtils.isEmpty(cameraPath) && attachmentGridView != null) {
                            attachmentGridView.addAttachment(cameraPath);
                        }
                        break;
                }

                break;

            case RESULT_CANCELED:
                break;

        }
    }
    /**
     * 过滤附件,只上传附件上传成功的附件
     * @param attachmentList 附件列表
     * @return 上传成功的附件列表
     *
     */
    private List<Attachment> getUploadAttachmentList(List<Attachment> attachmentList ){
        // Keeps only attachments whose upload flag equals 2 and that have a non-empty address. A
        // null input logs an error and returns an empty list, so callers never get null.
        List<Attachment> uploadSucAttachmentList = new ArrayList<>();

        if(attachmentList != null){
            for(Attachment attachment : attachmentList){
                if(attachment.getUploadFlag() == 2 && !TextUtils.isEmpty(attachment.getAttachmentAddr()) ){
                    uploadSucAttachmentList.add(attachment);
                }
            }

        }else{
            Logger.getLogger().e(TAG + "——attachmentList为空");
        }

        return uploadSucAttachmentList;
    }

    /**
     * 提交回复
     */
    private void submit() {
        String content = et_content.getText().toString();

        //获取语音数据
        ArrayList<NrxxList_sub> audioList = attachmentVoiceAdapter.getVoiceEntityList();

        //获取图片数据
        List<Attachment> attachmentList = attachmentGridView.getSuccessAttachments();

        // A submit needs at least one of text, a voice clip or a successful image; otherwise only
        // a toast is shown and nothing is sent.
        if (TextUtils.isEmpty(content) && (audioList == null || audioList.size() < 1) && (attachmentList == null || attachmentList.size() < 1)) {
            Toast.makeText(mContext, getResources().getString(R.string.at_least_select_one_thing), Toast.LENGTH_SHORT).show();
        } else {

            // The images actually sent are filtered from all grid attachments by
            // getUploadAttachmentList rather than taken from the success list checked above.
            List<Attachment> pictureList = getUploadAttachmentList(attachmentGridView.getAllAttachments());

            List<NrxxList_sub> imageList = ObjConvertUtil.attachmentListToNrxxListSubList(pictureList);

            if(audioList == null){
                audioList = new ArrayList<>();
            }
            // Image entries are appended after the voice entries, so one list carries both kinds
            // of content.
            audioList.addAll(imageList);


            SubmitQuestionAnswer.InParam inParam = new SubmitQuestionAnswer.InParam();
            inParam.set_hdnr(content);
            // The answerer id is read fresh from the "MelmeTixTeacher" store rather than from the
            // userID field.
            inParam.set_hdrid(SPStoreUtil.getString("MelmeTixTeacher", "userID"));
            inParam.set_hddxlx("02");
            inParam.set_nrxxList(audioList);
            inParam.set_wtfbxxid(questionID);

            SubmitQuestionAnswer.execute(inParam, new SubmitQuestionAnswer.ResultListener() {
                @Override
                public void onError(String errMsg) {
                    Logger.getLogger().e("--->回答问题失败：" + errMsg);

                    AFNotify.Toast(mContext, errMsg, Toast.LENGTH_SHORT);
                }

                @Override
                public void onSuccess(SubmitQuestionAnswer.OutParam outParam) {
                    // Success needs a non-null result whose flag equals the text "true"; anything
                    // else shows the failure toast and keeps the screen open for a retry.
                    if (outParam != null && outParam.get_isSuccess().equals("true")) {
                        AFNotify.Toast(mContext, getResources().getString(R.string.answer_success), Toast.LENGTH_SHORT);

                        finishWithResult(true);

                    } else {
                        AFNotify.Toast(mContext, getResources().getString(R.string.answer_failure), Toast.LENGTH_SHORT);
                    }
                }
            });
        }
    }

    /**
     * Returns RESULT_OK with a boolean "sendState" extra for the launching screen to read, then
     * closes this one.
     */
    private void finishWithResult(boolean isSuccess) {
        Intent intent = new Intent();
        intent.putExtra("sendState", isSuccess);
        setResult(RESULT_OK, intent);
        finish();
    }
}
