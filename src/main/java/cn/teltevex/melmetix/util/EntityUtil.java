/*
 * Turns a page of wrong-question records into TestQuestionError objects for display.
 * errorTestToTestQuestion copies each record's fields and joins its knowledge point names. It
 * numbers each question from the page and its position, builds options for choice questions and
 * picks the explanation to show. It then calls setJXTList, which adds sub-questions, solution
 * answers and steps to analysis questions. The type codes "01", "02" and "03" decide which of
 * these branches run.
 */
package cn.teltevex.melmetix.util;

import android.text.TextUtils;

import cn.teltevex.appsupport.tqmanager.bean.LittleQuestion;
import cn.teltevex.appsupport.tqmanager.bean.TestQuestion;
import cn.teltevex.appsupport.util.MyUtil;
import cn.teltevex.melmetix.ui.errornote.bean.TestQuestionError;

import java.util.ArrayList;
import java.util.List;

import melmetix.wrongSTBook.entity.Jdbzlist_sub;
import melmetix.wrongSTBook.entity.Stlist_sub;
import melmetix.wrongSTBook.entity.Xtjdlist_sub;
import melmetix.wrongSTBook.entity.Xtlist_sub;
import melmetix.wrongSTBook.entity.Xxlist_sub;
import melmetix.wrongSTBook.entity.Zsdlist_sub;

public class EntityUtil {
    /**
     * These codes are compared against the record's get_stlx() value to choose how options,
     * explanations and sub-questions are filled.
     */
    private static final String TEST_CHOICE_TYPE = "01";//选择题
    private static final String TEST_FILLBACK_TYPE = "02";//填空题
    private static final String TEST_ANALYS_TYPE = "03";//解析题


    /**
     * A null or empty stlist gives an empty list. currentPage starts at 1 and the numbering
     * assumes five questions per page. When pageFix is 1, every question's number is currentPage
     * itself.
     */
    public static List<TestQuestionError> errorTestToTestQuestion(ArrayList<Stlist_sub> stlist, int currentPage, int pageFix) {


        List<TestQuestionError> testQuestionList = new ArrayList<TestQuestionError>();

        if (stlist != null && stlist.size() > 0) {
            String stID = "";//试题编号
            String ctid = "";//	错题本ID
            String czctlsid = "";//	操作错题流水ID
            String ctifzq = "";//	是否正确
            String czda = "";//	操作答案
            String sttx = "";//	试题类型
            String sttg = "";//题干
            String stda = "";//	试题答案
            String tdda = "";//	学生答案
            String zsd = "";//	知识点名称
            ArrayList<Zsdlist_sub> zsdlist = null;//	知识点list：
            String stbh = "";//试题编号 范围是当前题量
            String stjx = "";//试题解析内容
            String ctly = "";//	试题来源
            String cjctbsj = "";//	创建时间
            String nlyq = "";//	能力要求 例如：A^B^C
            // The position within this page, starting at 1 and counting up by one per record.
            int number = 1;
            for (Stlist_sub question : stlist) {
                stID = question.get_id();
                ctid = question.get_ctid();//	错题本ID
                czctlsid = question.get_czctlsid();//	操作错题流水ID
                ctifzq = question.get_ctifzq();//	是否正确
                czda = question.get_czda();//	操作答案
                sttx = question.get_stlx();//	试题类型
                sttg = question.get_tg();//	题干
                stda = question.get_zqda();//	试题答案
                tdda = question.get_xsda();//	学生答案
                zsd = "";//	知识点名称
                zsdlist = question.get_zsdlist();//	知识点list：
                // get_zsdlist() must not be null here, since its size is read directly. Names are
                // joined with " | ", and the separator is added even after an empty name. For
                // example, "A", "" and "B" give "A |  | B".
                for (int j = 0; j < zsdlist.size(); j++) {
                    Zsdlist_sub zsdlist_sub = zsdlist.get(j);
                    String zdmc = zsdlist_sub.get_zsdmc();
                    if (!TextUtils.isEmpty(zdmc)) {
                        zsd = zsd + zdmc;//知识点名字

                    }
                    if (j + 1 != zsdlist.size()) {
                        zsd = zsd + " | ";
                    }
                }
                nlyq = question.get_nlyq();//能力要求 例如：A^B^C
                ctly = question.get_ctly();//试题来源
                cjctbsj = question.get_ctcjsj();//创建时间

                // For example, the third record on page 3 gets 3 + (3 - 1) * 5 = 13.
                stbh = (number + ((currentPage - 1) * 5)) + "";
                number++;

                if (pageFix == 1) {
                    stbh = currentPage + "";
                }


                List<TestQuestion> OptionList = new ArrayList<TestQuestion>();

                // sttx must not be null, because equals is called on it.
                if (sttx.equals(TEST_CHOICE_TYPE)) {
                    if (question.get_xxlist() != null) {//选择题
                        List<Xxlist_sub> xxlist = question.get_xxlist();
                        for (Xxlist_sub xsxxlist : xxlist) {
                            TestQuestion option = new TestQuestion();
                            option.setOptionContent(xsxxlist.get_xxnr());
                            option.setOptionNum(xsxxlist.get_xxxh());
                            // If the student gave no answer, the explanation comes from the option
                            // that matches the correct answer. Otherwise it comes from the option
                            // the student picked. For example, with correct answer "B" and student
                            // answer "C", option C's explanation is used. If no option matches,
                            // stjx stays "".
                            if (TextUtils.isEmpty(tdda) && stda != null && stda.equals(xsxxlist.get_xxxh())) {
                                stjx = xsxxlist.get_xxjx();
                            } else if (tdda != null && tdda.equals(xsxxlist.get_xxxh())) {
                                stjx = xsxxlist.get_xxjx();
                            }

                            OptionList.add(option);
                        }
                    }
                } else if (sttx.equals(TEST_FILLBACK_TYPE)) {//填空题
                    // Fill-in questions take the question-level explanation. Analysis questions
                    // keep an empty explanation here and get their detail from setJXTList.
                    stjx = question.get_jx();
                }

                TestQuestionError testQuestion = new TestQuestionError();
                testQuestion.setTestQuestionID(stID);//试题ID
                testQuestion.setCtid(ctid);//错题本ID
                testQuestion.setCzctlsid(czctlsid);//	操作错题流水ID
                testQuestion.setCtifzq(ctifzq);//是否正确
                testQuestion.setCzda(czda);//操作答案
                testQuestion.setTestQuestionType(sttx);//试题类型（01：选择题，02：填空题，03：解答题）
                testQuestion.setTestQuestionTopic(sttg);//试题题干
                testQuestion.setTestQuestionAnswer(stda);//试题答案
                if (sttx.equals(TEST_ANALYS_TYPE)) {
                    testQuestion.setHisAnswer(MyUtil.getFileServerAddress() + tdda);//学生答案
                }
                testQuestion.setHisAnswer(tdda);//学生答案
                testQuestion.setTestQuestionAnalysis(stjx);//试题解析
                testQuestion.setErrorTestFrom(ctly);
                testQuestion.setErrorTestCreatTime(cjctbsj);
                testQuestion.setOptionList(OptionList);//试题的选项列表
                // Every item built here gets the string "false" as its result.
                testQuestion.setSentenceResult("false");//试题对错
                testQuestion.setTestQuestionNum(stbh);//试题编号
                testQuestion.setTqKnowledgePoint(zsd);//试题知识点
                testQuestion.setAbilityRequire(nlyq);//试题能力要求
                // This only changes testQuestion when the type is "03".
                setJXTList(question, testQuestion);
                testQuestionList.add(testQuestion);

                // stjx is declared outside the loop, so it is cleared here to keep one question's
                // explanation from carrying over to the next when no option matches.
                stjx = "";
            }

        }
        return testQuestionList;
    }


