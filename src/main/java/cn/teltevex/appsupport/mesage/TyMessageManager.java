package cn.teltevex.appsupport.mesage;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.MelmeTixConstant;
import cn.teltevex.appsupport.event.HomeworkModifyEvent;
import cn.teltevex.appsupport.event.RefreshPaySuccessEvent;
import cn.teltevex.appsupport.util.RxBus;
import cn.teltevex.appsupport.util.UserManagerUtil;

import melmetix.message.api.AllUnreadMessage;
import melmetix.message.api.RefreshAlready;

/**
 * The unread messages (red dots) of the logged-in student. getMessage() asks the message API for
 * every unread message and keeps the ids of their business items (glid) per source type (ywly):
 * homework "01", 千分检测 reports "04", help-each-other answers "05" and class questions "10",
 * feedback replies "06". The screens register their dot views here and read the lists; each
 * refresh shows or hides every registered dot. updateReadMessageStats marks one item read on the
 * server and drops its dot.
 * <p>
 * Push messages name their type: a homework change ("03") reaches the open homework screens as a
 * HomeworkModifyEvent, a payment ("11") as a RefreshPaySuccessEvent with isRefresh.
 */
public class TyMessageManager {

    private static final String HOMEWORK = "01";
    private static final String QIANFEN_JIANCE = MelmeTixConstant.PUSH_MESSAGE_TYPE_QIANFEN_JIANCE_REPORT;
    private static final String HELP_MASTER = MelmeTixConstant.PUSH_MESSAGE_TYPE_HELPEACHOTHER_MASTER;
    private static final String HELP_CLASS = MelmeTixConstant.PUSH_MESSAGE_TYPE_HELPEACHOTHER_CLASS;
    private static final String FEEDBACK = MelmeTixConstant.PUSH_MESSAGE_TYPE_FEEDBACK;

    private static TyMessageManager instance;

    /** Unread business ids per source type. */
    private final Map<String, List<String>> messages = new HashMap<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private View unReadViewHomeTab;
    private View unReadViewMyTab;
    private View unReadViewHomework;
    private View unReadViewHomework2;
    private View unReadViewNewHomework;
    private String newHomeworkBusinessID;
    private View unReadViewQianFenJianCe;
    private View unReadViewHelpEachOtherFeedback1;
    private View unReadViewHelpEachOtherFeedback2;
    private View unReadViewHelpEachOtherFeedback3;
    private View unReadViewHelpEachOtherFeedbackMaster;
    private View unReadViewHelpEachOtherFeedbackClass;
    private View unReadViewFeedback;
    private View unReadViewFeedbackList;

    /** The open file homework screen (upload way) and answer-input screen (input way), or null. */
    private Activity homeworkUploadWayModify;
    private Activity homeworkInputWayModify;

    public static synchronized TyMessageManager getInstance() {
        if (instance == null) {
            instance = new TyMessageManager();
        }
        return instance;
    }

    /**
     * Fetches all unread messages of the logged-in student and refreshes the registered dots.
     */
    public void getMessage() {
        AllUnreadMessage.InParam inParam = new AllUnreadMessage.InParam();
        inParam.set_loginid(UserManagerUtil.getloginID());
        AllUnreadMessage.execute(inParam, new AllUnreadMessage.ResultListener() {
            @Override
            public void onError(String s) {
                Logger.getLogger().e("获取未读消息失败：" + s);
            }

            @Override
            public void onSuccess(AllUnreadMessage.OutParam outParam) {
                if (outParam == null || !"true".equals(outParam.get_isSuccess())) {
                    return;
                }
                synchronized (messages) {
                    messages.clear();
                    if (outParam.get_data() != null) {
                        for (AllUnreadMessage.Data_sub message : outParam.get_data()) {
                            if (message == null || message.get_ywly() == null || message.get_glid() == null) {
                                continue;
                            }
                            List<String> list = messages.get(message.get_ywly());
                            if (list == null) {
                                list = new ArrayList<>();
                                messages.put(message.get_ywly(), list);
                            }
                            if (!list.contains(message.get_glid())) {
                                list.add(message.get_glid());
                            }
                        }
                    }
                }
                refreshUnReadViews();
            }
        });
    }

