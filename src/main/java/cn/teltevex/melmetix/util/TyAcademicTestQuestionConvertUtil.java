/*
 * Converts server test-item records (Stlist_sub) into the TyTestQuestion view model through three
 * static methods that share one mapping skeleton. They differ in which display flags and answer
 * states they set. Each method walks the input list in order and builds one TyTestQuestion per
 * record, branching on the type code from get_stlx(). Code "01" adds an option list and picks one
 * analysis text, and code "03" attaches marking files and a three-level tree of little questions,
 * answer blocks and steps. questionAnswer sets a fixed group of input-side flags and the favourite
 * state, stListToTQList picks flags by whether a student answer exists, and getPaperAnswerAnalysis
 * sets review flags throughout and marks scored steps.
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

import melmetix.academictest.entity.Dflist_sub;
import melmetix.academictest.entity.Jdbzlist_sub;
import melmetix.academictest.entity.Pylist_sub;
import melmetix.academictest.entity.Stlist_sub;
import melmetix.academictest.entity.Xtjdlist_sub;
import melmetix.academictest.entity.Xtlist_sub;
import melmetix.academictest.entity.Xxlist_sub;
import melmetix.academictest.entity.Zsdlist_sub;

/**
 * Holds only static methods and no fields, so calls share no state and can be made in any order or
 * from several places at once.
 */
public class TyAcademicTestQuestionConvertUtil {