    /**
     * This only acts when the type is "03" and the sub-question list is not empty. It builds three
     * nested levels: sub-questions, each sub-question's solution answers, and each answer's steps.
     * A null or empty inner list leaves that level unset instead of setting an empty list.
     */
    public static void setJXTList(Stlist_sub question, TestQuestion testQuestion) {

        //局限性 只做三级题型
        if (question.get_stlx() != null && question.get_stlx().equals(TEST_ANALYS_TYPE) && question.get_xtlist() != null && question.get_xtlist().size() > 0) {

            List<LittleQuestion> littleQuestionList = new ArrayList<LittleQuestion>();

            for (int j = 0; j < question.get_xtlist().size(); j++) {
                Xtlist_sub xtInfo = question.get_xtlist().get(j);

                LittleQuestion littleQuestion = new LittleQuestion();
                //小题排序标号
                littleQuestion.setLittleQuesionNum(xtInfo.get_xtpxbh());
                //小题id
                littleQuestion.setLittleQuestionID(xtInfo.get_xtid());
                //小题知识能力要求
                littleQuestion.setAbilityRequire(xtInfo.get_xtnlyq());
                //小题题干
                littleQuestion.setLittleQuesionTopic(xtInfo.get_xttg());

                // Solution answers are attached only when the sub-question has at least one.
                // Otherwise setSolutionAnswerList is never called.
                if (xtInfo.get_xtjdlist() != null && xtInfo.get_xtjdlist().size() > 0) {
                    List<LittleQuestion.SolutionAnswer> SolutionAnswerList = new ArrayList<LittleQuestion.SolutionAnswer>();
                    for (int k = 0; k < xtInfo.get_xtjdlist().size(); k++) {
                        Xtjdlist_sub xtJdInfo = xtInfo.get_xtjdlist().get(k);
                        LittleQuestion.SolutionAnswer SolutionAnswer = new LittleQuestion.SolutionAnswer();
                        //ID
                        SolutionAnswer.setSolutionAnswerID(xtJdInfo.get_xtjdid());

                        // The steps keep the order of jdbzlist. A solution answer with no steps is
                        // still added, just without a step list.
                        if (xtJdInfo.get_jdbzlist() != null && xtJdInfo.get_jdbzlist().size() > 0) {
                            List<LittleQuestion.SolutionAnswer.AnswerStep> AnswerStepList = new ArrayList<LittleQuestion.SolutionAnswer.AnswerStep>();
                            for (int l = 0; l < xtJdInfo.get_jdbzlist().size(); l++) {
                                Jdbzlist_sub jdbzInfo = xtJdInfo.get_jdbzlist().get(l);
                                LittleQuestion.SolutionAnswer.AnswerStep AnswerStep = new LittleQuestion.SolutionAnswer.AnswerStep();
                                //ID
                                AnswerStep.setStepID(jdbzInfo.get_bzid());
                                //内容
                                AnswerStep.setStepContent(jdbzInfo.get_bznr());
                                //分值
                                AnswerStep.setStepScore(jdbzInfo.get_bzfz());
                                //知识点
                                AnswerStep.setStepKnowledgePoint(jdbzInfo.get_bzzsd());
                                AnswerStepList.add(AnswerStep);
                            }
                            SolutionAnswer.setAnswerStepList(AnswerStepList);
                        }
                        SolutionAnswerList.add(SolutionAnswer);
                    }
                    littleQuestion.setSolutionAnswerList(SolutionAnswerList);
                }
                littleQuestionList.add(littleQuestion);
            }
            // This is set only once every sub-question has been built, and the list keeps the
            // order of get_xtlist().
            testQuestion.setLittleQuestionList(littleQuestionList);
        }
    }
}
