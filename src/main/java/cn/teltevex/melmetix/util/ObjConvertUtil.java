/*
 * Converts between the app's attachment, question and teacher beans and the server entity beans.
 * Each direction has its own static method, and none of them keeps state, so they can be called in
 * any order. Attachment conversions copy the size, format and path fields and write numbers as
 * decimal text; where a type code is derived, it comes from the file extension through
 * AttachmentUtil. The two question conversions build a TestQuestion from each question entity,
 * adding an option list for type "01" and nested little questions, solutions and answer steps for
 * type "03". Every list method returns a new list in input order, so an empty input gives an empty
 * list.
 */
package cn.teltevex.melmetix.util;

import cn.teltevex.afframework.component.AttachmentUtil;
import cn.teltevex.afframework.component.attachmentgv.Attachment;
import cn.teltevex.appsupport.bean.attachment.MelmeTixAttachment;
import cn.teltevex.appsupport.tqmanager.bean.LittleQuestion;
import cn.teltevex.appsupport.tqmanager.bean.TestQuestion;
import cn.teltevex.melmetix.ui.consultation.bean.HelpObjTeacher;

import java.util.ArrayList;
import java.util.List;

import melmetix.academictest.entity.Pylist_sub;
import melmetix.helpEachOther.entity.BsggList_sub;
import melmetix.helpEachOther.entity.NrxxList_sub;
import melmetix.helpEachOther.entity.Nrxxs_sub;
import melmetix.helpEachOther.entity.QgzjList_sub;
import melmetix.helpEachOther.entity.ZjqzjsList_sub;
import melmetix.homework.entity.DtjgModel;
import melmetix.homework.entity.Jdbzlist_sub;
import melmetix.homework.entity.JdtpyxxList_sub;
import melmetix.homework.entity.Stlist_sub;
import melmetix.homework.entity.Wjfjlist_sub;
import melmetix.homework.entity.WjzydaList_sub;
import melmetix.homework.entity.Wjzydafj_sub;
import melmetix.homework.entity.WjzypyfjList_sub;
import melmetix.homework.entity.WjzyxxList_sub;
import melmetix.homework.entity.Xtjdlist_sub;
import melmetix.homework.entity.Xtlist_sub;
import melmetix.homework.entity.Xxlist_sub;
import melmetix.homework.entity.Zsdlist_sub;

/**
 * 对象转换工具
 *
 */
public class ObjConvertUtil {
    /**
     * Attachment类型转为TyMathAttachment类型
     *
     * @param attachment
     * @param order
     * @return
     */
    public static MelmeTixAttachment attachmentToMelmeTixAttachment(Attachment attachment, int order) {
        // Builds a fresh bean on each call and never changes the source attachment; no logical
        // name is set here.
        MelmeTixAttachment melmeTixAttachment = new MelmeTixAttachment();
        // The caller's position is stored as text, so an order of 3 becomes "3".
        melmeTixAttachment.setOrder(String.valueOf(order));
        // The size goes through String.valueOf, so a size of 2048 is stored as "2048".
        melmeTixAttachment.setFileSize(String.valueOf(attachment.getFileSize()));
        melmeTixAttachment.setFileFormat(attachment.getFileExtName());
        melmeTixAttachment.setFilePath(attachment.getAttachmentAddr());
        melmeTixAttachment.setTotalDuration("0");

        // The type id is looked up from the extension only; the path and size play no part in
        // choosing the code.
        int fileTypeID = AttachmentUtil.getFileType(attachment.getFileExtName());
        // "99" is the default code and stays in place for every id that neither branch below
        // matches.
        String fileType = "99";
        // Example: an extension that AttachmentUtil maps to 10002 gives "02", one mapped to 10001
        // gives "01", and any other id keeps "99".
        if (fileTypeID == 10002) {
            fileType = "02";
        } else if (fileTypeID == 10001) {
            fileType = "01";
        }
        melmeTixAttachment.setFileType(fileType);
        return melmeTixAttachment;
    }

