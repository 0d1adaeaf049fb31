/*
 * Converts server question records (Stlist_sub) into TyTestQuestion display models, either for
 * answering a paper (getQuestionDetail) or for reviewing a marked answer sheet
 * (getPaperAnswerAnalysis). Both methods walk the input list in order and build one model per
 * record from its shared fields, standard and student answers, option list for choice questions,
 * joined knowledge points and, for combination questions, the nested sub-question, solution and
 * step lists. The answering path first overlays locally cached answers onto each record. The
 * review path instead turns on review display flags and marks scored steps from the record's score
 * list. Neither method keeps state between calls; each returns a new list.
 */
package cn.teltevex.melmetix.thousandthtest.util;

import android.text.TextUtils;

import cn.teltevex.appsupport.bean.support.LocalAnswer;
import cn.teltevex.appsupport.tqmanager3.bean.TyLittleQuestion;
import cn.teltevex.appsupport.tqmanager3.bean.TyLittleQuestionAnswer;
import cn.teltevex.appsupport.tqmanager3.bean.TyLittleQuestionAnswerStep;
import cn.teltevex.appsupport.tqmanager3.bean.TyQuestionAnswer;
import cn.teltevex.appsupport.tqmanager3.bean.TyQuestionOption;
import cn.teltevex.appsupport.tqmanager3.bean.TyQuestionStudentAnswer;
import cn.teltevex.appsupport.tqmanager3.bean.TyTestQuestion;
import cn.teltevex.appsupport.tqmanager3.util.QuestionAnswerCacheUtil;
import cn.teltevex.appsupport.util.DateUtil;

import java.util.ArrayList;
import java.util.List;

import melmetix.qianFenJianCe.entity.Dflist_sub;
import melmetix.qianFenJianCe.entity.Jdbzlist_sub;
import melmetix.qianFenJianCe.entity.Pylist_sub;
import melmetix.qianFenJianCe.entity.Stlist_sub;
import melmetix.qianFenJianCe.entity.Xtjdlist_sub;
import melmetix.qianFenJianCe.entity.Xtlist_sub;
import melmetix.qianFenJianCe.entity.Xxlist_sub;
import melmetix.qianFenJianCe.entity.Zsdlist_sub;

