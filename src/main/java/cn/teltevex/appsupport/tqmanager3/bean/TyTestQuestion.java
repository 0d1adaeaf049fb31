/*
 * Holds one test question as a mutable bean: string identifiers, type, number, score, topic,
 * analysis and media paths, nested option, answer, student-answer and sub-question objects, and a
 * long set of boolean switches. Each accessor reads or writes only its own field, with no
 * validation, conversion or cross-field logic, so no flag ever updates another flag or the data it
 * sits beside. Strings and object references stay null and every boolean stays false until a
 * setter runs. Because the class is Serializable, each object and list it references must also be
 * serializable when an instance is serialized.
 */
package cn.teltevex.appsupport.tqmanager3.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 试题实体类
 */
public class TyTestQuestion implements Serializable {

    /* 业务API返回 */

    /** 试卷学生答案ID */
    private String tyPaperHomeworkAnswerID;
    /** 试卷题目分值ID */
    private String testQuestionScoreID;
    /** 试卷题目页面ID */
    private String testQuestionPageID;
    /** 试卷题目ID */
    private String testQuestionID;
    /** 试卷题目类型 */
    private String testQuestionType;
    /** 试卷题号 */
    private String testQuestionNum;
    /** 试卷题目分值 */
    private String testQuestionScore;
    /** 我的分数 */
    private String myScore;
    /** 是否标注 */
    private boolean isMark = false;
    /** 是否是标注后的题目 */
    private boolean isHasMarkState = false;
    /** 试卷题目 */
    private String testQuestionTopic;
    /** 试卷题目选项 */
    private ArrayList<TyQuestionOption> tyQuestionOptionList;
    /** 作答情况列表 */
    private ArrayList<TyQuestionStudentAnswer> tyQuestionStudentAnswerList;
    /** 作答情况 */
    private TyQuestionStudentAnswer tyQuestionStudentAnswer;
    /** 答案 */
    private TyQuestionAnswer tyQuestionAnswer;
    /** 答案列表 */
    private ArrayList<TyQuestionAnswer> tyQuestionAnswerList;
    /** 知识点 */
    private String tyKnowledgePoint;
    /** 答案分析 */
    private String tyAnswerAnalysis;
    /** 能力要求 */
    private String tyAbilityRequire;

    /** 音频路径 */
    private String markAudioAddress;
    /** 音频时长 */
    private String markAudioLength;
    /** 图片路径 */
    private String markImageAddress;
    /** 句子测评结果 */
    private String sentenceResult;
    /** 老师批改是对/错 */
    private String tyCorrectType;
    /** 推送给学生的试卷作业题目关系ID */
    private String tyHomeworkQuestionPushQuestionGxID;
    /** 推送题目答案ID */
    private String tyPushQuestionAnswerID;

    /** 小题库 */
    private List<TyLittleQuestion> tyLittleQuestionList;

    /** 是否显示试题解析 */
    private boolean isShowAnswerAnalysis = false;
    /** 是否显示公式键盘 */
    private boolean isShowLatexKeyboard = false;

    /* 通用控制类 */
    /** 是否显示试卷题目类型 */
    private boolean isShowQuestionType = false;
    /** 是否显示试卷题目 */
    private boolean isShowQuestionTopic = false;
    /** 是否显示试卷题目选项 */
    private boolean isShowQuestionOption = false;
    /** 是否显示试卷题目输入框选项 */
    private boolean isShowQuestionInputOption = false;
    /** 是否显示试卷题目我的答案 */
    private boolean isShowQuestionMyAnswer = false;
    /** 是否显示试卷题目输入公式框 */
    private boolean isShowQuestionInputLatexBox = false;
    /** 是否显示试卷题目上传图片框 */
    private boolean isShowQuestionUploadImage = false;
    /** 是否显示试卷题目上传图片按钮 */
    private boolean isShowQuestionUploadImageButton = false;
    /** 是否显示试卷题目答案列表 */
    private boolean isShowQuestionAnswerList = false;
    /** 是否显示试卷题目答案 */
    private boolean isShowQuestionAnswer = false;
    /** 是否显示知识点 */
    private boolean isShowKnowledgePoint = false;
    /** 是否显示能力要求 */
    private boolean isShowAbilityRequire = false;
    /** 是否显示小题库ui */
    private boolean isShowLittleQuestion = false;
    /** 是否显示小题库中的知识点 */
    private boolean isShowLittleQuestionKnowledgePoint = false;
    /** 是否进行填空作答 */
    private boolean isCorrectFillBlank = false;
    /** 是否显示题目作答提交按钮 */
    private boolean isShowSubmitQuestionAnswerButton = false;
    /** 是否显示题目批改提交按钮 */
    private boolean isShowSubmitCorrectButton = false;

