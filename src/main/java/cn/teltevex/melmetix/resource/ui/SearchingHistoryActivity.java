/*
 * Runs a search screen with a text box, a list of earlier searches read from ResourceCacheUtil,
 * and a button that clears that list. onCreate reads the area and column values from the launching
 * intent, then findView wires the views and click handlers. onResume reloads the cached history
 * into the adapter each time the screen comes back into view. Typing a key or tapping a history
 * entry both open ResourceSearchAllActivity with a bundle holding the area, empty column values,
 * the key and flag "1", then close this screen. The clear button empties both the visible list and
 * the stored cache.
 */
package cn.teltevex.melmetix.resource.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltevex.appsupport.ui.AFBaseActivity;
import cn.teltevex.appsupport.ui.widget.FlowLayout;
import cn.teltevex.appsupport.util.UserManagerUtil;
import cn.teltevex.melmetix.resource.R;
import cn.teltevex.melmetix.resource.ui.adapter.ResourceSearchHistoryAdapter;
import cn.teltevex.melmetix.videolearning.ui.entity.SearchEntity;
import cn.teltevex.melmetix.resource.ui.util.ResourceCacheUtil;

import java.util.List;

public class SearchingHistoryActivity extends AFBaseActivity {
    private RecyclerView rvSearchVideo;
    private ResourceSearchHistoryAdapter resourceSearchHistoryAdapter;
    private String flag;
    private String userID;
    private ImageView img_back;
    private String areaId;
    private String areaName;
    private String lmId;
    private String lmName;
    private String userType;
    private EditText etSearchVideo;
    private TextView tvSearch;
    private TextView tvCleanCache;
    private FlowLayout flLayout;

    /**
     * Only the back arrow is routed here. Any other view id is ignored.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.img_back) {
                finish();
            }
        }
    };


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searching_history);
        // Intent data is read before the views are wired, so areaId and areaName are already set
        // when a click handler copies them into the next screen's bundle.
        getIntentData();
        findView();
    }


    /**
     * The values come from the "flag" string extra and a nested "bundle" extra. If the intent or
     * the bundle is missing, the matching fields stay null and are later passed on as null.
     * baseInfoStr is only logged, never stored.
     */
    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            flag = intent.getStringExtra("flag");
            Log.i(TAG, "onCreate:flag= " + flag);
            Bundle bundle = intent.getBundleExtra("bundle");
            if (bundle != null) {
                areaId = bundle.getString("areaId");
                areaName = bundle.getString("areaName");
                lmId = bundle.getString("lmId");
                lmName = bundle.getString("lmName");
                Log.i(TAG, "onCreate:areaId=" + areaId + ",areaName=" + areaName + ";lmId=" + lmId + ",lmName=" + lmName);
                String baseInfoStr = bundle.getString("baseInfoStr");
                if (baseInfoStr != null) {
                    Log.i(TAG, "baseInfoStr:" + baseInfoStr);
                } else {
                    Log.i(TAG, "baseInfoStr is null ");
                }
            }
        } else {
            Log.i(TAG, "Not receive parameter!");
        }
        // The login id and user type are read from UserManagerUtil even when no intent data
        // arrived.
        userID = UserManagerUtil.getloginID();
        userType = UserManagerUtil.getUserType();
    }


    private void findView() {
        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(mOnClickListener);
        etSearchVideo = (EditText) findViewById(R.id.etSearchVideo);
        tvSearch = (TextView) findViewById(R.id.tvSearch);
        tvCleanCache = (TextView) findViewById(R.id.tvCleanCache);
        flLayout = (FlowLayout) findViewById(R.id.flLayout);


        rvSearchVideo = (RecyclerView) findViewById(R.id.rvSearchVideo);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SearchingHistoryActivity.this);
        rvSearchVideo.setLayoutManager(linearLayoutManager);
        // click(name) runs when a history entry is chosen. The tapped text becomes the search key.
        resourceSearchHistoryAdapter = new ResourceSearchHistoryAdapter(new ResourceSearchHistoryAdapter.Callback() {
            @Override
            public void onItemSubViewClick(View view, int postion) {

            }

            @Override
            public void click(String name) {
                Log.i(TAG, "onClick:content= " + name);
                Intent intent = new Intent(SearchingHistoryActivity.this, ResourceSearchAllActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("areaId", areaId);
                bundle.putString("areaName", areaName);
                // The lmId and lmName received by this screen are not passed on. Both are sent as
                // empty strings, so only the area reaches the results screen.
                bundle.putString("lmId", "");
                bundle.putString("lmName", "");
                bundle.putString("key", name);
                intent.putExtra("bundle", bundle);
                intent.putExtra("flag", "1");
                startActivity(intent);
                // Finishing takes this screen off the back stack, so pressing back from the
                // results skips it.
                finish();
            }
        });
        rvSearchVideo.setAdapter(resourceSearchHistoryAdapter);

        tvCleanCache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "onClick:CleanCache ");
                // The adapter and the stored cache are both cleared. Clearing only the adapter
                // would bring the entries back at the next onResume, which reloads from the cache.
                resourceSearchHistoryAdapter.clear();
                ResourceCacheUtil.cleanSearchCache();
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed text is trimmed, so "  math " becomes "math". An empty box gives an
                // empty key, which is still cached and sent.
                String searchKey = etSearchVideo.getText().toString().trim();
                // The key is cached before launching, so it appears in the history list the next
                // time this screen loads it.
                ResourceCacheUtil.putSearchCache(searchKey);
                Log.i(TAG, "searchKey,onClick: " + searchKey);
                Intent intent = new Intent(mContext, ResourceSearchAllActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("areaId", areaId);
                bundle.putString("areaName", areaName);
                bundle.putString("lmId", "");
                bundle.putString("lmName", "");
                bundle.putString("key", searchKey);
                intent.putExtra("bundle", bundle);
                intent.putExtra("flag", "1");
                startActivity(intent);
                finish();
            }
        });
    }

    private void getPopularSearch() {
        String[] mDatas = new String[]{"QQ", "视频", "放开那三国"};
        for (int i = 0; i < mDatas.length; i++) {
            final TextView view = new TextView(this);
            view.setText(mDatas[i]);
            view.setTextColor(getResources().getColor(R.color.text_light_black));
            view.setGravity(Gravity.CENTER);
            view.setTextSize(14);
            view.setBackgroundResource(R.drawable.btn_blue_flow_bg);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String s = view.getText().toString().trim();
                    ResourceCacheUtil.putSearchCache(s);
                    Intent intent = new Intent(SearchingHistoryActivity.this, ResourceSearchActivity.class);
                    intent.putExtra("key", s);
                    startActivity(intent);
                }
            });
            flLayout.addView(view);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate lets the list pick up keys cached by other
        // screens before the user returns.
        getSearchHistory();
    }

    /**
     * Whatever ResourceCacheUtil currently holds is handed to the adapter's add method as one
     * list.
     */
    private void getSearchHistory() {
        List<SearchEntity> searchEntityList = ResourceCacheUtil.getSearchCacheList();
        resourceSearchHistoryAdapter.add(searchEntityList);
    }
}