//试题数据转换
public class ConvertQuestionUtil {
    /**
     * 功能描述：获取试卷详情
     */
    public static List<TyTestQuestion> getQuestionDetail(ArrayList<Stlist_sub> stlist){
        // One TyTestQuestion is built per input item, in input order. Answers cached locally under
        // qianFenJianCeKey replace each item's get_xsda() before anything reads it.
        List<TyTestQuestion> list = new ArrayList<>();
        //获取缓存答案
        List<LocalAnswer> localAnswers = QuestionAnswerCacheUtil.getQuestionAnswer(QuestionAnswerCacheUtil.qianFenJianCeKey);
        // The cache is read once before this loop, so every record is matched against the same
        // snapshot; when the cache is null the overlay is skipped for all records.
        for (int a = 0; a < stlist.size(); a++) {
            Stlist_sub stlist_sub = stlist.get(a);
            TyTestQuestion ttq = new TyTestQuestion();
            //判断是否有答案
            if (localAnswers!=null){
                //遍历本地的答案存储
                for (int i = 0; i < localAnswers.size(); i++) {
                    LocalAnswer localAnswer = localAnswers.get(i);
                    // Only the first cached entry whose questionId equals the record id is
                    // applied, because of the break. The record object itself is modified, so the
                    // caller's list keeps the cached answer after this method returns.
                    if (localAnswer.questionId.equals(stlist_sub.get_id())){
                        //填充答案
                        stlist_sub.set_xsda(localAnswer.answer);
                        break;
                    }
                }
            }
            // These two flags are set for every record, whatever its type, before any
            // type-specific branch runs.
            ttq.setShowQuestionType(true);
            ttq.setShowQuestionTopic(true);

            ttq.setTestQuestionPageID(stlist_sub.get_id());//题目id
            ttq.setTestQuestionID(stlist_sub.get_id());//题目id
            ttq.setTestQuestionNum(stlist_sub.get_px());// 题目号
            ttq.setTestQuestionType(stlist_sub.get_stlx());// 题目类型
            ttq.setTestQuestionTopic(stlist_sub.get_tg());// 题目
            ttq.setSentenceResult(stlist_sub.get_ifzq());// 判正确与否
            ttq.setMyScore(stlist_sub.get_xsdf());// 我的得分
            ttq.setTestQuestionScore(stlist_sub.get_fz());// 分值
            ttq.setTyAbilityRequire(stlist_sub.get_nlyq());// 能力要求

            //判断之后处理收藏状态
            if (stlist_sub.get_sfysc().equals("true")){
                ttq.setCollection(true);
            }else{
                ttq.setCollection(false);
            }

            //标准答案
            TyQuestionAnswer tqa = new TyQuestionAnswer();
            tqa.setTestQuestionAnswer(stlist_sub.get_zqda());
            ttq.setTyQuestionAnswer(tqa);
            //我的答案
            TyQuestionStudentAnswer tqsa = new TyQuestionStudentAnswer();
            // For a combination question ("03") the student answer object is attached only when
            // the answer text is non-empty. An unanswered combination question therefore keeps
            // whatever student answer TyTestQuestion holds by default, not an empty one.
            if (stlist_sub.get_stlx().equals("03")){
                ttq.setShowLittleQuestion(true);//组合题
                if (stlist_sub.get_xsda() != null && !stlist_sub.get_xsda().isEmpty()){
                    tqsa.setTestQuestionStudentAnswer(stlist_sub.get_xsda());
                    ttq.setTyQuestionStudentAnswer(tqsa);
                }
                //批阅列表为空时不进行处理
                if (stlist_sub.get_pylist()!=null && stlist_sub.get_pylist().size()>0){
                    // Voice review entries ("02") set audio address and length, image entries
                    // ("01") set the image address, and any other type is ignored. Later entries
                    // of the same type overwrite earlier ones, so with two image entries the
                    // second one's wjid is kept.
                    for (Pylist_sub pylistSub : stlist_sub.get_pylist()) {
                        if (pylistSub.get_wjlx().equals("02")){
                            //语音批阅
                            ttq.setMarkAudioAddress(pylistSub.get_wjid());
                            ttq.setMarkAudioLength(pylistSub.get_zsc());
                        }else if(pylistSub.get_wjlx().equals("01")){
                            //图片批阅
                            ttq.setMarkImageAddress(pylistSub.get_wjid());
                        }
                    }
                }
            }else{
                // Every non-combination question gets the LaTeX keyboard, option display and input
                // box. Its student answer is attached even when it is null or empty, unlike the
                // combination branch above.
                ttq.setShowLatexKeyboard(true);
                ttq.setShowQuestionOption(true);
                ttq.setShowQuestionInputLatexBox(true);
                tqsa.setTestQuestionStudentAnswer(stlist_sub.get_xsda());
                ttq.setTyQuestionStudentAnswer(tqsa);
            }
            //选项列表  分析
            if (stlist_sub.get_stlx().equals("01")){
                String s = "";
                String zq = "";
                ArrayList<TyQuestionOption> tqoList = new ArrayList<TyQuestionOption>();
                for (Xxlist_sub xxlistSub : stlist_sub.get_xxlist()) {
                    //试题解析
                    if (xxlistSub.get_xxjx() != null && !xxlistSub.get_xxjx().isEmpty()){
                        // The else-if means an option matching the student's answer never feeds
                        // zq, and options with empty analysis feed neither. Example: student "B"
                        // and correct "B" set s from B and leave zq empty; student "A" and correct
                        // "C" set s from A and zq from C.
                        if (xxlistSub.get_xxxh().equals(stlist_sub.get_xsda())){
                            s = xxlistSub.get_xxjx();
                        }else if(xxlistSub.get_xxxh().equals(stlist_sub.get_zqda())){
                            zq = xxlistSub.get_xxjx();
                        }
                    }
                    TyQuestionOption to = new TyQuestionOption();
                    to.setOptionNum(xxlistSub.get_xxxh());
                    to.setOptionContent(xxlistSub.get_xxnr());
                    //存在答案时显示是否选中
                    if (!TextUtils.isEmpty(stlist_sub.get_xsda())){
                        to.setShowAnswer(true);//答案显示
                        if (xxlistSub.get_xxxh().equals(stlist_sub.get_xsda())){
                            to.setChecked(true);
                            to.setMyAnswer(false);
                        }
                    }else {
                        to.setShowAnswer(false);
                    }
                    tqoList.add(to);
                }
                ttq.setTyQuestionOptionList(tqoList);
                //优先使用我的答案对应的选项解析，否则使用正确答案的选项解析
                if (!s.isEmpty()){
                    ttq.setTyAnswerAnalysis(s);
                }else{
                    ttq.setTyAnswerAnalysis(zq);
                }
            }else{
                //非选择题使用试题解析
                ttq.setTyAnswerAnalysis(stlist_sub.get_jx());
            }
            //知识点
            String zsd = "";
            // Names are joined with " | " and the trailing separator is cut by removing three
            // characters. Example: "A" and "B" build "A | B | ", which becomes "A | B". An empty
            // list leaves "" untouched.
            for (Zsdlist_sub zsdlistSub : stlist_sub.get_zsdlist()) {
                zsd = zsd + zsdlistSub.get_zsdmc() + " | ";
            }
            if (zsd.length() > 0)
                zsd = zsd.substring(0, zsd.length() - 3);
            ttq.setTyKnowledgePoint(zsd);
            // The sub-question tree is built only for combination questions with a non-empty
            // xtlist. It has three levels (sub-question, solution, step), and each level's setter
            // is skipped when its source list is null or empty.
            if (stlist_sub.get_stlx().equals("03"))
            {
                //小题列表
                ArrayList<Xtlist_sub> xtlistSubs = stlist_sub.get_xtlist();
                if (xtlistSubs!=null && xtlistSubs.size()>0){
                    List<TyLittleQuestion> tyLittleQuestions = new ArrayList<>();
                    for (Xtlist_sub xtlistSub : xtlistSubs) {
                        TyLittleQuestion tlq = new TyLittleQuestion();
                        tlq.setLittleQuestionID(xtlistSub.get_xtid());
                        tlq.setLittleQuestionNum(xtlistSub.get_xtpxbh());
                        tlq.setAbilityRequire(xtlistSub.get_xtnlyq());
                        tlq.setLittleQuestionTopic(xtlistSub.get_xttg());
                        //小题难度
                        tlq.setLqDifficulty(xtlistSub.get_xtnd());
                        //小题答案解析
                        ArrayList<Xtjdlist_sub> xtjdlistSubs = xtlistSub.get_xtjdlist();
                        if (xtjdlistSubs!=null && xtjdlistSubs.size()>0){
                            List<TyLittleQuestionAnswer> tyLittleQuestionAnswers = new ArrayList<>();
                            for (Xtjdlist_sub xtjdlistSub : xtjdlistSubs) {
                                TyLittleQuestionAnswer tlqa = new TyLittleQuestionAnswer();
                                tlqa.setLittleQuestionAnswerID(xtjdlistSub.get_xtjdid());
                                //解答步骤列表
                                ArrayList<Jdbzlist_sub> jdbzlistSubs = xtjdlistSub.get_jdbzlist();
                                // Steps are copied with score, id, content and knowledge point
                                // only; in this answering view no step gets a selected or state
                                // flag.
                                if (jdbzlistSubs!=null && jdbzlistSubs.size()>0){
                                    List<TyLittleQuestionAnswerStep> tyLittleQuestionAnswerSteps = new ArrayList<>();
                                    for (Jdbzlist_sub jdbzlistSub : jdbzlistSubs) {
                                        TyLittleQuestionAnswerStep tlqas = new TyLittleQuestionAnswerStep();
                                        tlqas.setStepScore(jdbzlistSub.get_bzfz());
                                        tlqas.setStepID(jdbzlistSub.get_bzid());
                                        tlqas.setStepContent(jdbzlistSub.get_bznr());
                                        //考点
                                        tlqas.setStepKnowledgePoint(jdbzlistSub.get_bzzsd());
                                        tyLittleQuestionAnswerSteps.add(tlqas);
                                    }
                                    tlqa.setAnswerStepList(tyLittleQuestionAnswerSteps);
                                }
                                tyLittleQuestionAnswers.add(tlqa);
                            }
                            tlq.setTyLittleQuestionAnswerList(tyLittleQuestionAnswers);
                        }
                        tyLittleQuestions.add(tlq);
                    }
                    ttq.setTyLittleQuestionList(tyLittleQuestions);
                }
            }

            // Models are appended in input order, so index i of the result corresponds to index i
            // of stlist.
            list.add(ttq);
        }

        return list;
    }