    /**
     * Attachment类型转为Wjzydafj_sub类型
     *
     * @param attachment
     * @param number
     * @return
     */
    public static Wjzydafj_sub attachmentToWjzydafj_sub(Attachment attachment, int number) {
        // Fills the same facts as attachmentToMelmeTixAttachment, but into Wjzydafj_sub's
        // underscore-named fields, with the number going into _sx.
        Wjzydafj_sub file = new Wjzydafj_sub();
        file.set_sx(String.valueOf(number));
        file.set_wjdx(String.valueOf(attachment.getFileSize()));
        file.set_wjgs(attachment.getFileExtName());
        file.set_wjid(attachment.getAttachmentAddr());
        // The duration is always "0" here, while attachmentListToNrxxListSubList sets it to "".
        file.set_zsc("0");
        int fileTypeID = AttachmentUtil.getFileType(attachment.getFileExtName());
        String fileType = "99";
        // This is the same id-to-code mapping as in attachmentToMelmeTixAttachment: 10002 gives
        // "02", 10001 gives "01", and anything else gives "99".
        if (fileTypeID == 10002) {
            fileType = "02";
        } else if (fileTypeID == 10001) {
            fileType = "01";
        }
        file.set_wjlx(fileType);
        return file;
    }

    /**
     * 通过作业答案文件列表获取资源列表
     *
     * @param wjzydaListSubList
     * @return
     */
    public static List<Attachment> wjzydaListSubListToAttachmentList(List<WjzydaList_sub> wjzydaListSubList) {
        // The input list must not be null, because the for-each loop would throw a
        // NullPointerException; an empty list returns an empty result.
        List<Attachment> attachmentList = new ArrayList<>();
        for (WjzydaList_sub wjzydaListSub : wjzydaListSubList) {
            // The raw file id is passed to the constructor together with fixed arguments that are
            // the same in both list conversions here.
            Attachment attachment = new Attachment("", 2, 100, wjzydaListSub.get_wjid());
            // The address is then replaced with FilePathUtil.convertPath of that same raw id, so
            // the constructor gets the id and the address holds the converted path.
            attachment.setAttachmentAddr(FilePathUtil.convertPath(wjzydaListSub.get_wjid()));
            attachment.setFileExtName(wjzydaListSub.get_wjgs());
            // Long.valueOf needs a decimal string: "2048" becomes 2048L, while an empty or
            // non-numeric size throws NumberFormatException and ends the whole conversion.
            attachment.setFileSize(Long.valueOf(wjzydaListSub.get_wjdx()));
            attachmentList.add(attachment);
        }
        return attachmentList;
    }

    /**
     * 通过作业批阅附件列表获取图片列表
     *
     * @param wjzypyfjListSubList
     * @return
     */
    public static List<Attachment> wjzypyListSubListToAttachmentList(List<WjzypyfjList_sub> wjzypyfjListSubList) {
        // Builds Attachments the same way as wjzydaListSubListToAttachmentList, but keeps only
        // part of the input.
        List<Attachment> attachmentList = new ArrayList<>();
        for (WjzypyfjList_sub wjzypyfjListSub : wjzypyfjListSubList) {
            // Only entries whose type code is "01" are kept, and others are skipped without error.
            // Calling equals on get_wjlx means the code must not be null.
            if (wjzypyfjListSub.get_wjlx().equals("01")) {
                Attachment attachment = new Attachment("", 2, 100, wjzypyfjListSub.get_wjid());
                attachment.setAttachmentAddr(FilePathUtil.convertPath(wjzypyfjListSub.get_wjid()));
                attachment.setFileExtName(wjzypyfjListSub.get_wjgs());
                attachment.setFileSize(Long.valueOf(wjzypyfjListSub.get_wjdx()));
                attachmentList.add(attachment);
            }
        }
        return attachmentList;
    }

    /**
     * WjzyxxList_sub类型转为TyMathAttachment类型
     *
     * @param wjzyxxListSub
     * @param order
     * @return
     */
    public static MelmeTixAttachment wjzyxxList_subToMelmeTixAttachment(WjzyxxList_sub wjzyxxListSub, int order) {
        // Every field is copied from the source, so the result is only as complete as the
        // WjzyxxList_sub it came from.
        MelmeTixAttachment melmeTixAttachment = new MelmeTixAttachment();
        melmeTixAttachment.setOrder(String.valueOf(order));
        melmeTixAttachment.setFileSize(String.valueOf(wjzyxxListSub.get_wjdx()));
        melmeTixAttachment.setFileFormat(wjzyxxListSub.get_wjgs());
        // The path comes from get_zyfj as it stands; unlike the Attachment list conversions, it is
        // not passed through FilePathUtil.convertPath.
        melmeTixAttachment.setFilePath(wjzyxxListSub.get_zyfj());
        // Unlike attachmentToMelmeTixAttachment, the duration, type code and logical name are copied
        // from the source instead of being derived.
        melmeTixAttachment.setTotalDuration(wjzyxxListSub.get_zsc());
        melmeTixAttachment.setFileType(wjzyxxListSub.get_zyfjlx());
        melmeTixAttachment.setLogicalName(wjzyxxListSub.get_ljm());
        return melmeTixAttachment;
    }

