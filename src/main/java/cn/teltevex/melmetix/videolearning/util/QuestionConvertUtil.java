/*
 * Turns exercise or live-session rows from GetExerciseList into TyTestQuestion objects for the
 * question display library. Each row's Stxx part supplies the question, its Dtxx part the
 * student's saved answer and its Ttxx part the popup ID and time. The two flags pick the display
 * mode. Answer analysis shows my answer, the correct answer and the analysis. Live answering
 * enables the LaTeX keyboard and input. With both flags false, the questions are shown for plain
 * viewing.
 */
package cn.teltevex.melmetix.videolearning.util;

import android.text.TextUtils;

import cn.teltevex.appsupport.tqmanager3.bean.TyQuestionAnswer;
import cn.teltevex.appsupport.tqmanager3.bean.TyQuestionOption;
import cn.teltevex.appsupport.tqmanager3.bean.TyQuestionStudentAnswer;
import cn.teltevex.appsupport.tqmanager3.bean.TyTestQuestion;

import java.util.ArrayList;
import java.util.List;

import melmetix.videolearning.api.GetExerciseList;
import melmetix.videolearning.entity.Dtxx;
import melmetix.videolearning.entity.Stxx;
import melmetix.videolearning.entity.Ttxx;
import melmetix.videolearning.entity.Xxlist_sub;

public class QuestionConvertUtil {

    /**
     * 练习/直播
     */
    public static List<TyTestQuestion> convertQuestion(List<GetExerciseList.Data_sub> list, boolean isAnswerAnalysis, boolean isAnswerQuestion){
        // An empty ID means rows are not filtered by question ID; the overload below explains what
        // that does in each mode.
        return convertQuestion(list, isAnswerAnalysis, isAnswerQuestion, "");
    }

