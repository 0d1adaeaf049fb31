/*
 * Converts server question entities into TyTestQuestion2 display models, and a display model back
 * into an answer-submission entity. Each builder sets display flags and copies id, order and type.
 * It then fills the question stem either as text or as an attachment list.
 * getQuestionAccurateAnalysis takes an already built list and, in place, adds student and teacher
 * attachments matched by question id. Attachment fields map one-to-one in both directions: sx to
 * order, wjgs to format, wjid to path, wjdx to size, wjlx to type and wjmc to logical name.
 */
package cn.teltevex.melmetix.waityou.util;

import android.text.TextUtils;

import cn.teltevex.appsupport.tqmanager2.bean.TyQuestionAttachment;
import cn.teltevex.appsupport.tqmanager2.bean.TyTestQuestion2;

import java.util.ArrayList;
import java.util.List;

import melmetix.dengnizuoti.api.CheckAnswer;
import melmetix.dengnizuoti.entity.StdtpyxxList_sub;
import melmetix.dengnizuoti.entity.StfjxxList_sub;
import melmetix.dengnizuoti.entity.StxxList_sub;
import melmetix.dengnizuoti.entity.XjspstxxList_sub;
import melmetix.dengnizuoti.entity.XszdjgfjList_sub;
import melmetix.dengnizuoti.entity.XszdxxList_sub;

/**
 * 功能：转换试题数据类
 */

public class ConvertQuestionUtil {

    /**
     * 1.参加活动试题详情
     *
     * @param stxxList
     * @return
     */
    public static List<TyTestQuestion2> getQuestionDetail(ArrayList<StxxList_sub> stxxList) {
        // The result holds one question per input element, in input order; stxxList must not be
        // null because size() is called on it.
        List<TyTestQuestion2> testQuestion2List = new ArrayList<>();
        for (int i = 0; i < stxxList.size(); i++) {
            StxxList_sub stxxList_sub = stxxList.get(i);

            TyTestQuestion2 testQuestion2 = new TyTestQuestion2();
            testQuestion2.setShowQuestionNum(true);//显示题号
            testQuestion2.setShowQuestionTopic(true);//显示题目
            testQuestion2.setShowQuestionUploadImage(true);//显示拍照图片
            testQuestion2.setShowQuestionUploadImageButton(true);//显示拍照图片

            // The same server id serves as both the page id and the question id.
            testQuestion2.setTestQuestionPageID(stxxList_sub.get_id());
            testQuestion2.setTestQuestionID(stxxList_sub.get_id());
            testQuestion2.setTestQuestionNum(stxxList_sub.get_sx());
            testQuestion2.setTestQuestionType(stxxList_sub.get_tx());
            //题干内容
            if (stxxList_sub.get_stfjxxList() != null && stxxList_sub.get_stfjxxList().size() > 0) {
                List<TyQuestionAttachment> tyQuestionAttachmentList = new ArrayList<>();
                for (int j = 0; j < stxxList_sub.get_stfjxxList().size(); j++) {
                    StfjxxList_sub stfjxxList_sub = stxxList_sub.get_stfjxxList().get(j);

                    TyQuestionAttachment tyQuestionAttachment = new TyQuestionAttachment();
                    tyQuestionAttachment.setOrder(stfjxxList_sub.get_sx());
                    tyQuestionAttachment.setFileFormat(stfjxxList_sub.get_wjgs());
                    tyQuestionAttachment.setFilePath(stfjxxList_sub.get_wjid());
                    tyQuestionAttachment.setFileSize(stfjxxList_sub.get_wjdx());
                    tyQuestionAttachment.setFileType(stfjxxList_sub.get_wjlx());
                    tyQuestionAttachment.setLogicalName(stfjxxList_sub.get_wjmc());

                    tyQuestionAttachmentList.add(tyQuestionAttachment);
                }
                testQuestion2.setTyQuestionAttachmentList(tyQuestionAttachmentList);
            } else {
                testQuestion2.setTestQuestionTopic(stxxList_sub.get_sttg());
            }
            testQuestion2List.add(testQuestion2);
        }

        return testQuestion2List;
    }