    /**
     * wjzyxxList_subList转换为TyMathAttachmentList
     *
     * @param wjzyxxListSubList
     * @return
     */
    public static List<MelmeTixAttachment> wjzyxxListSubListToMelmeTixAttachmentList(List<WjzyxxList_sub> wjzyxxListSubList) {
        List<MelmeTixAttachment> melmeTixAttachmentList = new ArrayList<>();
        // Orders are zero-based list indexes, so three entries become "0", "1" and "2".
        for (int i = 0; i < wjzyxxListSubList.size(); i++) {
            melmeTixAttachmentList.add(wjzyxxList_subToMelmeTixAttachment(wjzyxxListSubList.get(i), i));
        }
        return melmeTixAttachmentList;
    }

    /**
     * Wjfjlist_sub转为TyMathAttachment类型
     *
     * @param wjfjlist_sub
     * @param order
     * @return
     */
    public static MelmeTixAttachment wjfjlist_subToMelmeTixAttachment(Wjfjlist_sub wjfjlist_sub, int order) {
        // Uses exactly the same field mapping as wjzyxxList_subToMelmeTixAttachment, but reads
        // from Wjfjlist_sub.
        MelmeTixAttachment melmeTixAttachment = new MelmeTixAttachment();
        melmeTixAttachment.setOrder(String.valueOf(order));
        melmeTixAttachment.setFileSize(String.valueOf(wjfjlist_sub.get_wjdx()));
        melmeTixAttachment.setFileFormat(wjfjlist_sub.get_wjgs());
        melmeTixAttachment.setFilePath(wjfjlist_sub.get_zyfj());
        melmeTixAttachment.setTotalDuration(wjfjlist_sub.get_zsc());
        melmeTixAttachment.setFileType(wjfjlist_sub.get_zyfjlx());
        melmeTixAttachment.setLogicalName(wjfjlist_sub.get_ljm());
        return melmeTixAttachment;
    }

    /**
     * List<Wjfjlist_sub>转为List<MelmeTixAttachment> 类型
     *
     * @return
     */
    public static List<MelmeTixAttachment> wjfjlistSubListToMelmeTixAttachmentList(List<Wjfjlist_sub> wjfjlistSubList) {
        List<MelmeTixAttachment> melmeTixAttachmentList = new ArrayList<>();
        // Orders here are also zero-based indexes, so the first attachment gets "0".
        for (int i = 0; i < wjfjlistSubList.size(); i++) {
            melmeTixAttachmentList.add(wjfjlist_subToMelmeTixAttachment(wjfjlistSubList.get(i), i));
        }
        return melmeTixAttachmentList;
    }

