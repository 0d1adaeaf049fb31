/*
 * Lets the user pick one teacher, either from a grid of recently chosen teachers restored from
 * shared preferences or from a full grid loaded from the server. It then sends the choice along
 * with the intent extras "sjid" and "id". Each grid has its own TeacherAdapter holding at most one
 * selected id. Selecting in one grid clears the other, and confirm prefers the recent grid's
 * selection. After the server accepts, the chosen teacher is moved to the front of the stored
 * recent list as JSON, and the activity finishes with RESULT_OK. The recent section is hidden when
 * nothing is stored.
 */
package cn.teltevex.melmetix.ui.academictest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevex.afframework.config.ServerConfig;
import cn.teltevex.aflibraries.utils.ImageUtil;
import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.aflibraries.utils.storage.SPStoreUtil;
import cn.teltevex.appsupport.util.StatusBarUtil;
import cn.teltevex.melmetix.R;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import melmetix.academictest.api.ForHelpTeacher;
import melmetix.academictest.api.GetAllTeachers;

/**
 * 描述：选择老师页面
 */
public class SelectTeachActivity extends AppCompatActivity
{
    private LinearLayout llyRecent;
    private GridView gvRecent;
    private GridView gvAll;
    private TeacherAdapter adapterRecent;
    private TeacherAdapter adapterAll;