    /** 是否显示对/错 */
    private boolean isShowCorrectType = false;

    /** 是否显示试卷题目对/错 */
    private boolean isShowQuestionCorrectTip = false;

    /** 是否可以操作试卷题目对/错 */
    private boolean isQuestionCorrectTipEnableClick = false;

    /** 是否收藏 */
    private boolean isCollection = false;

    /** 是否是再做一次的题目 */
    private boolean isAnswerQuestionRedoAgain = false;

    /** 是否隐藏试卷题目 */
    private boolean isHideQuestionInvisibility = false;

    /** 试卷对应题目的提醒题ID */
    private String tyAlertQuestionID;
    /** 提醒题时长 */
    private String tyAlertQuestionDuration;
    /** 是否显示标注标签 */
    private boolean isShowMarkLabel = false;

    /**
     * False by default and never derived from testQuestionType, so it can be true while the type
     * string is still null.
     */
    public boolean isShowQuestionType() {
        return isShowQuestionType;
    }

    public void setShowQuestionType(boolean showQuestionType) {
        isShowQuestionType = showQuestionType;
    }

    /**
     * Has no link to isHideQuestionInvisibility; nothing here prevents both being true at once.
     */
    public boolean isShowQuestionTopic() {
        return isShowQuestionTopic;
    }

    public void setShowQuestionTopic(boolean showQuestionTopic) {
        isShowQuestionTopic = showQuestionTopic;
    }

    /**
     * Does not look at tyQuestionOptionList; the flag can be true while that list is null or
     * empty, so readers acting on it should null-check the list.
     */
    public boolean isShowQuestionOption() {
        return isShowQuestionOption;
    }

    public void setShowQuestionOption(boolean showQuestionOption) {
        isShowQuestionOption = showQuestionOption;
    }

    /**
     * Separate from isShowQuestionOption; both may be true or both false, as neither setter clears
     * the other.
     */
    public boolean isShowQuestionInputOption() {
        return isShowQuestionInputOption;
    }

    public void setShowQuestionInputOption(boolean showQuestionInputOption) {
        isShowQuestionInputOption = showQuestionInputOption;
    }

    public boolean isShowQuestionMyAnswer() {
        return isShowQuestionMyAnswer;
    }

    public void setShowQuestionMyAnswer(boolean showQuestionMyAnswer) {
        isShowQuestionMyAnswer = showQuestionMyAnswer;
    }

    /**
     * Independent of the same-named flag on TyQuestionStudentAnswer; setting one never changes the
     * other, so a caller that needs both in step has to set each.
     */
    public boolean isAnswerQuestionRedoAgain() {
        return isAnswerQuestionRedoAgain;
    }

    public void setAnswerQuestionRedoAgain(boolean answerQuestionRedoAgain) {
        isAnswerQuestionRedoAgain = answerQuestionRedoAgain;
    }

    public boolean isShowQuestionUploadImage() {
        return isShowQuestionUploadImage;
    }

    /**
     * Does not touch isShowQuestionUploadImageButton; each of the two starts false and has to be
     * set on its own.
     */
    public void setShowQuestionUploadImage(boolean showQuestionUploadImage) {
        isShowQuestionUploadImage = showQuestionUploadImage;
    }

    public boolean isShowQuestionUploadImageButton() {
        return isShowQuestionUploadImageButton;
    }

    public void setShowQuestionUploadImageButton(boolean showQuestionUploadImageButton) {
        isShowQuestionUploadImageButton = showQuestionUploadImageButton;
    }

    /**
     * Independent of isShowLatexKeyboard; turning this on leaves the keyboard flag unchanged.
     */
    public boolean isShowQuestionInputLatexBox() {
        return isShowQuestionInputLatexBox;
    }

    public void setShowQuestionInputLatexBox(boolean showQuestionInputLatexBox) {
        isShowQuestionInputLatexBox = showQuestionInputLatexBox;
    }

    /**
     * Kept apart from isShowQuestionAnswerList, matching the split between the single
     * tyQuestionAnswer field and tyQuestionAnswerList; neither flag checks that its data is
     * present.
     */
    public boolean isShowQuestionAnswer() {
        return isShowQuestionAnswer;
    }

    public void setShowQuestionAnswer(boolean showQuestionAnswer) {
        isShowQuestionAnswer = showQuestionAnswer;
    }

    public boolean isShowQuestionAnswerList() {
        return isShowQuestionAnswerList;
    }

