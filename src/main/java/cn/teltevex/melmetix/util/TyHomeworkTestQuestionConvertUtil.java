/*
 * Converts homework question entities from the server (Stlist_sub lists, or one GetPushST.Data)
 * into TyTestQuestion display models. Each method copies the ids, topic, type code, correct
 * answer, score, analysis, ability field and a joined knowledge-point string, then branches on the
 * type code from get_stlx(): "01" builds an option list, "03" builds a nested little-question,
 * answer and step tree and reads file ids from the answer result, and other types take the plain
 * answer text. The methods differ mainly in which show flags they turn on: the first prepares an
 * answering screen, the second a review screen with mark state, and the third picks answering or
 * review for a single pushed question depending on whether an answer exists. All methods are
 * static and keep no shared state, so they can be called in any order.
 */
package cn.teltevex.melmetix.util;

import android.text.TextUtils;

import cn.teltevex.appsupport.tqmanager3.bean.TyLittleQuestion;
import cn.teltevex.appsupport.tqmanager3.bean.TyLittleQuestionAnswer;
import cn.teltevex.appsupport.tqmanager3.bean.TyLittleQuestionAnswerStep;
import cn.teltevex.appsupport.tqmanager3.bean.TyQuestionAnswer;
import cn.teltevex.appsupport.tqmanager3.bean.TyQuestionOption;
import cn.teltevex.appsupport.tqmanager3.bean.TyQuestionStudentAnswer;
import cn.teltevex.appsupport.tqmanager3.bean.TyTestQuestion;

import java.util.ArrayList;
import java.util.List;

import melmetix.homework.api.GetPushST;
import melmetix.homework.entity.DtjgModel;
import melmetix.homework.entity.Jdbzlist_sub;
import melmetix.homework.entity.JdtpyxxList_sub;
import melmetix.homework.entity.Stlist_sub;
import melmetix.homework.entity.Xtjdlist_sub;
import melmetix.homework.entity.Xtlist_sub;
import melmetix.homework.entity.Xxlist_sub;
import melmetix.homework.entity.Zsdlist_sub;

/**
 * Stateless helper; every method builds fresh TyTestQuestion objects and never modifies its input
 * entities.
 */
