/*
 * Read-only review of wrongly answered questions built on PaperBase. After the base class sets up
 * the header, it reads "origin" and a starting "position" from the intent. It then passes the
 * question list to a TestQuestionFragment through a Bundle that marks it as submitted and hides
 * step state.
 */
package cn.teltevex.melmetix.learninganalysis.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.tqmanager.bean.TestQuestion;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *  功能描述: 回看错题页
 */

public class ReviewErrorQuestionActivity extends PaperBase {

    /**
     * This list is separate from PaperBase's private list, although both are filled from the same
     * "testQuestionList" extra.
     */
    private List<TestQuestion> testQuestions = new ArrayList<>();
    private String position;
    private String origin;

    private Logger logger = Logger.getLogger();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        origin = intent.getStringExtra("origin");
        position = intent.getStringExtra("position");

        if (TextUtils.isEmpty(position)) {
            // A missing or empty position falls back to the first question.
            position = "0";
        }
        testQuestions = (List<TestQuestion>) intent
                .getSerializableExtra("testQuestionList");
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSubmit", true);
        bundle.putBoolean("isShowStepState", false);
        // The string is parsed here; the default "0" gives 0, and non-numeric text throws
        // NumberFormatException.
        bundle.putInt("position",Integer.valueOf(position));
        bundle.putSerializable("testQuestionList",(Serializable)testQuestions);
        initTestQuestionFragment(bundle);
    }
}
