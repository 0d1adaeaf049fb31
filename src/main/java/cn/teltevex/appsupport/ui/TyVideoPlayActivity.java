/*
 * Plays one video or a playlist full-screen through WdVideoPlayer, driven by
 * TyVideoPlayerController. onCreate reads the intent extras, registers each video with the
 * controller, keyed by its file id, while building a list of FileRevertlist_sub entries, and then
 * asks GetFileRevertPathList for transcoded addresses. On a successful reply those addresses are
 * attached to the registered entities, with two clarities when both the standard and high
 * definition addresses are returned. On an error or an unsuccessful reply, initVideo uses each
 * file id itself as the playback URL. Both paths queue videos and end in initVideoPlayer, while
 * the lifecycle callbacks suspend, resume and release the shared VideoPlayerManager.
 */
package cn.teltevex.appsupport.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Toast;

import cn.teltevex.appsupport.bean.support.VideoEntity;
import cn.teltevex.appsupport.util.MelmeTixMsgCodeUtil;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.appsupport.video.TyVideoPlayerController;
import cn.teltevex.player.OnVideoBackListener;
import cn.teltevex.player.VideoClarity;
import cn.teltevex.player.VideoPlayerManager;
import cn.teltevex.player.WdVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import melmetix.transcoding.api.GetFileRevertPathList;
import melmetix.transcoding.entity.FileRevertlist_sub;
import melmetix.videolearning.api.GetAdds;

/**
 * 视频播放页面
 */

public class TyVideoPlayActivity extends AFBaseActivity2 {

    /**
     * The player view is the activity's entire content view.
     */
    private WdVideoPlayer videoPlayer;               // 视频播放view；
    private TyVideoPlayerController controller;      // 播放器UI组建；

    /**
     * File id of the playlist entry to queue for playback; it is looked up in the controller by
     * that id.
     */
    private String videoPath;                        // 视频播放文件名id;
    /**
     * When non-empty, takes precedence over filePath and fileName; it is null when the extra is
     * absent.
     */
    private List<VideoEntity> videoEntityList;      // 播放列表视频内容
    /**
     * File id of the single video; when non-empty it also makes every returned video get queued
     * for playback.
     */
    private String filePath;                        // 文件地址
    private String fileName;                        // 文件名称


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The controller is created here but attached to the player only in initVideoPlayer, after
        // the queue is filled.
        videoPlayer = new WdVideoPlayer(this);      // 视频播放view
        setContentView(videoPlayer);
        controller = new TyVideoPlayerController(this);   //自定义视频UI逻辑组件

        getIntentData();


        // 构造待转码查询的文件列表并获取播放地址
        ArrayList<FileRevertlist_sub> _fileRevertlist = new ArrayList<>();

        // The controller must hold the entities before the query, because the reply handlers find
        // them again by file id.
        addVideoToRevertList(_fileRevertlist);