    /**
     * 练习/直播
     */
    public static List<TyTestQuestion> convertQuestion(List<GetExerciseList.Data_sub> list, boolean isAnswerAnalysis, boolean isAnswerQuestion,String stxxid){
        List<TyTestQuestion> testQuestionList = new ArrayList<>();
        if(list != null){
            for(int i=0;i<list.size();i++){
                GetExerciseList.Data_sub item = list.get(i);
                Stxx stxx = item.get_stxx();
                // With an empty stxxid, rows are converted only when both flags are false; if
                // either flag is set, the loop stops at the first row and an empty list is
                // returned. With a stxxid, only rows whose Stxx ID matches it are converted.
                if(TextUtils.isEmpty(stxxid)){//详情查看全部题目
                    if (isAnswerAnalysis||isAnswerQuestion) break;
                }else{
                    if(!stxxid.equals(stxx.get_id())) continue;
                }
                Dtxx dtxx = item.get_dtxx();
                Ttxx ttxx = item.get_ttxx();
                TyTestQuestion tyTestQuestion = new TyTestQuestion();
                tyTestQuestion.setShowQuestionType(true);//显示题型
                tyTestQuestion.setShowQuestionTopic(true);//显示题干
                tyTestQuestion.setTestQuestionPageID(stxx.get_id());//答题界面ID/标签ID
                tyTestQuestion.setTestQuestionID(stxx.get_id());//试题ID
                // The number comes from the row's position in the full input list, not in the
                // result, so a filtered question taken from the third row still gets "3".
                tyTestQuestion.setTestQuestionNum(String.valueOf(i+1));//试题序号
                tyTestQuestion.setTestQuestionType(stxx.get_stlx());//试题类型
                tyTestQuestion.setTestQuestionTopic(stxx.get_tg());//试题题干
                if(isAnswerAnalysis){//答案分析
                    tyTestQuestion.setShowQuestionMyAnswer(true);//是否显示我的答案
                    tyTestQuestion.setShowAnswerAnalysis(true);//是否显示答案分析
                    tyTestQuestion.setShowQuestionAnswer(true);//是否显示正确答案
                }
                if(isAnswerQuestion){//直播答题
                    tyTestQuestion.setShowLatexKeyboard(true);//显示数学符号
                }
                // A student answer object is attached only when a Dtxx exists and its answer text
                // is non-empty; otherwise the question carries no student answer.
                if(dtxx != null && !TextUtils.isEmpty(dtxx.get_da())){//是否显示自己的答案
                    tyTestQuestion.setSentenceResult(dtxx.get_sfzq());//语句题回答的对错
                    TyQuestionStudentAnswer tyQuestionStudentAnswer = new TyQuestionStudentAnswer();
                    tyQuestionStudentAnswer.setTestQuestionStudentAnswer(dtxx.get_da());//学生答题
                    if(isAnswerQuestion){
                        tyQuestionStudentAnswer.setAnswerQuestionRedoAgain(true);//是否显示重做本题
                    }
                    tyTestQuestion.setTyQuestionStudentAnswer(tyQuestionStudentAnswer);
                }
                TyQuestionAnswer tyQuestionAnswer = new TyQuestionAnswer();
                tyQuestionAnswer.setTestQuestionAnswer(stxx.get_zqda());//试题答案
                tyTestQuestion.setTyQuestionAnswer(tyQuestionAnswer);
                // Ttxx is read here without a null check, so every converted row must carry one.
                tyTestQuestion.setTyAlertQuestionID(ttxx.get_id());//弹题ID
                tyTestQuestion.setTyAlertQuestionDuration(ttxx.get_ttwz());//弹题时间
                // Type "01" questions get an option list built from Stxx.get_xxlist(), which must
                // be non-null for this type, as must each option's number.
                if(stxx.get_stlx()!=null && stxx.get_stlx().equals("01")){
                    tyTestQuestion.setShowQuestionOption(true);//是否选项
                    ArrayList<TyQuestionOption> tyQuestionOptionList = new ArrayList<>();
                    for(Xxlist_sub xxlist_sub:stxx.get_xxlist()){
                        TyQuestionOption tyQuestionOption = new TyQuestionOption();
                        tyQuestionOption.setOptionNum(xxlist_sub.get_xxxh());//试题选项的序号
                        tyQuestionOption.setOptionContent(xxlist_sub.get_xxnr());//选项内容
                        // In analysis mode with a known correct answer, the student's option is
                        // first checked and marked as mine, then the correct option is checked
                        // with the mine mark cleared. Example: options A, B, C, student B, correct
                        // C gives B checked as mine and C checked as correct. If the student chose
                        // C, only C is checked, and it is not marked as mine because the second
                        // block runs last.
                        if(isAnswerAnalysis){
                            if(!TextUtils.isEmpty(stxx.get_zqda())){//是否显示客观题答案展示
                                tyQuestionOption.setShowAnswer(true);
                                if(dtxx!=null&&xxlist_sub.get_xxxh().equals(dtxx.get_da())){
                                    tyQuestionOption.setChecked(true);//选项是否被选中
                                    tyQuestionOption.setMyAnswer(true);//是否我的答案
                                }
                                if(xxlist_sub.get_xxxh().equals(stxx.get_zqda())){
                                    tyQuestionOption.setChecked(true);//选项是否被选中
                                    tyQuestionOption.setMyAnswer(false);//是否我的答案
                                }
                            }else{
                                tyQuestionOption.setShowAnswer(false);
                            }
                        }else if(isAnswerQuestion){
                            tyQuestionOption.setShowAnswer(false);
                        }else{
                            tyQuestionOption.setShowAnswer(true);
                        }
                        tyQuestionOptionList.add(tyQuestionOption);
                    }
                    tyTestQuestion.setTyQuestionOptionList(tyQuestionOptionList);
                }
                // Type "02" questions get a LaTeX input box only in analysis or live answering
                // mode.
                if(stxx.get_stlx()!=null && stxx.get_stlx().equals("02")){
                    if(isAnswerAnalysis||isAnswerQuestion){
                        tyTestQuestion.setShowQuestionInputLatexBox(true);//是否显示输入框
                    }
                }
                tyTestQuestion.setTyAnswerAnalysis(stxx.get_jx());//答案分析
                testQuestionList.add(tyTestQuestion);
            }
        }
        return testQuestionList;
    }
}