    /**
     * 将试题列表解析成tyTestQuestion
     *
     * @param _stlist 试题列表
     */
    // 01 选择题
    // 02 填空题
    // 03 解答题 会有大题和小题
    public static List<TyTestQuestion> questionAnswer(List<Stlist_sub> _stlist) {
        // The result holds one TyTestQuestion per input record, in input order, and an empty input
        // gives an empty list. Unlike the other two methods, this one reads the favourite flag. It
        // never sets the push-record ID, the knowledge-point or ability visibility, option answer
        // states or little-question difficulty.
        List<TyTestQuestion> tyTestQuestionList = new ArrayList<>();

        for (Stlist_sub stlist_sub : _stlist) {
            TyTestQuestion tyTestQuestion = new TyTestQuestion();
            // Every record gets the same seven visibility flags here, whatever its type and
            // whether or not an answer was given. Flags not named in this method are not touched
            // by it.
            tyTestQuestion.setShowQuestionType(true);
            tyTestQuestion.setShowQuestionTopic(true);
            tyTestQuestion.setShowQuestionOption(true);
            tyTestQuestion.setShowQuestionInputLatexBox(true);
            tyTestQuestion.setShowLatexKeyboard(true);
            tyTestQuestion.setShowQuestionUploadImage(true);
            tyTestQuestion.setShowQuestionUploadImageButton(true);
            // Page ID and question ID both take get_id(), so the two are equal for every question
            // built by this class.
            tyTestQuestion.setTestQuestionPageID(stlist_sub.get_id());
            tyTestQuestion.setTestQuestionID(stlist_sub.get_id());
            // The ability requirement is copied for every type, though the little questions of
            // type "03" also carry their own value from get_xtnlyq().
            tyTestQuestion.setTyAbilityRequire(stlist_sub.get_nlyq());    // 能力要求
            tyTestQuestion.setTestQuestionNum(stlist_sub.get_px());
            //收藏

            if (null != stlist_sub.get_sfysc() && stlist_sub.get_sfysc().equals("true")) {
                tyTestQuestion.setCollection(true);
            } else if (null != stlist_sub.get_sfysc() && stlist_sub.get_sfysc().equals("false")) {
                tyTestQuestion.setCollection(false);
            } else {
                tyTestQuestion.setCollection(false);
            }
            tyTestQuestion.setTestQuestionType(stlist_sub.get_stlx());
            tyTestQuestion.setTestQuestionTopic(stlist_sub.get_tg());

            // The correct answer is wrapped and attached for every type, even when get_zqda() is
            // null or empty.
            TyQuestionAnswer tyQuestionAnswer = new TyQuestionAnswer();
            tyQuestionAnswer.setTestQuestionAnswer(stlist_sub.get_zqda());
            tyTestQuestion.setTyQuestionAnswer(tyQuestionAnswer);

            // Correctness, the student's score and the full score are copied as given, with no
            // parsing or check of their values.
            tyTestQuestion.setSentenceResult(stlist_sub.get_ifzq());
            tyTestQuestion.setMyScore(stlist_sub.get_xsdf());
            tyTestQuestion.setTestQuestionScore(stlist_sub.get_fz());

            TyQuestionStudentAnswer tyQuestionStudentAnswer = new TyQuestionStudentAnswer();

            // For type "03" the student answer object is attached only when the answer text is
            // non-empty, and otherwise setTyQuestionStudentAnswer is never called for this
            // question. Other types always get it attached, with null or empty text included.
            if (stlist_sub.get_stlx().equals("03")) {

                if (null != stlist_sub.get_xsda() && !stlist_sub.get_xsda().isEmpty()) {

                    tyQuestionStudentAnswer.setTestQuestionStudentAnswer(stlist_sub.get_xsda());
                    tyTestQuestion.setTyQuestionStudentAnswer(tyQuestionStudentAnswer);
                }

                // Marking files: wjlx "02" supplies an audio address and length, "01" supplies an
                // image address, and other codes are skipped. With several files of one kind the
                // last in the list wins, so two "01" entries leave the second entry's wjid as the
                // image address.
                if (null != stlist_sub.get_pylist() && stlist_sub.get_pylist().size() > 0) {
                    for (Pylist_sub pylist_sub : stlist_sub.get_pylist()) {
                        if (pylist_sub.get_wjlx().equals("02")) {
                            tyTestQuestion.setMarkAudioAddress(pylist_sub.get_wjid());
                            tyTestQuestion.setMarkAudioLength(pylist_sub.get_zsc());

                        } else if (pylist_sub.get_wjlx().equals("01")) {
                            tyTestQuestion.setMarkImageAddress(pylist_sub.get_wjid());
                        }
                    }
                }

            } else {
                tyQuestionStudentAnswer.setTestQuestionStudentAnswer(stlist_sub.get_xsda());
                tyTestQuestion.setTyQuestionStudentAnswer(tyQuestionStudentAnswer);
            }

            // The option list and the option-based analysis are built only for type "01". Every
            // other type falls to the single analysis text below.
            if (stlist_sub.get_stlx().equals("01")) {
                String xsdaJX = "";
                String zqdaJX = "";
                ArrayList<TyQuestionOption> tyQuestionOptionList = new ArrayList<>();
                // Options are copied in server order. In the same pass, an option's analysis text
                // is captured when its number matches the student's answer or, failing that, the
                // correct answer. Options whose analysis is null or empty are never captured, so
                // they cannot blank out a value found earlier.
                for (Xxlist_sub xxlist_sub : stlist_sub.get_xxlist()) {
                    if (null != xxlist_sub.get_xxjx() && !xxlist_sub.get_xxjx().isEmpty()) {

                        // Matching is exact string equality against the option number. Because of
                        // the else-if, an option equal to both answers (a right pick) fills only
                        // xsdaJX, which then holds the same text zqdaJX would have.
                        if (xxlist_sub.get_xxxh().equals(stlist_sub.get_xsda())) {
                            xsdaJX = xxlist_sub.get_xxjx();
                        } else if (xxlist_sub.get_xxxh().equals(stlist_sub.get_zqda())) {
                            zqdaJX = xxlist_sub.get_xxjx();
                        }
                    }
                    TyQuestionOption tyQuestionOption = new TyQuestionOption();
                    tyQuestionOption.setOptionNum(xxlist_sub.get_xxxh());
                    tyQuestionOption.setOptionContent(xxlist_sub.get_xxnr());
                    tyQuestionOptionList.add(tyQuestionOption);
                }
                tyTestQuestion.setTyQuestionOptionList(tyQuestionOptionList);

                // The analysis of the student's chosen option takes priority over that of the
                // correct option. Example: student "B" with text "tb" and correct "C" with "tc"
                // give "tb". If B has no analysis the result is "tc", and if neither has one it is
                // the empty string.
                if (!xsdaJX.isEmpty()) {
                    tyTestQuestion.setTyAnswerAnalysis(xsdaJX);
                } else {
                    tyTestQuestion.setTyAnswerAnalysis(zqdaJX);
                }
            } else {
                // Types other than "01" take the single question-level analysis from get_jx(),
                // which may be null.
                tyTestQuestion.setTyAnswerAnalysis(stlist_sub.get_jx());
            }

            // Knowledge-point names are joined with " | ": each name is appended with the
            // separator, then the trailing three characters are cut. Example: names "Limits" and
            // "Derivatives" build "Limits | Derivatives | " and end as "Limits | Derivatives". An
            // empty list leaves "" and the cut is skipped.
            String tyKnowledgePoint = "";
            for (Zsdlist_sub zsdlist_sub : stlist_sub.get_zsdlist()) {
                tyKnowledgePoint += (zsdlist_sub.get_zsdmc() + " | ");
            }
            if (tyKnowledgePoint.length() > 0) {
                tyKnowledgePoint = tyKnowledgePoint.substring(0, tyKnowledgePoint.length() - 3);
            }
            tyTestQuestion.setTyKnowledgePoint(tyKnowledgePoint);

            // Type "03" gets a three-level tree: each Xtlist_sub becomes a TyLittleQuestion, each
            // of its Xtjdlist_sub a TyLittleQuestionAnswer, and each Jdbzlist_sub a step. A null
            // or empty list at any level means that level's setter is never called, while the
            // parent object is still added to its own list.
            if (stlist_sub.get_stlx().equals("03")) {
                ArrayList<Xtlist_sub> xtlist = stlist_sub.get_xtlist();
                if (xtlist != null && xtlist.size() > 0) {
                    List<TyLittleQuestion> littleQuestionLitst = new ArrayList<>();
                    for (Xtlist_sub xtlist_sub : xtlist) {
                        TyLittleQuestion littleQuestion = new TyLittleQuestion();
                        // Little-question ID, number, ability and stem are copied, but difficulty
                        // is not set in this method, unlike the other two.
                        littleQuestion.setLittleQuestionID(xtlist_sub.get_xtid());
                        littleQuestion.setLittleQuestionNum(xtlist_sub.get_xtpxbh());
                        littleQuestion.setAbilityRequire(xtlist_sub.get_xtnlyq());
                        littleQuestion.setLittleQuestionTopic(xtlist_sub.get_xttg());
                        ArrayList<Xtjdlist_sub> xtjdlist = xtlist_sub.get_xtjdlist();
                        if (xtjdlist != null && xtjdlist.size() > 0) {
                            List<TyLittleQuestionAnswer> littleQuestionAnswerLitst = new ArrayList<>();
                            for (Xtjdlist_sub xtjdlist_sub : xtjdlist) {
                                TyLittleQuestionAnswer littleQuestionAnswer = new TyLittleQuestionAnswer();
                                // An answer block carries only its ID and its step list. A block
                                // whose step list is null or empty is still added, just without
                                // steps.
                                littleQuestionAnswer.setLittleQuestionAnswerID(xtjdlist_sub.get_xtjdid());
                                ArrayList<Jdbzlist_sub> jdbzlist = xtjdlist_sub.get_jdbzlist();
                                if (jdbzlist != null && jdbzlist.size() > 0) {
                                    List<TyLittleQuestionAnswerStep> littleQuestionAnswerStepLitst = new ArrayList<>();
                                    for (Jdbzlist_sub jdbzlist_sub : jdbzlist) {
                                        TyLittleQuestionAnswerStep tyLittleQuestionAnswerStep = new TyLittleQuestionAnswerStep();
                                        // Each step copies score, ID, content and knowledge point
                                        // as given. No selection or state flag is set here, so
                                        // scored steps are not marked in this mode.
                                        tyLittleQuestionAnswerStep.setStepScore(jdbzlist_sub.get_bzfz());
                                        tyLittleQuestionAnswerStep.setStepID(jdbzlist_sub.get_bzid());
                                        tyLittleQuestionAnswerStep.setStepContent(jdbzlist_sub.get_bznr());
                                        tyLittleQuestionAnswerStep.setStepKnowledgePoint(jdbzlist_sub.get_bzzsd());
                                        littleQuestionAnswerStepLitst.add(tyLittleQuestionAnswerStep);
                                    }
                                    littleQuestionAnswer.setAnswerStepList(littleQuestionAnswerStepLitst);
                                }
                                littleQuestionAnswerLitst.add(littleQuestionAnswer);
                            }

                            littleQuestion.setTyLittleQuestionAnswerList(littleQuestionAnswerLitst);
                        }
                        littleQuestionLitst.add(littleQuestion);
                    }
                    // The little-question list is attached only when at least one Xtlist_sub
                    // existed, so an empty server list leaves the question without one from this
                    // method.
                    tyTestQuestion.setTyLittleQuestionList(littleQuestionLitst);
                }

            }

            // The question is added after all its parts are filled, so the output order matches
            // the input order one-to-one.
            tyTestQuestionList.add(tyTestQuestion);
        }
        return tyTestQuestionList;
    }

