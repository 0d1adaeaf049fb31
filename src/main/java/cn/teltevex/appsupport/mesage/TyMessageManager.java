package cn.teltevex.appsupport.mesage;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.EnumMap;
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

    /** The registered dots, each shown while one of its source types has unread messages. */
    private enum Dot {
        HOME_TAB(HOMEWORK, QIANFEN_JIANCE, HELP_MASTER, HELP_CLASS), MY_TAB(FEEDBACK), HOMEWORK_1(HOMEWORK),
        HOMEWORK_2(HOMEWORK), NEW_HOMEWORK, QIANFEN(QIANFEN_JIANCE), HELP_1(HELP_MASTER, HELP_CLASS),
        HELP_2(HELP_MASTER, HELP_CLASS), HELP_3(HELP_MASTER, HELP_CLASS), HELP_MASTER_LIST(HELP_MASTER),
        HELP_CLASS_LIST(HELP_CLASS), FEEDBACK_1(FEEDBACK), FEEDBACK_LIST(FEEDBACK);

        final String[] types;

        Dot(String... types) {
            this.types = types;
        }
    }

    private final Map<Dot, View> dots = new EnumMap<>(Dot.class);
    /** The submit id of the homework on the home card; NEW_HOMEWORK shows while it is unread. */
    private String newHomeworkBusinessID;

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
        for (Dot dot : Dot.values()) {
            show(dot);
        }
    }

    private void show(Dot dot) {
        View view = dots.get(dot);
        if (view != null) {
            boolean visible = dot == Dot.NEW_HOMEWORK
                    ? newHomeworkBusinessID != null && getHomeworkMessageList().contains(newHomeworkBusinessID)
                    : has(dot.types);
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void register(Dot dot, View view) {
        dots.put(dot, view);
        show(dot);
    }

    public void setUnReadViewHomeTab(View view) {
        register(Dot.HOME_TAB, view);
    }

    public void setUnReadViewMyTab(View view) {
        register(Dot.MY_TAB, view);
    }

    public void setUnReadViewHomework(View view) {
        register(Dot.HOMEWORK_1, view);
    }

    public void setUnReadViewHomework2(View view) {
        register(Dot.HOMEWORK_2, view);
    }

    public void setUnReadViewNewHomework(View view) {
        register(Dot.NEW_HOMEWORK, view);
    }

    /**
     * The submit id of the homework on the home card; its dot shows while that homework is unread.
     */
    public void setUnReadViewNewHomeworkBusinessID(String businessID) {
        newHomeworkBusinessID = businessID;
        show(Dot.NEW_HOMEWORK);
    }

    public void setUnReadViewQianFenJianCe(View view) {
        register(Dot.QIANFEN, view);
    }

    public void setUnReadViewHelpEachOtherFeedback1(View view) {
        register(Dot.HELP_1, view);
    }

    public void setUnReadViewHelpEachOtherFeedback2(View view) {
        register(Dot.HELP_2, view);
    }

    public void setUnReadViewHelpEachOtherFeedback3(View view) {
        register(Dot.HELP_3, view);
    }

    public void setUnReadViewHelpEachOtherFeedback_master(View view) {
        register(Dot.HELP_MASTER_LIST, view);
    }

    public void setUnReadViewHelpEachOtherFeedback_class(View view) {
        register(Dot.HELP_CLASS_LIST, view);
    }

    public void setUnReadViewFeedback(View view) {
        register(Dot.FEEDBACK_1, view);
    }

    public void setUnReadViewFeedbackList(View view) {
        register(Dot.FEEDBACK_LIST, view);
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
