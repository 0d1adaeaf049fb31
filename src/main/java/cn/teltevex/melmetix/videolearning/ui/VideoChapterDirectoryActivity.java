/*
 * Shows a chapter directory for a selected grade and book and lets the user switch between a
 * public video scope and one area scope. On creation it reads the user id from stored preferences,
 * wires the toolbar, and starts two asynchronous requests. The default-grade response creates the
 * ChapterDirectoryFragment, and the area-list response supplies the single area offered in the
 * scope popup. The fields grade, book, gkfwID, isSelectedVideoPublic and videoAreaInfo are shared
 * state. The click listener writes them, and the fragment callback and outgoing intents read them.
 * Both popups are built on first opening and reused after that.
 */
package cn.teltevex.melmetix.videolearning.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevex.aflibraries.utils.storage.SPStoreUtil;
import cn.teltevex.appsupport.interfaces.ChapterDirectoryCallBack;
import cn.teltevex.appsupport.ui.BaseActivity;
import cn.teltevex.appsupport.ui.entity.Element;
import cn.teltevex.appsupport.ui.fragment.ChapterDirectoryFragment;
import cn.teltevex.melmetix.videolearning.R;
import cn.teltevex.appsupport.ui.widget.CustomPopupWindow;

import melmetix.videolearning.api.GetHomeVideoAreaList;
import melmetix.videolearning.api.GetVideoDefaultGrade;

/**
 * 功能描述：按年级册别方式查找 目录
 */