    public static List<TyTestQuestion> stListToTQList(List<Stlist_sub> _stListSub) {
        // Builds questions either for answering or for showing a finished answer, and decides the
        // mode per record from whether get_xsda() is empty. Compared with questionAnswer, it adds
        // the push-record ID, little-question difficulty and option answer states, and it does not
        // read the favourite flag.
        List<TyTestQuestion> tyTestQuestionList = new ArrayList<>();
        for (int i = 0; i < _stListSub.size(); i++) {
            Stlist_sub stlist_sub = _stListSub.get(i);
            TyTestQuestion testQuestion = new TyTestQuestion();
            testQuestion.setShowQuestionType(true);
            testQuestion.setShowQuestionTopic(true);
            testQuestion.setTestQuestionPageID(stlist_sub.get_id());            // 题目的ID
            testQuestion.setTestQuestionID(stlist_sub.get_id());            // 题目的ID
            // The push-record ID is set only by this method. The other two methods leave it
            // untouched.
            testQuestion.setTyPushQuestionAnswerID(stlist_sub.get_tsstzdjlid());        // 对应的推送记录ID
            testQuestion.setTestQuestionNum(stlist_sub.get_px());           // 题号
            testQuestion.setTestQuestionType(stlist_sub.get_stlx());     // 题目类型  01:选择 02：填空  03:解答
            testQuestion.setTestQuestionTopic(stlist_sub.get_tg());     // 题干
            testQuestion.setSentenceResult(stlist_sub.get_ifzq());     // 是否正确
            testQuestion.setMyScore(stlist_sub.get_xsdf());         // 得分
            testQuestion.setTestQuestionScore(stlist_sub.get_fz());     // 总分
            testQuestion.setTyAbilityRequire(stlist_sub.get_nlyq());    // 能力要求
            TyQuestionAnswer tyQuestionAnswer = new TyQuestionAnswer();
            tyQuestionAnswer.setTestQuestionAnswer(stlist_sub.get_zqda());
            testQuestion.setTyQuestionAnswer(tyQuestionAnswer); // 正确答案
            TyQuestionStudentAnswer tyQuestionStudentAnswer = new TyQuestionStudentAnswer();

            // Type "03" always shows knowledge point, ability requirement and little questions,
            // answered or not. Its image-upload and keyboard flags are not set in this branch.
            if (stlist_sub.get_stlx().equals("03")) {
                testQuestion.setShowKnowledgePoint(true);
                testQuestion.setShowAbilityRequire(true);
                testQuestion.setShowLittleQuestion(true);
                if (null != stlist_sub.get_xsda() && !stlist_sub.get_xsda().isEmpty()) {
                    tyQuestionStudentAnswer.setTestQuestionStudentAnswer(stlist_sub.get_xsda());
                    testQuestion.setTyQuestionStudentAnswer(tyQuestionStudentAnswer);
                }

                if (null != stlist_sub.get_pylist() && stlist_sub.get_pylist().size() > 0) {
                    for (Pylist_sub pylist_sub : stlist_sub.get_pylist()) {
                        if (pylist_sub.get_wjlx().equals("02")) {
                            testQuestion.setMarkAudioAddress(pylist_sub.get_wjid());
                            testQuestion.setMarkAudioLength(pylist_sub.get_zsc());

                        } else if (pylist_sub.get_wjlx().equals("01")) {
                            testQuestion.setMarkImageAddress(pylist_sub.get_wjid());
                        }
                    }
                }

            } else {
                // TextUtils.isEmpty treats null and "" alike. With an answer, the question is
                // shown in review form: my answer, correct answer, analysis and fill-blank
                // correction. Without one, it shows the LaTeX keyboard and submit button so the
                // student can answer. Option and input-box flags are set in both cases.
                if (!TextUtils.isEmpty(stlist_sub.get_xsda())) {
                    testQuestion.setShowQuestionOption(true);
                    testQuestion.setShowQuestionInputLatexBox(true);
                    testQuestion.setShowKnowledgePoint(true);
                    testQuestion.setShowAbilityRequire(true);
                    testQuestion.setShowQuestionMyAnswer(true);
                    testQuestion.setCorrectFillBlank(true);
                    testQuestion.setShowQuestionAnswer(true);
                    testQuestion.setShowAnswerAnalysis(true);
                } else {
                    testQuestion.setShowLatexKeyboard(true);
                    testQuestion.setShowQuestionOption(true);
                    testQuestion.setShowQuestionInputLatexBox(true);
                    testQuestion.setShowSubmitQuestionAnswerButton(true);
                }
                // The student answer is attached even when empty, after the flags have been chosen
                // from it.
                tyQuestionStudentAnswer.setTestQuestionStudentAnswer(stlist_sub.get_xsda());
                testQuestion.setTyQuestionStudentAnswer(tyQuestionStudentAnswer);
            }

            if (stlist_sub.get_stlx().equals("01")) {
                String xsdaJX = "";
                String zqdaJX = "";
                ArrayList<TyQuestionOption> tyQuestionOptionList = new ArrayList<>();
                for (Xxlist_sub xxlist_sub : stlist_sub.get_xxlist()) {
                    if (null != xxlist_sub.get_xxjx() && !xxlist_sub.get_xxjx().isEmpty()) {
                        // 选择题需要考虑正确答案与选择答案的解析问题
                        if (xxlist_sub.get_xxxh().equals(stlist_sub.get_xsda())) {
                            xsdaJX = xxlist_sub.get_xxjx();
                        } else if (xxlist_sub.get_xxxh().equals(stlist_sub.get_zqda())) {
                            zqdaJX = xxlist_sub.get_xxjx();
                        }
                    }

                    TyQuestionOption tyQuestionOption = new TyQuestionOption();
                    tyQuestionOption.setOptionNum(xxlist_sub.get_xxxh());
                    tyQuestionOption.setOptionContent(xxlist_sub.get_xxnr());
                    // Option states are set only once an answer exists. Example: student "A" and
                    // correct "C" leave A checked with myAnswer true and C checked with myAnswer
                    // false, while B and D get only showAnswer. Without an answer, every option
                    // gets showAnswer false and no checked state.
                    if (!TextUtils.isEmpty(stlist_sub.get_xsda())) {
                        tyQuestionOption.setShowAnswer(true);
                        if (xxlist_sub.get_xxxh().equals(stlist_sub.get_xsda())) {
                            tyQuestionOption.setChecked(true);
                            tyQuestionOption.setMyAnswer(true);
                        }
                        // This check runs after the student check, so when both answers name this
                        // option it overwrites myAnswer to false. A right pick therefore looks
                        // like the correct option, not like the student's own.
                        if (xxlist_sub.get_xxxh().equals(stlist_sub.get_zqda())) {
                            tyQuestionOption.setChecked(true);
                            tyQuestionOption.setMyAnswer(false);
                        }

                    } else {
                        tyQuestionOption.setShowAnswer(false);
                    }

                    tyQuestionOptionList.add(tyQuestionOption);


                }
                testQuestion.setTyQuestionOptionList(tyQuestionOptionList);

                // Same priority as in questionAnswer: the analysis of the chosen option wins, then
                // that of the correct option, else the empty string.
                if (!xsdaJX.isEmpty()) {
                    testQuestion.setTyAnswerAnalysis(xsdaJX);
                } else {
                    testQuestion.setTyAnswerAnalysis(zqdaJX);
                }

            } else {
                testQuestion.setTyAnswerAnalysis(stlist_sub.get_jx());    // 解析
            }


            // Same " | " join and three-character trim as in questionAnswer, so an empty
            // knowledge-point list gives "".
            String tyKnowledgePoint = "";
            for (Zsdlist_sub zsdlist_sub : stlist_sub.get_zsdlist()) {
                tyKnowledgePoint += (zsdlist_sub.get_zsdmc() + " | ");
            }
            if (tyKnowledgePoint.length() > 0) {
                tyKnowledgePoint = tyKnowledgePoint.substring(0, tyKnowledgePoint.length() - 3);
            }
            testQuestion.setTyKnowledgePoint(tyKnowledgePoint);
            // The little-question tree is built the same way as in questionAnswer, with difficulty
            // added and still no step selection.
            if (stlist_sub.get_stlx().equals("03")) {
                ArrayList<Xtlist_sub> xtlist = stlist_sub.get_xtlist();
                if (xtlist != null && xtlist.size() > 0) {
                    List<TyLittleQuestion> littleQuestionLitst = new ArrayList<>();
                    for (Xtlist_sub xtlist_sub : xtlist) {
                        TyLittleQuestion littleQuestion = new TyLittleQuestion();
                        littleQuestion.setLittleQuestionID(xtlist_sub.get_xtid());
                        littleQuestion.setLittleQuestionNum(xtlist_sub.get_xtpxbh());
                        littleQuestion.setAbilityRequire(xtlist_sub.get_xtnlyq());
                        littleQuestion.setLittleQuestionTopic(xtlist_sub.get_xttg());
                        // Difficulty is copied here and in getPaperAnswerAnalysis, but not in
                        // questionAnswer.
                        littleQuestion.setLqDifficulty(xtlist_sub.get_xtnd());
                        ArrayList<Xtjdlist_sub> xtjdlist = xtlist_sub.get_xtjdlist();
                        if (xtjdlist != null && xtjdlist.size() > 0) {
                            List<TyLittleQuestionAnswer> littleQuestionAnswerLitst = new ArrayList<>();
                            for (Xtjdlist_sub xtjdlist_sub : xtjdlist) {
                                TyLittleQuestionAnswer littleQuestionAnswer = new TyLittleQuestionAnswer();
                                littleQuestionAnswer.setLittleQuestionAnswerID(xtjdlist_sub.get_xtjdid());
                                ArrayList<Jdbzlist_sub> jdbzlist = xtjdlist_sub.get_jdbzlist();
                                if (jdbzlist != null && jdbzlist.size() > 0) {
                                    List<TyLittleQuestionAnswerStep> littleQuestionAnswerStepLitst = new ArrayList<>();
                                    for (Jdbzlist_sub jdbzlist_sub : jdbzlist) {
                                        TyLittleQuestionAnswerStep tyLittleQuestionAnswerStep = new TyLittleQuestionAnswerStep();
                                        tyLittleQuestionAnswerStep.setStepScore(jdbzlist_sub.get_bzfz());
                                        tyLittleQuestionAnswerStep.setStepID(jdbzlist_sub.get_bzid());
                                        tyLittleQuestionAnswerStep.setStepContent(jdbzlist_sub.get_bznr());
                                        tyLittleQuestionAnswerStep.setStepKnowledgePoint(jdbzlist_sub.get_bzzsd());
                                        littleQuestionAnswerStepLitst.add(tyLittleQuestionAnswerStep);
                                    }
                                    littleQuestionAnswer.setAnswerStepList(littleQuestionAnswerStepLitst);
                                }
                                littleQuestionAnswerLitst.add(littleQuestionAnswer);
                            }

                            littleQuestion.setTyLittleQuestionAnswerList(littleQuestionAnswerLitst);
                        }
                        littleQuestionLitst.add(littleQuestion);
                    }
                    testQuestion.setTyLittleQuestionList(littleQuestionLitst);
                }

            }
            // Each record produces exactly one question, whatever its mode, so indexes in the
            // result line up with those of the input.
            tyTestQuestionList.add(testQuestion);
        }
        return tyTestQuestionList;
    }