    /**
     * 2.参加活动查看分析-巩固练习
     *
     * @param stxxList_sub
     * @return
     */
    public static List<TyTestQuestion2> getQuestionConsolidationPractice(StxxList_sub stxxList_sub) {

        // Returns null, not an empty list, when the question or its xjspstxxList is null, so
        // callers must check for null. An empty xjspstxxList gives an empty list.
        List<TyTestQuestion2> testQuestion2List = null;
        if (stxxList_sub == null || stxxList_sub.get_xjspstxxList() == null) {
            return testQuestion2List;
        } else {
            testQuestion2List = new ArrayList<>();

            for (int i = 0; i < stxxList_sub.get_xjspstxxList().size(); i++) {
                XjspstxxList_sub xjspstxxList_sub = stxxList_sub.get_xjspstxxList().get(i);

                TyTestQuestion2 testQuestion2 = new TyTestQuestion2();

                testQuestion2.setShowQuestionNum(true);//显示题号
                testQuestion2.setShowQuestionTopic(true);//显示题目
                testQuestion2.setShowAnswerAnalysis(true);//显示解析
                testQuestion2.setHideAnswerAnalysis(true);//默认隐藏解析，点击解析后才显示

                testQuestion2.setTestQuestionPageID(xjspstxxList_sub.get_id());
                testQuestion2.setTestQuestionID(xjspstxxList_sub.get_id());
                testQuestion2.setTestQuestionNum(xjspstxxList_sub.get_sx());
                // The explanation is copied whichever stem form is chosen below.
                testQuestion2.setTyAnswerAnalysis(xjspstxxList_sub.get_stxj());//解析

                //是否包含附件
                //题干
                if (!TextUtils.isEmpty(xjspstxxList_sub.get_ptlxtg())) {
                    testQuestion2.setTestQuestionTopic(xjspstxxList_sub.get_ptlxtg());
                } else {//题干附件
                    List<TyQuestionAttachment> tyQuestionAttachmentList = new ArrayList<>();
                    TyQuestionAttachment tyQuestionAttachment = new TyQuestionAttachment();
                    // The attachment reuses the practice question's own sx as its order.
                    tyQuestionAttachment.setOrder(xjspstxxList_sub.get_sx());
                    tyQuestionAttachment.setFileFormat(xjspstxxList_sub.get_wjgs());
                    tyQuestionAttachment.setFilePath(xjspstxxList_sub.get_wjid());
                    tyQuestionAttachment.setFileSize(xjspstxxList_sub.get_wjdx());
                    tyQuestionAttachment.setFileType(xjspstxxList_sub.get_wjlx());
                    tyQuestionAttachment.setLogicalName(xjspstxxList_sub.get_wjmc());

                    tyQuestionAttachmentList.add(tyQuestionAttachment);
                    testQuestion2.setTyQuestionAttachmentList(tyQuestionAttachmentList);
                }
                testQuestion2List.add(testQuestion2);
            }
            return testQuestion2List;
        }
    }

