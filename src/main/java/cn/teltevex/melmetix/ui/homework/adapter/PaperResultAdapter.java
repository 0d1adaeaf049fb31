/*
 * Feeds an answer-sheet grid from a list of Entity items, one cell per item, showing its number,
 * its score with a localized suffix, and a number circle styled from the item's state,
 * isAnswerEmpty and isRight strings. A multi-select mode, switched by setSelectState, shows a
 * selected or unselected mark on each cell from a list of selected student IDs that setSelectSt
 * toggles. Both setters redraw the grid through notifyDataSetChanged. getView also edits that
 * selection while drawing, dropping the ID of any cell whose jdtState is "0", so the list read
 * from getSelectStIDList reflects the last redraw.
 */
package cn.teltevex.melmetix.ui.homework.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.homework.bean.Entity;

import java.util.ArrayList;

/**
 * 作业答题卡/答案数据适配器
 */
public class PaperResultAdapter extends BaseAdapter {

    /**
     * Used in getView to resolve the score suffix string, the colors and the mark drawables.
     */
    private Context context;
    private LayoutInflater inflater;
    //测试答题卡GridView列表
    private ArrayList<Entity> entities = null;
    //是否启用了多项选择功能
    private boolean selectState = false;
    //已经被选中的学生（仅在多项选择功能启用后才有意义）
    private ArrayList<String> selectStIDList;

    /**
     * The entity list is stored as passed, so later changes to it show up after the next
     * notifyDataSetChanged; the selection list always starts empty.
     */
    public PaperResultAdapter(Context context, ArrayList<Entity> entities) {
        this.context = context;
        inflater = LayoutInflater.from(context);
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
        // The position doubles as the item ID, so IDs are not stable when items move.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        //试卷答案网格页数据
        Entity entity = entities.get(position);
        // The holder is created once per inflated cell and kept in the view's tag, so recycled
        // cells skip the findViewById lookups.
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.griditem_test_score, null);
            viewHolder = new ViewHolder();
            viewHolder.number = (TextView) convertView.findViewById(R.id.tvNum);
            viewHolder.score = (TextView) convertView.findViewById(R.id.tvTestScore);
            viewHolder.select = (ImageView) convertView.findViewById(R.id.ivSelect);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.number.setText(entity.number);
        // The score string is concatenated with the localized suffix, e.g. score "8" gives "8"
        // followed by that text.
        viewHolder.score.setText(entity.score + context.getString(R.string.Score));
        // Each styled branch sets both background and text color, because a recycled cell
        // otherwise keeps the previous item's look; a non-empty state other than "1", "2" or "3"
        // matches no branch and sets no style here.
        if (!TextUtils.isEmpty(entity.state)) {
            //状态判断
            //状态为1，按照是否为空字段进行判断，为空则显示空心的圈，不为空则显示实心的圈
            if (entity.state.equals("1")) {
                // State "1": isAnswerEmpty "true" gives a hollow gray circle with dark text, any
                // other non-empty value a full green one with white text, and an empty value is
                // logged and drawn hollow.
                if (!TextUtils.isEmpty(entity.isAnswerEmpty)) {
                    if (entity.isAnswerEmpty.equals("true")) {
                        viewHolder.number.setBackgroundResource(R.drawable.round_hollow_gray);
                        viewHolder.number.setTextColor(context.getResources().getColor(R.color.text_dark_gray));
                    } else {
                        viewHolder.number.setBackgroundResource(R.drawable.round_full_green);
                        viewHolder.number.setTextColor(context.getResources().getColor(R.color.white));
                    }
                } else {
                    Logger.getLogger().e("--->答案是否为空字段为空");
                    viewHolder.number.setBackgroundResource(R.drawable.round_hollow_gray);
                    viewHolder.number.setTextColor(context.getResources().getColor(R.color.text_dark_gray));
                }
            } else if (entity.state.equals("2")) {
                //状态为2，按照是否正确字段显示不同颜色
                if (!TextUtils.isEmpty(entity.isRight)) {
                    // State "2": isRight "0" is light red, "1" blue, "2" orange, all with white
                    // text; any other non-empty value matches no case and sets no style.
                    switch (entity.isRight) {
                        case "0":
                            viewHolder.number.setBackgroundResource(R.drawable.round_full_light_red);
                            viewHolder.number.setTextColor(context.getResources().getColor(R.color.white));
                            break;
                        case "1":
                            viewHolder.number.setBackgroundResource(R.drawable.round_full_blue);
                            viewHolder.number.setTextColor(context.getResources().getColor(R.color.white));
                            break;
                        case "2":
                            viewHolder.number.setBackgroundResource(R.drawable.round_full_orange);
                            viewHolder.number.setTextColor(context.getResources().getColor(R.color.white));
                            break;
                    }
                } else {
                    Logger.getLogger().e("--->是否正确字段为空");
                    viewHolder.number.setBackgroundResource(R.drawable.round_hollow_gray);
                    viewHolder.number.setTextColor(context.getResources().getColor(R.color.text_dark_gray));
                }
            } else if (entity.state.equals("3")) {
                // State "3" is always drawn as the hollow gray circle, with no further field
                // checked.
                viewHolder.number.setBackgroundResource(R.drawable.round_hollow_gray);
                viewHolder.number.setTextColor(context.getResources().getColor(R.color.text_dark_gray));
            }
        } else {
            // A missing state is logged and drawn like an empty answer.
            Logger.getLogger().e("--->状态字段为空");
            viewHolder.number.setBackgroundResource(R.drawable.round_hollow_gray);
            viewHolder.number.setTextColor(context.getResources().getColor(R.color.text_dark_gray));
        }

