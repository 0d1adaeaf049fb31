/*
 * Holds one test question as it is shown and answered: page, id, number, topic and type strings,
 * the answer analysis text, three attachment lists for student answers, question material and
 * standard answers, and boolean switches telling the view which parts to show. The type is
 * Serializable, and the fragment in this document reads a whole list of these back from its
 * arguments with getSerializable, so instances travel inside a Bundle. Each accessor only reads or
 * writes one field, with no checks, copies or links between fields, so callers decide which flags
 * go together.
 */
package cn.teltevex.appsupport.tqmanager2.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance also serializes the three attachment lists, so any list and element
 * objects set here must themselves be serializable, or writing the object fails with
 * NotSerializableException.
 */
public class TyTestQuestion2 implements Serializable{



    /**
     * 试题题页ID
     */
    private String testQuestionPageID;

    /**
     * 试题id
     */
    private String testQuestionID;


    /**
     * 试题序号
     */
    private String testQuestionNum;

    /**
     * 试题内容
     */
    private String testQuestionTopic;

    /**
     * 试题类型，用于试题展示用
     */
    private String testQuestionType;

    /**
     * 答案解析
     */
    private String tyAnswerAnalysis;

    /**
     * 学生已上传答案图片
     */
    private List<TyQuestionAttachment> tyStudentAnswerAttachmentList;

    /**
     * 问题附件
     */
    private List<TyQuestionAttachment> tyQuestionAttachmentList;
    /**
     * 是否显示学生上传答案
     */
    private boolean isShowStudentAnswer;

    /**
     * 标准答案
     */
    private List<TyQuestionAttachment> tyQuestionCorrectAttachmentList;

    /**
     * 是否显示试题编号
     */
    private boolean isShowQuestionNum;

    /**
     * 是否显示试题题目
     */
    private boolean isShowQuestionTopic;

    /**
     * 是否显示试题图片附件
     */
    private boolean isShowQuestionImageAttachment;

    /**
     * 是否显示试题非图片附件
     */
    private boolean isShowQuestionOtherAttachment;

    /**
     * 是否展示 上传图片
     */
    private boolean isShowQuestionUploadImage = false;

    /**
     * 是否展示 上传图片按钮
     */
    private boolean isShowQuestionUploadImageButton = false;

    /**
     * 是否隐藏答案解析
     */
    private boolean isHideAnswerAnalysis = false;

    /**
     * 答案解析是否展示
     */
    private boolean isShowAnswerAnalysis = false;

    /**
     * 是否展示教师批注
     */
    private boolean isShowTeacherComment = false;

    /**
     * 是否参与活动
     */
    private boolean isJoinActivity;

    /**
     * 是否是满分答案
     */
    private boolean isGoodAnswer;

    /**
     * 活动结果
     */
    private String prizeResult;

    /**
     * Flag accessors follow the JavaBean boolean pattern: the field isShowQuestionNum is read
     * through isShowQuestionNum() and written through setShowQuestionNum, with the leading "is"
     * dropped from the setter name. Flags with no initializer default to false, the same as those
     * set to false explicitly.
     */
    public boolean isShowQuestionNum() {
        return isShowQuestionNum;
    }

    public void setShowQuestionNum(boolean showQuestionNum) {
        isShowQuestionNum = showQuestionNum;
    }

    public boolean isShowQuestionTopic() {
        return isShowQuestionTopic;
    }

    public void setShowQuestionTopic(boolean showQuestionTopic) {
        isShowQuestionTopic = showQuestionTopic;
    }

    public boolean isShowQuestionImageAttachment() {
        return isShowQuestionImageAttachment;
    }

    public void setShowQuestionImageAttachment(boolean showQuestionImageAttachment) {
        isShowQuestionImageAttachment = showQuestionImageAttachment;
    }

    public boolean isShowQuestionOtherAttachment() {
        return isShowQuestionOtherAttachment;
    }

    public void setShowQuestionOtherAttachment(boolean showQuestionOtherAttachment) {
        isShowQuestionOtherAttachment = showQuestionOtherAttachment;
    }

