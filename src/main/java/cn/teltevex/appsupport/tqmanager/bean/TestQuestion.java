/*
 * Describes one test question as a Serializable bean that several uses share: question content,
 * options and sub-questions, the learner's answers, teacher marking data, wrong-question records
 * and view flags. Options reuse this same class, so optionList nests TestQuestion objects, and
 * sub-questions arrive as LittleQuestion trees. getMyScore, getMarkStatus and
 * getTestQuestionPaperHomeworkAnswerID return their raw fields and can yield null. Every other
 * string getter turns null into "", and both list getters lazily create and keep an empty
 * ArrayList.
 */
package cn.teltevex.appsupport.tqmanager.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//题目对象
public class TestQuestion implements Serializable {


    private String showVideoQuestionID;      //课堂习题的ID
    /**
     * Stored as text; the getter returns "" when unset, so a caller that parses it as a time point
     * must handle the empty case.
     */
    private String showQuestionDuration;   //习题出现的时间点
    private String testQuestionID;           //题目ID
    private String testQuestionType;        //题目类型

    private String testQuestionTopic;       //题目题干
    private String testQuestionAnswer;        //题目的正确答案
    private String tqKnowledgePoint;       //题目知识点
    private String testQuestionAnalysis;        //题目解析
    private String testQuestionCorrectRate;        //题目正确率
    private String testQuestionNum;         //问题号
    private String optionNum;               //选项号
    private String optionContent;            //选项内容
    /**
     * Recursive: each option is a full TestQuestion and may itself carry options, sub-questions
     * and flags.
     */
    private List<TestQuestion> optionList;   //问题选项列表
    private List<LittleQuestion> littleQuestionList;      //小问列表
    /**
     * The question's own score as text; the awarded score is held separately in myScore, whose
     * getter can return null.
     */
    private String score;               //问题的分数

    //--------教师阅卷--------

    private String myScore;                  //他的分数

    /**
     * Its getter returns the raw value, so this is null until it is set.
     */
    private String testQuestionPaperHomeworkAnswerID;     //试卷的答案ID

    /**
     * Two setters, setCorrectAnswer and setIsCorrectAnswer, write this same flag and have the same
     * effect.
     */
    private boolean isCorrectAnswer;      //是否正确答案 true:是， false：否
    private boolean isChecked;               //选中状态
    /**
     * A string flag, not a boolean; it starts as the text "false".
     */
    private String isCollection = "false";             //是否收藏

    private String hisAnswer;               //历史答案

    private String sentenceResult;          //答案

    private String abilityRequire;          //能力要求

    private boolean isExpend = false;

    private String markStatus;              //批阅状态
    private String markImageAddress;        //批阅图片地址
    private String markAudioAddress;        //录音地址
    private String markAudioLength;         //录音时长

    public boolean isShowStepState() {
        return isShowStepState;
    }

    public void setShowStepState(boolean showStepState) {
        isShowStepState = showStepState;
    }

    /**
     * Declared below its accessors; like the other view flags it starts as false and changes only
     * through its setter.
     */
    private boolean isShowStepState = false;  //步骤得分状态

    public boolean isCorrectFillBlank() {
        return isCorrectFillBlank;
    }

    public void setCorrectFillBlank(boolean correctFillBlank) {
        isCorrectFillBlank = correctFillBlank;
    }

    private boolean isCorrectFillBlank = false; //填空题是否已批改完成(true 是，false 否)

    public boolean isExpend() {
        return isExpend;
    }

    public void setExpend(boolean expend) {
        isExpend = expend;
    }

    /**
     * Creates and stores an empty list when the field is null, so adding to the returned list
     * changes this object. setLittleQuestionList(null) causes a fresh empty list on the next
     * access.
     */
    public List<LittleQuestion> getLittleQuestionList() {
        if (littleQuestionList == null) {
            littleQuestionList = new ArrayList<>();
        }
        return littleQuestionList;
    }

    public void setLittleQuestionList(List<LittleQuestion> littleQuestionList) {
        this.littleQuestionList = littleQuestionList;
    }

    public String getTestQuestionCorrectRate() {
        return testQuestionCorrectRate == null ? "" : testQuestionCorrectRate;
    }

    public void setTestQuestionCorrectRate(String testQuestionCorrectRate) {
        this.testQuestionCorrectRate = testQuestionCorrectRate;
    }

    /**
     * Same effect as setIsCorrectAnswer; both assign isCorrectAnswer.
     */
    public void setCorrectAnswer(boolean correctAnswer) {
        isCorrectAnswer = correctAnswer;
    }

    public String getAbilityRequire() {
        return abilityRequire == null ? "" : abilityRequire;
    }

    public void setAbilityRequire(String abilityRequire) {
        this.abilityRequire = abilityRequire;
    }

    public String getMarkAudioAddress() {
        return markAudioAddress == null ? "" : markAudioAddress;
    }

    public void setMarkAudioAddress(String markAudioAddress) {
        this.markAudioAddress = markAudioAddress;
    }

    public String getMarkAudioLength() {
        return markAudioLength == null ? "" : markAudioLength;
    }

    public void setMarkAudioLength(String markAudioLength) {
        this.markAudioLength = markAudioLength;
    }

    public String getMarkImageAddress() {
        return markImageAddress == null ? "" : markImageAddress;
    }

    public void setMarkImageAddress(String markImageAddress) {
        this.markImageAddress = markImageAddress;
    }