    public static List<TyTestQuestion> getPaperAnswerAnalysis(List<Stlist_sub> _stListSub) {
        // Builds every question in review form whether or not an answer exists. It adds marking
        // state for type "03", the marking method for type "02" and the selection of scored steps.
        // It sets neither the push-record ID nor the favourite flag.
        List<TyTestQuestion> tyTestQuestionList = new ArrayList<>();
        for (int i = 0; i < _stListSub.size(); i++) {
            Stlist_sub stlist_sub = _stListSub.get(i);
            TyTestQuestion testQuestion = new TyTestQuestion();
            // Ten review flags are set for every type before any branching. No branch below clears
            // them, so every question shows answer, analysis and knowledge point.
            testQuestion.setShowQuestionType(true);
            testQuestion.setShowQuestionTopic(true);
            testQuestion.setShowQuestionOption(true);
            testQuestion.setShowQuestionInputLatexBox(true);
            testQuestion.setShowKnowledgePoint(true);
            testQuestion.setShowAbilityRequire(true);
            testQuestion.setShowQuestionMyAnswer(true);
            testQuestion.setCorrectFillBlank(true);
            testQuestion.setShowQuestionAnswer(true);
            testQuestion.setShowAnswerAnalysis(true);
            testQuestion.setTestQuestionPageID(stlist_sub.get_id());            // 题目的ID
            testQuestion.setTestQuestionID(stlist_sub.get_id());            // 题目的ID
            testQuestion.setTestQuestionNum(stlist_sub.get_px());           // 题号
            testQuestion.setTestQuestionType(stlist_sub.get_stlx());     // 题目类型  01:选择 02：填空  03:解答
            testQuestion.setTestQuestionTopic(stlist_sub.get_tg());     // 题干
            testQuestion.setSentenceResult(stlist_sub.get_ifzq());     // 是否正确
            testQuestion.setMyScore(stlist_sub.get_xsdf());         // 得分
            testQuestion.setTestQuestionScore(stlist_sub.get_fz());     // 总分
            testQuestion.setTyAbilityRequire(stlist_sub.get_nlyq());    // 能力要求
            TyQuestionAnswer tyQuestionAnswer = new TyQuestionAnswer();
            tyQuestionAnswer.setTestQuestionAnswer(stlist_sub.get_zqda());
            testQuestion.setTyQuestionAnswer(tyQuestionAnswer); // 正确答案
            TyQuestionStudentAnswer tyQuestionStudentAnswer = new TyQuestionStudentAnswer();

            if (stlist_sub.get_stlx().equals("03")) {
                testQuestion.setShowLittleQuestion(true);
                testQuestion.setShowMarkLabel(true);
                // The mark is true whenever get_ifzq() holds any text and false when it is null or
                // empty. The mark label is shown in both cases for type "03".
                if (TextUtils.isEmpty(stlist_sub.get_ifzq())) {
                    testQuestion.setMark(false);
                } else {
                    testQuestion.setMark(true);
                }
                // As in the other methods, an empty "03" answer leaves the student answer object
                // unattached.
                if (null != stlist_sub.get_xsda() && !stlist_sub.get_xsda().isEmpty()) {

                    tyQuestionStudentAnswer.setTestQuestionStudentAnswer(stlist_sub.get_xsda());
                    testQuestion.setTyQuestionStudentAnswer(tyQuestionStudentAnswer);
                }

                if (null != stlist_sub.get_pylist() && stlist_sub.get_pylist().size() > 0) {
                    for (Pylist_sub pylist_sub : stlist_sub.get_pylist()) {
                        if (pylist_sub.get_wjlx().equals("02")) {
                            testQuestion.setMarkAudioAddress(pylist_sub.get_wjid());
                            testQuestion.setMarkAudioLength(pylist_sub.get_zsc());

                        } else if (pylist_sub.get_wjlx().equals("01")) {
                            testQuestion.setMarkImageAddress(pylist_sub.get_wjid());
                        }
                    }
                }

            } else {
                tyQuestionStudentAnswer.setTestQuestionStudentAnswer(stlist_sub.get_xsda());
                testQuestion.setTyQuestionStudentAnswer(tyQuestionStudentAnswer);
            }
            /*填空题显示批阅方式*/
            if (stlist_sub.get_stlx().equals("02")) {
                // Only type "02" shows its marking method, taken from get_pyfs(). Other types
                // leave both the flag and the value untouched.
                testQuestion.setShowCorrectType(true);
                testQuestion.setTyCorrectType(stlist_sub.get_pyfs());
            }

            if (stlist_sub.get_stlx().equals("01")) {
                String xsdaJX = "";
                String zqdaJX = "";
                ArrayList<TyQuestionOption> tyQuestionOptionList = new ArrayList<>();
                for (Xxlist_sub xxlist_sub : stlist_sub.get_xxlist()) {
                    if (null != xxlist_sub.get_xxjx() && !xxlist_sub.get_xxjx().isEmpty()) {
                        // 选择题需要考虑正确答案与选择答案的解析问题
                        if (xxlist_sub.get_xxxh().equals(stlist_sub.get_xsda())) {
                            xsdaJX = xxlist_sub.get_xxjx();
                        } else if (xxlist_sub.get_xxxh().equals(stlist_sub.get_zqda())) {
                            zqdaJX = xxlist_sub.get_xxjx();
                        }
                    }

                    TyQuestionOption tyQuestionOption = new TyQuestionOption();
                    tyQuestionOption.setOptionNum(xxlist_sub.get_xxxh());
                    tyQuestionOption.setOptionContent(xxlist_sub.get_xxnr());
                    // Option states follow the same rules as in stListToTQList. Even though review
                    // flags are always on here, an unanswered choice question still gets
                    // showAnswer false on every option.
                    if (!TextUtils.isEmpty(stlist_sub.get_xsda())) {
                        tyQuestionOption.setShowAnswer(true);
                        if (xxlist_sub.get_xxxh().equals(stlist_sub.get_xsda())) {
                            tyQuestionOption.setChecked(true);
                            tyQuestionOption.setMyAnswer(true);
                        }
                        if (xxlist_sub.get_xxxh().equals(stlist_sub.get_zqda())) {
                            tyQuestionOption.setChecked(true);
                            tyQuestionOption.setMyAnswer(false);
                        }

                    } else {
                        tyQuestionOption.setShowAnswer(false);
                    }

                    tyQuestionOptionList.add(tyQuestionOption);


                }
                testQuestion.setTyQuestionOptionList(tyQuestionOptionList);

                // Same priority of analysis texts as the other two methods.
                if (!xsdaJX.isEmpty()) {
                    testQuestion.setTyAnswerAnalysis(xsdaJX);
                } else {
                    testQuestion.setTyAnswerAnalysis(zqdaJX);
                }

            } else {
                testQuestion.setTyAnswerAnalysis(stlist_sub.get_jx());    // 解析
            }


            // Same knowledge-point join and trim as above.
            String tyKnowledgePoint = "";
            for (Zsdlist_sub zsdlist_sub : stlist_sub.get_zsdlist()) {
                tyKnowledgePoint += (zsdlist_sub.get_zsdmc() + " | ");
            }
            if (tyKnowledgePoint.length() > 0) {
                tyKnowledgePoint = tyKnowledgePoint.substring(0, tyKnowledgePoint.length() - 3);
            }
            testQuestion.setTyKnowledgePoint(tyKnowledgePoint);
            if (stlist_sub.get_stlx().equals("03")) {
                ArrayList<Xtlist_sub> xtlist = stlist_sub.get_xtlist();
                if (xtlist != null && xtlist.size() > 0) {
                    List<TyLittleQuestion> littleQuestionLitst = new ArrayList<>();
                    for (Xtlist_sub xtlist_sub : xtlist) {
                        TyLittleQuestion littleQuestion = new TyLittleQuestion();
                        littleQuestion.setLittleQuestionID(xtlist_sub.get_xtid());
                        littleQuestion.setLittleQuestionNum(xtlist_sub.get_xtpxbh());
                        littleQuestion.setAbilityRequire(xtlist_sub.get_xtnlyq());
                        littleQuestion.setLittleQuestionTopic(xtlist_sub.get_xttg());
                        // Difficulty is copied as given, with no check of its value.
                        littleQuestion.setLqDifficulty(xtlist_sub.get_xtnd());
                        ArrayList<Xtjdlist_sub> xtjdlist = xtlist_sub.get_xtjdlist();
                        if (xtjdlist != null && xtjdlist.size() > 0) {
                            List<TyLittleQuestionAnswer> littleQuestionAnswerLitst = new ArrayList<>();
                            for (Xtjdlist_sub xtjdlist_sub : xtjdlist) {
                                TyLittleQuestionAnswer littleQuestionAnswer = new TyLittleQuestionAnswer();
                                littleQuestionAnswer.setLittleQuestionAnswerID(xtjdlist_sub.get_xtjdid());
                                ArrayList<Jdbzlist_sub> jdbzlist = xtjdlist_sub.get_jdbzlist();
                                if (jdbzlist != null && jdbzlist.size() > 0) {
                                    List<TyLittleQuestionAnswerStep> littleQuestionAnswerStepLitst = new ArrayList<>();
                                    for (Jdbzlist_sub jdbzlist_sub : jdbzlist) {
                                        TyLittleQuestionAnswerStep tyLittleQuestionAnswerStep = new TyLittleQuestionAnswerStep();
                                        tyLittleQuestionAnswerStep.setStepScore(jdbzlist_sub.get_bzfz());
                                        tyLittleQuestionAnswerStep.setStepID(jdbzlist_sub.get_bzid());
                                        tyLittleQuestionAnswerStep.setStepContent(jdbzlist_sub.get_bznr());
                                        tyLittleQuestionAnswerStep.setStepKnowledgePoint(jdbzlist_sub.get_bzzsd());


                                        /*得分步骤*/
                                        for (Dflist_sub dflist_sub : stlist_sub.get_dflist()) {
                                            // Steps are matched against the question-level
                                            // get_dflist(), not one list per little question. A
                                            // step is therefore selected when any scored entry in
                                            // the whole question carries its bzid. Selection is
                                            // only ever set to true, and a step with no match is
                                            // not touched. Each step scans the full score list, so
                                            // the cost grows with steps times scored entries.
                                            if (jdbzlist_sub.get_bzid().equals(dflist_sub.get_bzid())) {
                                                tyLittleQuestionAnswerStep.setSelected(true);
                                            }
                                        }
                                        // Step state display is turned on for every step, matched
                                        // or not, so unselected steps show as not scored rather
                                        // than being hidden.
                                        tyLittleQuestionAnswerStep.setShowStepState(true);

                                        littleQuestionAnswerStepLitst.add(tyLittleQuestionAnswerStep);
                                    }
                                    littleQuestionAnswer.setAnswerStepList(littleQuestionAnswerStepLitst);
                                }
                                littleQuestionAnswerLitst.add(littleQuestionAnswer);
                            }

                            littleQuestion.setTyLittleQuestionAnswerList(littleQuestionAnswerLitst);
                        }
                        littleQuestionLitst.add(littleQuestion);
                    }
                    // Only this method sets step selection, so the same server data gives plain
                    // steps in the other two methods and marked steps here.
                    testQuestion.setTyLittleQuestionList(littleQuestionLitst);
                }

            }
            tyTestQuestionList.add(testQuestion);
        }
        return tyTestQuestionList;
    }
}