public class TyHomeworkTestQuestionConvertUtil {
   /**
    * Maps each Stlist_sub to one TyTestQuestion in the same order, set up for answering (keyboard,
    * formula box and image upload shown). An empty input gives an empty list; a null input list
    * fails at the loop.
    */
   public static List<TyTestQuestion> stxxlistSubListToTQList(List<Stlist_sub> stlistSubList) {
        List<TyTestQuestion> testQuestionList = new ArrayList<>();
        for (Stlist_sub stlistSub : stlistSubList) {
            TyTestQuestion testQuestion = new TyTestQuestion();

            // All show flags here are set unconditionally, so every question in the result starts
            // as an editable answering page whatever its type.
            testQuestion.setShowQuestionType(true);//显示题目类型
            testQuestion.setShowQuestionTopic(true);//显示题目
            testQuestion.setShowQuestionOption(true);//显示题目选项
            testQuestion.setShowQuestionInputLatexBox(true);//显示录入公式结果区域
            testQuestion.setShowLatexKeyboard(true);//显示公式键盘
            testQuestion.setShowQuestionUploadImage(true);//显示上传图片布局
            testQuestion.setShowQuestionUploadImageButton(true);//显示上传图片按钮

            // Page id and question id both take get_id(), so both identify the same question.
            testQuestion.setTestQuestionPageID(stlistSub.get_id());
            testQuestion.setTestQuestionID(stlistSub.get_id());
            testQuestion.setTyAbilityRequire(stlistSub.get_nlyq());
            testQuestion.setTestQuestionNum(stlistSub.get_px());
            // Collection is true only when get_sfysc() is exactly "true"; "false", null or any
            // other text all end as false.
            if (stlistSub.get_sfysc() != null && stlistSub.get_sfysc().equals("true"))
                testQuestion.setCollection(true);
            else if (stlistSub.get_sfysc() != null && stlistSub.get_sfysc().equals("false"))
                testQuestion.setCollection(false);
            else
                testQuestion.setCollection(false);

            testQuestion.setTestQuestionType(stlistSub.get_stlx());
            testQuestion.setTestQuestionTopic(stlistSub.get_tg());
            // The correct answer is wrapped in its own TyQuestionAnswer holder even when
            // get_zqda() is empty.
            TyQuestionAnswer tyQuestionAnswer = new TyQuestionAnswer();
            tyQuestionAnswer.setTestQuestionAnswer(stlistSub.get_zqda());
            testQuestion.setTyQuestionAnswer(tyQuestionAnswer);
            testQuestion.setTestQuestionScore(stlistSub.get_fz());


            // Without an answer result no student answer, mark files, result or score are set, and
            // these fields keep whatever default TyTestQuestion has.
            DtjgModel dtjgModel = stlistSub.get_dtjgModel();
            if (dtjgModel != null) {
                TyQuestionStudentAnswer tyQuestionStudentAnswer = new TyQuestionStudentAnswer();
                // get_stlx() must not be null here, since equals is called on it directly.
                if (stlistSub.get_stlx().equals("03")) {
                    // For type "03" the student answer is the get_wjid() of the first entry in the
                    // answer-id list; later entries are ignored, and an empty list leaves the
                    // student answer unset.
                    if (dtjgModel.get_jdtdaIdList() != null && dtjgModel.get_jdtdaIdList().size() > 0) {
                        tyQuestionStudentAnswer.setTestQuestionStudentAnswer(dtjgModel.get_jdtdaIdList().get(0).get_wjid());
                        testQuestion.setTyQuestionStudentAnswer(tyQuestionStudentAnswer);
                    }
                    // Mark files are told apart by get_wjlx(): "02" fills the audio address and
                    // length, "01" the image address, other codes are skipped.
                    if (dtjgModel.get_jdtpyxxList() != null && dtjgModel.get_jdtpyxxList().size() > 0) {
                        // When several entries share a code, each one overwrites the previous, so
                        // the last audio and the last image in the list win; a null get_wjlx()
                        // throws.
                        for (JdtpyxxList_sub jdtpyxxListSub : dtjgModel.get_jdtpyxxList()) {
                            if (jdtpyxxListSub.get_wjlx().equals("02")) {
                                testQuestion.setMarkAudioAddress(jdtpyxxListSub.get_wjid());
                                testQuestion.setMarkAudioLength(jdtpyxxListSub.get_zsc());
                            } else if (jdtpyxxListSub.get_wjlx().equals("01")) {
                                testQuestion.setMarkImageAddress(jdtpyxxListSub.get_wjid());
                            }
                        }
                    }
                } else {
                    // For all types other than "03" the student answer is the text from
                    // get_danr(), set even if that text is null or empty.
                    tyQuestionStudentAnswer.setTestQuestionStudentAnswer(dtjgModel.get_danr());
                    testQuestion.setTyQuestionStudentAnswer(tyQuestionStudentAnswer);
                }
                // Result and score are copied for every type once an answer result exists.
                testQuestion.setSentenceResult(dtjgModel.get_sfzq());
                testQuestion.setMyScore(dtjgModel.get_df());
            }

            // Only type "01" gets options; get_xxlist() must be non-null for it, since the loop
            // has no null guard.
            if (stlistSub.get_stlx().equals("01")) {
                String tqAnalysis = "";

                ArrayList<TyQuestionOption> optionList = new ArrayList<>();
                // Each Xxlist_sub becomes one option holding its number (get_xxxh) and content, in
                // list order; no option is pre-checked here, unlike the review method below.
                for (Xxlist_sub xxListSub : stlistSub.get_xxlist()) {
                    tqAnalysis = tqAnalysis + xxListSub.get_xxxh() + "：" +
                            xxListSub.get_xxjx() + "\n";
                    TyQuestionOption option = new TyQuestionOption();
                    option.setOptionNum(xxListSub.get_xxxh());
                    option.setOptionContent(xxListSub.get_xxnr());
                    optionList.add(option);
                }
                testQuestion.setTyQuestionOptionList(optionList);
            }
            testQuestion.setTyAnswerAnalysis(stlistSub.get_jx());

            // Joins knowledge-point names with " | "; get_zsdlist() must be non-null because it is
            // iterated directly.
            String knowledgePoint = "";
            for (Zsdlist_sub zsdListSub : stlistSub.get_zsdlist()) {
                knowledgePoint = knowledgePoint + zsdListSub.get_zsdmc() + " | ";
            }
            // Drops the trailing three-character separator: names "A" and "B" give "A | B | ",
            // trimmed to "A | B". An empty list leaves "" and skips the trim.
            if (knowledgePoint.length() > 0)
                knowledgePoint = knowledgePoint.substring(0, knowledgePoint.length() - 3);
            testQuestion.setTyKnowledgePoint(knowledgePoint);

            // Builds the little-question tree for type "03": each Xtlist_sub becomes a
            // TyLittleQuestion, each of its Xtjdlist_sub an answer, and each Jdbzlist_sub under
            // that a step.
            if (stlistSub.get_stlx().equals("03")) {
                ArrayList<Xtlist_sub> xtlist = stlistSub.get_xtlist();
                // A null or empty little-question list means the setter is never called, so the
                // question keeps its default little-question list.
                if (xtlist != null && xtlist.size() > 0) {
                    List<TyLittleQuestion> littleQuestionList = new ArrayList<>();
                    for (Xtlist_sub xtlistSub : xtlist) {
                        TyLittleQuestion littleQuestion = new TyLittleQuestion();
                        littleQuestion.setLittleQuestionID(xtlistSub.get_xtid());
                        littleQuestion.setLittleQuestionNum(xtlistSub.get_xtpxbh());
                        littleQuestion.setAbilityRequire(xtlistSub.get_xtnlyq());
                        littleQuestion.setLittleQuestionTopic(xtlistSub.get_xttg());

                        // The same rule holds at each level: answer and step lists are only
                        // attached when present and non-empty.
                        ArrayList<Xtjdlist_sub> xtjdlist = xtlistSub.get_xtjdlist();
                        if (xtjdlist != null && xtjdlist.size() > 0) {
                            List<TyLittleQuestionAnswer> tyLittleQuestionAnswerArrayList = new ArrayList<>();
                            for (Xtjdlist_sub xtjdlistSub : xtjdlist) {
                                TyLittleQuestionAnswer tyLittleQuestionAnswer = new TyLittleQuestionAnswer();
                                tyLittleQuestionAnswer.setLittleQuestionAnswerID(xtjdlistSub.get_xtjdid());

                                ArrayList<Jdbzlist_sub> jdbzlist = xtjdlistSub.get_jdbzlist();
                                if (jdbzlist != null && jdbzlist.size() > 0) {
                                    List<TyLittleQuestionAnswerStep> answerStepList = new ArrayList<>();

                                    for (Jdbzlist_sub jdbzlistSub : jdbzlist) {
                                        TyLittleQuestionAnswerStep answerStep = new TyLittleQuestionAnswerStep();
                                        answerStep.setStepScore(jdbzlistSub.get_bzfz());
                                        answerStep.setStepID(jdbzlistSub.get_bzid());
                                        answerStep.setStepContent(jdbzlistSub.get_bznr());
                                        answerStep.setStepKnowledgePoint(jdbzlistSub.get_bzzsd());

                                        answerStepList.add(answerStep);
                                    }
                                    tyLittleQuestionAnswer.setAnswerStepList(answerStepList);
                                }
                                // An answer is added even when it has no steps, so the answer
                                // count always matches get_xtjdlist().
                                tyLittleQuestionAnswerArrayList.add(tyLittleQuestionAnswer);
                            }
                            littleQuestion.setTyLittleQuestionAnswerList(tyLittleQuestionAnswerArrayList);
                        }
                        littleQuestionList.add(littleQuestion);
                    }
                    testQuestion.setTyLittleQuestionList(littleQuestionList);
                }
            }
            // Added unconditionally, so the output size equals the input size.
            testQuestionList.add(testQuestion);
        }
        return testQuestionList;
    }