    /**
     * stxxlistSubList转TQList，传入的是stlistSubList,包含答案信息
     *
     * @param stlistSubList
     * @return
     */
    public static List<TestQuestion> stxxlistSubListToTQList(List<Stlist_sub> stlistSubList) {
        // Turns each question entity into one TestQuestion. The answer and grading fields come
        // from its DtjgModel, and the question's own fields are copied after that.
        List<TestQuestion> testQuestionList = new ArrayList<>();
        for (Stlist_sub stlistSub : stlistSubList) {
            TestQuestion testQuestion = new TestQuestion();
            // 填充答案信息
            DtjgModel dtjgModel = stlistSub.get_dtjgModel();
            // With no DtjgModel, the student answer, comment, correctness and score fields stay
            // unset, but the question's own fields below are still filled.
            if (dtjgModel != null) {
                // get_stlx must not be null here, because the type is compared three times with
                // equals in this loop.
                if (stlistSub.get_stlx().equals("03")) {
                    // 主观题-解答题
                    // 学生答案
                    if (dtjgModel.get_jdtdaIdList() != null && dtjgModel.get_jdtdaIdList().size() > 0) {
                        testQuestion.setHisAnswer(dtjgModel.get_jdtdaIdList().get(0).get_wjid());
                    }
                    // 教师批语
                    if (dtjgModel.get_jdtpyxxList() != null && dtjgModel.get_jdtpyxxList().size() > 0) {
                        // Every comment entry is checked, so if several audio or image entries
                        // exist, the last one of each kind overwrites the earlier ones.
                        for (JdtpyxxList_sub pyxx : dtjgModel.get_jdtpyxxList()) {
                            if (pyxx.get_wjlx().equals("02")) {
                                // 音频
                                testQuestion.setMarkAudioAddress(pyxx.get_wjid());
                                testQuestion.setMarkAudioLength(pyxx.get_zsc());
                            } else if (pyxx.get_wjlx().equals("01")) {
                                // 图片
                                testQuestion.setMarkImageAddress(pyxx.get_wjid());
                            }
                        }
                    }
                } else {
                    // 客观题
                    // 学生答案
                    testQuestion.setHisAnswer(dtjgModel.get_danr());
                }
                // 是否正确
                testQuestion.setSentenceResult(dtjgModel.get_sfzq());
                // 是学生得分
                testQuestion.setMyScore(dtjgModel.get_df());
            }
            // 试题id
            testQuestion.setTestQuestionID(stlistSub.get_id());
            // get_xxlist must not be null for type "01" questions. Each option becomes its own
            // TestQuestion that carries only the option number and content.
            if (stlistSub.get_stlx().equals("01")) {
                String tqAnalysis = "";
                List<TestQuestion> list = new ArrayList<>();
                for (Xxlist_sub xxList_sub : stlistSub.get_xxlist()) {
                    tqAnalysis += (xxList_sub.get_xxxh() + "：" + xxList_sub.get_xxjx() + "\n");
                    TestQuestion item = new TestQuestion();
                    item.setOptionNum(xxList_sub.get_xxxh());
                    item.setOptionContent(xxList_sub.get_xxnr());
                    list.add(item);
                }
                // Only type "01" gets an option list; for any other type the list is left unset,
                // not set to an empty list.
                testQuestion.setOptionList(list);
            }
            // 解析，直接取jx内容
            testQuestion.setTestQuestionAnalysis(stlistSub.get_jx());
            // 能力要求
            testQuestion.setAbilityRequire(stlistSub.get_nlyq());
            // 编号，序号
            testQuestion.setTestQuestionNum(stlistSub.get_px());
            // 是否已收藏
            testQuestion.setIsCollection(stlistSub.get_sfysc());
            // 试题类型
            testQuestion.setTestQuestionType(stlistSub.get_stlx());
            // 试题题干
            testQuestion.setTestQuestionTopic(stlistSub.get_tg());
            // 答案
            testQuestion.setTestQuestionAnswer(stlistSub.get_zqda());
            // 分值
            testQuestion.setScore(stlistSub.get_fz());
            // 知识点
            String tqKnowledgePoint = "";
            // get_zsdlist must not be null. Each name is added with a trailing " | ", and the
            // extra separator is cut off below.
            for (Zsdlist_sub zsdlist_sub : stlistSub.get_zsdlist()) {
                tqKnowledgePoint += zsdlist_sub.get_zsdmc() + " | ";
            }

            // 知识点拼接格式，"xx | xx"
            if (tqKnowledgePoint.length() > 0) {
                // Cutting the last three characters removes the final " | ", so "A | B | " becomes
                // "A | B". An empty list leaves "", and the length check skips the cut.
                tqKnowledgePoint = tqKnowledgePoint.substring(0, tqKnowledgePoint.length() - 3);
            }
            testQuestion.setTqKnowledgePoint(tqKnowledgePoint);
            // 是否有小题
            if (stlistSub.get_stlx().equals("03")) {
                // Little questions are built only for type "03"; other types never get a
                // little-question list.
                ArrayList<Xtlist_sub> xtlist_subs = stlistSub.get_xtlist();
                // 处理小题
                if (xtlist_subs != null && xtlist_subs.size() > 0) {
                    // A null or empty little-question list leaves the field unset rather than
                    // setting it to an empty list.
                    List<LittleQuestion> littleQuestionList = new ArrayList<>();
                    for (Xtlist_sub xtlist_sub : xtlist_subs) {
                        LittleQuestion littleQuestion = new LittleQuestion();
                        littleQuestion.setLittleQuestionID(xtlist_sub.get_xtid());
                        // 小题编号
                        littleQuestion.setLittleQuesionNum(xtlist_sub.get_xtpxbh());
                        // 能力要求
                        littleQuestion.setAbilityRequire(xtlist_sub.get_xtnlyq());
                        // 小题题干
                        littleQuestion.setLittleQuesionTopic(xtlist_sub.get_xttg());
                        // 解答
                        ArrayList<Xtjdlist_sub> xtjdlist_subs = xtlist_sub.get_xtjdlist();
                        // The same rule applies one level down: with no solutions,
                        // setSolutionAnswerList is never called.
                        if (xtjdlist_subs != null && xtjdlist_subs.size() > 0) {
                            List<LittleQuestion.SolutionAnswer> solutionAnswerList = new ArrayList<>();
                            for (Xtjdlist_sub xtjdlist_sub : xtjdlist_subs) {
                                LittleQuestion.SolutionAnswer solutionAnswer = new LittleQuestion.SolutionAnswer();
                                solutionAnswer.setSolutionAnswerID(xtjdlist_sub.get_xtjdid());
                                ArrayList<Jdbzlist_sub> jdbzlist_subs = xtjdlist_sub.get_jdbzlist();
                                // Steps are copied in list order, each with its score, id, content
                                // and knowledge point taken one-to-one from Jdbzlist_sub.
                                if (jdbzlist_subs != null && jdbzlist_subs.size() > 0) {
                                    List<LittleQuestion.SolutionAnswer.AnswerStep> answerStepList = new ArrayList<>();
                                    for (Jdbzlist_sub jdbzlist_sub : jdbzlist_subs) {
                                        LittleQuestion.SolutionAnswer.AnswerStep answerStep = new LittleQuestion.SolutionAnswer.AnswerStep();
                                        answerStep.setStepScore(jdbzlist_sub.get_bzfz());
                                        answerStep.setStepID(jdbzlist_sub.get_bzid());
                                        answerStep.setStepContent(jdbzlist_sub.get_bznr());
                                        answerStep.setStepKnowledgePoint(jdbzlist_sub.get_bzzsd());
                                        answerStepList.add(answerStep);
                                    }
                                    solutionAnswer.setAnswerStepList(answerStepList);
                                }
                                // A solution is added even when it has no steps; in that case only
                                // its id is set.
                                solutionAnswerList.add(solutionAnswer);
                            }
                            littleQuestion.setSolutionAnswerList(solutionAnswerList);
                        }
                        // A little question is added even without solutions, so the output always
                        // has exactly as many entries as xtlist_subs.
                        littleQuestionList.add(littleQuestion);
                    }
                    testQuestion.setLittleQuestionList(littleQuestionList);
                }
            }
            // Exactly one TestQuestion is added per input entity, in input order, so list
            // positions still match the source.
            testQuestionList.add(testQuestion);
        }
        return testQuestionList;
    }

