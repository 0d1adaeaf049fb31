/*
 * Shows an article resource as rich text in a TextView instead of a WebView. initViewStub inflates
 * the text view, onCreate hides downloads, wires the collect icon and requests the detail, and on
 * success the header, counters, collect state and HTML body are filled. Unlike the WebView
 * variant, the request sends only the resource id, a failed reply keeps the screen open, the title
 * comes from zymc and tvName shows the zyjj summary. resource caches the fetched data for the
 * collect click and updateCollectionStatus.
 */
package cn.teltevex.melmetix.resource.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.afframework.component.RichText;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.resource.R;

import melmetix.resource.api.GetResourceDetail;

/**
 * Description : 文章类型资源详情
 */
public class NewsResourceDetailActivity2 extends ResourceDetailAbstractActivity {
    private View newsView;
    /**
     * Target view for the article HTML rendered by RichText.
     */
    private TextView tvNewsDetail;
    private GetResourceDetail.Data resource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // No download area for articles, whatever the user type.
        llDownloadLayout.setVisibility(View.GONE);
        ivCollect.setOnClickListener(new View.OnClickListener() {//收藏
            @Override
            public void onClick(View v) {
                // Clicks before the detail loads, or with an unexpected flag, do nothing.
                if (resource != null && "true".equals(resource.get_sfsc())) {//已经收藏了点击取消收藏
                    cancelCollectResource();
                } else if (resource != null && "false".equals(resource.get_sfsc())) {//没有收藏点击收藏
                    collectResource();
                }
            }
        });
        getNewDetail(resourceID);
    }

    @Override
    protected void initViewStub(ViewStub subView) {
        subView.setLayoutResource(R.layout.activity_news_resource_detail2);
        newsView = subView.inflate();
        tvNewsDetail = (TextView) newsView.findViewById(R.id.tvNewsDetail);
    }

    private void getNewDetail(String resourceID) {
        //获取文章资源详情接口
        GetResourceDetail.InParam inParam = new GetResourceDetail.InParam();
        inParam.set_zyid(resourceID);

        GetResourceDetail.execute(inParam, new GetResourceDetail.ResultListener() {
            @Override
            public void onError(String message) {
                Logger.getLogger().e("获取文章资源失败: " + message);
                Toast.makeText(NewsResourceDetailActivity2.this, "获取文章资源失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GetResourceDetail.OutParam outParam) {
                // Any failure shows a fixed toast and, unlike the other detail screens, leaves the
                // screen open with empty content.
                if (outParam == null || !"true".equals(outParam.get_isSuccess()) //接口返回失败
                        || outParam.get_data() == null) {//没有获取到详情
                    Logger.getLogger().e("获取文章资源失败");
                    Toast.makeText(NewsResourceDetailActivity2.this, "获取文章资源失败", Toast.LENGTH_SHORT).show();
                } else { //接口返回成功并且数据不为空
                    setNewsResourceDetail(outParam.get_data());
                }
            }
        });
    }

    private void setNewsResourceDetail(GetResourceDetail.Data newsResource) {
        resource = newsResource;
        // The title bar gets the name and tvName gets the summary, unlike the other detail
        // screens, where tvName holds the name.
        tvTitle.setText(newsResource.get_zymc());
        tvName.setText(newsResource.get_zyjj());
        tvAuthor.setText(newsResource.get_creatername());
        tvTime.setText(newsResource.get_creatertime());

        // Counters are chosen by user type; types other than "01" and "02" leave them as they are.
        if (UserManagerUtil.getUserType().equals("02")) {
            tvWatchCount.setText(newsResource.get_xsgks());
            tvLikeCount.setText(newsResource.get_xsscs());
        } else if (UserManagerUtil.getUserType().equals("01")) {
            tvWatchCount.setText(newsResource.get_lsgks());
            tvLikeCount.setText(newsResource.get_lsscs());
        }

        if (newsResource.get_sfsc() != null && newsResource.get_sfsc().equals("true")) {
            ivCollect.setSelected(true);
        } else {
            ivCollect.setSelected(false);
        }
        // RichText parses the article HTML and renders it into tvNewsDetail; the chain is given
        // this activity through with.
        RichText.fromHtml(newsResource.get_wzsjdnr()).with(this).into(tvNewsDetail, null);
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