    public void setShowQuestionAnswerList(boolean showQuestionAnswerList) {
        isShowQuestionAnswerList = showQuestionAnswerList;
    }

    /**
     * Only the flag; tyKnowledgePoint may still be null. Sub-questions have their own switch,
     * isShowLittleQuestionKnowledgePoint, which this does not affect.
     */
    public boolean isShowKnowledgePoint() {
        return isShowKnowledgePoint;
    }

    public void setShowKnowledgePoint(boolean showKnowledgePoint) {
        isShowKnowledgePoint = showKnowledgePoint;
    }

    public boolean isShowAbilityRequire() {
        return isShowAbilityRequire;
    }

    public void setShowAbilityRequire(boolean showAbilityRequire) {
        isShowAbilityRequire = showAbilityRequire;
    }

    public boolean isShowLittleQuestionKnowledgePoint() {
        return isShowLittleQuestionKnowledgePoint;
    }

    public void setShowLittleQuestionKnowledgePoint(boolean showLittleQuestionKnowledgePoint) {
        isShowLittleQuestionKnowledgePoint = showLittleQuestionKnowledgePoint;
    }

    /**
     * A plain switch with no link to testQuestionType; it can be set for any question type.
     */
    public boolean isCorrectFillBlank() {
        return isCorrectFillBlank;
    }

    public void setCorrectFillBlank(boolean correctFillBlank) {
        isCorrectFillBlank = correctFillBlank;
    }

    /**
     * isMark, isHasMarkState and isShowMarkLabel are three separate booleans; changing one leaves
     * the other two as they were.
     */
    public boolean isMark() {
        return isMark;
    }

    public void setMark(boolean mark) {
        isMark = mark;
    }

    public boolean isHasMarkState() {
        return isHasMarkState;
    }

    public void setHasMarkState(boolean hasMarkState) {
        isHasMarkState = hasMarkState;
    }

    public boolean isShowMarkLabel() {
        return isShowMarkLabel;
    }

    public void setShowMarkLabel(boolean showMarkLabel) {
        isShowMarkLabel = showMarkLabel;
    }

    /**
     * Returned as stored text. If numbers are compared as strings, "10" sorts before "2" because
     * '1' is less than '2', so numeric order needs parsing first.
     */
    public String getTestQuestionNum() {
        return testQuestionNum;
    }

    public void setTestQuestionNum(String testQuestionNum) {
        this.testQuestionNum = testQuestionNum;
    }

    /**
     * Like the other IDs here, stored and returned verbatim with no format check, and null until
     * set.
     */
    public String getTestQuestionPageID() {
        return testQuestionPageID;
    }

    public void setTestQuestionPageID(String testQuestionPageID) {
        this.testQuestionPageID = testQuestionPageID;
    }

    public String getTestQuestionID() {
        return testQuestionID;
    }

    public void setTestQuestionID(String testQuestionID) {
        this.testQuestionID = testQuestionID;
    }

    public String getTestQuestionScoreID() {
        return testQuestionScoreID;
    }

    public void setTestQuestionScoreID(String testQuestionScoreID) {
        this.testQuestionScoreID = testQuestionScoreID;
    }

    public String getTestQuestionType() {
        return testQuestionType;
    }

    public void setTestQuestionType(String testQuestionType) {
        this.testQuestionType = testQuestionType;
    }

    public String getTestQuestionTopic() {
        return testQuestionTopic;
    }

    public void setTestQuestionTopic(String testQuestionTopic) {
        this.testQuestionTopic = testQuestionTopic;
    }

    /**
     * Held as text; arithmetic needs the caller to parse it, and a null or non-numeric value makes
     * Integer.parseInt or Double.parseDouble throw.
     */
    public String getTestQuestionScore() {
        return testQuestionScore;
    }

    public void setTestQuestionScore(String testQuestionScore) {
        this.testQuestionScore = testQuestionScore;
    }

    /**
     * Stored separately from testQuestionScore; nothing keeps it at or below that value, so a
     * score of "12" against "10" is accepted as given.
     */
    public String getMyScore() {
        return myScore;
    }

    public void setMyScore(String myScore) {
        this.myScore = myScore;
    }

    /**
     * Returns the held list itself, not a copy, so changing an element through it, such as calling
     * setChecked on an option, changes this question's state directly.
     */
    public ArrayList<TyQuestionOption> getTyQuestionOptionList() {
        return tyQuestionOptionList;
    }