    /**
     * stList转TQList，传入的是academictest的stlist_subList,包含答案信息
     *
     * @param stlistSubList
     * @return
     */
    public static List<TestQuestion> stListToTQList(List<melmetix.academictest.entity.Stlist_sub> stlistSubList) {
        // Follows the same plan as stxxlistSubListToTQList, but for the academictest entities.
        // Answer and grading data are read straight from the question, since there is no separate
        // answer model, so those fields are always filled.
        List<TestQuestion> testQuestionList = new ArrayList<>();
        for (melmetix.academictest.entity.Stlist_sub stlistSub : stlistSubList) {
            TestQuestion testQuestion = new TestQuestion();
            // 填充答案信息
            if (stlistSub.get_stlx().equals("03")) {
                // 主观题-解答题
                // 学生答案
                if (stlistSub.get_xsda() != null && !stlistSub.get_xsda().isEmpty()) {
                    // A subjective answer is set only when it is non-empty, so null and "" both
                    // leave his answer unset. Objective answers below are copied as they are, even
                    // when empty.
                    testQuestion.setHisAnswer(stlistSub.get_xsda());
                }
                // 教师批语
                if (stlistSub.get_pylist() != null && stlistSub.get_pylist().size() > 0) {
                    // As in the homework conversion, the last audio entry and the last image entry
                    // win.
                    for (Pylist_sub pyxx : stlistSub.get_pylist()) {
                        if (pyxx.get_wjlx().equals("02")) {
                            // 音频
                            testQuestion.setMarkAudioAddress(pyxx.get_wjid());
                            testQuestion.setMarkAudioLength(pyxx.get_zsc());
                        } else if (pyxx.get_wjlx().equals("01")) {
                            // 图片
                            testQuestion.setMarkImageAddress(pyxx.get_wjid());
                        }
                    }
                }
            } else {
                // 客观题
                // 学生答案
                testQuestion.setHisAnswer(stlistSub.get_xsda());
            }
            // 是否正确
            testQuestion.setSentenceResult(stlistSub.get_ifzq());
            // 是学生得分
            testQuestion.setMyScore(stlistSub.get_xsdf());
            // 这个试题的分
            testQuestion.setScore(stlistSub.get_fz());


            // 试题id
            testQuestion.setTestQuestionID(stlistSub.get_id());
            // For type "01", the analysis is chosen from the options: the analysis of the option
            // the student picked is preferred, and the analysis of the correct option is the
            // fallback.
            if (stlistSub.get_stlx().equals("01")) {
                // 学生选择选项的解析
                String studentTqAnalysis = "";
                // 正确答案解析
                String rightTqAnalysis = "";
                List<TestQuestion> list = new ArrayList<>();
                // get_xxlist must not be null here. Every option is visited, and options with no
                // analysis are still added to the option list.
                for (melmetix.academictest.entity.Xxlist_sub xxList_sub : stlistSub.get_xxlist()) {
                    // 选项没有解析时为null或空串
                    if (xxList_sub.get_xxjx() != null && !xxList_sub.get_xxjx().isEmpty()) {
                        // Option numbers are matched against the student answer first and the
                        // correct answer second. Example: student "B", correct "C" gives B's text
                        // as the student analysis and C's as the right one. If the student picked
                        // "C", the first branch takes it and the right analysis stays "", but the
                        // non-empty student analysis is the one used.
                        if (xxList_sub.get_xxxh().equals(stlistSub.get_xsda())) {
                            // 学生选择解析
                            studentTqAnalysis = xxList_sub.get_xxjx();
                        } else if (xxList_sub.get_xxxh().equals(stlistSub.get_zqda())) {
                            // 正确选项解析
                            rightTqAnalysis = xxList_sub.get_xxjx();
                        }
                    }

                    TestQuestion item = new TestQuestion();
                    item.setOptionNum(xxList_sub.get_xxxh());
                    item.setOptionContent(xxList_sub.get_xxnr());
                    list.add(item);
                }
                // If neither matched option has an analysis, both strings stay "" and the
                // question's analysis is set to "", not to get_jx.
                testQuestion.setOptionList(list);
                // 是学生选择解析还是正确选项解析
                if (!studentTqAnalysis.isEmpty()) {
                    // 学生选择解析
                    testQuestion.setTestQuestionAnalysis(studentTqAnalysis);
                } else {
                    // 正确选项解析
                    testQuestion.setTestQuestionAnalysis(rightTqAnalysis);
                }
            } else {
                // 非选择题，直接用试题解析
                testQuestion.setTestQuestionAnalysis(stlistSub.get_jx());
            }
            // 能力要求
            testQuestion.setAbilityRequire(stlistSub.get_nlyq());
            // 编号，序号
            testQuestion.setTestQuestionNum(stlistSub.get_px());
            // 是否已收藏
            testQuestion.setIsCollection(stlistSub.get_sfysc());
            // 试题类型
            testQuestion.setTestQuestionType(stlistSub.get_stlx());
            // 试题题干
            testQuestion.setTestQuestionTopic(stlistSub.get_tg());
            // 答案
            testQuestion.setTestQuestionAnswer(stlistSub.get_zqda());
            // 知识点
            String tqKnowledgePoint = "";
            // get_zsdlist must not be null; names are joined with " | " just as in the homework
            // conversion.
            for (melmetix.academictest.entity.Zsdlist_sub zsdlist_sub : stlistSub.get_zsdlist()) {
                tqKnowledgePoint += zsdlist_sub.get_zsdmc() + " | ";
            }

            // 知识点拼接格式，"xx | xx"
            if (tqKnowledgePoint.length() > 0) {
                // Same trim as before, for example "A | B | " becomes "A | B", and an empty list
                // stays "".
                tqKnowledgePoint = tqKnowledgePoint.substring(0, tqKnowledgePoint.length() - 3);
            }
            testQuestion.setTqKnowledgePoint(tqKnowledgePoint);

            // 是否有小题
            if (stlistSub.get_stlx().equals("03")) {
                // Little questions, solutions and steps use the academictest types but follow the
                // same null-or-empty rules: such lists leave the field unset.
                ArrayList<melmetix.academictest.entity.Xtlist_sub> xtlist_subs = stlistSub.get_xtlist();
                // 处理小题
                if (xtlist_subs != null && xtlist_subs.size() > 0) {
                    List<LittleQuestion> littleQuestionList = new ArrayList<>();
                    for (melmetix.academictest.entity.Xtlist_sub xtlist_sub : xtlist_subs) {
                        LittleQuestion littleQuestion = new LittleQuestion();
                        littleQuestion.setLittleQuestionID(xtlist_sub.get_xtid());
                        // 小题编号
                        littleQuestion.setLittleQuesionNum(xtlist_sub.get_xtpxbh());
                        // 能力要求
                        littleQuestion.setAbilityRequire(xtlist_sub.get_xtnlyq());
                        // 小题题干
                        littleQuestion.setLittleQuesionTopic(xtlist_sub.get_xttg());
                        // 解答
                        ArrayList<melmetix.academictest.entity.Xtjdlist_sub> xtjdlist_subs = xtlist_sub.get_xtjdlist();
                        if (xtjdlist_subs != null && xtjdlist_subs.size() > 0) {
                            List<LittleQuestion.SolutionAnswer> solutionAnswerList = new ArrayList<>();
                            for (melmetix.academictest.entity.Xtjdlist_sub xtjdlist_sub : xtjdlist_subs) {
                                LittleQuestion.SolutionAnswer solutionAnswer = new LittleQuestion.SolutionAnswer();
                                solutionAnswer.setSolutionAnswerID(xtjdlist_sub.get_xtjdid());
                                ArrayList<melmetix.academictest.entity.Jdbzlist_sub> jdbzlist_subs = xtjdlist_sub.get_jdbzlist();
                                if (jdbzlist_subs != null && jdbzlist_subs.size() > 0) {
                                    List<LittleQuestion.SolutionAnswer.AnswerStep> answerStepList = new ArrayList<>();
                                    for (melmetix.academictest.entity.Jdbzlist_sub jdbzlist_sub : jdbzlist_subs) {
                                        LittleQuestion.SolutionAnswer.AnswerStep answerStep = new LittleQuestion.SolutionAnswer.AnswerStep();
                                        answerStep.setStepScore(jdbzlist_sub.get_bzfz());
                                        answerStep.setStepID(jdbzlist_sub.get_bzid());
                                        answerStep.setStepContent(jdbzlist_sub.get_bznr());
                                        answerStep.setStepKnowledgePoint(jdbzlist_sub.get_bzzsd());
                                        answerStepList.add(answerStep);
                                    }
                                    solutionAnswer.setAnswerStepList(answerStepList);
                                }
                                // Solutions without steps and little questions without solutions
                                // are still added, which keeps the counts equal to the source
                                // lists.
                                solutionAnswerList.add(solutionAnswer);
                            }
                            littleQuestion.setSolutionAnswerList(solutionAnswerList);
                        }
                        littleQuestionList.add(littleQuestion);
                    }
                    testQuestion.setLittleQuestionList(littleQuestionList);
                }
            }

            // One output per input, in input order.
            testQuestionList.add(testQuestion);
        }
        return testQuestionList;
    }