    /**
     * 3.参加活动查看分析-精准解析（题干）
     *
     * @param stxxList
     * @return
     */
    public static List<TyTestQuestion2> getQuestionAccurateAnalysisDetail(ArrayList<StxxList_sub> stxxList) {
        // Builds the same models as getQuestionDetail, except that the flags show the student's
        // answer instead of the upload image and upload button.
        List<TyTestQuestion2> testQuestion2List = new ArrayList<>();
        for (int i = 0; i < stxxList.size(); i++) {
            StxxList_sub stxxList_sub = stxxList.get(i);

            TyTestQuestion2 testQuestion2 = new TyTestQuestion2();
            testQuestion2.setShowQuestionNum(true);//显示题号
            testQuestion2.setShowQuestionTopic(true);//显示题目
            testQuestion2.setShowStudentAnswer(true);//显示学生拍的图片

            testQuestion2.setTestQuestionPageID(stxxList_sub.get_id());
            testQuestion2.setTestQuestionID(stxxList_sub.get_id());
            testQuestion2.setTestQuestionNum(stxxList_sub.get_sx());
            testQuestion2.setTestQuestionType(stxxList_sub.get_tx());
            //题干内容
            if (stxxList_sub.get_stfjxxList() != null && stxxList_sub.get_stfjxxList().size() > 0) {
                List<TyQuestionAttachment> tyQuestionAttachmentList = new ArrayList<>();
                for (int j = 0; j < stxxList_sub.get_stfjxxList().size(); j++) {
                    StfjxxList_sub stfjxxList_sub = stxxList_sub.get_stfjxxList().get(j);

                    TyQuestionAttachment tyQuestionAttachment = new TyQuestionAttachment();
                    tyQuestionAttachment.setOrder(stfjxxList_sub.get_sx());
                    tyQuestionAttachment.setFileFormat(stfjxxList_sub.get_wjgs());
                    tyQuestionAttachment.setFilePath(stfjxxList_sub.get_wjid());
                    tyQuestionAttachment.setFileSize(stfjxxList_sub.get_wjdx());
                    tyQuestionAttachment.setFileType(stfjxxList_sub.get_wjlx());
                    tyQuestionAttachment.setLogicalName(stfjxxList_sub.get_wjmc());

                    tyQuestionAttachmentList.add(tyQuestionAttachment);
                }
                testQuestion2.setTyQuestionAttachmentList(tyQuestionAttachmentList);
            } else {
                testQuestion2.setTestQuestionTopic(stxxList_sub.get_sttg());
            }
            testQuestion2List.add(testQuestion2);
        }

        return testQuestion2List;
    }

    /**
     * 4.参加活动查看分析-精准解析（分析）
     *
     * @param testQuestionList
     * @return
     */
    public static List<TyTestQuestion2> getQuestionAccurateAnalysis(List<TyTestQuestion2> testQuestionList, ArrayList<CheckAnswer.Data_sub> data) {
        // Returns null when either list is null; otherwise the same list instance comes back, with
        // its elements changed in place.
        if (data == null || testQuestionList == null) {
            return null;
        } else {
            for (int i = 0; i < testQuestionList.size(); i++) {
                TyTestQuestion2 testQuestion2 = testQuestionList.get(i);

                // Both flags are set on every question, whether or not any data entry matches it.
                testQuestion2.setShowTeacherComment(true);//精准解析打开
                testQuestion2.setJoinActivity(true);//标示从活动过来的

                // Every data entry is checked against every question, so the work grows as
                // questions times entries. If two entries share one stid, the later entry's
                // non-empty lists replace the earlier ones.
                for (int j = 0; j < data.size(); j++) {
                    CheckAnswer.Data_sub data_sub = data.get(j);

                    // equals is called on the question's id, so each question must have a non-null
                    // id or this throws.
                    if (testQuestion2.getTestQuestionID().equals(data_sub.get_stid())) {

                        //1-XszdjgfjList_sub    学生标注图片
                        if (data_sub.get_xszdjgfjList() != null && data_sub.get_xszdjgfjList().size() > 0) {
                            List<TyQuestionAttachment> tyQuestionAttachmentList = new ArrayList<>();
                            for (int k = 0; k < data_sub.get_xszdjgfjList().size(); k++) {
                                XszdjgfjList_sub xszdjgfjList_sub = data_sub.get_xszdjgfjList().get(k);

                                TyQuestionAttachment tyQuestionAttachment = new TyQuestionAttachment();
                                tyQuestionAttachment.setOrder(xszdjgfjList_sub.get_sx());
                                tyQuestionAttachment.setFileFormat(xszdjgfjList_sub.get_wjgs());
                                tyQuestionAttachment.setFilePath(xszdjgfjList_sub.get_wjid());
                                tyQuestionAttachment.setFileSize(xszdjgfjList_sub.get_wjdx());
                                tyQuestionAttachment.setFileType(xszdjgfjList_sub.get_wjlx());
                                tyQuestionAttachment.setLogicalName(xszdjgfjList_sub.get_wjmc());

                                tyQuestionAttachmentList.add(tyQuestionAttachment);
                            }
                            // Replaces the question's whole student attachment list rather than
                            // adding to it.
                            testQuestion2.setTyStudentAnswerAttachmentList(tyQuestionAttachmentList);

                        }
                        //2-StdtpyxxList_sub    老师标注图片
                        if (data_sub.get_stdtpyxxList() != null && data_sub.get_stdtpyxxList().size() > 0) {
                            List<TyQuestionAttachment> tyQuestionCorrectAttachmentList = new ArrayList<>();
                            for (int k = 0; k < data_sub.get_stdtpyxxList().size(); k++) {
                                StdtpyxxList_sub stdtpyxxList_sub = data_sub.get_stdtpyxxList().get(k);

                                TyQuestionAttachment tyQuestionAttachment = new TyQuestionAttachment();
                                tyQuestionAttachment.setOrder(stdtpyxxList_sub.get_sx());
                                tyQuestionAttachment.setFileFormat(stdtpyxxList_sub.get_wjgs());
                                tyQuestionAttachment.setFilePath(stdtpyxxList_sub.get_wjid());
                                tyQuestionAttachment.setFileSize(stdtpyxxList_sub.get_wjdx());
                                tyQuestionAttachment.setFileType(stdtpyxxList_sub.get_wjlx());
                                tyQuestionAttachment.setLogicalName(stdtpyxxList_sub.get_wjmc());

                                tyQuestionCorrectAttachmentList.add(tyQuestionAttachment);
                            }
                            testQuestion2.setTyQuestionCorrectAttachmentList(tyQuestionCorrectAttachmentList);

                        }
                    }

                }
            }
            return testQuestionList;
        }
    }