    /**
     * Same mapping as the method above but for a review page: answer, analysis, knowledge point
     * and ability are shown, options are pre-marked, and mark state comes from the answer result.
     * Input order is kept and an empty list returns an empty list.
     */
    public static List<TyTestQuestion> homeworkSTAnalysisListToTQList(List<Stlist_sub> stlistSubList) {
        List<TyTestQuestion> testQuestionList = new ArrayList<>();
        for (Stlist_sub stlistSub : stlistSubList) {
            TyTestQuestion testQuestion = new TyTestQuestion();

            // No keyboard or upload flags are set here by default; only the status "1" branch
            // below turns the upload and submit buttons back on.
            testQuestion.setShowQuestionType(true);//显示题目类型
            testQuestion.setShowQuestionTopic(true);//显示题目
            testQuestion.setShowQuestionOption(true);//显示题目选项

            testQuestion.setShowQuestionInputLatexBox(true);//显示录入公式结果区域
            testQuestion.setShowKnowledgePoint(true);//显示知识点
            testQuestion.setShowAbilityRequire(true);//显示能力要求

            testQuestion.setShowQuestionMyAnswer(true);   //显示我的答案
            // Default for fill-in editing; for type "02" with an answer result it is overwritten
            // below based on the correction mode.
            testQuestion.setCorrectFillBlank(true);   //批改页面编辑EditText属性，true 可编辑，false不可编辑
            testQuestion.setShowQuestionAnswer(true); //显示答案
            testQuestion.setShowAnswerAnalysis(true); //显示答案解析


            // Analysis is copied before the type check, so every type has it regardless of
            // branches.
            testQuestion.setTestQuestionPageID(stlistSub.get_id());
            testQuestion.setTestQuestionID(stlistSub.get_id());
            testQuestion.setTyAnswerAnalysis(stlistSub.get_jx());
            testQuestion.setTyAbilityRequire(stlistSub.get_nlyq());
            testQuestion.setTestQuestionNum(stlistSub.get_px());
            // Same rule as the answering method: collection is true only for the exact text
            // "true".
            if (stlistSub.get_sfysc() != null && stlistSub.get_sfysc().equals("true"))
                testQuestion.setCollection(true);
            else if (stlistSub.get_sfysc() != null && stlistSub.get_sfysc().equals("false"))
                testQuestion.setCollection(false);
            else
                testQuestion.setCollection(false);

            testQuestion.setTestQuestionType(stlistSub.get_stlx());
            testQuestion.setTestQuestionTopic(stlistSub.get_tg());
            TyQuestionAnswer tyQuestionAnswer = new TyQuestionAnswer();
            tyQuestionAnswer.setTestQuestionAnswer(stlistSub.get_zqda());

            testQuestion.setTyQuestionAnswer(tyQuestionAnswer);
            testQuestion.setTestQuestionScore(stlistSub.get_fz());


            // Everything inside this block depends on an answer result; without it no mark state,
            // correction mode or homework answer id is set.
            DtjgModel dtjgModel = stlistSub.get_dtjgModel();
            if (dtjgModel != null) {
                TyQuestionStudentAnswer tyQuestionStudentAnswer = new TyQuestionStudentAnswer();

                // Type "03" takes its student answer and mark files exactly as in the answering
                // method, then derives mark state from get_zt().
                if (stlistSub.get_stlx().equals("03")) {
                    if (dtjgModel.get_jdtdaIdList() != null && dtjgModel.get_jdtdaIdList().size() > 0) {
                        tyQuestionStudentAnswer.setTestQuestionStudentAnswer(dtjgModel.get_jdtdaIdList().get(0).get_wjid());
                        testQuestion.setTyQuestionStudentAnswer(tyQuestionStudentAnswer);
                    }
                    if (dtjgModel.get_jdtpyxxList() != null && dtjgModel.get_jdtpyxxList().size() > 0) {
                        for (JdtpyxxList_sub jdtpyxxListSub : dtjgModel.get_jdtpyxxList()) {
                            if (jdtpyxxListSub.get_wjlx().equals("02")) {
                                testQuestion.setMarkAudioAddress(jdtpyxxListSub.get_wjid());
                                testQuestion.setMarkAudioLength(jdtpyxxListSub.get_zsc());
                            } else if (jdtpyxxListSub.get_wjlx().equals("01")) {
                                testQuestion.setMarkImageAddress(jdtpyxxListSub.get_wjid());
                            }
                        }
                    }

                    // The mark label and mark state flag are on for every type "03" answer result,
                    // whatever its status.
                    testQuestion.setShowMarkLabel(true);
                    testQuestion.setHasMarkState(true);
                    // get_zt() must not be null, since equals is called on it. Status "2" shows
                    // little questions and sets marked to true.
                    if (dtjgModel.get_zt().equals("2")) {
                        testQuestion.setShowLittleQuestion(true);//显示小题
                        testQuestion.setMark(true);//批改状态
                    } else if (dtjgModel.get_zt().equals("1")) {
                        // Status "1" is the only case that leaves marked false and reopens
                        // answering: redo state, upload button and submit button, with no little
                        // questions shown.
                        testQuestion.setMark(false);
                        testQuestion.setAnswerQuestionRedoAgain(true);//重做状态
                        testQuestion.setShowQuestionUploadImageButton(true);
                        testQuestion.setShowSubmitQuestionAnswerButton(true);
                    } else if (dtjgModel.get_zt().equals("3")) {
                        testQuestion.setShowLittleQuestion(true);//显示小题
                        // Status "3" shows little questions unmarked, the same outcome as the
                        // final branch.
                        testQuestion.setMark(false);
                    } else {
                        // Any other status, including an empty one, falls here and behaves like
                        // "3".
                        testQuestion.setShowLittleQuestion(true);//显示小题
                        testQuestion.setMark(false);
                    }
                } else {
                    // Non-"03" types store the raw answer text as the student answer; the option
                    // marking below compares against this value.
                    tyQuestionStudentAnswer.setTestQuestionStudentAnswer(dtjgModel.get_danr());//答题结果
                    testQuestion.setTyQuestionStudentAnswer(tyQuestionStudentAnswer);

                }

                // The homework answer id is kept on the question so later calls can refer back to
                // this answer record.
                testQuestion.setTyPaperHomeworkAnswerID(dtjgModel.get_stzydtxxid());  //作业答题信息id
                testQuestion.setSentenceResult(dtjgModel.get_sfzq());
                testQuestion.setMyScore(dtjgModel.get_df());

                // Correction mode only applies to type "02"; other types keep the default editable
                // fill-in flag.
                if (stlistSub.get_stlx().equals("02")) {
                    testQuestion.setShowCorrectType(true);
                    testQuestion.setTyCorrectType(dtjgModel.get_pyfs());  //批改方式

                    // Written as "03".equals(...) so a null mode is accepted: mode "03" makes the
                    // fill-in not editable, anything else, null included, editable.
                    if("03".equals(dtjgModel.get_pyfs())){
                        testQuestion.setCorrectFillBlank(false);   //批改页面编辑EditText属性，true 可编辑，false不可编辑
                    }else {
                        testQuestion.setCorrectFillBlank(true);   //批改页面编辑EditText属性，true 可编辑，false不可编辑
                    }
                }


            }

            // Options are marked against both the student answer and the correct answer; the
            // student answer set above must already be in place.
            if (stlistSub.get_stlx().equals("01")) {   //选择题

                String tqAnalysis = "";

                ArrayList<TyQuestionOption> optionList = new ArrayList<>();
                for (Xxlist_sub xxListSub : stlistSub.get_xxlist()) {
                    tqAnalysis = tqAnalysis + xxListSub.get_xxxh() + "：" +
                            xxListSub.get_xxjx() + "\n";
                    TyQuestionOption option = new TyQuestionOption();
                    option.setOptionNum(xxListSub.get_xxxh());
                    option.setOptionContent(xxListSub.get_xxnr());

                    // TextUtils.isEmpty treats null and "" alike, so with no answer text no option
                    // is flagged as the student's.
                    if (testQuestion.getTyQuestionStudentAnswer() != null && !TextUtils.isEmpty(testQuestion.getTyQuestionStudentAnswer().getTestQuestionStudentAnswer())) {
                        if (xxListSub.get_xxxh().equals(testQuestion.getTyQuestionStudentAnswer().getTestQuestionStudentAnswer())) {
                            option.setShowAnswer(true);
                            option.setChecked(true);
                            option.setMyAnswer(true);
                        }
                    }
                    // Runs after the student check and overrides it: if the student picked "B" and
                    // the correct answer is "B", option B ends with my-answer false. If the
                    // student picked "A" against "B", A keeps my-answer true and B is checked with
                    // my-answer false.
                    if (xxListSub.get_xxxh().equals(stlistSub.get_zqda())) {
                        option.setShowAnswer(true);
                        option.setChecked(true);
                        option.setMyAnswer(false);
                    }
                    // Every option is added, marked or not, so the option count equals
                    // get_xxlist().
                    optionList.add(option);
                }
                testQuestion.setTyQuestionOptionList(optionList);

            }


            // Same " | " join and three-character trim as in the answering method; an empty list
            // yields "".
            String knowledgePoint = "";
            for (Zsdlist_sub zsdListSub : stlistSub.get_zsdlist()) {
                knowledgePoint = knowledgePoint + zsdListSub.get_zsdmc() + " | ";
            }
            if (knowledgePoint.length() > 0)
                knowledgePoint = knowledgePoint.substring(0, knowledgePoint.length() - 3);
            testQuestion.setTyKnowledgePoint(knowledgePoint);

            //加载小题
            if (stlistSub.get_stlx().equals("03")) {
                // Same nested little-question build as the answering method, with the addition of
                // the little-question difficulty.
                ArrayList<Xtlist_sub> xtlist = stlistSub.get_xtlist();
                if (xtlist != null && xtlist.size() > 0) {
                    List<TyLittleQuestion> littleQuestionList = new ArrayList<>();
                    for (Xtlist_sub xtlistSub : xtlist) {
                        TyLittleQuestion littleQuestion = new TyLittleQuestion();
                        littleQuestion.setLittleQuestionID(xtlistSub.get_xtid());
                        littleQuestion.setLittleQuestionNum(xtlistSub.get_xtpxbh());
                        littleQuestion.setAbilityRequire(xtlistSub.get_xtnlyq());
                        littleQuestion.setLittleQuestionTopic(xtlistSub.get_xttg());
                        // Only this review method copies the little-question difficulty; the other
                        // two methods leave it unset.
                        littleQuestion.setLqDifficulty(xtlistSub.get_xtnd());//小题难度

                        ArrayList<Xtjdlist_sub> xtjdlist = xtlistSub.get_xtjdlist();
                        if (xtjdlist != null && xtjdlist.size() > 0) {
                            List<TyLittleQuestionAnswer> tyLittleQuestionAnswerArrayList = new ArrayList<>();
                            for (Xtjdlist_sub xtjdlistSub : xtjdlist) {
                                TyLittleQuestionAnswer tyLittleQuestionAnswer = new TyLittleQuestionAnswer();
                                tyLittleQuestionAnswer.setLittleQuestionAnswerID(xtjdlistSub.get_xtjdid());

                                ArrayList<Jdbzlist_sub> jdbzlist = xtjdlistSub.get_jdbzlist();
                                if (jdbzlist != null && jdbzlist.size() > 0) {
                                    List<TyLittleQuestionAnswerStep> answerStepList = new ArrayList<>();

                                    for (Jdbzlist_sub jdbzlistSub : jdbzlist) {
                                        TyLittleQuestionAnswerStep answerStep = new TyLittleQuestionAnswerStep();
                                        answerStep.setStepScore(jdbzlistSub.get_bzfz());
                                        answerStep.setStepID(jdbzlistSub.get_bzid());
                                        answerStep.setStepContent(jdbzlistSub.get_bznr());
                                        answerStep.setStepKnowledgePoint(jdbzlistSub.get_bzzsd());

                                        answerStepList.add(answerStep);
                                    }
                                    tyLittleQuestionAnswer.setAnswerStepList(answerStepList);
                                }
                                tyLittleQuestionAnswerArrayList.add(tyLittleQuestionAnswer);
                            }
                            littleQuestion.setTyLittleQuestionAnswerList(tyLittleQuestionAnswerArrayList);
                        }
                        littleQuestionList.add(littleQuestion);
                    }
                    testQuestion.setTyLittleQuestionList(littleQuestionList);
                }
            }
            // One output per input entity, in input order.
            testQuestionList.add(testQuestion);
        }
        return testQuestionList;
    }