    /**
     * 将List<NrxxList_sub>转化为List<Nrxxs_sub>
     *
     * @param nrxxListSubList
     * @return
     */
    public static List<Nrxxs_sub> nrxxListSubListToNrxxsSubList(List<NrxxList_sub> nrxxListSubList) {
        // Copies seven string fields one-to-one into new Nrxxs_sub objects. Nothing is converted
        // or checked, so nulls and empty strings pass through as they are.
        List<Nrxxs_sub> nrxxsSubList = new ArrayList<>();
        for (NrxxList_sub nrxxListSub : nrxxListSubList) {
            Nrxxs_sub nrxxsSub = new Nrxxs_sub();
            nrxxsSub.set_ljm(nrxxListSub.get_ljm());
            nrxxsSub.set_sx(nrxxListSub.get_sx());
            nrxxsSub.set_wjdx(nrxxListSub.get_wjdx());
            nrxxsSub.set_wjgs(nrxxListSub.get_wjgs());
            nrxxsSub.set_wjid(nrxxListSub.get_wjid());
            nrxxsSub.set_wjlx(nrxxListSub.get_wjlx());
            nrxxsSub.set_zsc(nrxxListSub.get_zsc());
            nrxxsSubList.add(nrxxsSub);
        }
        return nrxxsSubList;
    }