    //学生答卷解析
    public static List<TyTestQuestion> getPaperAnswerAnalysis(ArrayList<Stlist_sub> stlistSubs, String xjtime){
        // Unlike getQuestionDetail, no cached answers are read and the input records are not
        // modified; student answers come only from the records.
        List<TyTestQuestion> list = new ArrayList<>();
        for (int a = 0; a < stlistSubs.size(); a++) {
            Stlist_sub stlist_sub = stlistSubs.get(a);
            TyTestQuestion ttq = new TyTestQuestion();

            // These review flags (options, input box, knowledge point, ability requirement, my
            // answer, standard answer, analysis) are set for every record regardless of type.
            ttq.setShowQuestionType(true);
            ttq.setShowQuestionTopic(true);
            ttq.setShowQuestionOption(true);
            ttq.setShowQuestionInputLatexBox(true);
            ttq.setShowKnowledgePoint(true);//考察知识点
            ttq.setShowAbilityRequire(true);//能力要求
            ttq.setShowQuestionMyAnswer(true);//我的答案
            //是否在提交当天
            if (!TextUtils.isEmpty(xjtime) && xjtime.equals(DateUtil.getStringTime())){
                ttq.setCorrectFillBlank(true);//判对错 正确错误
            }
            ttq.setShowQuestionAnswer(true);//标准答案显示
            ttq.setShowAnswerAnalysis(true);//答案解析

            ttq.setTestQuestionPageID(stlist_sub.get_id());//题目id
            ttq.setTestQuestionID(stlist_sub.get_id());//题目id
            ttq.setTestQuestionNum(stlist_sub.get_px());// 题目号
            ttq.setTestQuestionType(stlist_sub.get_stlx());// 题目类型
            ttq.setTestQuestionTopic(stlist_sub.get_tg());// 题目
            ttq.setSentenceResult(stlist_sub.get_ifzq());// 判正确与否
            ttq.setMyScore(stlist_sub.get_xsdf());// 我的得分
            ttq.setTestQuestionScore(stlist_sub.get_fz());// 分值
            ttq.setTyAbilityRequire(stlist_sub.get_nlyq());// 能力要求

            //标准答案
            TyQuestionAnswer tqa = new TyQuestionAnswer();
            tqa.setTestQuestionAnswer(stlist_sub.get_zqda());
            ttq.setTyQuestionAnswer(tqa);
            //我的答案
            TyQuestionStudentAnswer tqsa = new TyQuestionStudentAnswer();
            if (stlist_sub.get_stlx().equals("03")){
                ttq.setShowLittleQuestion(true);//组合题
                ttq.setShowMarkLabel(true);//是否批阅
                // The mark flag is true exactly when ifzq is non-empty, so a combination question
                // with no judgement yet shows as not marked.
                if (TextUtils.isEmpty(stlist_sub.get_ifzq()))//为空时未批阅传false
                    ttq.setMark(false);
                else
                    ttq.setMark(true);
                if (stlist_sub.get_xsda() != null && !stlist_sub.get_xsda().isEmpty()){
                    tqsa.setTestQuestionStudentAnswer(stlist_sub.get_xsda());
                    ttq.setTyQuestionStudentAnswer(tqsa);
                }
                if (stlist_sub.get_pylist()!=null && stlist_sub.get_pylist().size()>0){//批阅列表为空时不进行处理
                    // Same attachment rule as the answering view: the last voice entry and the
                    // last image entry win, and other types are ignored.
                    for (Pylist_sub pylistSub : stlist_sub.get_pylist()) {
                        if (pylistSub.get_wjlx().equals("02")){
                            //语音批阅
                            ttq.setMarkAudioAddress(pylistSub.get_wjid());
                            ttq.setMarkAudioLength(pylistSub.get_zsc());
                        }else if(pylistSub.get_wjlx().equals("01")){
                            //图片批阅
                            ttq.setMarkImageAddress(pylistSub.get_wjid());
                        }
                    }
                }
            }else{
                // Non-combination answers are attached even when null or empty; this view does not
                // turn on the LaTeX keyboard.
                tqsa.setTestQuestionStudentAnswer(stlist_sub.get_xsda());
                ttq.setTyQuestionStudentAnswer(tqsa);
            }
            //选项列表  分析
            if (stlist_sub.get_stlx().equals("01")){
                String s = "";
                ArrayList<TyQuestionOption> tqoList = new ArrayList<TyQuestionOption>();
                for (Xxlist_sub xxlistSub : stlist_sub.get_xxlist()) {
                    TyQuestionOption to = new TyQuestionOption();
                    to.setOptionNum(xxlistSub.get_xxxh());
                    to.setOptionContent(xxlistSub.get_xxnr());
                    //存在答案时显示是否选中
                    if (!TextUtils.isEmpty(stlist_sub.get_xsda())){
                        to.setShowAnswer(true);//答案显示
                        //我的答案
                        if (xxlistSub.get_xxxh().equals(stlist_sub.get_xsda())){
                            to.setChecked(true);
                            to.setMyAnswer(true);
                            if (!TextUtils.isEmpty(xxlistSub.get_xxjx())){
                                s = xxlistSub.get_xxjx();
                            }
                        }
                        //标准答案
                        if(xxlistSub.get_xxxh().equals(stlist_sub.get_zqda())){
                            to.setChecked(true);
                            to.setMyAnswer(false);
                            if (!TextUtils.isEmpty(xxlistSub.get_xxjx())){
                                s = xxlistSub.get_xxjx();
                            }
                        }
                    }else {
                        // With no student answer, no option is checked, neither answer's analysis
                        // is read, and s stays "", so the analysis is empty.
                        to.setShowAnswer(false);
                    }
                    tqoList.add(to);
                }
                ttq.setTyQuestionOptionList(tqoList);
                ttq.setTyAnswerAnalysis(s);
            }else{
                //非选择题使用试题解析
                ttq.setTyAnswerAnalysis(stlist_sub.get_jx());
            }
            //知识点
            String zsd = "";
            // Same " | " join and three-character trim as in getQuestionDetail; an empty list
            // gives "".
            for (Zsdlist_sub zsdlistSub : stlist_sub.get_zsdlist()) {
                zsd = zsd + zsdlistSub.get_zsdmc() + " | ";
            }
            if (zsd.length() > 0)
                zsd = zsd.substring(0, zsd.length() - 3);
            ttq.setTyKnowledgePoint(zsd);
            //小题
            if (stlist_sub.get_stlx().equals("03")){
                ArrayList<Xtlist_sub> xtlistSubs = stlist_sub.get_xtlist();
                if (xtlistSubs!=null && xtlistSubs.size()>0){
                    List<TyLittleQuestion> tyLittleQuestions = new ArrayList<>();
                    for (Xtlist_sub xtlistSub : xtlistSubs) {
                        TyLittleQuestion tlq = new TyLittleQuestion();
                        tlq.setLittleQuestionID(xtlistSub.get_xtid());
                        tlq.setLittleQuestionNum(xtlistSub.get_xtpxbh());
                        tlq.setAbilityRequire(xtlistSub.get_xtnlyq());//能力要求
                        tlq.setLittleQuestionTopic(xtlistSub.get_xttg());
                        //小题难度
                        tlq.setLqDifficulty(xtlistSub.get_xtnd());
                        //小题解答步骤
                        ArrayList<Xtjdlist_sub> xtjdlistSubs = xtlistSub.get_xtjdlist();
                        if (xtjdlistSubs!=null && xtjdlistSubs.size()>0){
                            List<TyLittleQuestionAnswer> tyLittleQuestionAnswers = new ArrayList<>();
                            for (Xtjdlist_sub xtjdlistSub : xtjdlistSubs) {
                                TyLittleQuestionAnswer tlqa = new TyLittleQuestionAnswer();
                                tlqa.setLittleQuestionAnswerID(xtjdlistSub.get_xtjdid());
                                //解答步骤列表
                                ArrayList<Jdbzlist_sub> jdbzlistSubs = xtjdlistSub.get_jdbzlist();
                                if (jdbzlistSubs!=null && jdbzlistSubs.size()>0){
                                    List<TyLittleQuestionAnswerStep> tyLittleQuestionAnswerSteps = new ArrayList<>();
                                    for (Jdbzlist_sub jdbzlistSub : jdbzlistSubs) {
                                        TyLittleQuestionAnswerStep tlqas = new TyLittleQuestionAnswerStep();
                                        tlqas.setStepScore(jdbzlistSub.get_bzfz());
                                        tlqas.setStepID(jdbzlistSub.get_bzid());
                                        tlqas.setStepContent(jdbzlistSub.get_bznr());
                                        //考点
                                        tlqas.setStepKnowledgePoint(jdbzlistSub.get_bzzsd());
                                        //得分列表中存在该步骤时标记为选中
                                        for (Dflist_sub dflistSub : stlist_sub.get_dflist()) {
                                            if (jdbzlistSub.get_bzid().equals(dflistSub.get_bzid())) {
                                                tlqas.setSelected(true);
                                            }
                                        }
                                        // showStepState is set for every step, selected or not, so
                                        // unselected steps also carry a displayed state.
                                        tlqas.setShowStepState(true);
                                        tyLittleQuestionAnswerSteps.add(tlqas);
                                    }
                                    tlqa.setAnswerStepList(tyLittleQuestionAnswerSteps);
                                }
                                tyLittleQuestionAnswers.add(tlqa);
                            }
                            tlq.setTyLittleQuestionAnswerList(tyLittleQuestionAnswers);
                        }
                        tyLittleQuestions.add(tlq);
                    }
                    ttq.setTyLittleQuestionList(tyLittleQuestions);
                }
            }

            // As in getQuestionDetail, output order matches input order, one model per record.
            list.add(ttq);
        }
        return list;
    }
}
