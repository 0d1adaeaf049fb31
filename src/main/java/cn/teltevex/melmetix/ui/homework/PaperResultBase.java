/*
 * Shows the scored result of one paper, with question numbers laid out in three grids (choices,
 * blank fillings and answers), each with its own detail text and container. onCreate reads "id"
 * and "zyType" from the launching intent and binds every view, and the back and title taps go
 * through one shared listener. Grid taps are mapped to the tapped grid's adapter and a category
 * string, then handed to the abstract itemClicked. This class never assigns the three adapters, so
 * they must be set before any grid is tapped. TestResultAdapter colours each question number from
 * its type and state, and in selection mode shows a tick for each selectable question by its stid.
 */
package cn.teltevex.melmetix.ui.homework;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.aflibraries.utils.storage.SPStoreUtil;
import cn.teltevex.appsupport.ui.widget.TyTitleView;
import cn.teltevex.melmetix.R;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 试卷结果
 */
public abstract class PaperResultBase extends AppCompatActivity {
    //作业状态的类型
    protected final int TYPE_HOMEWORK = 1;
    //考试测试状态的类型
    protected final int TYPE_ACADEMICTEST = 2;
    //标题，分数
    protected TextView tvTitle, tvScore;
    //选择，填空，答案的网格
    protected GridView gvChoice, gvBlankFilling, gvAnswer;
    //选择，填空，答案的适配器
    protected TestResultAdapter adapterChoice, adapterBlank, adapterAnswer;
    //选择，填空，答案的详情
    protected TextView tvChoiceDetail, tvBlankFillingDetail, tvAnswerDetail;
    //选择，填空，答案所在的线性布局
    protected LinearLayout llyChoice, llyBlankFilling, llyAnswer,ll_HalfRightRoot;
    //上个页面传递过来的参数
    protected String id, zyType;

    /**
     * Holds the layout that is passed to TyTitleView when the title is tapped.
     */
    private RelativeLayout rlHomeworkTitleLayout;
    private TyTitleView tyTitleView;

    /**
     * 试题点击触发
     *
     * @param cate    试题所在的分类："choices"、"blankfillings"或"answers"
     * @param mEntity 被点击的试题
     */
    protected abstract void itemClicked(String cate, Entity mEntity);