    /**
     * attachmentList转为NrxxListSubList
     *
     * @param attachmentList
     * @return
     */
    public static List<NrxxList_sub> attachmentListToNrxxListSubList(List<Attachment> attachmentList) {
        // number counts from zero and gives each entry its _sx position.
        List<NrxxList_sub> nrxxList_subList = new ArrayList<>();
        int number = 0;
        for (Attachment attachment : attachmentList) {
            NrxxList_sub nrxxList_sub = new NrxxList_sub();
            // Unlike the MelmeTixAttachment conversion, the attachment's file name is carried over
            // here as _ljm.
            nrxxList_sub.set_ljm(attachment.getFileName());
            nrxxList_sub.set_sx(String.valueOf(number));
            nrxxList_sub.set_wjdx(String.valueOf(attachment.getFileSize()));
            nrxxList_sub.set_wjgs(attachment.getFileExtName());
            nrxxList_sub.set_wjid(attachment.getAttachmentAddr());
            // Same id-to-code rule as the other attachment conversions: 10002 gives "02", 10001
            // gives "01", and anything else gives "99".
            int fileTypeID = AttachmentUtil.getFileType(attachment.getFileExtName());
            String fileType = "99";
            if (fileTypeID == 10002) {
                fileType = "02";
            } else if (fileTypeID == 10001) {
                fileType = "01";
            }
            nrxxList_sub.set_wjlx(fileType);
            // The duration is left as the empty string, not "0" as in
            // attachmentToMelmeTixAttachment.
            nrxxList_sub.set_zsc("");
            nrxxList_subList.add(nrxxList_sub);
            // The counter goes up only after the entry is added, so the first entry is "0" and the
            // third is "2".
            number++;
        }
        return nrxxList_subList;
    }

