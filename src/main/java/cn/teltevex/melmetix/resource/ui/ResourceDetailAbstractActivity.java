/*
 * Base for resource detail screens. onCreate sets the shared layout, reads resourceID and
 * resourceType from the intent, binds the header views, lets the subclass inflate its body through
 * initViewStub, and attaches the comment list fragment. collectResource and cancelCollectResource
 * send requests for the same resource; on success they adjust the like counter text and the
 * collect icon, then report the new state through updateCollectionStatus. Subclasses wire the
 * ivCollect click themselves and keep their own collected flag.
 */
package cn.teltevex.melmetix.resource.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.ui.AFBaseActivity;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.resource.R;
import cn.teltevex.melmetix.resource.ui.fragment.CommentListFragment;

import melmetix.resource.api.CancelCollect;
import melmetix.resource.api.Collect;

public abstract class ResourceDetailAbstractActivity extends AFBaseActivity {

    protected TextView tvTitle;
    protected TextView tvName;
    protected TextView tvWatchCount;
    protected TextView tvLikeCount;
    protected TextView tvDownloadCount;
    protected TextView tvAuthor;
    protected TextView tvTime;
    protected LinearLayout llDownloadLayout;
    protected ViewStub subView;
    protected CommentListFragment commentListFragment;
    protected ImageView ivCollect;
    protected ImageView ivComment;

    /**
     * The defaults are replaced in getIntentData by getStringExtra, which yields null when an
     * extra is absent.
     */
    protected String resourceID = "";
    protected String resourceType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource_base_detail);
        // Intent data must be read before findView, because the comment fragment and the subclass
        // use resourceID.
        getIntentData();
        findView();

    }

    protected void getIntentData() {
        resourceID = getIntent().getStringExtra("resourceID");
        resourceType = getIntent().getStringExtra("resourceType");
    }

    private void findView() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvName = (TextView) findViewById(R.id.tvName);
        tvWatchCount = (TextView) findViewById(R.id.tvWatchCount);
        tvLikeCount = (TextView) findViewById(R.id.tvLikeCount);
        tvDownloadCount = (TextView) findViewById(R.id.tvDownloadCount);
        tvAuthor = (TextView) findViewById(R.id.tvAuthor);
        tvTime = (TextView) findViewById(R.id.tvTime);
        llDownloadLayout = (LinearLayout) findViewById(R.id.llDownloadLayout);

        subView = (ViewStub) findViewById(R.id.subView);
        // Runs before ivCollect and ivComment are bound below, so initViewStub implementations
        // must not touch those fields.
        initViewStub(subView);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // After recreation, the fragment found by tag is reused; it is hidden and then shown in
        // the same transaction, so it ends up visible. Otherwise a new instance is added to
        // common_layout.
        commentListFragment = (CommentListFragment) getSupportFragmentManager()
                .findFragmentByTag("CommentListFragment");
        if (commentListFragment != null){
            fragmentTransaction.hide(commentListFragment);
        }
        if (commentListFragment == null){
            commentListFragment = CommentListFragment.newInstance(resourceID, resourceType);
            fragmentTransaction.add(R.id.common_layout, commentListFragment, "CommentListFragment");
        } else {
            fragmentTransaction.show(commentListFragment);
        }
        fragmentTransaction.commit();

        ivCollect = (ImageView) findViewById(R.id.ivCollect);
        ivComment = (ImageView) findViewById(R.id.ivComment);

        ivComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ResourceDetailAbstractActivity.this,
                        ResouceCommentActivity.class);
                intent.putExtra("resourceID", resourceID);
                intent.putExtra("resourceType", resourceType);
                startActivity(intent);
            }
        });
    }

    protected void collectResource() {
        Collect.InParam inParam = new Collect.InParam();
        inParam.set_loginid(UserManagerUtil.getloginID());
        // sfls is "0" for user type "02" and "1" for "01"; any other type leaves it unset.
        if (UserManagerUtil.getUserType().equals("02")){
            inParam.set_sfls("0");
        } else if (UserManagerUtil.getUserType().equals("01")){
            inParam.set_sfls("1");
        }
        inParam.set_scdxbh(resourceID);
        inParam.set_sclx(resourceType);
        Collect.execute(inParam, new Collect.ResultListener() {
            @Override
            public void onError(String s) {
                Toast.makeText(ResourceDetailAbstractActivity.this, "收藏失败", Toast.LENGTH_SHORT).show();
                Logger.getLogger().e("收藏失败: " + s);
            }

            @Override
            public void onSuccess(Collect.OutParam outParam) {
                if (outParam == null || !"true".equals(outParam.get_isSuccess())){
                    Toast.makeText(ResourceDetailAbstractActivity.this, "收藏失败", Toast.LENGTH_SHORT).show();
                    Logger.getLogger().e("收藏失败");
                    return;
                }
                // The counter text is incremented, so "12" becomes "13"; an empty text is left as
                // is, and text that is not a number makes Integer.parseInt throw
                // NumberFormatException.
                String likeCount = tvLikeCount.getText().toString().trim();
                if (!TextUtils.isEmpty(likeCount)){
                    tvLikeCount.setText(String.valueOf(Integer.parseInt(likeCount) + 1));
                }
                ivCollect.setSelected(true);
                updateCollectionStatus(true);
            }
        });
    }

    protected void cancelCollectResource() {
        CancelCollect.InParam inParam = new CancelCollect.InParam();
        inParam.set_loginid(UserManagerUtil.getloginID());
        if (UserManagerUtil.getUserType().equals("02")){
            inParam.set_sfls("0");
        } else if (UserManagerUtil.getUserType().equals("01")){
            inParam.set_sfls("1");
        }
        inParam.set_scdxbh(resourceID);
        inParam.set_sclx(resourceType);
        CancelCollect.execute(inParam, new CancelCollect.ResultListener() {
            @Override
            public void onError(String s) {
                Toast.makeText(ResourceDetailAbstractActivity.this, "取消收藏失败", Toast.LENGTH_SHORT).show();
                Logger.getLogger().e("取消收藏失败");
            }

            @Override
            public void onSuccess(CancelCollect.OutParam outParam) {
                if (outParam == null || !"true".equals(outParam.get_isSuccess())){
                    Toast.makeText(ResourceDetailAbstractActivity.this, "取消收藏失败", Toast.LENGTH_SHORT).show();
                    Logger.getLogger().e("取消收藏失败");
                    return;
                }
                String likeCount = tvLikeCount.getText().toString().trim();
                // Decrements only above zero, so "5" becomes "4" and "0" stays "0".
                if (!TextUtils.isEmpty(likeCount) && Integer.parseInt(likeCount) > 0){
                        tvLikeCount.setText(String.valueOf(Integer.parseInt(likeCount) - 1));
                }
                ivCollect.setSelected(false);
                updateCollectionStatus(false);
            }
        });
    }

    /**
     * Called once from findView with the stub; the implementation must set a layout and inflate
     * it.
     */
    protected abstract void initViewStub(ViewStub subView);

    /**
     * Called after a collect or cancel request succeeds, with the new state, so the subclass can
     * update its own flag.
     */
    protected abstract void updateCollectionStatus(boolean isCollected);

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // Home finishes the activity; every item is still passed to super.
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
