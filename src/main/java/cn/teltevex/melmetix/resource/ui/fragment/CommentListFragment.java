/*
 * Hosts two tabs of comments for one resource, a student tab and a teacher tab, each filled by its
 * own ResourceCommentFragment child that is created only when its tab is first selected.
 * newInstance puts the resource id and type into the arguments, and onCreateView reads them and
 * calls findView. findView adds both tabs and picks one by user type, and each selection reaches
 * switchFragment through the listener. switchFragment hides every existing child, then shows or
 * adds the chosen one in a single transaction, so only one child is visible at a time.
 */
package cn.teltevex.melmetix.resource.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.teltevex.aflibraries.components.AFFragment;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.resource.R;

/**
 * desc:课件、试卷预览评价列表
 */

public class CommentListFragment extends AFFragment {
    /**
     * Inflated once and kept across view re-creation; onDestroyView detaches it from its parent so
     * the same instance can be returned again.
     */
    private View commentView;

    private TabLayout tabLayout;

    /**
     * Child references are looked up by tag in switchFragment while null, so children the fragment
     * manager already holds are reused instead of being added a second time.
     */
    private ResourceCommentFragment resourceStudentCommentFragment;

    private ResourceCommentFragment resourceTeacherCommentFragment;

    private String resourceID;

    private String resourceType;


    /**
     * Only a change of selection does anything; reselecting the current tab leaves the children as
     * they are.
     */
    private TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            switchFragment(tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    public static CommentListFragment newInstance(String resourceID, String resourceType) {
        CommentListFragment commentListFragment = new CommentListFragment();
        Bundle args = new Bundle();
        args.putString("resourceID", resourceID);
        args.putString("resourceType", resourceType);
        commentListFragment.setArguments(args);
        return commentListFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (commentView == null) {
            commentView = inflater.inflate(R.layout.fragment_comment_list, container, false);
        }
        // Requires the arguments that newInstance sets; without them getArguments() returns null
        // here.
        resourceID = getArguments().getString("resourceID");
        resourceType = getArguments().getString("resourceType");
        findView();
        return commentView;
    }

    private void findView() {
        tabLayout = (TabLayout) commentView.findViewById(R.id.tabLayout);
        // The listener must be set before the tabs are added, because adding the first tab to an
        // empty TabLayout selects it, and that selection is what creates the student child.
        tabLayout.setOnTabSelectedListener(onTabSelectedListener);

        tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.resource_student_comment_tab_layout));
        tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.resource_teacher_comment_tab_layout));

        // "02" selects tab 0, which is already selected, so nothing changes; "01" moves to tab 1
        // and creates the teacher child. Any other type stays on tab 0.
        if (UserManagerUtil.getUserType().equals("02")) {//学生
            tabLayout.getTabAt(0).select();
        } else if (UserManagerUtil.getUserType().equals("01")) {//老师
            tabLayout.getTabAt(1).select();
        }
    }


    /**
     * position 0 is the student tab and 1 the teacher tab, matching the order in which findView
     * adds them.
     */
    private void switchFragment(int position) {
        if (resourceStudentCommentFragment == null) {
            resourceStudentCommentFragment = (ResourceCommentFragment) getChildFragmentManager().findFragmentByTag("ResourceStudentCommentFragment");
        }
        if (resourceTeacherCommentFragment == null) {
            resourceTeacherCommentFragment = (ResourceCommentFragment) getChildFragmentManager().findFragmentByTag("ResourceTeacherCommentFragment");
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Hiding both children first means the add or show below leaves exactly one of them
        // visible.
        hideFragment(transaction);
        switch (position) {
            case 0:
                if (resourceStudentCommentFragment == null) {
                    // The third argument tells the child which tab it fills; it uses this to
                    // choose the request filter and which summary fields it shows.
                    resourceStudentCommentFragment = ResourceCommentFragment.newInstance(resourceID,
                            resourceType, "02");//tab上面显示的为学生评论
                    transaction.add(R.id.common_layout, resourceStudentCommentFragment, "ResourceStudentCommentFragment");
                } else {
                    transaction.show(resourceStudentCommentFragment);
                }
                break;

            case 1:
                if (resourceTeacherCommentFragment == null) {
                    resourceTeacherCommentFragment = ResourceCommentFragment.newInstance(resourceID,
                            resourceType, "01");//tab上面显示的为老师评论
                    transaction.add(R.id.common_layout, resourceTeacherCommentFragment, "ResourceTeacherCommentFragment");
                } else {
                    transaction.show(resourceTeacherCommentFragment);
                }
                break;
            default:
                break;
        }
        // All hide, add and show steps are applied together by this one commit.
        transaction.commit();
    }

    private void hideFragment(FragmentTransaction fragmentTransaction) {
        if (resourceStudentCommentFragment != null) {
            fragmentTransaction.hide(resourceStudentCommentFragment);
        }

        if (resourceTeacherCommentFragment != null) {
            fragmentTransaction.hide(resourceTeacherCommentFragment);
        }
    }

    @Override
    public void onDestroyView() {
        // Detaching the cached view lets the next onCreateView return it without it still having a
        // parent.
        ViewGroup vg = (ViewGroup) commentView.getParent();
        if (vg != null) {
            vg.removeView(commentView);
        }
        super.onDestroyView();
    }
}