    /**
     * setContentView must run before the findViewById calls, or every lookup returns null. The
     * listeners attached here are field initialisers, so they already exist by this point.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paper_result);
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        zyType = intent.getStringExtra("zyType");
        rlHomeworkTitleLayout = (RelativeLayout) findViewById(R.id.rlHomeworkTitleLayout);
        ImageView ivBack = (ImageView) findViewById(R.id.ivBack);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvScore = (TextView) findViewById(R.id.tvScore);
        TextView tvUserName = (TextView) findViewById(R.id.tvUserName);
        tvChoiceDetail = (TextView) findViewById(R.id.tvChoiceDetail);
        tvBlankFillingDetail = (TextView) findViewById(R.id.tvBlankFillingDetail);
        tvAnswerDetail = (TextView) findViewById(R.id.tvAnswerDetail);
        gvChoice = (GridView) findViewById(R.id.gvChoice);
        gvBlankFilling = (GridView) findViewById(R.id.gvBlankFilling);
        gvAnswer = (GridView) findViewById(R.id.gvAnswer);
        llyChoice = (LinearLayout) findViewById(R.id.llyChoice);
        llyBlankFilling = (LinearLayout) findViewById(R.id.llyBlankFilling);
        llyAnswer = (LinearLayout) findViewById(R.id.llyAnswer);
        ll_HalfRightRoot = (LinearLayout) findViewById(R.id.ll_half_right_root);
        // The back arrow and the title share one listener, which tells them apart by view id.
        ivBack.setOnClickListener(clickListenerSub);
        tvTitle.setOnClickListener(clickListenerSub);
        // The user name is read from the "MelmeTixTeacher" preference store.
        tvUserName.setText(SPStoreUtil.getString("MelmeTixTeacher", "userName"));
        // All three grids share one listener, which picks the adapter and category from the grid's
        // id.
        gvChoice.setOnItemClickListener(itemClickListener);
        gvBlankFilling.setOnItemClickListener(itemClickListener);
        gvAnswer.setOnItemClickListener(itemClickListener);
        // Created here and first used when the title is tapped, so it must exist before any click
        // on tvTitle.
        tyTitleView = new TyTitleView(this);

    }

    /**
     * Back closes the page, and a title tap passes the trimmed title text and the title layout to
     * the TyTitleView built in onCreate.
     */
    private View.OnClickListener clickListenerSub = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ivBack:
                    finish();
                    break;
                case R.id.tvTitle:
                    String title = tvTitle.getText().toString().trim();
                    tyTitleView.showTitleView(title, rlHomeworkTitleLayout);
                    break;

            }
        }
    };

    /**
     * 适配器
     */
    public class TestResultAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        //试题数据
        private ArrayList<Entity> entities = null;
        //是否处于选择状态
        private boolean selectState = false;
        //选中的试题ID
        private ArrayList<String> selectStIDList;

        /**
         * Keeps the caller's list itself rather than a copy, so later edits to that list change
         * what the grid shows after notifyDataSetChanged. Selection starts empty.
         */
        public TestResultAdapter(Context context, ArrayList<Entity> entities) {
            this.inflater = LayoutInflater.from(context);
            this.entities = entities;
            selectStIDList = new ArrayList<>();
        }

        @Override
        public int getCount() {
            return entities.size();
        }

        @Override
        public Entity getItem(int position) {
            return entities.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the position as the id, so ids are not stable if the list is reordered.
            return position;
        }

        /**
         * Reuses convertView and its cached ViewHolder when one is given, then restyles the number
         * circle on every call, because a recycled view still carries the old item's look. For a
         * homework item (type 1), state "1" colours by isAnswerEmpty and state "2" colours by
         * isRight. For a test item (type 2), state "01" to "04" picks blue, light red, green or
         * hollow gray. Example: type 1, state "2" and isRight "2" gives an orange circle with
         * white text.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Entity entity = entities.get(position);
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.griditem_test_score, null);
                holder = new ViewHolder();
                holder.number = (TextView) convertView.findViewById(R.id.tvNum);
                holder.score = (TextView) convertView.findViewById(R.id.tvTestScore);
                holder.select = (ImageView) convertView.findViewById(R.id.ivSelect);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.number.setText(entity.number);
            // The score text is the entity's score string followed by the localised Score suffix.
            holder.score.setText(entity.score + getString(R.string.Score));
            if (entity.type == TYPE_HOMEWORK) {
                if (!TextUtils.isEmpty(entity.state)) {
                    if (entity.state.equals("1")) {
                        // A missing isAnswerEmpty is logged and drawn like an empty answer. Any
                        // value other than "true" counts as answered and is drawn green.
                        if (!TextUtils.isEmpty(entity.isAnswerEmpty)) {
                            if (entity.isAnswerEmpty.equals("true")) {
                                holder.number.setBackgroundResource(R.drawable.round_hollow_gray);
                                holder.number.setTextColor(getResources().getColor(R.color.text_dark_gray));
                            } else {
                                holder.number.setBackgroundResource(R.drawable.round_full_green);
                                holder.number.setTextColor(getResources().getColor(R.color.white));
                            }
                        } else {
                            Logger.getLogger().e("--->答案是否为空字段为空");
                            holder.number.setBackgroundResource(R.drawable.round_hollow_gray);
                            holder.number.setTextColor(getResources().getColor(R.color.text_dark_gray));
                        }
                    } else if (entity.state.equals("2")) {
                        if (!TextUtils.isEmpty(entity.isRight)) {
                            switch (entity.isRight) {
                                //正确
                                case "1":
                                    holder.number.setBackgroundResource(R.drawable.round_full_blue);
                                    holder.number.setTextColor(getResources().getColor(R.color.white));
                                    break;
                                //半对
                                case "2":
                                    holder.number.setBackgroundResource(R.drawable.round_full_orange);
                                    holder.number.setTextColor(getResources().getColor(R.color.white));
                                    break;
                                //错误
                                case "0":
                                    holder.number.setBackgroundResource(R.drawable.round_full_light_red);
                                    holder.number.setTextColor(getResources().getColor(R.color.white));
                                    break;
                            }
                        } else {
                            Logger.getLogger().e("--->是否正确字段为空");
                            holder.number.setBackgroundResource(R.drawable.round_hollow_gray);
                            holder.number.setTextColor(getResources().getColor(R.color.text_dark_gray));
                        }
                    }
                } else {
                    Logger.getLogger().e("--->状态字段为空");
                    holder.number.setBackgroundResource(R.drawable.round_hollow_gray);
                    holder.number.setTextColor(getResources().getColor(R.color.text_dark_gray));
                }

            } else if (entity.type == TYPE_ACADEMICTEST) {
                if (!TextUtils.isEmpty(entity.state)) {
                    switch (entity.state) {
                        case "01":
                            holder.number.setBackgroundResource(R.drawable.round_full_blue);
                            holder.number.setTextColor(getResources().getColor(R.color.white));
                            break;
                        case "02":
                            holder.number.setBackgroundResource(R.drawable.round_full_light_red);
                            holder.number.setTextColor(getResources().getColor(R.color.white));
                            break;
                        case "03":
                            holder.number.setBackgroundResource(R.drawable.round_full_green);
                            holder.number.setTextColor(getResources().getColor(R.color.white));
                            break;
                        case "04":
                            holder.number.setBackgroundResource(R.drawable.round_hollow_gray);
                            holder.number.setTextColor(getResources().getColor(R.color.text_dark_gray));
                            break;
                    }
                } else {
                    // An empty state is logged and drawn hollow gray, the same as the homework
                    // case.
                    Logger.getLogger().e("--->状态字段为空");
                    holder.number.setBackgroundResource(R.drawable.round_hollow_gray);
                    holder.number.setTextColor(getResources().getColor(R.color.text_dark_gray));
                }
            }
            // Items with jdtState "0" can't be selected. Drawing one also removes its stid from
            // the selection, so an ID selected earlier is dropped once that item is rendered in
            // selection mode.
            if (selectState) {
                if (entity.jdtState.equals("0")) {
                    holder.select.setVisibility(View.GONE);
                    if (selectStIDList.contains(entity.stid)) {
                        selectStIDList.remove(entity.stid);
                    }
                } else {
                    holder.select.setVisibility(View.VISIBLE);
                    if (selectStIDList != null && selectStIDList.contains(entity.stid)) {
                        holder.select.setImageDrawable(getResources().getDrawable(R.drawable.selected));
                    } else {
                        holder.select.setImageDrawable(getResources().getDrawable(R.drawable.unselect));
                    }
                }
            } else {
                holder.select.setVisibility(View.GONE);
            }
            return convertView;
        }

        /**
         * 表示ViewHolder类用于的缓存convertView以及其中的控件。
         */
        private final class ViewHolder {
            public TextView number;
            public TextView score;
            public ImageView select;
        }

        /**
         * Leaving selection mode clears every chosen ID, so turning it back on starts with nothing
         * selected.
         */
        public void setSelectState(boolean selectState) {
            this.selectState = selectState;
            if (!selectState) {
                selectStIDList.clear();
            }
            notifyDataSetChanged();
        }

        /**
         * Toggles one ID and redraws. For example, with ["a"] selected, calling it with "a" gives
         * [], and then calling it with "b" gives ["b"].
         */
        public void setSelectSt(String selectStID) {
            if (selectStIDList == null) {
                selectStIDList = new ArrayList<>();
                selectStIDList.add(selectStID);
            } else {
                if (selectStIDList.contains(selectStID)) {
                    selectStIDList.remove(selectStID);
                } else {
                    selectStIDList.add(selectStID);
                }
            }
            notifyDataSetChanged();
        }

        /**
         * Returns the adapter's own list, so the caller sees later toggles, and any changes the
         * caller makes show on the next redraw.
         */
        public ArrayList<String> getSelectStIDList() {
            return selectStIDList;
        }

        /**
         * Returns the same backing list that getView reads.
         */
        public ArrayList<Entity> getEntities() {
            return entities;
        }
    }

    //网格点击
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        // The category strings "choices", "blankfillings" and "answers" tell the subclass which
        // grid was tapped. The entity is read through the matching adapter's getItem at that
        // position.
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Entity mEntity = null;
            String cate = null;
            switch (parent.getId()) {
                case R.id.gvChoice:
                    mEntity = adapterChoice.getItem(position);
                    cate = "choices";
                    break;
                case R.id.gvBlankFilling:
                    mEntity = adapterBlank.getItem(position);
                    cate = "blankfillings";
                    break;
                case R.id.gvAnswer:
                    mEntity = adapterAnswer.getItem(position);
                    cate = "answers";
                    break;
            }
            itemClicked(cate, mEntity);
        }
    };

    /**
     * 一道试题的实体
     */
    public class Entity {
        //题目类型，1：作业，2：考试测试
        public int type;
        //试题id
        public String stid;
        //题号
        public String number;
        //题目得分
        public String score;
        //试题分值
        public String questionScore;
        //状态
        public String state;
        //答案是否为空，"true"：答案为空
        public String isAnswerEmpty;
        //答案正误，0：错误，1：正确，2：半对
        public String isRight;
        //为"0"时该题不可选择
        public String jdtState;
    }

    /**
     * Reports resume and pause to MobclickAgent in pairs, matching the activity lifecycle.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


}
