/*
 * Searches test papers by title and shows the results in a pull-to-refresh list, loaded ten rows
 * per page. A tap on the search button or a pull-down clears the list, sets the page back to 1 and
 * bumps requestSeq, then getPaperList sends the trimmed query. A pull-up sends the same query for
 * the current page without clearing. Each reply is dropped unless the sequence it captured still
 * equals requestSeq, so a reply from before a reset cannot fill the new list. PaperAdapter draws
 * the shared entities list, a tapped row opens a result or description screen by its submit flag,
 * and a touch outside the focused text field hides the soft keyboard.
 */
package cn.teltevex.melmetix.ui.academictest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.aflibraries.utils.storage.SPStoreUtil;
import cn.teltevex.appsupport.util.StatusBarUtil;
import cn.teltevex.melmetix.R;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import melmetix.academictest.api.SearchPaper;
import melmetix.academictest.entity.List_sub;

/**
 * 描述：试卷搜索页面
 */
public class PaperSearchActivity extends AppCompatActivity
{
    private EditText etSearch;

    private PullToRefreshListView prlvPaper;
    private PaperAdapter paperAdapter;
    protected ArrayList<Entity> entities = new ArrayList<>();
    /**
     * Page size sent as the rows parameter of every search request.
     */
    private final static int Rows = 10;
    /**
     * One-based page number for the next request. It is advanced only after a non-empty page
     * arrives, so after two loaded pages it is 3.
     */
    private int curPage = 1;
    /**
     * Bumped on every reset. Responses compare it with the value they captured when sent, so
     * replies from an older search are ignored.
     */
    private int requestSeq = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_academic_test_paper_search);
        StatusBarUtil.setTransparentForWindow(this);
        initView();
    }

    private void initView()
    {
        ImageView ivBack = (ImageView) findViewById(R.id.ivBack);
        etSearch = (EditText) findViewById(R.id.etSearch);
        TextView tvSearch = (TextView) findViewById(R.id.tvSearch);
        prlvPaper = (PullToRefreshListView) findViewById(R.id.prlvPaper);
        // BOTH turns on the pull-down header and the pull-up footer. The proxy calls below label
        // the header with (true, false) and the footer with (false, true).
        prlvPaper.setMode(PullToRefreshBase.Mode.BOTH);
        prlvPaper.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.pull_down_to_refresh));
        prlvPaper.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.refreshing));
        prlvPaper.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.release_to_refresh));
        prlvPaper.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_up_to_load_more));
        prlvPaper.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
        prlvPaper.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_loading));
        paperAdapter = new PaperAdapter(this);
        prlvPaper.setAdapter(paperAdapter);
        prlvPaper.setOnItemClickListener(itemClickListener);
        prlvPaper.setOnRefreshListener(refreshListener);

        ivBack.setOnClickListener(clickListener);
        tvSearch.setOnClickListener(clickListener);
    }

    /**
     * On ACTION_DOWN outside the focused EditText the keyboard is hidden. If hiding reports true,
     * the event is consumed and that tap reaches no view. If the keyboard was already down, it
     * reports false and the touch is dispatched normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
        {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev))
            {
                if (hideInputMethod(this, v))
                {
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when v is an EditText and the touch falls outside its rectangle from
     * getLocationInWindow. For a field at left 20, top 100, size 300x50, a touch at (320, 120)
     * counts as outside because the comparisons are strict.
     */
    public static boolean isShouldHideInput(View v, MotionEvent event)
    {
        if (v != null && (v instanceof EditText))
        {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom)
            {
                return false;
            }
            else
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the InputMethodManager's answer, which is true only if the keyboard was actually
     * hidden. It returns false when the service is unavailable. v must be non-null, which
     * isShouldHideInput guarantees for the caller above.
     */
    public static Boolean hideInputMethod(Context context, View v)
    {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
        {
            return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        return false;
    }

    private View.OnClickListener clickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.ivBack:
                    finish();
                    break;
                case R.id.tvSearch:
                    // A new search drops the old rows and page number, and the requestSeq bump
                    // makes replies still in flight for the old query stale.
                    entities.clear();
                    paperAdapter.notifyDataSetChanged();
                    curPage = 1;
                    requestSeq++;
                    getPaperList();
                    break;
            }
        }
    };

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            // The subtraction assumes the list reports positions shifted by one leading row, so
            // adapter index 0 arrives as position 1.
            Entity entity = entities.get(position - 1);
            // A null-safe check. A submit flag of "1" opens the result page with only the id.
            // Anything else opens the description page with the id, the version and type "01".
            if (entity.isSubmit != null && entity.isSubmit.equals("1"))
            {
                Intent intent = new Intent(PaperSearchActivity.this,
                        PaperResultActivity.class);
                intent.putExtra("id", entity.id);
                startActivity(intent);
            }
            else
            {
                Intent intent = new Intent(PaperSearchActivity.this,
                        PaperDesActivity.class);
                intent.putExtra("id", entity.id);
                intent.putExtra("version", entity.version);
                intent.putExtra("type", "01");
                startActivity(intent);
            }
        }
    };

    private PullToRefreshBase.OnRefreshListener2 refreshListener = new PullToRefreshBase.OnRefreshListener2()
    {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase)
        {
            // A pull-down repeats the search-button reset, so the list restarts from page 1 with
            // the current text.
            if (paperAdapter != null)
            {
                entities.clear();
                paperAdapter.notifyDataSetChanged();
                curPage = 1;
                requestSeq++;
            }
            getPaperList();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase)
        {
            // A pull-up keeps the rows and curPage and asks for the next page of the same query.
            getPaperList();
        }
    };

    private void getPaperList()
    {
        String searchKey = etSearch.getText().toString().trim();
        // With an empty query no request is sent. onRefreshComplete still runs so a pull gesture's
        // spinner stops.
        if (TextUtils.isEmpty(searchKey))
        {
            prlvPaper.onRefreshComplete();
            Toast.makeText(this, R.string.Please_enter_the_name_of_the_test_paper, Toast.LENGTH_SHORT).show();
        }
        else
        {
            SearchPaper.InParam inParam = new SearchPaper.InParam();
            inParam.set_loginid(SPStoreUtil.getString("MelmeTixTeacher", "userID"));
            inParam.set_sjbt(searchKey);
            inParam.set_page(String.valueOf(curPage));
            inParam.set_rows(String.valueOf(Rows));
            // Captured per request so each callback can tell whether a reset happened after it was
            // sent.
            final int seq = requestSeq;
            SearchPaper.execute(inParam, new SearchPaper.ResultListener()
            {
                @Override
                public void onError(String s)
                {
                    // Stale replies return before onRefreshComplete. The newer request's own
                    // callback stops the spinner instead.
                    if (seq != requestSeq)
                    {
                        return;
                    }
                    prlvPaper.onRefreshComplete();
                    Toast.makeText(PaperSearchActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
                    Logger.getLogger().e("请求数据失败：" + s);
                }

                @Override
                public void onSuccess(SearchPaper.OutParam outParam)
                {
                    if (seq != requestSeq)
                    {
                        return;
                    }
                    prlvPaper.onRefreshComplete();
                    if (outParam.get_isSuccess().equals("true") && outParam.get_data() != null
                            && outParam.get_data().get_list() != null)
                    {
                        // An empty page leaves curPage unchanged, so the next pull-up asks for the
                        // same page again.
                        if (outParam.get_data().get_list().size() == 0)
                        {
                            Toast.makeText(PaperSearchActivity.this, R.string.no_more_data, Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            // 请求服务器后记录页面号码加一
                            curPage += 1;
                            // Copies each server row into a local Entity and appends it after any
                            // rows already loaded from earlier pages.
                            List<List_sub> rows_subs = outParam.get_data().get_list();
                            for (List_sub subEntity : rows_subs)
                            {
                                Entity entity = new Entity();
                                entity.id = subEntity.get_id();
                                entity.name = subEntity.get_sjbt();
                                entity.version = subEntity.get_ajbb();
                                entity.type = subEntity.get_lx();
                                entity.isSubmit = subEntity.get_ifzd();
                                entities.add(entity);
                            }
                            paperAdapter.notifyDataSetChanged();
                        }
                    }
                    else
                    {
                        // When the server reports failure or sends no list, its message code is
                        // shown and logged.
                        Toast.makeText(PaperSearchActivity.this, outParam.get_msgCode(), Toast.LENGTH_SHORT).show();
                        Logger.getLogger().e("请求数据失败：" + outParam.get_msgCode());
                    }
                }
            });
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The Umeng session calls are paired here and in onPause, so the time spent on this screen
        // is counted.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Reads the activity's entities list directly. Any change to that list must be followed by
     * notifyDataSetChanged, as every caller here does.
     */
    private class PaperAdapter extends BaseAdapter
    {
        private LayoutInflater inflater;

        public PaperAdapter(Context context)
        {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount()
        {
            return entities.size();
        }

        @Override
        public Object getItem(int position)
        {
            return entities.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            PaperSearchActivity.Entity entity = entities.get(position);
            PaperSearchActivity.ViewHolder viewHolder;
            // A new cell is inflated only when there is no recycled view. A recycled view reuses
            // the ViewHolder stored in its tag, which avoids repeated findViewById.
            if (convertView == null)
            {
                convertView = inflater.inflate(R.layout.listitem_academic_test_paper, null);
                viewHolder = new PaperSearchActivity.ViewHolder();
                viewHolder.name = convertView.findViewById(R.id.tvPaperName);
                convertView.setTag(viewHolder);
            }
            else
            {
                viewHolder = (PaperSearchActivity.ViewHolder) convertView.getTag();
            }
            viewHolder.name.setText(entity.name);
            return convertView;
        }
    }

    private final class ViewHolder
    {
        public TextView name;
    }

    /**
     * One search result row. isSubmit decides which screen a tap opens, and id and version are
     * passed to that screen.
     */
    private class Entity
    {
        public String id;
        public String name;
        public String version;
        public String type;
        public String isSubmit;
    }
}