    public String getErrorTestFrom() {
        return errorTestFrom == null ? "" : errorTestFrom;
    }

    public void setErrorTestFrom(String errorTestFrom) {
        this.errorTestFrom = errorTestFrom;
    }

    private String errorTestFrom;            //错题来源

    public String getErrorTestCreatTime() {
        return errorTestCreatTime == null ? "" : errorTestCreatTime;
    }

    public void setErrorTestCreatTime(String errorTestCreatTime) {
        this.errorTestCreatTime = errorTestCreatTime;
    }

    private String errorTestCreatTime;           //创建日期

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isCorrectAnswer() {
        return isCorrectAnswer;
    }

    public void setIsCorrectAnswer(boolean correctAnswer) {
        isCorrectAnswer = correctAnswer;
    }

    public String getScore() {
        return score == null ? "" : score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    /**
     * Returns null when no awarded score was set, unlike getScore, which returns "", so check for
     * null before parsing.
     */
    public String getMyScore() {
        return myScore;
    }

    public void setMyScore(String myScore) {
        this.myScore = myScore;
    }

    public String getTestQuestionNum() {
        return testQuestionNum == null ? "" : testQuestionNum;
    }

    public void setTestQuestionNum(String testQuestionNum) {
        this.testQuestionNum = testQuestionNum;
    }

    public String getOptionNum() {
        return optionNum == null ? "" : optionNum;
    }

    public void setOptionNum(String optionNum) {
        this.optionNum = optionNum;
    }

    public String getOptionContent() {
        return optionContent == null ? "" : optionContent;
    }

    public void setOptionContent(String optionContent) {
        this.optionContent = optionContent;
    }


    public String getTestQuestionID() {
        return testQuestionID == null ? "" : testQuestionID;
    }

    public void setTestQuestionID(String testQuestionID) {
        this.testQuestionID = testQuestionID;
    }

    public String getTestQuestionType() {
        return testQuestionType == null ? "" : testQuestionType;
    }

    public void setTestQuestionType(String testQuestionType) {
        this.testQuestionType = testQuestionType;
    }

    public String getTestQuestionTopic() {
        return testQuestionTopic == null ? "" : testQuestionTopic;
    }

    public void setTestQuestionTopic(String testQuestionTopic) {
        this.testQuestionTopic = testQuestionTopic;
    }

    public String getTestQuestionAnswer() {
        return testQuestionAnswer == null ? "" : testQuestionAnswer;
    }

    public void setTestQuestionAnswer(String testQuestionAnswer) {
        this.testQuestionAnswer = testQuestionAnswer;
    }

    public String getHisAnswer() {
        return hisAnswer == null ? "" : hisAnswer;
    }

    public void setHisAnswer(String hisAnswer) {
        this.hisAnswer = hisAnswer;
    }

    public String getTqKnowledgePoint() {
        return tqKnowledgePoint == null ? "" : tqKnowledgePoint;
    }

    public void setTqKnowledgePoint(String tqKnowledgePoint) {
        this.tqKnowledgePoint = tqKnowledgePoint;
    }

    public String getTestQuestionAnalysis() {
        return testQuestionAnalysis == null ? "" : testQuestionAnalysis;
    }

    public void setTestQuestionAnalysis(String testQuestionAnalysis) {
        this.testQuestionAnalysis = testQuestionAnalysis;
    }

    /**
     * Same lazy creation as getLittleQuestionList; the returned list is the stored one.
     */
    public List<TestQuestion> getOptionList() {
        if (optionList == null) {
            optionList = new ArrayList<>();
        }
        return optionList;
    }

    public void setOptionList(List<TestQuestion> optionList) {
        this.optionList = optionList;
    }

    public String getSentenceResult() {
        return sentenceResult == null ? "" : sentenceResult;
    }

    public void setSentenceResult(String sentenceResult) {
        this.sentenceResult = sentenceResult;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Separate from isChecked: the two booleans are stored independently, and neither setter
     * touches the other.
     */
    private boolean isSelected;    //是否选中

    /**
     * Gives "false" by default from the field initializer, and gives "" only after
     * setIsCollection(null).
     */
    public String getIsCollection() {
        return isCollection == null ? "" : isCollection;
    }

    public void setIsCollection(String isCollection) {
        this.isCollection = isCollection;
    }

    public String getShowQuestionDuration() {
        return showQuestionDuration == null ? "" : showQuestionDuration;
    }

    public void setShowQuestionDuration(String showQuestionDuration) {
        this.showQuestionDuration = showQuestionDuration;
    }

    public String getShowVideoQuestionID() {
        return showVideoQuestionID == null ? "" : showVideoQuestionID;
    }

    public void setShowVideoQuestionID(String showVideoQuestionID) {
        this.showVideoQuestionID = showVideoQuestionID;
    }

    /**
     * Raw getter: returns null until a status has been set.
     */
    public String getMarkStatus() {
        return markStatus;
    }

    public void setMarkStatus(String markStatus) {
        this.markStatus = markStatus;
    }

    public String getTestQuestionPaperHomeworkAnswerID() {
        return testQuestionPaperHomeworkAnswerID;
    }

    public void setTestQuestionPaperHomeworkAnswerID(String testQuestionPaperHomeworkAnswerID) {
        this.testQuestionPaperHomeworkAnswerID = testQuestionPaperHomeworkAnswerID;
    }

}