    /**
     * Keeps the caller's reference; later additions or removals the caller makes on that list show
     * up through the getter.
     */
    public void setTyQuestionOptionList(ArrayList<TyQuestionOption> tyQuestionOptionList) {
        this.tyQuestionOptionList = tyQuestionOptionList;
    }

    public ArrayList<TyQuestionStudentAnswer> getTyQuestionStudentAnswerList() {
        return tyQuestionStudentAnswerList;
    }

    public void setTyQuestionStudentAnswerList(ArrayList<TyQuestionStudentAnswer> tyQuestionStudentAnswerList) {
        this.tyQuestionStudentAnswerList = tyQuestionStudentAnswerList;
    }

    /**
     * The single student answer and tyQuestionStudentAnswerList are independent fields; this
     * object need not be an element of the list, and setting one leaves the other as it was.
     */
    public TyQuestionStudentAnswer getTyQuestionStudentAnswer() {
        return tyQuestionStudentAnswer;
    }

    public void setTyQuestionStudentAnswer(TyQuestionStudentAnswer tyQuestionStudentAnswer) {
        this.tyQuestionStudentAnswer = tyQuestionStudentAnswer;
    }

    public TyQuestionAnswer getTyQuestionAnswer() {
        return tyQuestionAnswer;
    }

    public void setTyQuestionAnswer(TyQuestionAnswer tyQuestionAnswer) {
        this.tyQuestionAnswer = tyQuestionAnswer;
    }

    public ArrayList<TyQuestionAnswer> getTyQuestionAnswerList() {
        return tyQuestionAnswerList;
    }

    /**
     * The parameter is ArrayList, not List, so a caller holding another List implementation has to
     * copy it into an ArrayList first; the option and student-answer list setters have the same
     * rule.
     */
    public void setTyQuestionAnswerList(ArrayList<TyQuestionAnswer> tyQuestionAnswerList) {
        this.tyQuestionAnswerList = tyQuestionAnswerList;
    }

    public String getTyKnowledgePoint() {
        return tyKnowledgePoint;
    }

    public void setTyKnowledgePoint(String tyKnowledgePoint) {
        this.tyKnowledgePoint = tyKnowledgePoint;
    }

    /**
     * Analysis text is independent of isShowAnswerAnalysis; the flag can be true while this is
     * null.
     */
    public String getTyAnswerAnalysis() {
        return tyAnswerAnalysis;
    }

    public void setTyAnswerAnalysis(String tyAnswerAnalysis) {
        this.tyAnswerAnalysis = tyAnswerAnalysis;
    }

    public String getTyAbilityRequire() {
        return tyAbilityRequire;
    }

    public void setTyAbilityRequire(String tyAbilityRequire) {
        this.tyAbilityRequire = tyAbilityRequire;
    }

    /**
     * A path string stored as given; nothing here checks that it exists or that markAudioLength is
     * set alongside it.
     */
    public String getMarkAudioAddress() {
        return markAudioAddress;
    }

    public void setMarkAudioAddress(String markAudioAddress) {
        this.markAudioAddress = markAudioAddress;
    }

    /**
     * Held as text with no unit or format enforced here, so writers and readers must agree on one.
     */
    public String getMarkAudioLength() {
        return markAudioLength;
    }

    public void setMarkAudioLength(String markAudioLength) {
        this.markAudioLength = markAudioLength;
    }

    public String getMarkImageAddress() {
        return markImageAddress;
    }

    public void setMarkImageAddress(String markImageAddress) {
        this.markImageAddress = markImageAddress;
    }

    public String getSentenceResult() {
        return sentenceResult;
    }

    public void setSentenceResult(String sentenceResult) {
        this.sentenceResult = sentenceResult;
    }

    /**
     * Typed as List, unlike the ArrayList collections above, so any implementation can be stored;
     * serializing this question then depends on that implementation being serializable.
     */
    public List<TyLittleQuestion> getTyLittleQuestionList() {
        return tyLittleQuestionList;
    }

    public void setTyLittleQuestionList(List<TyLittleQuestion> tyLittleQuestionList) {
        this.tyLittleQuestionList = tyLittleQuestionList;
    }

    public boolean isShowAnswerAnalysis() {
        return isShowAnswerAnalysis;
    }

    public void setShowAnswerAnalysis(boolean showAnswerAnalysis) {
        isShowAnswerAnalysis = showAnswerAnalysis;
    }

    public String getTyPushQuestionAnswerID() {
        return tyPushQuestionAnswerID;
    }

    public void setTyPushQuestionAnswerID(String tyPushQuestionAnswerID) {
        this.tyPushQuestionAnswerID = tyPushQuestionAnswerID;
    }

