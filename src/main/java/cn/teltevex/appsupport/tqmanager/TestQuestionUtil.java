/*
 * Converts question records from the homework answer-analysis response into TestQuestion objects,
 * and turns comma-separated ability codes into display text. homeworkSTAnalysiListToTQList walks
 * each record once and copies several parts: the student's answer result when present, the options
 * for type "01", the fill flag for "02" and the joined knowledge-point names. For type "03" it
 * also copies the marking files and the nested sub-question, solution and step tree.
 * analysisAbilityRequire is independent and only needs a Context to read string resources. Both
 * methods are static and hold no state.
 */
package cn.teltevex.appsupport.tqmanager;

import android.content.Context;
import android.text.TextUtils;

import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.tqmanager.bean.LittleQuestion;
import cn.teltevex.appsupport.tqmanager.bean.TestQuestion;

import java.util.ArrayList;
import java.util.List;

import melmetix.homework.entity.DtjgModel;
import melmetix.homework.entity.Jdbzlist_sub;
import melmetix.homework.entity.JdtpyxxList_sub;
import melmetix.homework.entity.Stlist_sub;
import melmetix.homework.entity.Xtjdlist_sub;
import melmetix.homework.entity.Xtlist_sub;
import melmetix.homework.entity.Xxlist_sub;
import melmetix.homework.entity.Zsdlist_sub;

/**
 * 试题工具类
 */

public class TestQuestionUtil {

    /** 把接口返回的作答分析中的试题类转换成客户端使用的TestQuestion类型 */
    public static List<TestQuestion> homeworkSTAnalysiListToTQList(List<Stlist_sub> homework_sts){
        // The output keeps the input order, with one TestQuestion per record.
        List<TestQuestion> testQuestionList = new ArrayList<>();

        int index = 1;

        for(Stlist_sub stlist_sub : homework_sts){
            TestQuestion testQuestion = new TestQuestion();
            // The answer result is optional; without it the answer, marking, correctness and
            // obtained-score fields stay unset.
            DtjgModel _dtjgModel = stlist_sub.get_dtjgModel();
            if (_dtjgModel != null) {
                // Short-answer results carry uploaded files rather than text: the first file ID
                // becomes the stored answer, and the marking list supplies an audio entry (type
                // "02", with its length) and an image entry (type "01").
                if (stlist_sub.get_stlx().equals("03")){
                    if (_dtjgModel.get_jdtdaIdList() != null && _dtjgModel.get_jdtdaIdList().size() > 0) {
                        testQuestion.setHisAnswer(_dtjgModel.get_jdtdaIdList().get(0).get_wjid());
                    }
                    if (_dtjgModel.get_jdtpyxxList() != null && _dtjgModel.get_jdtpyxxList().size() > 0) {
                        // A later marking entry of the same file type overwrites an earlier one,
                        // so the last audio and the last image are the ones kept.
                        for (JdtpyxxList_sub jdtpyxxList_sub : _dtjgModel.get_jdtpyxxList()) {
                            if (jdtpyxxList_sub.get_wjlx().equals("02")) {
                                testQuestion.setMarkAudioAddress(jdtpyxxList_sub.get_wjid());
                                testQuestion.setMarkAudioLength(jdtpyxxList_sub.get_zsc());
                            } else if (jdtpyxxList_sub.get_wjlx().equals("01")) {
                                testQuestion.setMarkImageAddress(jdtpyxxList_sub.get_wjid());
                            }
                        }
                    }
                    testQuestion.setMarkStatus(_dtjgModel.get_zt());
                } else {
                    // Choice and fill results instead keep the answer-record ID and the answer
                    // text itself.
                    testQuestion.setTestQuestionPaperHomeworkAnswerID(_dtjgModel.get_stzydtxxid());
                    testQuestion.setHisAnswer(_dtjgModel.get_danr());
                }
                testQuestion.setSentenceResult(_dtjgModel.get_sfzq());
                testQuestion.setMyScore(_dtjgModel.get_df());
            }
            testQuestion.setScore(stlist_sub.get_fz());

                testQuestion.setTestQuestionID(stlist_sub.get_id());
                if(stlist_sub.get_stlx().equals("01")){
                    String tqAnalysis = "";
                    List<TestQuestion> optionList = new ArrayList<>();
                    // Each option becomes a TestQuestion that holds only its number and content.
                    for(Xxlist_sub xxlist_sub : stlist_sub.get_xxlist()){
                        tqAnalysis += xxlist_sub.get_xxxh()+"："+xxlist_sub.get_xxjx()+"\n";//答案解析
                        TestQuestion option = new TestQuestion();//答案选项
                        option.setOptionNum(xxlist_sub.get_xxxh());
                        option.setOptionContent(xxlist_sub.get_xxnr());
                        optionList.add(option);
                    }
                    testQuestion.setOptionList(optionList);
                }
                if(stlist_sub.get_stlx().equals("02")){
                    // Fill questions are flagged here; other types keep the TestQuestion default.
                    testQuestion.setCorrectFillBlank(true);
                }
                testQuestion.setTestQuestionAnalysis(stlist_sub.get_jx());
                testQuestion.setAbilityRequire(stlist_sub.get_nlyq());//试题能力
                testQuestion.setTestQuestionNum(stlist_sub.get_px());
                testQuestion.setIsCollection(stlist_sub.get_sfysc());

                testQuestion.setTestQuestionType(stlist_sub.get_stlx());

                testQuestion.setTestQuestionTopic(stlist_sub.get_tg());
                testQuestion.setTestQuestionAnswer(stlist_sub.get_zqda());

            String tqKnowledgePoint = "";
                // Names are joined with " | " and the trailing three-character separator is cut
                // off, e.g. names A and B give "A | B | " and then "A | B"; with no names the
                // string stays empty.
                for(Zsdlist_sub zsdlist_sub : stlist_sub.get_zsdlist()){
                    //拼接试题知识点
                    tqKnowledgePoint += zsdlist_sub.get_zsdmc()+" | ";
                }
                if(tqKnowledgePoint.length()>0){
                    tqKnowledgePoint = tqKnowledgePoint.substring(0, tqKnowledgePoint.length()-3);
            }
            testQuestion.setTqKnowledgePoint(tqKnowledgePoint);

                //问答小题
                if(stlist_sub.get_stlx().equals("03")) {
                    // Sub-questions are only read for type "03"; a null or empty list leaves the
                    // little-question list unset.
                    ArrayList<Xtlist_sub> xtlistSubList = stlist_sub.get_xtlist();
                    if(xtlistSubList!=null && xtlistSubList.size()>0){
                        List<LittleQuestion> littleQuestionList = new ArrayList<>();
                        for (Xtlist_sub xtlist_sub : xtlistSubList) {
                            LittleQuestion littleQuestion = new LittleQuestion();
                            littleQuestion.setLittleQuestionID(xtlist_sub.get_xtid());//子试题ID
                            littleQuestion.setLittleQuesionNum(xtlist_sub.get_xtpxbh());//子试题排序编号
                            littleQuestion.setAbilityRequire(xtlist_sub.get_xtnlyq());//能力要求
                            littleQuestion.setLittleQuesionTopic(xtlist_sub.get_xttg());//子试题题干
                            //解答方案
                            ArrayList<Xtjdlist_sub> xtjdlist = xtlist_sub.get_xtjdlist();
                            // Null or empty solution lists and step lists are skipped in the same
                            // way, so each level is set only when it has entries.
                            if(xtjdlist!=null && xtjdlist.size()>0){
                                List<LittleQuestion.SolutionAnswer> solutionAnswerList = new ArrayList<>();
                                for(Xtjdlist_sub xtjdlist_sub : xtjdlist){
                                    LittleQuestion.SolutionAnswer solutionAnswer = new LittleQuestion.SolutionAnswer();
                                    solutionAnswer.setSolutionAnswerID(xtjdlist_sub.get_xtjdid());//子试题解答方案ID
                                    //解答步骤
                                    ArrayList<Jdbzlist_sub> xtjdbzlist = xtjdlist_sub.get_jdbzlist();
                                    if(xtjdbzlist!=null && xtjdbzlist.size()>0){
                                        List<LittleQuestion.SolutionAnswer.AnswerStep> answerStepList = new ArrayList<>();
                                        for(Jdbzlist_sub xtjdbzlist_sub : xtjdbzlist){
                                            LittleQuestion.SolutionAnswer.AnswerStep answerStep = new LittleQuestion.SolutionAnswer.AnswerStep();
                                            answerStep.setStepScore(xtjdbzlist_sub.get_bzfz());//步骤分数
                                            answerStep.setStepID(xtjdbzlist_sub.get_bzid());//步骤ID
                                            answerStep.setStepContent(xtjdbzlist_sub.get_bznr());//步骤内容
                                            answerStep.setStepKnowledgePoint(xtjdbzlist_sub.get_bzzsd());//步骤知识点
                                            answerStepList.add(answerStep);
                                        }
                                        solutionAnswer.setAnswerStepList(answerStepList);
                                    }

                                    solutionAnswerList.add(solutionAnswer);
                                }
                                littleQuestion.setSolutionAnswerList(solutionAnswerList);
                            }
                            littleQuestionList.add(littleQuestion);
                        }
                        testQuestion.setLittleQuestionList(littleQuestionList);
                    }
                }
                index++;
            testQuestionList.add(testQuestion);
        }

        return testQuestionList;
    }