    /**
     * Read from the "sjid" extra and passed unchanged to ForHelpTeacher as sjid. It is null if the
     * extra is absent.
     */
    private String sjID;
    /**
     * Read from the "id" extra and passed unchanged to ForHelpTeacher as stid.
     */
    private String stID;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_teach);
        StatusBarUtil.setTransparentForWindow(this);

        sjID = getIntent().getStringExtra("sjid");
        stID = getIntent().getStringExtra("id");
        initView();
        initData();
    }

    private void initView()
    {
        ImageView ivBack = (ImageView) findViewById(R.id.ivBack);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        Button btnConfirm = (Button) findViewById(R.id.btnConfirm);
        llyRecent = (LinearLayout) findViewById(R.id.llyRecent);
        gvRecent = (GridView) findViewById(R.id.gvRecent);
        gvAll = (GridView) findViewById(R.id.gvAll);

        ivBack.setOnClickListener(clickListener);
        btnConfirm.setOnClickListener(clickListener);
        gvRecent.setOnItemClickListener(itemClickListener);
        gvAll.setOnItemClickListener(itemClickListener);
        tvTitle.setText(R.string.select_teacher);
    }

    /**
     * adapterRecent is created only when a non-empty recent JSON is stored. The confirm button
     * treats a null adapterRecent as having no recent section.
     */
    private void initData()
    {
        String recent = SPStoreUtil.getString("academictest", "recent");
        if (recent != null && !recent.isEmpty())
        {
            // 初始化最近选择
            adapterRecent = new TeacherAdapter(this, parse(recent));
            gvRecent.setAdapter(adapterRecent);
        }
        else
        {
            Logger.getLogger().d("没有最近选择教师");
            llyRecent.setVisibility(View.GONE);
        }

        getAllTeachers();
    }

    /**
     * The anonymous TypeToken subclass keeps the generic element type, so Gson builds Entity
     * objects instead of maps.
     */
    private ArrayList<Entity> parse(String str)
    {
        Gson gson = new Gson();
        ArrayList<Entity> lists = gson.fromJson(str, new TypeToken<ArrayList<Entity>>()
        {
        }.getType());
        return lists;
    }

    /**
     * 数据--获取全部教师
     */
    private void getAllTeachers()
    {
        GetAllTeachers.InParam inParam = new GetAllTeachers.InParam();
        GetAllTeachers.execute(inParam, new GetAllTeachers.ResultListener()
        {
            @Override
            public void onError(String s)
            {
                Logger.getLogger().e("请求失败：" + s);
                Toast.makeText(SelectTeachActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(GetAllTeachers.OutParam outParam)
            {
                // "true".equals keeps a null success flag from throwing.
                if (outParam != null && "true".equals(outParam.get_isSuccess()))
                {
                    List<GetAllTeachers.Data_sub> dataSubs = outParam.get_data();
                    if (dataSubs != null && dataSubs.size() != 0)
                    {
                        // 组装数据源，并刷新界面
                        ArrayList<Entity> entities = new ArrayList<>();
                        for (GetAllTeachers.Data_sub dataSub : dataSubs)
                        {
                            Entity entity = new Entity();
                            entity.id = dataSub.get_loginid();
                            entity.name = dataSub.get_username();
                            // Stores the picture path as sent. getView prefixes it with the
                            // download server URL.
                            entity.avatar = dataSub.get_picture();
                            entities.add(entity);
                        }
                        adapterAll = new TeacherAdapter(SelectTeachActivity.this, entities);
                        gvAll.setAdapter(adapterAll);
                    }
                    else
                    {
                        // 数据异常
                        Toast.makeText(SelectTeachActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Toast.makeText(SelectTeachActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
                }
            }
        });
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
                // Uses the recent grid's selection first, then the full grid's. The item-click
                // handler clears the other grid, so normally at most one selection exists.
                case R.id.btnConfirm:
                    if (adapterRecent == null)
                    {
                        // 没有最近选择
                        if (adapterAll == null || adapterAll.getSelectID() == null)
                        {
                            Toast.makeText(SelectTeachActivity.this,
                                    getString(R.string.please_select_teacher), Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            Entity entity = adapterAll.getSelectEntity();
                            confirm(entity);
                        }
                    }
                    else
                    {
                        // 有最近选择的情况下
                        Entity entity;
                        // Only when neither grid has a selection is the user told to pick a
                        // teacher.
                        if ((adapterAll == null || adapterAll.getSelectID() == null)
                                && adapterRecent.getSelectID() == null)
                        {
                            // 全部和最近选择都没有选择老师
                            Toast.makeText(SelectTeachActivity.this,
                                    getString(R.string.please_select_teacher), Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            // If both selections were somehow set, the recent one wins.
                            if (adapterRecent.getSelectID() != null)
                            {
                                entity = adapterRecent.getSelectEntity();
                            }
                            else
                            {
                                entity = adapterAll.getSelectEntity();
                            }

                            confirm(entity);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Both grids share this listener and are told apart by the parent's id. setSelectID toggles,
     * so tapping the selected teacher again deselects it.
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            Entity entity;
            switch (parent.getId())
            {
                case R.id.gvRecent:
                    // adapterRecent is non-null here because gvRecent has items only when that
                    // adapter was created.
                    entity = adapterRecent.getItem(position);
                    adapterRecent.setSelectID(entity.id);
                    if (adapterAll != null)
                    {
                        // Passing null clears any selection. A null selectID stays null, and a
                        // non-null one does not equal null, so it becomes null.
                        adapterAll.setSelectID(null);
                    }
                    break;
                case R.id.gvAll:
                    entity = adapterAll.getItem(position);
                    adapterAll.setSelectID(entity.id);
                    if (adapterRecent != null)
                    {
                        adapterRecent.setSelectID(null);
                    }
                    break;
            }
        }
    };

    /**
     * 数据--确定选择的教师
     */
    private void confirm(Entity entity)
    {
        ForHelpTeacher.InParam inParam = new ForHelpTeacher.InParam();
        inParam.set_loginid(entity.id);
        inParam.set_pyrmc(entity.name);
        inParam.set_sjid(sjID);
        inParam.set_stid(stID);
        inParam.set_tjrloginid(SPStoreUtil.getString("MelmeTixTeacher", "userID"));
        ForHelpTeacher.execute(inParam, new ForHelpTeacher.ResultListener()
        {
            @Override
            public void onError(String s)
            {
                Logger.getLogger().e("请求失败：" + s);
                Toast.makeText(SelectTeachActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(ForHelpTeacher.OutParam outParam)
            {
                if (outParam != null && outParam.get_isSuccess() != null)
                {
                    if (outParam.get_isSuccess().equals("true"))
                    {
                        Toast.makeText(SelectTeachActivity.this, R.string.for_teacher_success, Toast.LENGTH_SHORT).show();
                        // 保存最近选择的教师
                        String recent = SPStoreUtil.getString("academictest", "recent");
                        if (recent != null && !recent.isEmpty())
                        {
                            Gson gson = new Gson();
                            ArrayList<Entity> entities = gson.fromJson(recent,
                                    new TypeToken<ArrayList<Entity>>()
                                    {
                                    }.getType());
                            // The break is required: removing inside a for-each and continuing
                            // would throw ConcurrentModificationException. It removes at most one
                            // earlier entry with the same id.
                            for (Entity sub : entities)
                            {
                                if (sub.id.equals(entity.id))
                                {
                                    entities.remove(sub);
                                    break;
                                }
                            }
                            // Moves the chosen teacher to the front. For example, stored [B, A, C]
                            // with A chosen becomes [B, C], then [A, B, C]. No size limit is
                            // applied here.
                            entities.add(0, entity);
                            recent = gson.toJson(entities);
                        }
                        else
                        {
                            ArrayList<Entity> entities = new ArrayList<>();
                            entities.add(entity);
                            Gson gson = new Gson();
                            recent = gson.toJson(entities);
                        }
                        SPStoreUtil.putString("academictest", "recent", recent);
                        Intent intent = new Intent();
                        // An empty result intent. The caller only learns that a teacher was
                        // accepted.
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    else
                    {
                        // Shows the server's message code when the request was processed but
                        // rejected.
                        Toast.makeText(SelectTeachActivity.this, outParam.get_msgCode(), Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Toast.makeText(SelectTeachActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Holds its own list and a single selectID. Each cell draws the selected or unselected icon by
     * comparing its id with selectID.
     */
    public class TeacherAdapter extends BaseAdapter
    {
        private ArrayList<Entity> entities = null;
        private String selectID = null;
        private LayoutInflater inflater;

        public TeacherAdapter(Context context, ArrayList<Entity> entities)
        {
            inflater = LayoutInflater.from(context);
            this.entities = entities;
        }

        @Override
        public int getCount()
        {
            return entities.size();
        }

        @Override
        public Entity getItem(int position)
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
            Entity entity = entities.get(position);
            ViewHolder viewHolder;
            if (convertView == null)
            {
                convertView = inflater.inflate(R.layout.item_select_teacher, null);
                viewHolder = new ViewHolder();
                viewHolder.avatar = convertView.findViewById(R.id.civAvatar);
                viewHolder.select = convertView.findViewById(R.id.ivSelect);
                viewHolder.name = convertView.findViewById(R.id.tvName);
                convertView.setTag(viewHolder);
            }
            else
            {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            // The avatar URL is the "DownloadFileServer" base URL followed by the stored path.
            // icon_avatar is shown as the placeholder.
            ImageUtil.loadImageSmall(SelectTeachActivity.this,
                    ServerConfig.getInstance().getServerUrl("DownloadFileServer") + entity.avatar,
                    R.drawable.icon_avatar, viewHolder.avatar);
            if (selectID != null && selectID.equals(entity.id))
            {
                viewHolder.select.setImageDrawable(getResources().getDrawable(R.drawable.selected));
            }
            else
            {
                viewHolder.select.setImageDrawable(getResources().getDrawable(R.drawable.unselect));
            }
            viewHolder.name.setText(entity.name);
            return convertView;
        }

        /**
         * Toggles the selection. With selectID "7", passing "7" clears it, passing "9" switches to
         * "9", and passing null clears it. It always notifies so every cell redraws its icon.
         */
        public void setSelectID(String id)
        {
            if (selectID == null)
            {
                // 原来没有选中，直接选中
                selectID = id;
            }
            else
            {
                if (selectID.equals(id))
                {
                    // 点击选中的，取消选中
                    selectID = null;
                }
                else
                {
                    // 点击没有选中的，选中
                    selectID = id;
                }
            }
            notifyDataSetChanged();
        }

        public String getSelectID()
        {
            return selectID;
        }

        /**
         * Linear search by id. It returns null when nothing is selected or the id is not in this
         * adapter's list.
         */
        public Entity getSelectEntity()
        {
            if (selectID != null)
            {
                for (Entity entity : entities)
                {
                    if (entity.id.equals(selectID))
                    {
                        return entity;
                    }
                }
            }
            return null;
        }
    }

    /**
     * Caches the three views of one grid cell in the cell's tag.
     */
    private final class ViewHolder
    {
        public ImageView avatar;
        public ImageView select;
        public TextView name;
    }

    /**
     * Gson also writes this shape to preferences under "recent", using the field names id, name
     * and avatar as JSON keys. Renaming a field would leave that value empty for lists already
     * stored.
     */
    private class Entity implements Serializable
    {
        String id;
        String name;
        String avatar;
    }
}