    /**
     * List<ZjqzjsList_sub>转为List<HelpObjTeacher>
     * @param zjqzjsListSubList
     * @return
     */
    public static List<HelpObjTeacher> zjqzjsListSubListToHelpObjTeacherList(List<ZjqzjsList_sub> zjqzjsListSubList) {
        // Each teacher is built from four constructor values, login id, picture, user name and
        // hds, and then five setters. The output has one HelpObjTeacher per input, in input order.
        List<HelpObjTeacher> helpObjTeacherList = new ArrayList<>();
        for (ZjqzjsList_sub zjqzjs_sub : zjqzjsListSubList) {
            // Argument order has to match the HelpObjTeacher constructor; it is the same order in
            // all three teacher conversions.
            HelpObjTeacher helpObjTeacher = new HelpObjTeacher(zjqzjs_sub.get_loginid(), zjqzjs_sub.get_picture(),
                    zjqzjs_sub.get_username(), zjqzjs_sub.get_hds());
            helpObjTeacher.setProvince(zjqzjs_sub.get_province());
            helpObjTeacher.setCity(zjqzjs_sub.get_city());
            helpObjTeacher.setArea(zjqzjs_sub.get_area());
            helpObjTeacher.setSchool(zjqzjs_sub.get_school());
            helpObjTeacher.setLsjj(zjqzjs_sub.get_lsjj());
            helpObjTeacherList.add(helpObjTeacher);
        }
        return helpObjTeacherList;
    }

    /**
     * 将bsgg转换为helpObjTeacherList
     * @param qtjsListSubList
     * @return
     */
    public static List<HelpObjTeacher> allCityImportantTeacherList(List<BsggList_sub> qtjsListSubList) {
        // Despite its name, this method converts BsggList_sub entries with exactly the same
        // nine-field mapping as zjqzjsListSubListToHelpObjTeacherList.
        List<HelpObjTeacher> helpObjTeachers = new ArrayList<>();
        for (BsggList_sub qgzjs_sub : qtjsListSubList) {
            HelpObjTeacher helpObjTeacher = new HelpObjTeacher(qgzjs_sub.get_loginid(), qgzjs_sub.get_picture(),
                    qgzjs_sub.get_username(), qgzjs_sub.get_hds());
            helpObjTeacher.setProvince(qgzjs_sub.get_province());
            helpObjTeacher.setCity(qgzjs_sub.get_city());
            helpObjTeacher.setArea(qgzjs_sub.get_area());
            helpObjTeacher.setSchool(qgzjs_sub.get_school());
            helpObjTeacher.setLsjj(qgzjs_sub.get_lsjj());
            helpObjTeachers.add(helpObjTeacher);
        }
        return helpObjTeachers;
    }

    /**
     * List<QgzjList_sub>转为List<HelpObjTeacher>
     * @param qtjsListSubList
     * @return
     */
    public static List<HelpObjTeacher> qtjsListSubListToHelpObjTeacherList(List<QgzjList_sub> qtjsListSubList) {
        // QgzjList_sub entries are mapped the same way as the two methods above, so a change to
        // one teacher mapping probably belongs in all three.
        List<HelpObjTeacher> helpObjTeachers = new ArrayList<>();
        for (QgzjList_sub qgzjs_sub : qtjsListSubList) {
            HelpObjTeacher helpObjTeacher = new HelpObjTeacher(qgzjs_sub.get_loginid(), qgzjs_sub.get_picture(),
                    qgzjs_sub.get_username(), qgzjs_sub.get_hds());
            helpObjTeacher.setProvince(qgzjs_sub.get_province());
            helpObjTeacher.setCity(qgzjs_sub.get_city());
            helpObjTeacher.setArea(qgzjs_sub.get_area());
            helpObjTeacher.setSchool(qgzjs_sub.get_school());
            helpObjTeacher.setLsjj(qgzjs_sub.get_lsjj());
            helpObjTeachers.add(helpObjTeacher);
        }
        return helpObjTeachers;
    }
}
