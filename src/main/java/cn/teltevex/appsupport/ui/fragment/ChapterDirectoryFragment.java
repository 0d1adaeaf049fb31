/*
 * Shows a multi-level chapter directory in a RecyclerView, loaded from one of several remote
 * services chosen by the directory type stored in the fragment arguments. onCreateView reads the
 * type and the optional grade, book and gkfw values, builds the adapter in findView, and then
 * getChapterDirectory starts the matching request. Each request's success callback flattens the
 * response tree into two lists, with top-level rows in elements and every descendant in
 * elementsData, linked by parent ids, and passes both to CommonChapterDirectoryAdapter.add.
 * setGradeBook reloads for a new grade and book, and it raises isClear so that most builders empty
 * the adapter before adding. Callers read or reset the user's choice through getSelect and
 * cleanSelect.
 */
package cn.teltevex.appsupport.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.teltevex.aflibraries.components.AFFragment;
import cn.teltevex.aflibraries.utils.UUIDUtil;
import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.interfaces.ChapterDirectoryCallBack;
import cn.teltevex.appsupport.ui.adapter.CommonChapterDirectoryAdapter;
import cn.teltevex.appsupport.ui.entity.Element;
import cn.teltevex.appsupport.ui.entity.PaperEntity;
import cn.teltevex.appsupport.util.UserManagerUtil;

import java.util.ArrayList;

import melmetix.academictest.api.GetDirectory;
import melmetix.academictest.entity.Child_sub;
import melmetix.common.api.GetCBList;
import melmetix.common.api.GetChapterList;
import melmetix.common.entity.Children_sub;
import melmetix.common.entity.Content_sub;
import melmetix.common.entity.Kslist_sub;
import melmetix.common.entity.Njcb;
import melmetix.learningAnalysis.api.GetZjmlSjFMoblist;
import melmetix.learningAnalysis.entity.Zsdysjlist_sub;
import melmetix.learningAnalysis.entity.Zxsjlist_sub;
import melmetix.wrongSTBook.api.ErrorNoteClassifyList;

/**
 * Each instance keeps one directory type, read from the arguments in onCreateView. That type
 * decides both how the adapter is constructed and which request and builder fill it.
 */
public class ChapterDirectoryFragment extends AFFragment {

    public static final String TAG = ChapterDirectoryFragment.class.getSimpleName();

    /****
     * 作业
     ****/
    public static final int CHAPTER_DIRECTORY_HOMEWORK = 1;
    /****
     * 视频学习
     ****/
    public static final int CHAPTER_DIRECTORY_VIDEO_LEARNING = 2;
    /****
     * 学情测评
     ****/
    public static final int CHAPTER_DIRECTORY_ACADEMIC_TEST = 3;
    /****
     * 视频学习筛选
     ****/
    public static final int CHAPTER_DIRECTORY_VIDEO_SEARCH_FILTER = 4;
    /****
     * 学情分析
     ****/
    public static final int CHAPTER_DIRECTORY_LEARNING_ANALYSIS = 5;
    /****
     * 错题本
     ****/
    public static final int CHAPTER_DIRECTORY_ERROR_QUESTION_BOOK = 6;
    /****
     * 学情分析中选择试卷目录
     ****/
    public static final int CHAPTER_DIRECTORY_LEARNING_ANALYSIS_SELECT_PAPER = 7;
    /****
     * 界面
     ****/
    private View view;
    /****
     * 带格式的目录数据
     ****/
    private ArrayList<Element> elements;
    /****
     * 没有带格式的目录信息
     ****/
    private ArrayList<Element> elementsData;
    /****
     * 目录的适配器
     ****/
    private CommonChapterDirectoryAdapter chapterDirectoryAdapter;
    RecyclerView rvListView;
    /****
     * 类型
     ****/
    private int mChapterDirectoryType;