        getFileRevertPathList(_fileRevertlist);


    }

    /**
     * 获取intent携带的数据
     */
    private void getIntentData() {
        this.videoPath = getIntent().getStringExtra("videoPath");
        this.videoEntityList = (List<VideoEntity>) getIntent().getSerializableExtra("videoEntityList");
        this.filePath = getIntent().getStringExtra("filePath");
        this.fileName = getIntent().getStringExtra("fileName");
    }

    /**
     * 获取视频广告列表
     */
    private void GetAdds() {
        GetAdds.InParam inp = new GetAdds.InParam();
        inp.set_loginid(UserManagerUtil.getloginID());//loginid
        inp.set_sfggb("1");//是否可关闭
        GetAdds.execute(inp, new GetAdds.ResultListener() {

            @Override
            public void onError(String desc) {
                String detail = MelmeTixMsgCodeUtil.getMsgDetail(mContext, "");
                Toast.makeText(mContext, detail, Toast.LENGTH_SHORT).show();

                ArrayList<FileRevertlist_sub> _fileRevertlist = new ArrayList<>();
                addVideoToRevertList(_fileRevertlist);
                getFileRevertPathList(_fileRevertlist);

            }

            @Override
            public void onSuccess(GetAdds.OutParam out) {
                if (out != null && "true".equals(out.get_isSuccess())) {
                    ArrayList<FileRevertlist_sub> _fileRevertlist = new ArrayList<>();
                    if (out.get_data() == null || out.get_data().size() <= 0) {

                        addVideoToRevertList(_fileRevertlist);
                        getFileRevertPathList(_fileRevertlist);

                    } else {
                        for (int i = 0; i < out.get_data().size(); i++) {
                            GetAdds.Data_sub data = out.get_data().get(i);
                            VideoEntity advEntity = new VideoEntity();
                            // The ad's file id is both its controller key and its query id;
                            // filetype "0" lets initVideo's fallback skip it.
                            advEntity.setUrl(data.get_ggwjid());// 广告id同原始文件id
                            advEntity.setTitle(data.get_ggmc());
                            advEntity.setAdds(true);
                            controller.addAdvertisement(advEntity.getUrl(), advEntity);

                            FileRevertlist_sub fid = new FileRevertlist_sub();
                            fid.set_fileid(data.get_ggwjid());
                            fid.set_filetype("0");//0广告或1视频（文件）
                            _fileRevertlist.add(fid);
                        }

                        addVideoToRevertList(_fileRevertlist);
                        getFileRevertPathList(_fileRevertlist);
                    }
                }
            }
        });
    }

    /**
     * 添加视频地址
     */
    private void addVideoToRevertList(ArrayList<FileRevertlist_sub> _fileRevertlist) {
        // 播放列表视频内容
        if (videoEntityList != null && videoEntityList.size() > 0) {
            // Each playlist entry is registered under its url, which doubles as the file id sent
            // in the query.
            for (int i = 0; i < videoEntityList.size(); i++) {
                VideoEntity videoEntity = videoEntityList.get(i);
                controller.addVideo(videoEntity.getUrl(), videoEntity);

                FileRevertlist_sub fid = new FileRevertlist_sub();
                fid.set_fileid(videoEntity.getUrl());
                fid.set_filetype("1");
                _fileRevertlist.add(fid);
            }
        }

        // 播放单个视频
        else {
            // Single-video mode, used when the list is null or empty, builds the entity from
            // filePath and fileName.
            VideoEntity videoEntity = new VideoEntity();
            videoEntity.setUrl(filePath);
            videoEntity.setTitle(fileName);
            videoEntity.setAdds(false);
            controller.addVideo(videoEntity.getUrl(), videoEntity); // 添加一个播放资源到播放管理器;
            FileRevertlist_sub fid = new FileRevertlist_sub();
            fid.set_fileid(videoEntity.getUrl());
            fid.set_filetype("1");
            _fileRevertlist.add(fid);
        }
    }

    /**
     * 获取文件信息
     *
     * @param _fileRevertlist
     */
    private void getFileRevertPathList(final ArrayList<FileRevertlist_sub> _fileRevertlist) {
        GetFileRevertPathList.InParam inParam = new GetFileRevertPathList.InParam();
        inParam.set_fileRevertlist(_fileRevertlist);
        GetFileRevertPathList.execute(inParam, new GetFileRevertPathList.ResultListener() {
            @Override
            public void onError(String desc) {

                initVideo(_fileRevertlist);
            }

            @Override
            public void onSuccess(GetFileRevertPathList.OutParam out) {
                // Only a reply with isSuccess "true" and a data list is used; anything else falls
                // back to raw file ids.
                if (out != null && "true".equals(out.get_isSuccess()) && out.get_data() != null) {
                    List<GetFileRevertPathList.Data_sub> _data = out.get_data();

                    for (int i = 0; i < _data.size(); i++) {
                        GetFileRevertPathList.Data_sub item = _data.get(i);

                        // Ads are looked up first and queued in reply order, ahead of the
                        // videoPath entry added after the loop.
                        VideoEntity advEntity = controller.getAdvertisement(item.get_fileid());
                        if (advEntity != null) {
                            advEntity.setVideoUrl(item.get_revertBq());
                            controller.addAdvertisement(advEntity.getUrl(), advEntity);
                            controller.addPlayVideo(advEntity); // 添加一个广告视频播放;
                        } else {
                            VideoEntity videoEntity = controller.getVideo(item.get_fileid());
                            if (videoEntity != null) {
                                // Both addresses present gives a clarity list, 270P standard then
                                // 480P high; otherwise only the standard address is set.
                                if (!TextUtils.isEmpty(item.get_revertBq()) && !TextUtils.isEmpty(item.get_revertGq())) {
                                    List<VideoClarity> list = new ArrayList<>();
                                    VideoClarity videoClarity1 = new VideoClarity("标清", "270P", item.get_revertBq());
                                    VideoClarity videoClarity2 = new VideoClarity("高清", "480P", item.get_revertGq());
                                    list.add(videoClarity1);
                                    list.add(videoClarity2);
                                    videoEntity.setVideoClarityList(list);
                                } else {
                                    videoEntity.setVideoUrl(item.get_revertBq());
                                }

                                // Re-registered under the same key, so the updated entity replaces
                                // the earlier one.
                                controller.addVideo(videoEntity.getUrl(), videoEntity); // 添加一个播放资源到播放管理器;

                                // In single-file mode each returned video is queued here; in
                                // playlist mode only videoPath is queued, after the loop.
                                if (!TextUtils.isEmpty(filePath)) {
                                    controller.addPlayVideo(videoEntity);
                                }
                            }
                        }

                    }

                    // Queued last, so any ads queued above play before it.
                    if (!TextUtils.isEmpty(videoPath)) {
                        controller.addPlayVideo(controller.getVideo(videoPath));
                    }

                    initVideoPlayer();
                } else {

                    // An unsuccessful or empty reply is handled the same way as a network error.
                    initVideo(_fileRevertlist);
                }

            }
        });
    }


    /**
     * 初始化视频数据
     */
    private void initVideo(final ArrayList<FileRevertlist_sub> _fileRevertlist) {
        for (int i = 0; i < _fileRevertlist.size(); i++) {
            FileRevertlist_sub item = _fileRevertlist.get(i);
            // Ad entries (type "0") are skipped, since without a transcoded address they have
            // nothing to play.
            if (!item.get_filetype().equals("0")) {
                if (item.get_filetype().equals("1")) {
                    VideoEntity videoEntity = controller.getVideo(item.get_fileid());
                    // File ids that were never registered with the controller are ignored.
                    if (videoEntity == null) {
                        continue;
                    }

                    // Without a transcoded address, the file id itself is used as the playback
                    // URL.
                    videoEntity.setVideoUrl(item.get_fileid());
                    controller.addVideo(videoEntity.getUrl(), videoEntity); // 添加一个播放资源到播放管理器;

                    if (!TextUtils.isEmpty(filePath)) {
                        controller.addPlayVideo(videoEntity);
                    }
                }
            }
        }

        if (!TextUtils.isEmpty(videoPath)) {
            controller.addPlayVideo(controller.getVideo(videoPath));
        }

        initVideoPlayer();
    }


    /**
     * 初始化视频播放逻辑
     */
    public void initVideoPlayer() {
        // Releases any earlier player before reconfiguring, so a second call does not leave the
        // old one running.
        videoPlayer.releasePlayer();
        videoPlayer.setPlayerType(WdVideoPlayer.TYPE_IJK);

        videoPlayer.setController(controller);

        controller.setFullScreen(true);
        // Called only after the controller has every registered and queued video.
        controller.setDataSource();
        // The controller's back button closes the activity.
        controller.setOnVideoBackListener(new OnVideoBackListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        VideoPlayerManager.instance().resumeVideoPlayer();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Playback is suspended in onStop and resumed in onResume through the shared manager.
        VideoPlayerManager.instance().suspendVideoPlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (controller != null) {
            // The controller is released before the manager's player.
            controller.release();
        }

        VideoPlayerManager.instance().releaseVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // The activity closes only when the player manager does not consume the back press itself.
        if (!VideoPlayerManager.instance().onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

}
