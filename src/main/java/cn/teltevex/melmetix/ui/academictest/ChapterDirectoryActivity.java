/*
 * Shows the academic-test chapter directory in a ChapterDirectoryFragment and routes a tap on a
 * third-level entry to its paper A. An unanswered paper opens PaperDesActivity for a result, an
 * answered one opens PaperResultActivity, and the search icon opens PaperSearchActivity. When the
 * description screen returns RESULT_OK with submitState true, initView runs again and replaces the
 * fragment so the directory is rebuilt.
 */
package cn.teltevex.melmetix.ui.academictest;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.interfaces.ChapterDirectoryCallBack;
import cn.teltevex.appsupport.ui.BaseActivity;
import cn.teltevex.appsupport.ui.entity.Element;
import cn.teltevex.appsupport.ui.entity.PaperEntity;
import cn.teltevex.appsupport.ui.fragment.ChapterDirectoryFragment;
import cn.teltevex.melmetix.R;

/**
 * 专题目录
 */

public class ChapterDirectoryActivity extends BaseActivity {

    /**
     * Request code used when opening PaperDesActivity; onActivityResult acts only on results
     * carrying it.
     */
    public static final int REQ_CODE_ACADEMICTEST_DIRECTORY = 1003;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_academictest_chapter_directory);
        initView();
    }

    /**
     * 初始化界面
     */
    private void initView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Because initView runs again after a submitted paper, any fragment already under the tag
        // is removed in the same transaction that adds the new one, so R.id.content never holds
        // two directories.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ChapterDirectoryFragment.TAG);
        if (fragment != null) {
            fragmentTransaction.remove(fragment);
        }
        ChapterDirectoryFragment chapterDirectoryFragment = ChapterDirectoryFragment.newInstance(ChapterDirectoryFragment.CHAPTER_DIRECTORY_ACADEMIC_TEST);
        chapterDirectoryFragment.setChapterDirectoryCallBack(new ChapterDirectoryCallBack() {
            @Override
            public void onClick(Element level_0, Element level_1, Element level_2, Element level_3) {
                // Only taps that reach level_2 act; taps where it is null are ignored, and level_3
                // is never read.
                if (level_2 != null) {
                    PaperEntity paperEntity = level_2.getPaperEntity();
                    // A null or empty paper A ID means there is nothing to open, so the user gets
                    // no_paper_info and the case is logged.
                    if (paperEntity.getPaperA() != null && !paperEntity.getPaperA().isEmpty()) {
                        // getPaperA_Answer false means not yet answered: the description screen
                        // gets the ID, the version and type "01", and is started for a result so a
                        // finished submission can refresh this list. The answered branch passes
                        // only the ID and expects no result.
                        if (!paperEntity.getPaperA_Answer()) {
                            Intent intent = new Intent(ChapterDirectoryActivity.this, PaperDesActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("id", paperEntity.getPaperA());
                            bundle.putString("version", paperEntity.getPaperAVersion());
                            bundle.putString("type", "01");
                            intent.putExtras(bundle);
                            startActivityForResult(intent, REQ_CODE_ACADEMICTEST_DIRECTORY);
                        } else {
                            Intent intent = new Intent(ChapterDirectoryActivity.this, PaperResultActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("id", paperEntity.getPaperA());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    } else {
                        Toast.makeText(ChapterDirectoryActivity.this, R.string.no_paper_info, Toast.LENGTH_SHORT).show();
                        Logger.getLogger().e("AB卷信息不全");
                    }
                }
            }
        });
        fragmentTransaction.add(R.id.content, chapterDirectoryFragment, ChapterDirectoryFragment.TAG);
        fragmentTransaction.commit();
        ImageView ivSearch = (ImageView) findViewById(R.id.ivSearch);
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChapterDirectoryActivity.this, PaperSearchActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 从下一个界面回传
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, and request codes other than
        // REQ_CODE_ACADEMICTEST_DIRECTORY, are ignored; submitState defaults to false, so a reply
        // without it leaves the directory as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_CODE_ACADEMICTEST_DIRECTORY:
                    if (data.getBooleanExtra("submitState", false)) {
                        initView();
                    }
                    break;
            }
        }
    }

}