    /**
     * Marks the message of one business item read on the server; on success its dot goes.
     *
     * @param ywly source type, e.g. "01" homework
     * @param glid the business item's id
     */
    public void updateReadMessageStats(final String ywly, final String glid) {
        RefreshAlready.InParam inParam = new RefreshAlready.InParam();
        inParam.set_loginid(UserManagerUtil.getloginID());
        inParam.set_ywly(ywly);
        inParam.set_glid(glid);
        RefreshAlready.execute(inParam, new RefreshAlready.ResultListener() {
            @Override
            public void onError(String s) {
                Logger.getLogger().e("设置消息已读失败：" + s);
            }

            @Override
            public void onSuccess(RefreshAlready.OutParam outParam) {
                if (outParam != null && "true".equals(outParam.get_isSuccess())) {
                    synchronized (messages) {
                        List<String> list = messages.get(ywly);
                        if (list != null) {
                            list.remove(glid);
                        }
                    }
                    refreshUnReadViews();
                }
            }
        });
    }

    /**
     * A push of a homework change: the open homework screens get a HomeworkModifyEvent — the
     * answer-input screen (input way) if open, else the file homework screen (upload way).
     *
     * @return whether the push was a homework change
     */
    public boolean checkMessageTaskChange(String ywly) {
        if (!MelmeTixConstant.PUSH_MESSAGE_TYPE_HOMEWORK_MODIFY.equals(ywly)) {
            return false;
        }
        final HomeworkModifyEvent event = new HomeworkModifyEvent();
        event.setInputWayModify(homeworkInputWayModify != null);
        event.setUploadWayModify(homeworkInputWayModify == null && homeworkUploadWayModify != null);
        if (event.isInputWayModify() || event.isUploadWayModify()) {
            postOnMain(event);
        }
        return true;
    }

    /**
     * A push of a payment: the purchase screens reload their purchase state.
     *
     * @return whether the push was a payment
     */
    public boolean checkMessagePaySuccess(String ywly) {
        if (!MelmeTixConstant.PUSH_MESSAGE_TYPE_PAY.equals(ywly)) {
            return false;
        }
        RefreshPaySuccessEvent event = new RefreshPaySuccessEvent();
        event.isRefresh = true;
        postOnMain(event);
        return true;
    }

