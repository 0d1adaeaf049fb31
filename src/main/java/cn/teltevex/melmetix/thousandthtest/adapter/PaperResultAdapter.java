/*
 * Feeds a grid of questions from a paper result, drawing each cell's number, score and a colored
 * badge chosen by the entity's state code. A multi-select mode, switched with setSelectState,
 * shows a check mark on questions whose shortAnswerQuestionState is not "0". setSelectSt toggles a
 * question ID in selectStIDList, which getSelectStIDList hands out as the live list. The selection
 * is also pruned while cells are drawn, so it depends on which rows have been bound.
 */
package cn.teltevex.melmetix.thousandthtest.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.appsupport.bean.support.PaperEntity;
import cn.teltevex.melmetix.thousandthtest.R;

import java.util.ArrayList;

public class PaperResultAdapter extends BaseAdapter{

    private Context context;

    private ArrayList<PaperEntity> entities = null;

    /**
     * Holds questionIDs, not positions. It starts empty in the constructor and is cleared whenever
     * select mode is turned off.
     */
    private ArrayList<String> selectStIDList;
    private boolean selectState = false; //是否处于可多选的状态

    public PaperResultAdapter(Context context, ArrayList<PaperEntity> entities) {
        this.context = context;
        this.entities = entities;
        selectStIDList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public PaperEntity getItem(int position) {
        return entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final PaperEntity entity = entities.get(position);
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflated without a parent, so the root layout's own layout params are not applied.
            // The holder is cached in the tag so recycled cells skip the findViewById calls.
            convertView = LayoutInflater.from(context).inflate(R.layout.griditem_test_score, null);
            viewHolder = new ViewHolder();
            viewHolder.number = (TextView) convertView.findViewById(R.id.tvNum);
            viewHolder.score = (TextView) convertView.findViewById(R.id.tvTestScore);
            viewHolder.select = (ImageView) convertView.findViewById(R.id.ivSelect);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.number.setText(entity.number);
        viewHolder.score.setText(entity.studentScore + "分");
        // Codes "01" to "03" give filled blue, light red and green badges with white text. "04"
        // and an empty state both give a hollow gray badge with dark gray text. Any other
        // non-empty code leaves the styling a recycled cell already had.
        if(!TextUtils.isEmpty(entity.state)){
            switch (entity.state){
                case "01":
                    viewHolder.number.setBackgroundResource(R.drawable.round_full_blue);
                    viewHolder.number.setTextColor(context.getResources().getColor(R.color.white));
                    break;
                case "02":
                    viewHolder.number.setBackgroundResource(R.drawable.round_full_light_red);
                    viewHolder.number.setTextColor(context.getResources().getColor(R.color.white));
                    break;
                case "03":
                    viewHolder.number.setBackgroundResource(R.drawable.round_full_green);
                    viewHolder.number.setTextColor(context.getResources().getColor(R.color.white));
                    break;
                case "04":
                    viewHolder.number.setBackgroundResource(R.drawable.round_hollow_gray);
                    viewHolder.number.setTextColor(context.getResources().getColor(R.color.text_dark_gray));
                    break;
            }
        }else{
            Logger.getLogger().e("--->状态字段为空");
            viewHolder.number.setBackgroundResource(R.drawable.round_hollow_gray);
            viewHolder.number.setTextColor(context.getResources().getColor(R.color.text_dark_gray));
        }

        if(selectState){  //处于可多选状态
            // A "0" question never shows a check mark. If its ID was toggled in, it is removed
            // here, during drawing, so getSelectStIDList only keeps it until that row is bound.
            if(entity.shortAnswerQuestionState.equals("0")){ //客观题
                viewHolder.select.setVisibility(View.GONE);
                if(selectStIDList.contains(entity.questionID)){
                    selectStIDList.remove(entity.questionID);
                }
            }else{
                viewHolder.select.setVisibility(View.VISIBLE);
                if(selectStIDList != null && selectStIDList.contains(entity.questionID)){ //已经选中
                    viewHolder.select.setImageDrawable(context.getResources().getDrawable(R.drawable.selected));
                }else{
                    viewHolder.select.setImageDrawable(context.getResources().getDrawable(R.drawable.unselect));
                }
            }
        }else{  //单选状态
            viewHolder.select.setVisibility(View.GONE);
        }

        return convertView;
    }

    public static class ViewHolder {
        public TextView number;
        public TextView score;
        public ImageView select; //选择
    }

    /**
     * Turning the mode off empties the selection and redraws every cell, so check marks vanish and
     * the next select session starts empty.
     */
    public void setSelectState(boolean selectState){
        this.selectState = selectState;
        if(!selectState){
            selectStIDList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Adds the ID if absent and removes it if present, so two calls with the same ID cancel out.
     * It does not check whether the question is selectable in the current mode.
     */
    public void setSelectSt(String selectStID){
        if(selectStIDList == null){
            selectStIDList = new ArrayList<>();
            selectStIDList.add(selectStID);
        }else{
            if(selectStIDList.contains(selectStID)){
                selectStIDList.remove(selectStID);
            }else{
                selectStIDList.add(selectStID);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, so later toggles and pruning show up in what the caller
     * holds.
     */
    public ArrayList<String> getSelectStIDList() {
        return selectStIDList;
    }

    public ArrayList<PaperEntity> getEntities() {
        return entities;
    }
}