    /**
     * Only the type is stored here, so onCreateView reads grade, book and gkfw back as empty
     * strings. Homework, video and paper requests therefore go out with empty values until
     * setGradeBook supplies real ones.
     */
    public static ChapterDirectoryFragment newInstance(int type) {
        ChapterDirectoryFragment fragment = new ChapterDirectoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ChapterDirectoryType", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * onCreateView copies grade and book into gradeParmer and bookParmer. For the academic test
     * and learning analysis types, these same values also filter the top-level rows in
     * setChapterDirectoryByAcademicTest.
     */
    public static ChapterDirectoryFragment newInstance(int type, String grade, String book) {
        ChapterDirectoryFragment fragment = new ChapterDirectoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ChapterDirectoryType", type);
        bundle.putString("grade", grade);
        bundle.putString("book", book);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * gkfwID is passed on only by the video learning request, which sends it as its gkfw
     * parameter.
     */
    public static ChapterDirectoryFragment newInstance(int type, String grade, String book, String gkfwID) {
        ChapterDirectoryFragment fragment = new ChapterDirectoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("ChapterDirectoryType", type);
        bundle.putString("grade", grade);
        bundle.putString("book", book);
        bundle.putString("gkfwID", gkfwID);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * findView gives this callback to the adapter at construction, so it must be set before
     * onCreateView runs. Setting it later changes only this field, not the adapter that was
     * already given the earlier value.
     */
    public ChapterDirectoryCallBack mChapterDirectoryCallBack;

    public void setChapterDirectoryCallBack(ChapterDirectoryCallBack mChapterDirectoryCallBack) {
        this.mChapterDirectoryCallBack = mChapterDirectoryCallBack;
    }

    /**
     * These are grade and book codes used as request parameters and, on the academic test path, as
     * a result filter. Empty strings mean no filter is applied.
     */
    private String gradeParmer = "";
    private String bookParmer = "";
    private String gkfwIDParmer = "";

    /**
     * The gkfw value passed here is empty, which affects only the video learning type, the one
     * request that sends it.
     */
    public void setGradeBook(String grade, String book) {
        setGradeBook(grade, book, "");
    }

    /**
     * Reloads the directory for a new grade and book according to the current type. isClear is
     * raised first so that the builder running in the later callback empties the adapter before
     * adding new rows. The academic test and video search filter types start no request here, so
     * for them only the flag changes. Learning analysis alone stores grade and book in the fields,
     * because its request takes neither and filtering happens afterwards. The error book reloads
     * without using grade or book at all.
     */
    public void setGradeBook(String grade, String book, String gkfwID) {
        isClear = true;
        switch (mChapterDirectoryType) {
        case CHAPTER_DIRECTORY_ACADEMIC_TEST:
            break;
        case CHAPTER_DIRECTORY_HOMEWORK:
            getChapterDirectoryListByHomework(grade, book);

            break;
        case CHAPTER_DIRECTORY_LEARNING_ANALYSIS:
            gradeParmer = grade;
            bookParmer = book;
            getChapterDirectoryListByAcademicTest();
            break;
        case CHAPTER_DIRECTORY_LEARNING_ANALYSIS_SELECT_PAPER:
            getLearningAnalysisSelectPaper(grade, book);

            break;
        case CHAPTER_DIRECTORY_VIDEO_LEARNING:
            getChapterDirectoryListByVideoLearning(grade, book, gkfwID);

            break;
        case CHAPTER_DIRECTORY_VIDEO_SEARCH_FILTER:
            break;
        case CHAPTER_DIRECTORY_ERROR_QUESTION_BOOK:
            getErrorQuestionBookChapterDirectory();

            break;
        default:

            break;

        }

    }

    /**
     * The layout is inflated only once and kept in view, so a later call returns the same View.
     * The argument reading, adapter creation and request still run on every call, which replaces
     * the adapter and starts a fresh load.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_chapter_directory, container, false);
        }
        // Missing string arguments default to empty strings, and a missing type reads as 0. Type 0
        // falls to the default branch in getChapterDirectory, so nothing is loaded.
        if (getArguments() != null) {
            mChapterDirectoryType = getArguments().getInt("ChapterDirectoryType");
            gradeParmer = getArguments().getString("grade", "");
            bookParmer = getArguments().getString("book", "");
            gkfwIDParmer = getArguments().getString("gkfwID", "");
        }
        findView(view);
        getChapterDirectory();

        return view;
    }

    /**
     * Creates fresh element lists and then dispatches on the type. Every set* builder clears and
     * refills these lists, so they depend on this method having run first. Without arguments the
     * lists stay null and no request is started.
     */
    private void getChapterDirectory() {
        if (getArguments() != null) {

            elements = new ArrayList<Element>();
            elementsData = new ArrayList<Element>();
            switch (mChapterDirectoryType) {
            case CHAPTER_DIRECTORY_ACADEMIC_TEST:// 学情测评
                getChapterDirectoryListByAcademicTest();
                break;
            case CHAPTER_DIRECTORY_HOMEWORK:// 作业
                getChapterDirectoryListByHomework(gradeParmer, bookParmer);

                break;
            case CHAPTER_DIRECTORY_VIDEO_LEARNING:// 视频学习
                getChapterDirectoryListByVideoLearning(gradeParmer, bookParmer, gkfwIDParmer);

                break;
            case CHAPTER_DIRECTORY_VIDEO_SEARCH_FILTER:// 视频筛选
                getChapterDirectoryListByVideoLearningSearch();

                break;
            // Learning analysis shares the academic test request and builder. Both filter by
            // gradeParmer and bookParmer whenever both values are non-empty.
            case CHAPTER_DIRECTORY_LEARNING_ANALYSIS:// 学情分析
                getChapterDirectoryListByAcademicTest();
                break;
            case CHAPTER_DIRECTORY_LEARNING_ANALYSIS_SELECT_PAPER:// 学情分析筛选卷
                getLearningAnalysisSelectPaper(gradeParmer, bookParmer);
                break;
            case CHAPTER_DIRECTORY_ERROR_QUESTION_BOOK:// 错题本
                getErrorQuestionBookChapterDirectory();

                break;
            default:
                break;

            }
        }

    }

    /**
     * A new adapter is built here with the current type and callback on every call. The type must
     * therefore already be read from the arguments, which onCreateView does just before calling
     * this method.
     */
    private void findView(View view) {
        rvListView = (RecyclerView) view.findViewById(R.id.rvListView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rvListView.setLayoutManager(linearLayoutManager);
        chapterDirectoryAdapter = new CommonChapterDirectoryAdapter(mChapterDirectoryType, mChapterDirectoryCallBack);
        rvListView.setAdapter(chapterDirectoryAdapter);

    }

    /***
     * 选择的清空操作
     */
    public void cleanSelect() {
        if (chapterDirectoryAdapter != null) {
            chapterDirectoryAdapter.cleanSelect();
        }
    }

    /**
     * Returns the adapter's selected elements, or null if this is called before onCreateView has
     * created the adapter. Callers therefore need to check for null.
     */
    public ArrayList<Element> getSelect() {
        ArrayList<Element> elements = null;
        if (chapterDirectoryAdapter != null) {
            elements = chapterDirectoryAdapter.getSelectedElement();
        }
        return elements;
    }

    /***
     * 获取视频学习目录
     */
    private void getChapterDirectoryListByVideoLearning(String grade, String book, String gkfwID) {
        // The video learning request sends sfls "false" together with the login id and gkfw. The
        // homework request instead sends sfls "true" without them. Both use GetChapterList and end
        // in the same builder.
        GetChapterList.InParam inParam = new GetChapterList.InParam();
        inParam.set_nj(grade);
        inParam.set_cb(book);
        inParam.set_sfls("false");
        inParam.set_loginid(UserManagerUtil.getloginID());
        inParam.set_gkfw(gkfwID);// 注意这里的传参
        // The result arrives asynchronously, after this method has returned. getContext is checked
        // before showing the failure toast because the fragment may no longer be attached by then.
        GetChapterList.execute(inParam, new GetChapterList.ResultListener() {

            @Override
            public void onSuccess(GetChapterList.OutParam outParam) {
                // Only an isSuccess value of exactly "true" counts as success; a null outParam or
                // any other value leads to the toast. Passing true makes the builder fill in the
                // video count text.
                if (outParam != null && "true".equals(outParam.get_isSuccess())) {
                    setChapterDirectoryByVideoLearning(outParam, true);
                } else if (getContext() != null) {
                    // 获取章节目录失败
                    Toast.makeText(getContext(), R.string.Failed_to_get_the_chapter_directory, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(String error) {

            }
        });

    }

    /****
     * 作业
     ***/
    private void getChapterDirectoryListByHomework(String grade, String book) {
        GetChapterList.InParam inParam = new GetChapterList.InParam();
        inParam.set_nj(grade);
        inParam.set_cb(book);
        inParam.set_sfls("true");
        GetChapterList.execute(inParam, new GetChapterList.ResultListener() {

            @Override
            public void onSuccess(GetChapterList.OutParam outParam) {
                if (outParam != null && "true".equals(outParam.get_isSuccess())) {
                    // Passing false keeps every count string empty, so homework rows carry names
                    // and ids only.
                    setChapterDirectoryByVideoLearning(outParam, false);
                } else {
                    // 获取章节目录失败
                    Toast.makeText(getContext(), R.string.Failed_to_get_the_chapter_directory, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(String error) {

            }
        });

    }

    /**
     * Turns a GetChapterList result into a three-level tree. Each data entry becomes a top-level
     * row, its children become level 1 rows, and each child's kslist entries become level 2 rows.
     * Descendants are appended to elementsData depth-first, each right after its parent, while
     * top-level rows go to elements. The adapter receives both lists at the end.
     */
    private void setChapterDirectoryByVideoLearning(GetChapterList.OutParam outParam, boolean isVideoLearning) {
        // Both lists are reused from getChapterDirectory, so they must be emptied first or the
        // previous response would stay mixed in.
        elements.clear();
        elementsData.clear();
        for (int i = 0; i < outParam.get_data().size(); i++) {
            GetChapterList.Data_sub data_sub1 = outParam.get_data().get(i);
            boolean isGradeBookHasChildren = false;
            if (data_sub1.get_children() != null && data_sub1.get_children().size() > 0) {

                isGradeBookHasChildren = true;
            }
            // Count text is built only in video mode. For user type "02" it joins spsl and qbspsl
            // with a slash, e.g. spsl "3" and qbspsl "12" give "3/12". Any other user type,
            // including a null one, sees qbspsl alone.
            String faultNumber = "";
            if (isVideoLearning) {
                if (UserManagerUtil.getUserType() != null && UserManagerUtil.getUserType().equals("02")) {
                    faultNumber = data_sub1.get_spsl() + "/" + data_sub1.get_qbspsl();
                } else {
                    faultNumber = data_sub1.get_qbspsl();
                }
            }
            // The id from get_id() travels with the row, and a fresh UUID identifies it in the
            // tree.
            Element e1 = new Element(data_sub1.get_zjmlmc(), faultNumber, Element.TOP_LEVEL, data_sub1.get_id(), UUIDUtil.generator(), Element.NO_PARENT, isGradeBookHasChildren, false, false);

            // The null check sits in the loop condition, so a missing children list simply
            // produces no level 1 rows, and isGradeBookHasChildren stays false.
            for (int j = 0; data_sub1.get_children() != null && j < data_sub1.get_children().size(); j++) {
                Children_sub children_sub = data_sub1.get_children().get(j);
                // The last child is found by id rather than by position. A child is flagged last
                // whenever its id equals the final child's id: with ids A, B and C, only C gets
                // true as the final constructor argument.
                Children_sub childrenLast = data_sub1.get_children().get(data_sub1.get_children().size() - 1);
                boolean isChaptersHasKnowledgeUnit = false;
                if (children_sub.get_kslist() != null && children_sub.get_kslist().size() > 0) {

                    isChaptersHasKnowledgeUnit = true;
                }
                String faultNumberChildren = "";
                if (isVideoLearning) {
                    if (UserManagerUtil.getUserType() != null && UserManagerUtil.getUserType().equals("02")) {
                        faultNumberChildren = children_sub.get_spsl() + "/" + children_sub.get_qbspsl();
                    } else {
                        faultNumberChildren = children_sub.get_qbspsl();
                    }
                }
                Element e2;
                if (children_sub.get_id().equals(childrenLast.get_id())) {
                    e2 = new Element(children_sub.get_zjmlmc(), faultNumberChildren, 1, children_sub.get_id(), UUIDUtil.generator(), e1.getId(),
                            isChaptersHasKnowledgeUnit, false, true);

                } else {
                    e2 = new Element(children_sub.get_zjmlmc(), faultNumberChildren, 1, children_sub.get_id(), UUIDUtil.generator(), e1.getId(),
                            isChaptersHasKnowledgeUnit, false, false);
                }
                elementsData.add(e2);
                // A null kslist adds no level 2 rows. The hasChildren value computed above is then
                // false as well.
                if (children_sub.get_kslist() != null) {
                    for (int k = 0; k < children_sub.get_kslist().size(); k++) {
                        Kslist_sub kslist_sub = children_sub.get_kslist().get(k);
                        String faultNumberKnowledgeUnit = "";
                        if (isVideoLearning) {
                            if (UserManagerUtil.getUserType() != null && UserManagerUtil.getUserType().equals("02")) {
                                faultNumberKnowledgeUnit = kslist_sub.get_spsl() + "/" + kslist_sub.get_qbspsl();
                            } else {
                                faultNumberKnowledgeUnit = kslist_sub.get_qbspsl();
                            }
                        }
                        Element e3 = new Element(kslist_sub.get_ksmc(), faultNumberKnowledgeUnit, 2, kslist_sub.get_id(), UUIDUtil.generator(), e2.getId(),
                                false, false, false);
                        elementsData.add(e3);
                    }
                }

            }
            // After each top-level row, the most recently added descendant is marked as the last
            // data row unless it has children. elementsData accumulates across all top-level rows,
            // so when this row added nothing, the element checked belongs to an earlier row.
            if (elementsData != null && elementsData.size() > 0) {
                Element elementTmp = elementsData.get(elementsData.size() - 1);
                if (!elementTmp.isHasChildren()) {
                    elementTmp.setLastData(true);
                }
            }

            elements.add(e1);
        }
        // isClear is raised only by setGradeBook, so the first load adds straight into the new
        // adapter, while a reload empties it first. The flag is lowered so that it applies to a
        // single rebuild.
        if (isClear) {
            chapterDirectoryAdapter.clear();
            isClear = false;
        }

        chapterDirectoryAdapter.add(elements, elementsData);

    }

    /**
     * Raised by setGradeBook and consumed by the homework, video, academic test, error book and
     * paper builders. Each of those clears the adapter once and lowers the flag again.
     */
    private boolean isClear = false;

    /***
     * 视频学习筛选目录
     */
    private void getChapterDirectoryListByVideoLearningSearch() {
        // For user type "02" the list is requested with the login id and sfls "false". Every other
        // type, a null one included, sends sfls "true" without a login id.
        GetCBList.InParam inParam = new GetCBList.InParam();
        if (UserManagerUtil.getUserType() != null && UserManagerUtil.getUserType().equals("02")) {
            inParam.set_loginid(UserManagerUtil.getloginID());
            inParam.set_sfls("false");

        } else {
            inParam.set_sfls("true");

        }
        GetCBList.execute(inParam, new GetCBList.ResultListener() {

            @Override
            public void onSuccess(GetCBList.OutParam outParam) {
                // Unlike the other requests, success here is judged only by a non-null data list;
                // isSuccess is not read.
                if (outParam != null && outParam.get_data() != null) {
                    setAllChapterDirectoryByVideoLearning(outParam);
                }

            }

            @Override
            public void onError(String error) {

            }
        });

    }

    /***
     * 设置视频学习目录
     */
    private void setAllChapterDirectoryByVideoLearning(GetCBList.OutParam outParam) {
        // Builds a four-level tree from GetCBList. A grade-and-book row made by getElement sits at
        // the top, content chapters are level 1, their children level 2 and kslist entries level
        // 3. Entries whose grade and book getElement does not recognise are skipped entirely. This
        // builder never reads isClear and calls no clear on the adapter.
        elements.clear();
        elementsData.clear();
        for (int n = 0; n < outParam.get_data().size(); n++) {
            GetCBList.Data_sub data_sub1 = outParam.get_data().get(n);

            if (data_sub1 != null) {
                Element e0 = getElement(data_sub1);
                if (e0 != null) {
                    for (int i = 0; i < data_sub1.get_content().size(); i++) {
                        Content_sub content_sub = data_sub1.get_content().get(i);
                        Content_sub contentLast = data_sub1.get_content().get(data_sub1.get_content().size() - 1);
                        boolean isBookHasChildren = false;
                        boolean isLastChapter = false;
                        if (content_sub.get_children() != null && content_sub.get_children().size() > 0) {

                            isBookHasChildren = true;
                        }
                        Element e1;
                        // isLastChapter records whether this content entry matches the final one
                        // by id. Its children use it when choosing their own last flag.
                        if (content_sub.get_id().equals(contentLast.get_id())) {
                            isLastChapter = true;
                            e1 = new Element(content_sub.get_zjmlmc(), 1, content_sub.get_id(), UUIDUtil.generator(), e0.getId(), isBookHasChildren, false,
                                    true);

                        } else {
                            e1 = new Element(content_sub.get_zjmlmc(), 1, content_sub.get_id(), UUIDUtil.generator(), e0.getId(), isBookHasChildren, false,
                                    false);
                        }
                        elementsData.add(e1);
                        for (int j = 0; j < content_sub.get_children().size(); j++) {
                            Children_sub children_sub = content_sub.get_children().get(j);
                            Children_sub childrenLast = content_sub.get_children().get(content_sub.get_children().size() - 1);
                            boolean isChaptersHasKnowledgeUnit = false;
                            if (children_sub.get_kslist() != null && children_sub.get_kslist().size() > 0) {

                                isChaptersHasKnowledgeUnit = true;
                            }

                            Element e2;
                            // A level 2 row is flagged last only when it is the final child of the
                            // final chapter. With chapters X and Y, where Y has children p and q,
                            // only q is flagged; X's final child is not.
                            if (children_sub.get_id().equals(childrenLast.get_id())) {
                                e2 = new Element(children_sub.get_zjmlmc(), 2, children_sub.get_id(), UUIDUtil.generator(), e1.getId(),
                                        isChaptersHasKnowledgeUnit, false, isLastChapter);

                            } else {
                                e2 = new Element(children_sub.get_zjmlmc(), 2, children_sub.get_id(), UUIDUtil.generator(), e1.getId(),
                                        isChaptersHasKnowledgeUnit, false, false);
                            }
                            elementsData.add(e2);

                            // kslist may be null; the check in the loop condition then produces no
                            // level 3 rows.
                            for (int k = 0; children_sub.get_kslist() != null && k < children_sub.get_kslist().size(); k++) {
                                Kslist_sub kslist_sub = children_sub.get_kslist().get(k);

                                Element e3 = new Element(kslist_sub.get_ksmc(), 3, kslist_sub.get_id(), UUIDUtil.generator(), e2.getId(), false, false,
                                        false);
                                elementsData.add(e3);
                            }

                        }

                    }
                    // This is the same end-of-group marking as in the other builders, run once for
                    // each recognised grade-and-book entry.
                    if (elementsData != null && elementsData.size() > 0) {
                        Element elementTmp = elementsData.get(elementsData.size() - 1);
                        if (!elementTmp.isHasChildren()) {
                            elementTmp.setLastData(true);
                        }
                    }
                    elements.add(e0);
                }
            }
        }

        chapterDirectoryAdapter.add(elements, elementsData);
    }

    /**
     * Maps the njcb grade and book codes to a top-level row. Only grade codes "08", "09" or "10"
     * combined with book codes "01" or "02" produce a row. Its label joins a grade string resource
     * with an up or down book string, and its id joins the two codes with an underscore: "09" and
     * "02" give "09_02", labelled with eight_grade plus book_down. Any other pair, or a null njcb,
     * returns null. Every row made here is marked as having children.
     */
    private Element getElement(GetCBList.Data_sub data_sub1) {
        Element e0 = null;
        Njcb njcb = data_sub1.get_njcb();
        if (njcb != null) {
            if (njcb.get_nj().equals("08")) {
                if (njcb.get_cb().equals("01")) {
                    String businessID = "08_01";
                    e0 = new Element(getString(R.string.seven_grade) + getString(R.string.book_up), Element.TOP_LEVEL, businessID, UUIDUtil.generator(), Element.NO_PARENT,
                            true, false, false);
                } else if (njcb.get_cb().equals("02")) {
                    String businessID = "08_02";
                    e0 = new Element(getString(R.string.seven_grade) + getString(R.string.book_down), Element.TOP_LEVEL, businessID, UUIDUtil.generator(), Element.NO_PARENT,
                            true, false, false);
                }
            } else if (njcb.get_nj().equals("09")) {
                if (njcb.get_cb().equals("01")) {
                    String businessID = "09_01";
                    e0 = new Element(getString(R.string.eight_grade) + getString(R.string.book_up), Element.TOP_LEVEL, businessID, UUIDUtil.generator(), Element.NO_PARENT,
                            true, false, false);
                } else if (njcb.get_cb().equals("02")) {
                    String businessID = "09_02";
                    e0 = new Element(getString(R.string.eight_grade) + getString(R.string.book_down), Element.TOP_LEVEL, businessID, UUIDUtil.generator(), Element.NO_PARENT,
                            true, false, false);
                }
            } else if (njcb.get_nj().equals("10")) {
                if (njcb.get_cb().equals("01")) {
                    String businessID = "10_01";
                    e0 = new Element(getString(R.string.nine_grade) + getString(R.string.book_up), Element.TOP_LEVEL, businessID, UUIDUtil.generator(), Element.NO_PARENT, true,
                            false, false);
                } else if (njcb.get_cb().equals("02")) {
                    String businessID = "10_02";
                    e0 = new Element(getString(R.string.nine_grade) + getString(R.string.book_down), Element.TOP_LEVEL, businessID, UUIDUtil.generator(), Element.NO_PARENT, true,
                            false, false);
                }
            }

        }

        return e0;
    }

    /****
     * 学情测评
     ****/
    private void getChapterDirectoryListByAcademicTest() {
        // Only the login id is sent. Any filtering by grade and book happens on the result, in
        // setChapterDirectoryByAcademicTest.
        GetDirectory.InParam inParam = new GetDirectory.InParam();
        inParam.set_loginid(UserManagerUtil.getloginID());
        GetDirectory.execute(inParam, new GetDirectory.ResultListener() {

            @Override
            public void onSuccess(GetDirectory.OutParam outParam) {
                // A null outParam, or an isSuccess other than "true", is ignored without a
                // message, and the current list stays as it is.
                if (outParam != null) {
                    if ("true".equals(outParam.get_isSuccess())) {
                        setChapterDirectoryByAcademicTest(outParam);
                    }

                }

            }

            @Override
            public void onError(String error) {

            }
        });

    }

    /***
     * (筛选学情测评目录或试卷)设置测评目录
     */
    private void setChapterDirectoryByAcademicTest(GetDirectory.OutParam outParam) {

        // Builds a three-level tree from GetDirectory: grade-and-book entries at the top, chapters
        // at level 1 and knowledge units at level 2, each showing its percentum as count text.
        // Level 2 rows also carry a PaperEntity built from the unit's ajid, ajbb and submitted
        // state.
        elements.clear();
        elementsData.clear();

        for (int i = 0; i < outParam.get_data().size(); i++) {
            GetDirectory.Data_sub data_sub1 = outParam.get_data().get(i);
            // Filtering applies only when both gradeParmer and bookParmer are non-empty. An entry
            // is then kept only if both its nj and cb match: with grade "09" and book "01", an
            // entry with nj "09" and cb "02" is skipped. If either value is empty, every entry is
            // shown.
            if (!TextUtils.isEmpty(gradeParmer) && !TextUtils.isEmpty(bookParmer)) {
                if (!data_sub1.get_nj().equals(gradeParmer) || !data_sub1.get_cb().equals(bookParmer)) {
                    continue;
                }

            }
            boolean isGradeBookHasChildren = false;
            if (data_sub1.get_child() != null && data_sub1.get_child().size() > 0) {

                isGradeBookHasChildren = true;
            }
            // The top-level row's id is the entry's nj value, so two entries for the same grade
            // with different books get the same id.
            Element e1 = new Element(data_sub1.get_mc(), data_sub1.get_percentum(), Element.TOP_LEVEL, data_sub1.get_nj(), UUIDUtil.generator(), Element.NO_PARENT,
                    isGradeBookHasChildren, false, false);

            for (int j = 0; j < data_sub1.get_child().size(); j++) {
                Child_sub child_sub = data_sub1.get_child().get(j);
                Child_sub childLast = data_sub1.get_child().get(data_sub1.get_child().size() - 1);
                boolean isChaptersHasKnowledgeUnit = false;
                if (child_sub.get_child() != null && child_sub.get_child().size() > 0) {

                    isChaptersHasKnowledgeUnit = true;
                }
                Element e2;
                // Chapters are flagged last by comparing zjmlid with the final chapter's zjmlid,
                // the same id test the other builders use.
                if (child_sub.get_zjmlid().equals(childLast.get_zjmlid())) {
                    e2 = new Element(child_sub.get_zjmlmc(), child_sub.get_percentum(), 1, child_sub.get_zjmlid(), UUIDUtil.generator(), e1.getId(),
                            isChaptersHasKnowledgeUnit, false, true);

                } else {
                    e2 = new Element(child_sub.get_zjmlmc(), child_sub.get_percentum(), 1, child_sub.get_zjmlid(), UUIDUtil.generator(), e1.getId(),
                            isChaptersHasKnowledgeUnit, false, false);
                }
                elementsData.add(e2);
                for (int k = 0; k < child_sub.get_child().size(); k++) {
                    Child_sub knowledgeUnit = child_sub.get_child().get(k);
                    // A unit counts as submitted only when ajifzd is exactly "1"; any other value
                    // gives false.
                    String ajifzd = knowledgeUnit.get_ajifzd();
                    boolean isSubmit = false;
                    if (ajifzd.equals("1")) {
                        isSubmit = true;
                    }

                    PaperEntity paperEntity = new PaperEntity(knowledgeUnit.get_ajid(), knowledgeUnit.get_ajbb(), isSubmit);
                    Element e3 = new Element(knowledgeUnit.get_zsdymc(), knowledgeUnit.get_percentum(), paperEntity, 2, knowledgeUnit.get_zsdyid(),
                            UUIDUtil.generator(), e2.getId(), false, false, false);
                    elementsData.add(e3);
                }

            }
            if (elementsData != null && elementsData.size() > 0) {
                Element elementTmp = elementsData.get(elementsData.size() - 1);
                if (!elementTmp.isHasChildren()) {
                    elementTmp.setLastData(true);
                }
            }
            elements.add(e1);
        }
        if (isClear) {
            chapterDirectoryAdapter.clear();
            isClear = false;
        }

        chapterDirectoryAdapter.add(elements, elementsData);

    }

    /***
     * 错题本
     ****/
    private void getErrorQuestionBookChapterDirectory() {
        // Only the login id is sent, so any grade or book given to setGradeBook has no effect on
        // this directory.
        ErrorNoteClassifyList.InParam inParam = new ErrorNoteClassifyList.InParam();
        inParam.set_loginid(UserManagerUtil.getloginID());
        ErrorNoteClassifyList.execute(inParam, new ErrorNoteClassifyList.ResultListener() {

            @Override
            public void onSuccess(ErrorNoteClassifyList.OutParam outParam) {
                if (outParam != null) {
                    if ("true".equals(outParam.get_isSuccess())) {
                        setErrorQuestionBookChapterDirectory(outParam.get_data());
                    }

                }

            }

            @Override
            public void onError(String error) {

            }
        });

    }

    /***
     * 设置错题本目录
     */
    private void setErrorQuestionBookChapterDirectory(ArrayList<ErrorNoteClassifyList.Data_sub> data) {

        // Builds a four-level tree from the error note classification: grade-and-book entries at
        // the top, chapters at level 1, knowledge units at level 2 and knowledge points at level
        // 3, each showing its ctnum as count text. As in the academic test builder, top-level ids
        // come from nj.
        elements.clear();
        elementsData.clear();

        for (int i = 0; i < data.size(); i++) {
            ErrorNoteClassifyList.Data_sub data_sub1 = data.get(i);
            boolean isGradeBookHasChildren = false;
            if (data_sub1.get_child() != null && data_sub1.get_child().size() > 0) {

                isGradeBookHasChildren = true;
            }
            Element e1 = new Element(data_sub1.get_mc(), data_sub1.get_ctnum(), Element.TOP_LEVEL, data_sub1.get_nj(), UUIDUtil.generator(), Element.NO_PARENT,
                    isGradeBookHasChildren, false, false);
            for (int j = 0; j < data_sub1.get_child().size(); j++) {
                melmetix.wrongSTBook.entity.Child_sub child_sub = data_sub1.get_child().get(j);
                melmetix.wrongSTBook.entity.Child_sub childLast = data_sub1.get_child().get(data_sub1.get_child().size() - 1);
                boolean isChaptersHasKnowledgeUnit = false;
                if (child_sub.get_child() != null && child_sub.get_child().size() > 0) {

                    isChaptersHasKnowledgeUnit = true;
                }
                Element e2;
                if (child_sub.get_zjmlid().equals(childLast.get_zjmlid())) {
                    e2 = new Element(child_sub.get_zjmlmc(), child_sub.get_ctnum(), 1, child_sub.get_zjmlid(), UUIDUtil.generator(), e1.getId(),
                            isChaptersHasKnowledgeUnit, false, true);

                } else {
                    e2 = new Element(child_sub.get_zjmlmc(), child_sub.get_ctnum(), 1, child_sub.get_zjmlid(), UUIDUtil.generator(), e1.getId(),
                            isChaptersHasKnowledgeUnit, false, false);
                }
                elementsData.add(e2);
                for (int k = 0; k < child_sub.get_child().size(); k++) {
                    melmetix.wrongSTBook.entity.Child_sub knowledgeUnit = child_sub.get_child().get(k);
                    melmetix.wrongSTBook.entity.Child_sub knowledgeUnitLast = child_sub.get_child().get(child_sub.get_child().size() - 1);
                    boolean isUnitHasChild = false;
                    if (knowledgeUnit.get_child() != null && knowledgeUnit.get_child().size() > 0) {

                        isUnitHasChild = true;
                    }

                    Element e3;
                    // Knowledge units are flagged last by comparing zsdyid with the final unit's
                    // zsdyid. Unlike in the other builders, a level 2 row here can be flagged last
                    // and also have children.
                    if (knowledgeUnit.get_zsdyid().equals(knowledgeUnitLast.get_zsdyid())) {
                        e3 = new Element(knowledgeUnit.get_zsdymc(), knowledgeUnit.get_ctnum(), 2, knowledgeUnit.get_zsdyid(), UUIDUtil.generator(),
                                e2.getId(), isUnitHasChild, false, true);

                    } else {
                        e3 = new Element(knowledgeUnit.get_zsdymc(), knowledgeUnit.get_ctnum(), 2, knowledgeUnit.get_zsdyid(), UUIDUtil.generator(),
                                e2.getId(), isUnitHasChild, false, false);
                    }
                    elementsData.add(e3);
                    // Points take their name and id from zsdmc and zsdid rather than from the unit
                    // fields. A null child list produces no level 3 rows.
                    for (int l = 0; knowledgeUnit.get_child() != null && l < knowledgeUnit.get_child().size(); l++) {
                        melmetix.wrongSTBook.entity.Child_sub knowledgePoint = knowledgeUnit.get_child().get(l);

                        Element e4 = new Element(knowledgePoint.get_zsdmc(), knowledgePoint.get_ctnum(), 3, knowledgePoint.get_zsdid(),
                                UUIDUtil.generator(), e3.getId(), false, false, false);
                        elementsData.add(e4);
                    }

                }

            }
            // The last descendant added is marked only if it has no children, so a final unit that
            // has points leaves its last point to be marked instead.
            if (elementsData != null && elementsData.size() > 0) {
                Element elementTmp = elementsData.get(elementsData.size() - 1);
                if (!elementTmp.isHasChildren()) {
                    elementTmp.setLastData(true);
                }
            }
            elements.add(e1);
        }

        if (isClear) {
            chapterDirectoryAdapter.clear();
            isClear = false;
        }
        chapterDirectoryAdapter.add(elements, elementsData);

    }

    /*****
     * 学情分析筛选卷
     *****/
    private void getLearningAnalysisSelectPaper(String gradeParmer, String bookParmer) {
        // The parameters shadow the fields of the same name, so only the values the caller passes
        // are sent. When called from setGradeBook, the new grade and book are not stored in the
        // fields.
        GetZjmlSjFMoblist.InParam inParam = new GetZjmlSjFMoblist.InParam();
        inParam.set_nj(gradeParmer);
        inParam.set_cb(bookParmer);
        GetZjmlSjFMoblist.execute(inParam, new GetZjmlSjFMoblist.ResultListener() {

            @Override
            public void onSuccess(GetZjmlSjFMoblist.OutParam outParam) {
                if (outParam != null) {
                    if ("true".equals(outParam.get_isSuccess())) {
                        setLearningAnalysisSelectPaper(outParam.get_data());
                    }

                }

            }

            @Override
            public void onError(String error) {

            }
        });

    }

    /*****
     * (学情分析)设置选择试卷目录
     **/

    private void setLearningAnalysisSelectPaper(ArrayList<GetZjmlSjFMoblist.Data_sub> data) {
        // Builds a three-level tree for choosing a paper. Chapters are the top-level rows here,
        // keyed by zjmlid, knowledge units are level 1 and papers are level 2. No level has count
        // text.
        elements.clear();
        elementsData.clear();
        for (int i = 0; i < data.size(); i++) {
            GetZjmlSjFMoblist.Data_sub data_sub1 = data.get(i);
            boolean isChaptersHasKnowledgeUnit = false;

            if (data_sub1.get_zsdysjlist() != null && data_sub1.get_zsdysjlist().size() > 0) {
                isChaptersHasKnowledgeUnit = true;
            }
            Element e1 = new Element(data_sub1.get_zjmlmc(), Element.TOP_LEVEL, data_sub1.get_zjmlid(), UUIDUtil.generator(), Element.NO_PARENT, isChaptersHasKnowledgeUnit,
                    false, false);

            for (int j = 0; j < data_sub1.get_zsdysjlist().size(); j++) {
                Zsdysjlist_sub knowledgeUnit = data_sub1.get_zsdysjlist().get(j);
                Zsdysjlist_sub knowledgeUnitLast = data_sub1.get_zsdysjlist().get(data_sub1.get_zsdysjlist().size() - 1);
                boolean isUnitHasLesson = false;
                if (knowledgeUnit.get_zxsjlist() != null && knowledgeUnit.get_zxsjlist().size() > 0) {
                    isUnitHasLesson = true;
                }

                Element e2;
                // Units are flagged last by comparing zsdyid with the final unit's, so a unit
                // sharing that id is flagged as well.
                if (knowledgeUnit.get_zsdyid().equals(knowledgeUnitLast.get_zsdyid())) {
                    e2 = new Element(knowledgeUnit.get_zsdymc(), 1, knowledgeUnit.get_zsdyid(), UUIDUtil.generator(), e1.getId(), isUnitHasLesson,
                            false, true);

                } else {
                    e2 = new Element(knowledgeUnit.get_zsdymc(), 1, knowledgeUnit.get_zsdyid(), UUIDUtil.generator(), e1.getId(), isUnitHasLesson,
                            false, false);
                }
                elementsData.add(e2);
                // A null paper list adds no rows, and isUnitHasLesson is then false too.
                if (knowledgeUnit.get_zxsjlist() != null) {
                    for (int k = 0; k < knowledgeUnit.get_zxsjlist().size(); k++) {
                        Zxsjlist_sub paper = knowledgeUnit.get_zxsjlist().get(k);

                        Element e3;
                        e3 = new Element(paper.get_sjmc(), 2, paper.get_sjid(), UUIDUtil.generator(), e2.getId(), false, false, false);
                        elementsData.add(e3);
                    }
                }

            }

            // As in the other builders, the last descendant added so far is marked unless it has
            // children. When this chapter has no units, that element may belong to an earlier
            // chapter.
            if (elementsData != null && elementsData.size() > 0) {
                Element elementTmp = elementsData.get(elementsData.size() - 1);
                if (!elementTmp.isHasChildren()) {
                    elementTmp.setLastData(true);
                }
            }
            elements.add(e1);

        }

        // The adapter is cleared only on a reload started by setGradeBook; the first load from
        // onCreateView adds to the freshly built adapter.
        if (isClear) {
            chapterDirectoryAdapter.clear();
            isClear = false;
        }
        chapterDirectoryAdapter.add(elements, elementsData);

    }

}