    /**
     * The upload-image flag and the upload-button flag are separate fields, so showing uploaded
     * images does not by itself show the button, and the other way round.
     */
    public boolean isShowQuestionUploadImage() {
        return isShowQuestionUploadImage;
    }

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
     * isShowAnswerAnalysis and isHideAnswerAnalysis, the latter read at the end of the class, are
     * stored independently; setting one leaves the other unchanged, so both can be true or both
     * false at once.
     */
    public boolean isShowAnswerAnalysis() {
        return isShowAnswerAnalysis;
    }

    public void setShowAnswerAnalysis(boolean showAnswerAnalysis) {
        isShowAnswerAnalysis = showAnswerAnalysis;
    }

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

    public String getTestQuestionNum() {
        return testQuestionNum;
    }

    public void setTestQuestionNum(String testQuestionNum) {
        this.testQuestionNum = testQuestionNum;
    }

    public String getTestQuestionTopic() {
        return testQuestionTopic;
    }

    public void setTestQuestionTopic(String testQuestionTopic) {
        this.testQuestionTopic = testQuestionTopic;
    }

    public String getTestQuestionType() {
        return testQuestionType;
    }

    public void setTestQuestionType(String testQuestionType) {
        this.testQuestionType = testQuestionType;
    }

    public String getTyAnswerAnalysis() {
        return tyAnswerAnalysis;
    }

    public void setTyAnswerAnalysis(String tyAnswerAnalysis) {
        this.tyAnswerAnalysis = tyAnswerAnalysis;
    }

    /**
     * Returns the same list reference that was set, not a copy, so changes a caller makes through
     * it are seen by every other holder of this object; null is returned until a list is set.
     */
    public List<TyQuestionAttachment> getTyStudentAnswerAttachmentList() {
        return tyStudentAnswerAttachmentList;
    }

    /**
     * Stores the caller's list reference directly; passing null clears it, and later edits to the
     * passed list show through this object.
     */
    public void setTyStudentAnswerAttachmentList(List<TyQuestionAttachment> tyStudentAnswerAttachmentList) {
        this.tyStudentAnswerAttachmentList = tyStudentAnswerAttachmentList;
    }

    public List<TyQuestionAttachment> getTyQuestionAttachmentList() {
        return tyQuestionAttachmentList;
    }

    public void setTyQuestionAttachmentList(List<TyQuestionAttachment> tyQuestionAttachmentList) {
        this.tyQuestionAttachmentList = tyQuestionAttachmentList;
    }

    public boolean isShowStudentAnswer() {
        return isShowStudentAnswer;
    }

    public void setShowStudentAnswer(boolean showStudentAnswer) {
        isShowStudentAnswer = showStudentAnswer;
    }

    /**
     * Standard-answer attachments share their element type with the student and question lists, so
     * only the getter used tells the three apart.
     */
    public List<TyQuestionAttachment> getTyQuestionCorrectAttachmentList() {
        return tyQuestionCorrectAttachmentList;
    }

    public void setTyQuestionCorrectAttachmentList(List<TyQuestionAttachment> tyQuestionCorrectAttachmentList) {
        this.tyQuestionCorrectAttachmentList = tyQuestionCorrectAttachmentList;
    }

    public boolean isShowTeacherComment() {
        return isShowTeacherComment;
    }

    public void setShowTeacherComment(boolean showTeacherComment) {
        isShowTeacherComment = showTeacherComment;
    }

    public boolean isJoinActivity() {
        return isJoinActivity;
    }

    public void setJoinActivity(boolean joinActivity) {
        isJoinActivity = joinActivity;
    }

    /**
     * isGoodAnswer, isJoinActivity and prizeResult are independent; nothing here requires a prize
     * result when the answer joins an activity.
     */
    public boolean isGoodAnswer() {
        return isGoodAnswer;
    }

    public void setGoodAnswer(boolean goodAnswer) {
        isGoodAnswer = goodAnswer;
    }

    public String getPrizeResult() {
        return prizeResult;
    }

    public void setPrizeResult(String prizeResult) {
        this.prizeResult = prizeResult;
    }

    public boolean isHideAnswerAnalysis() {
        return isHideAnswerAnalysis;
    }

    public void setHideAnswerAnalysis(boolean hideAnswerAnalysis) {
        isHideAnswerAnalysis = hideAnswerAnalysis;
    }
}