        //多项选择功能启用后，对数据进行处理
        if (selectState) {
            //进度条状态为0的学生不可被选中
            if (entity.jdtState.equals("0")) {
                // Cells whose jdtState is "0" get no mark, and their ID is taken out of the
                // selection so it cannot stay selected while hidden.
                viewHolder.select.setVisibility(View.GONE);
                if (selectStIDList.contains(entity.stid)) {
                    selectStIDList.remove(entity.stid);
                }
            } else {
                viewHolder.select.setVisibility(View.VISIBLE);
                // The mark shows the selected drawable only when this cell's stid is in the
                // selection list.
                if (selectStIDList != null && selectStIDList.contains(entity.stid)) {
                    viewHolder.select.setImageDrawable(context.getResources().getDrawable(R.drawable.selected));
                } else {
                    viewHolder.select.setImageDrawable(context.getResources().getDrawable(R.drawable.unselect));
                }
            }
        } else {
            // With the mode off every mark is hidden regardless of the selection.
            viewHolder.select.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * 设置多项选择功能是否启用
     *
     * @param selectState true启用，false关闭
     */
    public void setSelectState(boolean selectState) {
        this.selectState = selectState;
        //关闭多项选择后，要清空选中的list
        if (!selectState)
            selectStIDList.clear();
        // Redraws so marks appear or disappear at once.
        notifyDataSetChanged();
    }

    /**
     * 设置被选中的学生
     *
     * @param selectStID 被选中的学生ID
     */
    public void setSelectSt(String selectStID) {
        // Toggles the ID: present means removed, absent means appended; calling twice with the
        // same ID leaves the list as before.
        if (selectStIDList == null) {
            selectStIDList = new ArrayList<>();
            selectStIDList.add(selectStID);
        } else if (selectStIDList.contains(selectStID)) {
            selectStIDList.remove(selectStID);
        } else {
            selectStIDList.add(selectStID);
        }
        notifyDataSetChanged();
    }

    /**
     * 获得被选中的学生的ID数组
     *
     * @return 被选中的学生的ID数组
     */
    public ArrayList<String> getSelectStIDList() {
        // Returns the adapter's own list, so changes made by the caller affect the marks, and
        // later redraws may remove IDs from it.
        return selectStIDList;
    }

    /**
     * 获得作业答题卡中的entities
     *
     * @return 作业答题卡中的entities
     */
    public ArrayList<Entity> getEntities() {
        // Returns the same list object the adapter draws from.
        return entities;
    }

    /**
     * Holds the three views of one grid cell so getView can restyle them without new lookups.
     */
    public class ViewHolder {
        //题目
        public TextView number;
        //分数
        public TextView score;
        //多项选择功能启用后，提供一个是否被选中的标识
        public ImageView select;
    }
}