public class VideoChapterDirectoryActivity extends BaseActivity {
    private ImageView ivSearch;
    private TextView tvSevenGradeUp, tvSevenGradeDown, tvEightGradeUp, tvEightGradeDown, tvNineGradeUp, tvNineGradeDown, tvTitle;
    private CustomPopupWindow popupWindow;
    private CustomPopupWindow popupVideoWindow;
    /**
     * Only gkfwID is initialised here. An empty gkfwID means the public scope. grade and book stay
     * null until the default-grade response or a grade pick sets them.
     */
    private String grade, book, gkfwID = "";
    private ChapterDirectoryFragment chapterDirectoryFragment;
    private TextView tvPublic,tvOtherCity,tvCity;
    private LinearLayout llCityLayout;
    /**
     * When this is false, the search and video-list intents also carry videoAreaInfo.
     */
    private boolean isSelectedVideoPublic = true;
/**
 * Holds the last area entry with a non-empty gkfwid from the area-list response. It stays null if
 * the request fails or no entry qualifies.
 */
private GetHomeVideoAreaList.Data_sub videoAreaInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_chapter_directory_by_grade);
        // This must run before the two requests, because both send userID as their login id.
        getIntentData();
        findView();
        // Both requests are asynchronous and may answer in either order. The directory fragment is
        // created when the default grade arrives or a grade is picked, whichever comes first.
        getDefaultGrade();
        getVideoAreaList();
    }

    private void getIntentData() {
        // The id comes from the preference store rather than from the launching intent.
        userID = SPStoreUtil.getString("MelmeTixTeacher", "userID");

    }

    private String userID;
    private void findView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // tvPublic and tvOtherCity are not looked up here. They belong to the scope popup and stay
        // null until showVideoPublicPopupWindow first builds it.
        llCityLayout= (LinearLayout) findViewById(R.id.llCityLayout);
        tvCity= (TextView) findViewById(R.id.tvCity);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        ivSearch = (ImageView) findViewById(R.id.ivSearch);
        ivSearch.setOnClickListener(onClickListener);
        llCityLayout.setOnClickListener(onClickListener);
        tvTitle.setOnClickListener(onClickListener);
    }

    /**
     * The first call creates the fragment and records grade and book. Later calls only show the
     * existing fragment and ignore their arguments.
     */
    private void initChapterDirectory(String gradeCode,String bookCode ){
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (null == chapterDirectoryFragment) {
            grade = gradeCode;
            book = bookCode;
            // The current gkfwID is passed in at creation. A scope chosen before the fragment
            // existed skipped the fragment update, so it still takes effect here.
            chapterDirectoryFragment = ChapterDirectoryFragment.newInstance(ChapterDirectoryFragment.CHAPTER_DIRECTORY_VIDEO_LEARNING,grade, book, gkfwID);
            chapterDirectoryFragment.setChapterDirectoryCallBack(new ChapterDirectoryCallBack() {
                @Override
                public void onClick(Element level_0, Element level_1, Element level_2, Element level_3) {
                    // level_3 is never used. A click that lacks any of the first three levels
                    // opens nothing.
                    if (null == level_0 || null == level_1 || null == level_2) {
                        return;
                    }
                    startVideoListActivity(level_0, level_1, level_2);
                }
            });
            fragmentTransaction.add(R.id.content, chapterDirectoryFragment, ChapterDirectoryFragment.TAG);
        } else {
            fragmentTransaction.show(chapterDirectoryFragment);
        }
        // A network callback may arrive after the activity state is saved. commitAllowingStateLoss
        // avoids the exception a plain commit would throw then, at the risk of the transaction
        // being lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * A grade pick made before the default grade arrives creates the fragment with the picked
     * codes. Because chapterDirectoryFragment is then non-null, the later default-grade response
     * changes nothing. Once the fragment exists, the new codes are pushed to it together with the
     * current scope.
     */
    private void applyGradeBook() {
        if (null == chapterDirectoryFragment) {
            initChapterDirectory(grade, book);
        } else {
            chapterDirectoryFragment.setGradeBook(grade, book, gkfwID);
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.ivSearch) {
                Intent intent = new Intent(VideoChapterDirectoryActivity.this, SearchHistoryActivity.class);
                // The search screen receives the area only while the area scope is selected. With
                // the public scope it gets no videoAreaInfo extra.
                if(!isSelectedVideoPublic){
                    intent.putExtra("videoAreaInfo",videoAreaInfo);
                }
                startActivity(intent);
            } else if (id == R.id.llCityLayout) {
                // Both popup headers toggle their popup. A click builds the popup if needed and
                // shows it, or dismisses it if it is already showing.
                if (null == popupVideoWindow) {
                    showVideoPublicPopupWindow();
                } else {
                    if (popupVideoWindow.isShowing()) {
                        popupVideoWindow.dismiss();
                    } else {
                        showVideoPublicPopupWindow();
                    }
                }
            } else if (id == R.id.tvTitle) {
                if (null == popupWindow) {
                    showGradePopupWindow();
                } else {
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    } else {
                        showGradePopupWindow();
                    }
                }
            } else if (id == R.id.tvSevenGradeUp) {
                // Each grade option follows the same steps. It copies its label to the title,
                // closes the popup, sets a fixed grade and book code pair, and applies them. For
                // example, tvEightGradeDown gives grade "09" and book "02".
                tvTitle.setText(tvSevenGradeUp.getText().toString());
                if (null != popupWindow) {
                    popupWindow.dismiss();
                }
                grade = "08";
                book = "01";
                applyGradeBook();
            } else if (id == R.id.tvSevenGradeDown) {
                tvTitle.setText(tvSevenGradeDown.getText().toString());
                if (null != popupWindow) {
                    popupWindow.dismiss();
                }
                grade = "08";
                book = "02";
                applyGradeBook();
            } else if (id == R.id.tvEightGradeUp) {
                tvTitle.setText(tvEightGradeUp.getText().toString());
                if (null != popupWindow) {
                    popupWindow.dismiss();
                }
                grade = "09";
                book = "01";
                applyGradeBook();
            } else if (id == R.id.tvEightGradeDown) {
                tvTitle.setText(tvEightGradeDown.getText().toString());
                if (null != popupWindow) {
                    popupWindow.dismiss();
                }
                grade = "09";
                book = "02";
                applyGradeBook();
            } else if (id == R.id.tvNineGradeUp) {
                tvTitle.setText(tvNineGradeUp.getText().toString());
                if (null != popupWindow) {
                    popupWindow.dismiss();
                }
                grade = "10";
                book = "01";
                applyGradeBook();
            } else if (id == R.id.tvNineGradeDown) {
                tvTitle.setText(tvNineGradeDown.getText().toString());
                if (null != popupWindow) {
                    popupWindow.dismiss();
                }
                grade = "10";
                book = "02";
                applyGradeBook();
            } else if (id == R.id.tvPublic) {
                tvCity.setText(tvPublic.getText().toString());
                // Choosing public resets the scope to the empty id. The fragment is refreshed only
                // if it exists; otherwise the value is used when it is created.
                gkfwID = "";
                if (null != chapterDirectoryFragment) {
                    chapterDirectoryFragment.setGradeBook(grade, book, gkfwID);
                }
                isSelectedVideoPublic=true;
                if (null != popupVideoWindow) {
                    popupVideoWindow.dismiss();
                }
            } else if (id == R.id.tvOtherCity) {
                tvCity.setText(tvOtherCity.getText().toString());
                // The tag was set from videoAreaInfo's gkfwid when the scope popup was built.
                gkfwID = (String )tvOtherCity.getTag();
                if (null != chapterDirectoryFragment) {
                    chapterDirectoryFragment.setGradeBook(grade, book, gkfwID);
                }
                isSelectedVideoPublic=false;
                if (null != popupVideoWindow) {
                    popupVideoWindow.dismiss();
                }
            }
        }
    };

    private void startVideoListActivity(Element level_0, Element level_1, Element level_2) {
        Intent intent = new Intent(this, ChapterVideoListActivity.class);
        intent.putExtra("level_0", level_0);
        intent.putExtra("level_1", level_1);
        intent.putExtra("level_2", level_2);
        // gradeInfo is the title text. It is either the default grade's descriptions or the label
        // of the last picked option.
        intent.putExtra("gradeInfo", tvTitle.getText().toString().trim());
        intent.putExtra("grade", grade);
        intent.putExtra("book", book);
        if(!isSelectedVideoPublic){
            intent.putExtra("videoAreaInfo",videoAreaInfo);
        }
        startActivity(intent);
    }

    private void showGradePopupWindow() {
        if (null == popupWindow) {
            // This runs only once. Later calls skip construction and just show the same popup
            // below the title, so the option listeners are attached a single time.
            popupWindow = new CustomPopupWindow.Builder().setContext(this).setContentView(R.layout.popup_grade_layout).setWidth(ViewGroup.LayoutParams.WRAP_CONTENT).setHeight(ViewGroup.LayoutParams.WRAP_CONTENT).setFocus(true).setOutSideCancel(true).setAnimationStyle(R.style.video_filter_sort_popup_anim_style).builder();
            tvSevenGradeUp = (TextView) popupWindow.findViewById(R.id.tvSevenGradeUp);
            tvSevenGradeDown = (TextView) popupWindow.findViewById(R.id.tvSevenGradeDown);
            tvEightGradeUp = (TextView) popupWindow.findViewById(R.id.tvEightGradeUp);
            tvEightGradeDown = (TextView) popupWindow.findViewById(R.id.tvEightGradeDown);
            tvNineGradeUp = (TextView) popupWindow.findViewById(R.id.tvNineGradeUp);
            tvNineGradeDown = (TextView) popupWindow.findViewById(R.id.tvNineGradeDown);
            tvSevenGradeUp.setOnClickListener(onClickListener);
            tvSevenGradeDown.setOnClickListener(onClickListener);
            tvEightGradeUp.setOnClickListener(onClickListener);
            tvEightGradeDown.setOnClickListener(onClickListener);
            tvNineGradeUp.setOnClickListener(onClickListener);
            tvNineGradeDown.setOnClickListener(onClickListener);
        }
        popupWindow.showAsDropDown(tvTitle);
    }
    private void showVideoPublicPopupWindow() {
        if (null == popupVideoWindow) {
            popupVideoWindow = new CustomPopupWindow.Builder().setContext(this).setContentView(R.layout.popup_video_public_layout).setWidth(ViewGroup.LayoutParams.WRAP_CONTENT).setHeight(ViewGroup.LayoutParams.WRAP_CONTENT).setFocus(true).setOutSideCancel(true).setAnimationStyle(R.style.video_filter_sort_popup_anim_style).builder();
            tvPublic = (TextView) popupVideoWindow.findViewById(R.id.tvPublic);
            tvOtherCity=(TextView) popupVideoWindow.findViewById(R.id.tvOtherCity);
            // The area option is filled only at build time. If the area list arrives after the
            // popup is first built, the option is not updated.
            if(videoAreaInfo!=null){
                tvOtherCity.setVisibility(View.VISIBLE);
                tvOtherCity.setText(videoAreaInfo.get_gkfwmc());
                tvOtherCity.setTag(videoAreaInfo.get_gkfwid());
            }
            tvPublic.setOnClickListener(onClickListener);
            tvOtherCity.setOnClickListener(onClickListener);
        }
        popupVideoWindow.showAsDropDown(llCityLayout);
    }

    /**
     * 功能描述：获取默认年级
     */
    private void getDefaultGrade(){
        GetVideoDefaultGrade.InParam inParam = new GetVideoDefaultGrade.InParam();
        inParam.set_loginid(userID);
        inParam.set_sfls("false");
        GetVideoDefaultGrade.execute(inParam, new GetVideoDefaultGrade.ResultListener() {
            @Override
            public void onSuccess(GetVideoDefaultGrade.OutParam outParam) {
                // Only a response whose isSuccess is the string "true" and that carries data, while
                // no grade has been picked yet, sets the title and creates the directory. Otherwise,
                // and in onError, neither happens.
                if(outParam!=null
                        &&"true".equals(outParam.get_isSuccess())
                        &&outParam.get_data()!=null
                        &&null == chapterDirectoryFragment){
                    // The title joins the grade and book descriptions with no separator.
                    // initChapterDirectory then records the matching codes as grade and book.
                    tvTitle.setText(outParam.get_data().get_njdesc() + outParam.get_data().get_cbdesc());
                    initChapterDirectory(outParam.get_data().get_nj(), outParam.get_data().get_cb());
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * 功能描述：获取学校获得视频公开列表
     */
    private void getVideoAreaList(){
        GetHomeVideoAreaList.InParam inParam = new GetHomeVideoAreaList.InParam();
        inParam.set_loginid(userID);
        inParam.set_sfls("false");
        GetHomeVideoAreaList.execute(inParam, new GetHomeVideoAreaList.ResultListener() {
            @Override
            public void onSuccess(GetHomeVideoAreaList.OutParam outParam) {
               if(outParam!=null&&"true".equals(outParam.get_isSuccess())
                       &&outParam.get_data()!=null
                       &&outParam.get_data().size()>0){
                   // The loop does not stop at the first match, so the last entry with a non-empty
                   // gkfwid wins. For example, with entries whose ids are "", "a1" and "b2",
                   // videoAreaInfo ends as the "b2" entry.
                   for (int i = 0; i < outParam.get_data().size(); i++) {

                       if (!TextUtils.isEmpty(outParam.get_data().get(i).get_gkfwid())) {
                           videoAreaInfo=outParam.get_data().get(i);
                       }
                   }
               }


            }

            @Override
            public void onError(String error) {

            }
        });
    }

}
