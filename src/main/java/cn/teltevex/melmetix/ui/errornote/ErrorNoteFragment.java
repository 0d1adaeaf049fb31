/*
 * Hosts a two-tab wrong-question screen. A switch button chooses between the new-mistakes list
 * (NewErrorNoteFragment) and a chapter directory. Both child fragments share fl_layout: each
 * switch hides every child already created, then adds or shows the chosen one. A filter bar opens
 * a popup whose items come from a remote filter-condition query, which runs on every resume.
 * Picking an item hands its code to the new-mistakes fragment, which reloads with that source. The
 * root view is inflated once and reused when the view is recreated, and initView must run before
 * initPopFilter because the popup is anchored to the filter bar that initView looks up.
 */
package cn.teltevex.melmetix.ui.errornote;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import cn.teltevex.aflibraries.utils.storage.SPStoreUtil;
import cn.teltevex.appsupport.bean.errornote.ErrorNotePopItem;
import cn.teltevex.appsupport.interfaces.ChapterDirectoryCallBack;
import cn.teltevex.appsupport.ui.entity.Element;
import cn.teltevex.appsupport.ui.fragment.ChapterDirectoryFragment;
import cn.teltevex.appsupport.ui.widget.SwitchMultiButton;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.adapter.ErrorNotePopAdapter;
import cn.teltevex.melmetix.ui.widget.ErrorNotePopupWindow;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import melmetix.wrongSTBook.api.ErrorNoteFilterCondition;

public class ErrorNoteFragment extends Fragment {