    /** 解析能力要求 "01", "02", "03", "04", "05" */
    public static String analysisAbilityRequire(Context mContext, String abilityRequire){
        // Null or empty input returns the empty string.
        String abilityContent = "";
        if(!TextUtils.isEmpty(abilityRequire)){

            // Codes are matched exactly, so a space after a comma, as in "01, 04", stops " 04"
            // from matching; codes other than "01" to "05" add nothing.
            String[] abilityArray = abilityRequire.split(",");
            for(int ii = 0; ii < abilityArray.length; ii++){
                String item = abilityArray[ii];
                // Each matched code appends one localized ability name followed by " | ", e.g.
                // "01,04" appends the computing name and then the reasoning name.
                switch (item){
                    case "01":
                        abilityContent += mContext.getString(R.string.computing_power)+" | ";
                        break;
                    case "02":
                        abilityContent += mContext.getString(R.string.spatial_imagination)+" | ";
                        break;
                    case "03":
                        abilityContent += mContext.getString(R.string.data_analysis_capability)+" | ";
                        break;
                    case "04":
                        abilityContent += mContext.getString(R.string.reasoning_ability)+" | ";
                        break;
                    case "05":
                        abilityContent += mContext.getString(R.string.problem_solving_ability)+" | ";
                        break;
                }
            }
            // Removes the final " | " (three characters), so "01,04" ends as the two names joined
            // by one separator; if no code matched, the string is empty and nothing is cut.
            if(abilityContent.length()>0 && abilityContent.trim().endsWith("|")){
                abilityContent = abilityContent.substring(0, abilityContent.length()-3);
            }
        }
        return abilityContent;
    }

}