    /**
     * 5.学生作答：一道试题的作答附件转换为提交的作答信息
     *
     * @param testQuestion2
     * @return
     */
    public static XszdxxList_sub getStudentAnswer(TyTestQuestion2 testQuestion2) {
        // Always returns a new entity whose attachment list is non-null; it is empty when the
        // question has no student attachments.
        XszdxxList_sub xszdxxList_sub = new XszdxxList_sub();
        ArrayList<XszdjgfjList_sub> xszdjgfjList = new ArrayList<>();
        if (testQuestion2.getTyStudentAnswerAttachmentList() != null) {
            // Each display attachment maps back to the server entity through the same field pairs
            // used when building, in reverse.
            for (TyQuestionAttachment tyQuestionAttachment : testQuestion2.getTyStudentAnswerAttachmentList()) {
                XszdjgfjList_sub xszdjgfjList_sub = new XszdjgfjList_sub();
                xszdjgfjList_sub.set_sx(tyQuestionAttachment.getOrder());
                xszdjgfjList_sub.set_wjdx(tyQuestionAttachment.getFileSize());
                xszdjgfjList_sub.set_wjgs(tyQuestionAttachment.getFileFormat());
                xszdjgfjList_sub.set_wjid(tyQuestionAttachment.getFilePath());
                xszdjgfjList_sub.set_wjlx(tyQuestionAttachment.getFileType());
                xszdjgfjList_sub.set_wjmc(tyQuestionAttachment.getLogicalName());
                xszdjgfjList.add(xszdjgfjList_sub);
            }
        }
        // Order, type and id are copied from the question so that the server can match the answer
        // to its question.
        xszdxxList_sub.set_sx(testQuestion2.getTestQuestionNum());
        xszdxxList_sub.set_tmlx(testQuestion2.getTestQuestionType());
        xszdxxList_sub.set_stid(testQuestion2.getTestQuestionID());
        xszdxxList_sub.set_xszdjgfjList(xszdjgfjList);
        return xszdxxList_sub;
    }
}