    /**
     * 作业推送  转换
     */
    public static List<TyTestQuestion> getHomeworkPushST(GetPushST.Data stlistSub) {
        // Wraps a single pushed question in a list of exactly one element, so callers can use the
        // same list-based handling as the other methods.
        List<TyTestQuestion> testQuestionList = new ArrayList<>();
        // Only type and topic are shown by default; the remaining flags depend on the question
        // type and whether an answer already exists.
        TyTestQuestion testQuestion = new TyTestQuestion();
        testQuestion.setShowQuestionType(true);//显示题目类型
        testQuestion.setShowQuestionTopic(true);//显示题目
        // Page id and question id both take get_id(); analysis and ability are copied for every
        // type.
        testQuestion.setTestQuestionPageID(stlistSub.get_id());
        testQuestion.setTestQuestionID(stlistSub.get_id());
        testQuestion.setTyAnswerAnalysis(stlistSub.get_jx());
        testQuestion.setTyAbilityRequire(stlistSub.get_nlyq());
        testQuestion.setTestQuestionNum(stlistSub.get_px());
        // Collection is true only for the exact text "true"; null and any other value give false.
        if (stlistSub.get_sfysc() != null && stlistSub.get_sfysc().equals("true"))
            testQuestion.setCollection(true);
        else if (stlistSub.get_sfysc() != null && stlistSub.get_sfysc().equals("false"))
            testQuestion.setCollection(false);
        else
            testQuestion.setCollection(false);

        testQuestion.setTestQuestionType(stlistSub.get_stlx());
        testQuestion.setTestQuestionTopic(stlistSub.get_tg());
        TyQuestionAnswer tyQuestionAnswer = new TyQuestionAnswer();
        tyQuestionAnswer.setTestQuestionAnswer(stlistSub.get_zqda());

        testQuestion.setTyQuestionAnswer(tyQuestionAnswer);
        testQuestion.setTestQuestionScore(stlistSub.get_fz());
        // The push relation id is stored with the question so it can be tied back to this push.
        testQuestion.setTyHomeworkQuestionPushQuestionGxID(stlistSub.get_stytsstgxbid());


        // Without an answer result no student answer is set, so the option loop below leaves every
        // option unmarked and hides answers.
        DtjgModel dtjgModel = stlistSub.get_dtjgModel();
        if (dtjgModel != null) {
            // Only types "01" and "02" get a student answer here; type "03" receives no student
            // answer or mark files in this method.
            if (stlistSub.get_stlx().equals("01") || (stlistSub.get_stlx().equals("02"))) {
                TyQuestionStudentAnswer tyQuestionStudentAnswer = new TyQuestionStudentAnswer();
                // A non-empty answer opens the review layout (my answer, correct answer, analysis,
                // knowledge point, ability); an empty or null answer opens the input layout
                // instead.
                if (!TextUtils.isEmpty(dtjgModel.get_danr())) {
                    testQuestion.setShowQuestionOption(true);//显示题目选项
                    testQuestion.setShowQuestionInputLatexBox(true);//显示录入公式结果区域
                    testQuestion.setShowKnowledgePoint(true);//显示知识点
                    testQuestion.setShowAbilityRequire(true);//显示能力要求
                    testQuestion.setShowQuestionMyAnswer(true);   //显示我的答案
                    testQuestion.setCorrectFillBlank(true);
                    testQuestion.setShowQuestionAnswer(true); //显示答案
                    testQuestion.setShowAnswerAnalysis(true); //显示答案解析
                } else {
                    // Input layout: keyboard, option list, formula box and submit button, with no
                    // answer or analysis shown.
                    testQuestion.setShowLatexKeyboard(true);    //显示公式键盘
                    testQuestion.setShowQuestionOption(true);//显示题目选项
                    testQuestion.setShowQuestionInputLatexBox(true);//显示录入公式结果区域
                    testQuestion.setShowSubmitQuestionAnswerButton(true);
                }
                // The answer text is stored even when empty, so the option loop below sees an
                // empty value and skips marking.
                tyQuestionStudentAnswer.setTestQuestionStudentAnswer(dtjgModel.get_danr());//答题结果
                testQuestion.setTyQuestionStudentAnswer(tyQuestionStudentAnswer);
            }

            // Result and score are copied for all types, including "03", whenever an answer result
            // exists.
            testQuestion.setSentenceResult(dtjgModel.get_sfzq());
            testQuestion.setMyScore(dtjgModel.get_df());
        }
        // get_stlx() must not be null here, and get_xxlist() must be non-null for type "01".
        if (stlistSub.get_stlx().equals("01")) {   //选择题


            String tqAnalysis = "";

            ArrayList<TyQuestionOption> optionList = new ArrayList<>();
            for (Xxlist_sub xxListSub : stlistSub.get_xxlist()) {
                tqAnalysis = tqAnalysis + xxListSub.get_xxxh() + "：" +
                        xxListSub.get_xxjx() + "\n";
                TyQuestionOption option = new TyQuestionOption();
                option.setOptionNum(xxListSub.get_xxxh());
                option.setOptionContent(xxListSub.get_xxnr());

                // Unlike the review method, the correct option is only revealed after the student
                // has answered; with no answer, options carry no show, checked or my-answer flags.
                if (testQuestion.getTyQuestionStudentAnswer() != null && !TextUtils.isEmpty(testQuestion.getTyQuestionStudentAnswer().getTestQuestionStudentAnswer())) {
                    option.setShowAnswer(true);
                    if (xxListSub.get_xxxh().equals(testQuestion.getTyQuestionStudentAnswer().getTestQuestionStudentAnswer())) {
                        option.setChecked(true);
                        option.setMyAnswer(true);
                    }
                    // Runs after the student check, so when the student's choice is also the
                    // correct one its my-answer flag ends false, as in the review method.
                    if (xxListSub.get_xxxh().equals(stlistSub.get_zqda())) {
                        option.setChecked(true);
                        option.setMyAnswer(false);
                    }
                }
                optionList.add(option);
            }
            testQuestion.setTyQuestionOptionList(optionList);
        } else if (stlistSub.get_stlx().equals("02")) {
            // Type "02" always ends with an editable fill-in, whether or not an answer exists.
            testQuestion.setCorrectFillBlank(true);
        }
        // Knowledge points are joined with " | " and the trailing separator is trimmed;
        // get_zsdlist() must be non-null.
        String knowledgePoint = "";
        for (Zsdlist_sub zsdListSub : stlistSub.get_zsdlist()) {
            knowledgePoint = knowledgePoint + zsdListSub.get_zsdmc() + " | ";
        }
        if (knowledgePoint.length() > 0)
            knowledgePoint = knowledgePoint.substring(0, knowledgePoint.length() - 3);
        testQuestion.setTyKnowledgePoint(knowledgePoint);

        // Type "03" always shows the little-question area, even when no little questions are
        // present.
        if (stlistSub.get_stlx().equals("03")) {
            testQuestion.setShowLittleQuestion(true);
            ArrayList<Xtlist_sub> xtlist = stlistSub.get_xtlist();
            // Builds the same nested tree as the other methods, without difficulty; lists are
            // attached only when non-null and non-empty.
            if (xtlist != null && xtlist.size() > 0) {
                List<TyLittleQuestion> littleQuestionList = new ArrayList<>();
                for (Xtlist_sub xtlistSub : xtlist) {
                    TyLittleQuestion littleQuestion = new TyLittleQuestion();
                    littleQuestion.setLittleQuestionID(xtlistSub.get_xtid());
                    littleQuestion.setLittleQuestionNum(xtlistSub.get_xtpxbh());
                    littleQuestion.setAbilityRequire(xtlistSub.get_xtnlyq());
                    littleQuestion.setLittleQuestionTopic(xtlistSub.get_xttg());
                    ArrayList<Xtjdlist_sub> xtjdlist = xtlistSub.get_xtjdlist();
                    if (xtjdlist != null && xtjdlist.size() > 0) {
                        List<TyLittleQuestionAnswer> tyLittleQuestionAnswerArrayList = new ArrayList<>();
                        for (Xtjdlist_sub xtjdlistSub : xtjdlist) {
                            TyLittleQuestionAnswer tyLittleQuestionAnswer = new TyLittleQuestionAnswer();
                            tyLittleQuestionAnswer.setLittleQuestionAnswerID(xtjdlistSub.get_xtjdid());

                            ArrayList<Jdbzlist_sub> jdbzlist = xtjdlistSub.get_jdbzlist();
                            if (jdbzlist != null && jdbzlist.size() > 0) {
                                List<TyLittleQuestionAnswerStep> answerStepList = new ArrayList<>();

                                for (Jdbzlist_sub jdbzlistSub : jdbzlist) {
                                    TyLittleQuestionAnswerStep answerStep = new TyLittleQuestionAnswerStep();
                                    answerStep.setStepScore(jdbzlistSub.get_bzfz());
                                    answerStep.setStepID(jdbzlistSub.get_bzid());
                                    answerStep.setStepContent(jdbzlistSub.get_bznr());
                                    answerStep.setStepKnowledgePoint(jdbzlistSub.get_bzzsd());

                                    answerStepList.add(answerStep);
                                }
                                tyLittleQuestionAnswer.setAnswerStepList(answerStepList);
                            }
                            tyLittleQuestionAnswerArrayList.add(tyLittleQuestionAnswer);
                        }
                        littleQuestion.setTyLittleQuestionAnswerList(tyLittleQuestionAnswerArrayList);
                    }
                    littleQuestionList.add(littleQuestion);
                }
                testQuestion.setTyLittleQuestionList(littleQuestionList);
            }
        }
        // The returned list always holds this single question.
        testQuestionList.add(testQuestion);
        return testQuestionList;
    }
}