    /**
     * Separate from isShowSubmitCorrectButton; both may be true together since neither setter
     * clears the other.
     */
    public boolean isShowSubmitQuestionAnswerButton() {
        return isShowSubmitQuestionAnswerButton;
    }

    public void setShowSubmitQuestionAnswerButton(boolean showSubmitQuestionAnswerButton) {
        isShowSubmitQuestionAnswerButton = showSubmitQuestionAnswerButton;
    }

    /**
     * Does not check tyLittleQuestionList; it may be true with no sub-questions stored.
     */
    public boolean isShowLittleQuestion() {
        return isShowLittleQuestion;
    }

    public void setShowLittleQuestion(boolean showLittleQuestion) {
        isShowLittleQuestion = showLittleQuestion;
    }

    public boolean isShowLatexKeyboard() {
        return isShowLatexKeyboard;
    }

    public void setShowLatexKeyboard(boolean showLatexKeyboard) {
        isShowLatexKeyboard = showLatexKeyboard;
    }

    public boolean isShowSubmitCorrectButton() {
        return isShowSubmitCorrectButton;
    }

    public void setShowSubmitCorrectButton(boolean showSubmitCorrectButton) {
        isShowSubmitCorrectButton = showSubmitCorrectButton;
    }

    public String getTyPaperHomeworkAnswerID() {
        return tyPaperHomeworkAnswerID;
    }

    public void setTyPaperHomeworkAnswerID(String tyPaperHomeworkAnswerID) {
        this.tyPaperHomeworkAnswerID = tyPaperHomeworkAnswerID;
    }

    /**
     * A plain stored flag that changes only through setCollection.
     */
    public boolean isCollection() {
        return isCollection;
    }

    public void setCollection(boolean collection) {
        isCollection = collection;
    }

    /**
     * Stored and returned verbatim like the other ID strings; this class neither builds nor checks
     * it.
     */
    public String getTyHomeworkQuestionPushQuestionGxID() {
        return tyHomeworkQuestionPushQuestionGxID;
    }

    public void setTyHomeworkQuestionPushQuestionGxID(String tyHomeworkQuestionPushQuestionGxID) {
        this.tyHomeworkQuestionPushQuestionGxID = tyHomeworkQuestionPushQuestionGxID;
    }

    /**
     * Held as text with no unit enforced; it and tyAlertQuestionID are set independently, so
     * either can be present without the other.
     */
    public String getTyAlertQuestionDuration() {
        return tyAlertQuestionDuration;
    }

    public void setTyAlertQuestionDuration(String tyAlertQuestionDuration) {
        this.tyAlertQuestionDuration = tyAlertQuestionDuration;
    }

    public String getTyAlertQuestionID() {
        return tyAlertQuestionID;
    }

    public void setTyAlertQuestionID(String tyAlertQuestionID) {
        this.tyAlertQuestionID = tyAlertQuestionID;
    }

    public boolean isShowCorrectType() {
        return isShowCorrectType;
    }

    public void setShowCorrectType(boolean showCorrectType) {
        isShowCorrectType = showCorrectType;
    }

    /**
     * Free text; no fixed set of values is enforced, so readers must handle null and any
     * unexpected string. Whether it is shown is decided separately by isShowCorrectType.
     */
    public String getTyCorrectType() {
        return tyCorrectType;
    }

    public void setTyCorrectType(String tyCorrectType) {
        this.tyCorrectType = tyCorrectType;
    }

    public boolean isShowQuestionCorrectTip() {
        return isShowQuestionCorrectTip;
    }

    public void setShowQuestionCorrectTip(boolean showQuestionCorrectTip) {
        isShowQuestionCorrectTip = showQuestionCorrectTip;
    }

    /**
     * Independent of isShowQuestionCorrectTip, so the tip can be clickable while hidden, or shown
     * but not clickable; callers wanting both must set both.
     */
    public boolean isQuestionCorrectTipEnableClick() {
        return isQuestionCorrectTipEnableClick;
    }

    public void setQuestionCorrectTipEnableClick(boolean questionCorrectTipEnableClick) {
        isQuestionCorrectTipEnableClick = questionCorrectTipEnableClick;
    }

    /**
     * Defaults false and is not read by any other accessor; setting it true leaves
     * isShowQuestionTopic and every other show flag unchanged.
     */
    public boolean isHideQuestionInvisibility() {
        return isHideQuestionInvisibility;
    }

    public void setHideQuestionInvisibility(boolean hideQuestionInvisibility) {
        isHideQuestionInvisibility = hideQuestionInvisibility;
    }
}