    private void postOnMain(final Object event) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                RxBus.getInstance().post(event);
            }
        });
    }

    public List<String> getHomeworkMessageList() {
        return copy(HOMEWORK);
    }

    public List<String> getQianFenJianCeMessageList() {
        return copy(QIANFEN_JIANCE);
    }

    public List<String> getHelpEachOtherMasterMessageList() {
        return copy(HELP_MASTER);
    }

    public List<String> getHelpEachOtherClassMessageList() {
        return copy(HELP_CLASS);
    }

    public List<String> getFeedBackMessageList() {
        return copy(FEEDBACK);
    }

    private List<String> copy(String ywly) {
        synchronized (messages) {
            List<String> list = messages.get(ywly);
            return list == null ? new ArrayList<String>() : new ArrayList<>(list);
        }
    }

    private boolean has(String... types) {
        synchronized (messages) {
            for (String type : types) {
                List<String> list = messages.get(type);
                if (list != null && !list.isEmpty()) {
                    return true;
                }
            }
            return false;
        }
    }

    /** Shows or hides every registered dot after the lists changed. */
    private void refreshUnReadViews() {
        boolean homework = has(HOMEWORK);
        boolean qianFen = has(QIANFEN_JIANCE);
        boolean helpMaster = has(HELP_MASTER);
        boolean helpClass = has(HELP_CLASS);
        boolean feedback = has(FEEDBACK);
        show(unReadViewHomeTab, homework || qianFen || helpMaster || helpClass);
        show(unReadViewMyTab, feedback);
        show(unReadViewHomework, homework);
        show(unReadViewHomework2, homework);
        show(unReadViewNewHomework, newHomeworkBusinessID != null && getHomeworkMessageList().contains(newHomeworkBusinessID));
        show(unReadViewQianFenJianCe, qianFen);
        show(unReadViewHelpEachOtherFeedback1, helpMaster || helpClass);
        show(unReadViewHelpEachOtherFeedback2, helpMaster || helpClass);
        show(unReadViewHelpEachOtherFeedback3, helpMaster || helpClass);
        show(unReadViewHelpEachOtherFeedbackMaster, helpMaster);
        show(unReadViewHelpEachOtherFeedbackClass, helpClass);
        show(unReadViewFeedback, feedback);
        show(unReadViewFeedbackList, feedback);
    }

    private static void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setUnReadViewHomeTab(View view) {
        unReadViewHomeTab = view;
        show(view, has(HOMEWORK, QIANFEN_JIANCE, HELP_MASTER, HELP_CLASS));
    }

    public void setUnReadViewMyTab(View view) {
        unReadViewMyTab = view;
        show(view, has(FEEDBACK));
    }

    public void setUnReadViewHomework(View view) {
        unReadViewHomework = view;
        show(view, has(HOMEWORK));
    }

    public void setUnReadViewHomework2(View view) {
        unReadViewHomework2 = view;
        show(view, has(HOMEWORK));
    }

    public void setUnReadViewNewHomework(View view) {
        unReadViewNewHomework = view;
        show(view, newHomeworkBusinessID != null && getHomeworkMessageList().contains(newHomeworkBusinessID));
    }

    /**
     * The submit id of the homework on the home card; its dot shows while that homework is unread.
     */
    public void setUnReadViewNewHomeworkBusinessID(String businessID) {
        newHomeworkBusinessID = businessID;
        show(unReadViewNewHomework, businessID != null && getHomeworkMessageList().contains(businessID));
    }

    public void setUnReadViewQianFenJianCe(View view) {
        unReadViewQianFenJianCe = view;
        show(view, has(QIANFEN_JIANCE));
    }

    public void setUnReadViewHelpEachOtherFeedback1(View view) {
        unReadViewHelpEachOtherFeedback1 = view;
        show(view, has(HELP_MASTER, HELP_CLASS));
    }

    public void setUnReadViewHelpEachOtherFeedback2(View view) {
        unReadViewHelpEachOtherFeedback2 = view;
        show(view, has(HELP_MASTER, HELP_CLASS));
    }

    public void setUnReadViewHelpEachOtherFeedback3(View view) {
        unReadViewHelpEachOtherFeedback3 = view;
        show(view, has(HELP_MASTER, HELP_CLASS));
    }

    public void setUnReadViewHelpEachOtherFeedback_master(View view) {
        unReadViewHelpEachOtherFeedbackMaster = view;
        show(view, has(HELP_MASTER));
    }

    public void setUnReadViewHelpEachOtherFeedback_class(View view) {
        unReadViewHelpEachOtherFeedbackClass = view;
        show(view, has(HELP_CLASS));
    }

    public void setUnReadViewFeedback(View view) {
        unReadViewFeedback = view;
        show(view, has(FEEDBACK));
    }

    public void setUnReadViewFeedbackList(View view) {
        unReadViewFeedbackList = view;
        show(view, has(FEEDBACK));
    }

    /** The open file homework screen, or null when it closes. */
    public void setHomeworkUploadWayModify(Activity activity) {
        homeworkUploadWayModify = activity;
    }

    /** The open answer-input screen, or null when it closes. */
    public void setHomeworkInputWayModify(Activity activity) {
        homeworkInputWayModify = activity;
    }
}