    private View mRootView;
    /**
     * Set in onAttach and used to start the classify activity from the directory callback.
     */
    private Context mContext;
//使用结构体Bundle设置参数
    public static ErrorNoteFragment newInstance() {
        ErrorNoteFragment fragment = new ErrorNoteFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public ErrorNoteFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Taken from the activity on every onCreateView, so the child fragments are added to the
     * activity's manager, not nested under this fragment.
     */
    private FragmentManager mFragmentManager;
    /**
     * Created lazily on the first switch to tab 0, and receives the popup's filter code through
     * changeTestfrom.
     */
    private NewErrorNoteFragment mNewErrorNoteFragment;
    private ChapterDirectoryFragment mDirectoryFragment;
    /**
     * Read from shared preferences on each onCreateView and sent to the filter-condition query.
     */
    private String userID;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mFragmentManager = getActivity().getSupportFragmentManager();
        getIntentData();
        // The first call inflates and wires the view. Later calls reuse the cached view, first
        // removing it from its old parent, because a view with a parent cannot be added to another
        // container without an IllegalStateException.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_error_note, container, false);
            initView(mRootView);
            initPopFilter();
        } else {
            if (mRootView.getParent() != null) {
                ViewGroup parent = (ViewGroup) mRootView.getParent();
                parent.removeView(mRootView);
            }
        }
        return mRootView;
    }

    private SwitchMultiButton switchButton;
    private ErrorNotePopupWindow mPopupWindow;
    private ErrorNotePopAdapter mNotePopAdapter;
    private LinearLayout llFilter;

    private void initPopFilter() {
        List<ErrorNotePopItem> popItems = new ArrayList<>();
        // The adapter starts empty and is filled by getErrorNoteCondition once the query succeeds.
        mNotePopAdapter = new ErrorNotePopAdapter(popItems);
        mPopupWindow = new ErrorNotePopupWindow(getActivity(), llFilter, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap closes the popup, marks the tapped item as selected and forwards its code.
                // The fragment is non-null here because initView already called switchFragment(0)
                // before any tap could happen.
                mPopupWindow.dismiss();
                ErrorNotePopItem notePopItem = mNotePopAdapter.getItem(position);
                mNotePopAdapter.setItemSelect(notePopItem);
                String fromcode = notePopItem.getCode();
                mNewErrorNoteFragment.changeTestfrom(fromcode);
            }
        });
        mPopupWindow.setAdapter(mNotePopAdapter);
    }

    private void initView(View mRootView) {
        llFilter = (LinearLayout) mRootView.findViewById(R.id.ll_filter);
        llFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.showPopupWindow(llFilter);
            }
        });
        switchButton = (SwitchMultiButton) mRootView.findViewById(R.id.switchButton);
        // Tab order fixes the positions used below: index 0 is new mistakes and index 1 is
        // classified mistakes.
        switchButton.setText(getSelectTab());
        switchButton.setOnSwitchListener(new SwitchMultiButton.OnSwitchListener() {
            @Override
            public void onSwitch(int position, String tabText) {
                // The source filter only applies to the new-mistakes list, so the bar is hidden
                // while the directory tab is shown.
                if (position == 1) {
                    llFilter.setVisibility(View.GONE);
                } else {
                    llFilter.setVisibility(View.VISIBLE);
                }
                switchFragment(position);
            }
        });
        // The first tab is shown by calling switchFragment directly rather than relying on the
        // switch listener.
        switchButton.setSelectedTab(0);
        switchFragment(0);
    }

    private List<String> getSelectTab() {
        List<String> tabList = new ArrayList<>();
        tabList.add(getString(R.string.error_note_new_mistakes));
        tabList.add(getString(R.string.error_note_classify_mistakes));
        return tabList;
    }

    /**
     * A child is added on its first visit and only shown after that, so it keeps its state across
     * switches. For example, switching 0→1→0 adds the new-mistakes fragment, then adds the
     * directory and hides the list, then shows the same list instance again.
     */
    protected void switchFragment(int position) {
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        hideFragment(fragmentTransaction);
        switch (position) {
            case 0:
                if (mNewErrorNoteFragment == null) {
                    mNewErrorNoteFragment = NewErrorNoteFragment.newInstance();
                    fragmentTransaction.add(R.id.fl_layout, mNewErrorNoteFragment, NewErrorNoteFragment.TAG);
                } else {
                    fragmentTransaction.show(mNewErrorNoteFragment);
                }
                break;
            case 1:
                if (mDirectoryFragment == null) {
                    // The directory runs in error-question-book mode, and its callback opens the
                    // classify screen for the chosen leaf.
                    mDirectoryFragment = ChapterDirectoryFragment.newInstance(ChapterDirectoryFragment.CHAPTER_DIRECTORY_ERROR_QUESTION_BOOK);
                    mDirectoryFragment.setChapterDirectoryCallBack(new ChapterDirectoryCallBack() {
                        @Override
                        public void onClick(Element level_0, Element level_1, Element level_2, Element level_3) {
                            Intent intent = new Intent(mContext, ErrorNoteClassifyActivity.class);
                            intent.putExtra("chartID", level_1.getBusinessId());
                            intent.putExtra("knowlageUnitID", level_2.getBusinessId());
                            intent.putExtra("knowlagePoint", level_3.getBusinessId());
                            intent.putExtra("content", level_3.getContentText());
                            mContext.startActivity(intent);
                        }
                    });
                    fragmentTransaction.add(R.id.fl_layout, mDirectoryFragment, ChapterDirectoryFragment.TAG);
                } else {
                    // On a revisit the directory is given empty grade and book values before being
                    // shown.
                    mDirectoryFragment.setGradeBook("", "");
                    fragmentTransaction.show(mDirectoryFragment);
                }
                break;
        }
        fragmentTransaction.commit();
    }

    /**
     * Only children that have already been created are hidden; one still null has not been added
     * yet.
     */
    private void hideFragment(FragmentTransaction fragmentTransaction) {
        if (mNewErrorNoteFragment != null) {
            fragmentTransaction.hide(mNewErrorNoteFragment);
        }
        if (mDirectoryFragment != null) {
            fragmentTransaction.hide(mDirectoryFragment);
        }
    }

    /**
     * Requests the source filter items for the popup. When no user ID is stored, login ID "2" is
     * sent, and the knowledge-point ID is always empty.
     */
    private void getErrorNoteCondition(String userID) {
        ErrorNoteFilterCondition.InParam inParam = new ErrorNoteFilterCondition.InParam();
        inParam.set_loginid(userID == null ? "2" : userID);
        inParam.set_zsdid("");
        //查询错题来源筛选条件
        ErrorNoteFilterCondition.execute(inParam, new ErrorNoteFilterCondition.ResultListener() {
            @Override
            public void onSuccess(ErrorNoteFilterCondition.OutParam outParam) {
                // Only a response whose success flag is the string "true" is used; failures and
                // errors change nothing.
                if (outParam != null && "true".equals(outParam.get_isSuccess())) {
                    ArrayList<ErrorNoteFilterCondition.Data_sub> data_subs = outParam.get_data();
                    List<ErrorNotePopItem> popItems = new ArrayList<>();
                    for (int i = 0; i < data_subs.size(); i++) {
                        ErrorNoteFilterCondition.Data_sub sub = data_subs.get(i);
                        ErrorNotePopItem zyPopItem = new ErrorNotePopItem(sub.get_ctlymc(), sub.get_ctnul());
                        zyPopItem.setCode(sub.get_code());
                        // The first returned source is preselected.
                        if (i == 0) {
                            zyPopItem.setSelect(true);
                        }
                        popItems.add(zyPopItem);
                    }
                    // Items are handed to the adapter through addAll rather than replacing its
                    // list.
                    mNotePopAdapter.addAll(popItems);
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }
    
    /**
     * The user ID comes from shared preferences, not from an intent.
     */
    private void getIntentData() {
        userID = SPStoreUtil.getString("MelmeTixTeacher", "userID");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause to time this page for analytics.
        MobclickAgent.onPageStart("ErrorNoteFragment");
        // Filter conditions are requested again on every resume.
        getErrorNoteCondition(userID);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ErrorNoteFragment");
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
