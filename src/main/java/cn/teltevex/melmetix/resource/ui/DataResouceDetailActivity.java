/*
 * Shows the detail of a file-type resource on top of the shared detail screen. initViewStub
 * inflates a vertical file list into the stub. onCreate wires the collect icon and requests the
 * detail for resourceID, and a successful reply fills the header, counters, collect state and file
 * list. The fetched Data is kept in resource: the collect click reads its flag and
 * updateCollectionStatus rewrites it, so toggling has no effect until a reply has arrived. User
 * type "02" hides the download area and reads the xs counters, while "01" reads the ls counters.
 */
package cn.teltevex.melmetix.resource.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.Toast;

import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.util.MelmeTixMsgCodeUtil;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.resource.R;
import cn.teltevex.melmetix.resource.ui.adapter.ResourceDataAdapter;

import melmetix.resource.api.GetResourceDetail;

/**
 * Description : 资料资源详情
 */
public class DataResouceDetailActivity extends ResourceDetailAbstractActivity {
    /**
     * Root of the inflated stub content, which holds the file list.
     */
    private View dataView;
    private RecyclerView rvFileList;
    /**
     * Last successfully fetched detail; null until the success callback runs.
     */
    private GetResourceDetail.Data resource;
    private ResourceDataAdapter resourceDataAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only user type "02" loses the download area; every other type keeps it.
        if (UserManagerUtil.getUserType().equals("02")) {
            llDownloadLayout.setVisibility(View.GONE);
        }

        ivCollect.setOnClickListener(new View.OnClickListener() {//收藏
            @Override
            public void onClick(View v) {
                // The click acts only once resource is loaded and its flag is exactly "true" or
                // "false"; before the reply, or with any other flag value, it does nothing.
                if (resource != null && "true".equals(resource.get_sfsc())) {//已经收藏了点击取消收藏
                    cancelCollectResource();
                } else if (resource != null && "false".equals(resource.get_sfsc())) {//没有收藏点击收藏
                    collectResource();
                }
            }
        });
        // Views are filled only later, in the success callback, so until then the header shows
        // whatever the layout holds.
        getNewDetail(resourceID);
    }

    @Override
    protected void initViewStub(ViewStub subView) {
        // The layout must be set before inflate, because a ViewStub with no layout resource throws
        // on inflate.
        subView.setLayoutResource(R.layout.activity_data_resource_detail);
        dataView = subView.inflate();
        rvFileList = (RecyclerView) dataView.findViewById(R.id.rvFileList);
        // The default LinearLayoutManager lays the attachments out as a vertical list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvFileList.setLayoutManager(linearLayoutManager);
        resourceDataAdapter = new ResourceDataAdapter(this);
        rvFileList.setAdapter(resourceDataAdapter);
    }

    /**
     * The request carries the resource id, the login id and a role flag: "02" sends sfls "0", "01"
     * sends "1", and any other type leaves sfls unset.
     */
    private void getNewDetail(String resourceID) {
        //获取资料资源详情接口
        GetResourceDetail.InParam inParam = new GetResourceDetail.InParam();
        inParam.set_zyid(resourceID);
        inParam.set_loginid(UserManagerUtil.getloginID());
        if (UserManagerUtil.getUserType().equals("02")) {
            inParam.set_sfls("0");
        } else if (UserManagerUtil.getUserType().equals("01")) {
            inParam.set_sfls("1");
        }

        GetResourceDetail.execute(inParam, new GetResourceDetail.ResultListener() {
            @Override
            public void onError(String message) {
                // A transport error only logs and toasts, and the screen stays open, unlike the
                // failure branch below, which closes it.
                Logger.getLogger().e("获取资料资源失败: " + message);
                Toast.makeText(DataResouceDetailActivity.this, "获取资料资源失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GetResourceDetail.OutParam outParam) {
                // A null reply, a success flag other than "true", or missing data are all treated
                // the same way.
                if (outParam == null || !"true".equals(outParam.get_isSuccess()) //接口返回失败
                        || outParam.get_data() == null) {//没有获取到详情
                    Logger.getLogger().e("获取资料资源失败");
                    // With a null reply, an empty code is passed to the message lookup.
                    String msg = MelmeTixMsgCodeUtil.getMsgDetail(DataResouceDetailActivity.this, outParam == null ? "" : outParam.get_msgCode());
                    Toast.makeText(DataResouceDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
                    // The screen is closed because there is no detail to show.
                    finish();
                } else {//接口返回成功并且数据不为空
                    setNewsResourceDetail(outParam.get_data());
                }
            }
        });
    }

    /**
     * resource is stored before the views are filled, so the collect click works as soon as this
     * returns. For a user type other than "01" or "02", the three counters are left untouched.
     */
    private void setNewsResourceDetail(GetResourceDetail.Data dataResource) {
        resource = dataResource;
        tvName.setText(dataResource.get_zymc());
        tvAuthor.setText(dataResource.get_creatername());
        tvTime.setText(dataResource.get_creatertime());

        if (UserManagerUtil.getUserType().equals("02")) {
            tvWatchCount.setText(dataResource.get_xsgks());
            tvLikeCount.setText(dataResource.get_xsscs());
            tvDownloadCount.setText(dataResource.get_xsxzs());
        } else if (UserManagerUtil.getUserType().equals("01")) {
            tvWatchCount.setText(dataResource.get_lsgks());
            tvLikeCount.setText(dataResource.get_lsscs());
            tvDownloadCount.setText(dataResource.get_lsxzs());
        }

        // Any flag other than "true", including null, shows the icon as not collected.
        if (dataResource.get_sfsc() != null && dataResource.get_sfsc().equals("true")) {
            ivCollect.setSelected(true);
        } else {
            ivCollect.setSelected(false);
        }
        resourceDataAdapter.add(dataResource.get_zyfjList());
    }


    @Override
    protected void updateCollectionStatus(boolean isCollected) {
        if (resource != null) {
            if (isCollected) {
                resource.set_sfsc("true");
            } else {
                resource.set_sfsc("false");
            }
        }
    }
}
