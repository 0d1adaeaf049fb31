/*
 * Fills a grid of question-number cells for a homework result. Each PaperEntity supplies a number
 * and a score text. Its state, isAnswerEmpty and isRight fields choose the cell's background and
 * text color. getView reuses recycled cells through the ViewHolder stored as the view's tag, and
 * getAllEntities returns the same list the constructor received.
 */
package cn.teltevex.melmetix.ui.homework.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.teltevex.appsupport.bean.support.PaperEntity;
import cn.teltevex.melmetix.R;

import java.util.ArrayList;

public class NumberResultAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied; getCount and getView read it directly, so the constructor
     * needs a non-null list.
     */
    private ArrayList<PaperEntity> entities = null;
    private Context context;

    public NumberResultAdapter(Context context, ArrayList<PaperEntity> entities) {

        this.context = context;
        this.entities = entities;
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
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PaperEntity entity = entities.get(position);
        ViewHolder viewHolder;
        // A cell is inflated only when no recycled view is passed in; its holder is stored in the
        // tag so later calls skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.griditem_homework_question_result_score, null);
            viewHolder = new ViewHolder();
            viewHolder.number = (TextView) convertView.findViewById(R.id.tvNum);
            viewHolder.score = (TextView) convertView.findViewById(R.id.tvTestScore);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.number.setText(entity.number);
        // Default score text is studentScore followed by the Score string; several branches below
        // overwrite it.
        viewHolder.score.setText(entity.studentScore + context.getString(R.string.Score));

        if (!TextUtils.isEmpty(entity.state)) {
            // Example for state "1": isAnswerEmpty "false" gives a solid green cell with white
            // text, while an empty or "true" isAnswerEmpty gives a hollow gray cell. A non-empty
            // state other than "1", "2" or "3" leaves colors as the reused cell had them.
            if (entity.state.equals("1")) {
//                未批改
                if (TextUtils.isEmpty(entity.isAnswerEmpty) || entity.isAnswerEmpty.equals("true")) {
                    viewHolder.number.setBackgroundResource(R.drawable.round_hollow_gray);
                    viewHolder.number.setTextColor(context.getResources().getColor(R.color.text_dark_gray));
                } else {
                    viewHolder.number.setBackgroundResource(R.drawable.round_full_green);
                    viewHolder.number.setTextColor(context.getResources().getColor(R.color.white));
                }

            } else if (entity.state.equals("2")) {
                // In state "2", isRight "0" gives light red, "1" blue, and "2" orange with "未打分"
                // when studentScore is empty. Other isRight values set no colors. When isRight is
                // empty, the cell is light red and the score gets the same empty check.
                if (!TextUtils.isEmpty(entity.isRight)) {
                    switch (entity.isRight) {
                        case "0":
                            //                            错题
                            viewHolder.number.setBackgroundResource(R.drawable.round_full_light_red);
                            viewHolder.number.setTextColor(context.getResources().getColor(R.color.white));
                            break;
                        case "1":
                            viewHolder.number.setBackgroundResource(R.drawable.round_full_blue);
                            viewHolder.number.setTextColor(context.getResources().getColor(R.color.white));
                            break;
                        case "2":
                            if (TextUtils.isEmpty(entity.studentScore)) {
                                viewHolder.score.setText("未打分");
                            } else {
                                viewHolder.score.setText(entity.studentScore + context.getString(R.string.Score));
                            }
                            viewHolder.number.setBackgroundResource(R.drawable.round_full_orange);
                            viewHolder.number.setTextColor(context.getResources().getColor(R.color.white));
                            break;
                    }

                } else {
                    if (TextUtils.isEmpty(entity.studentScore)) {
                        viewHolder.score.setText("未打分");
                    } else {
                        viewHolder.score.setText(entity.studentScore + context.getString(R.string.Score));
                    }
                    viewHolder.number.setBackgroundResource(R.drawable.round_full_light_red);
                    viewHolder.number.setTextColor(context.getResources().getColor(R
                            .color.white));
                }

            } else if (entity.state.equals("3")) {
                // State "3" draws a hollow gray cell and shows "未打分" when no score is set.
                if (TextUtils.isEmpty(entity.studentScore)) {
                    viewHolder.score.setText("未打分");
                } else {
                    viewHolder.score.setText(entity.studentScore + context.getString(R.string.Score));
                }
                viewHolder.number.setBackgroundResource(R.drawable.round_hollow_gray);
                viewHolder.number.setTextColor(context.getResources().getColor(R.color.text_dark_gray));

            }
        } else{
            // With an empty state, the score is forced to "0" plus the Score unit, whatever
            // studentScore holds.
            viewHolder.score.setText("0" + context.getString(R.string.Score));
            viewHolder.number.setBackgroundResource(R.drawable.round_hollow_gray);
            viewHolder.number.setTextColor(context.getResources().getColor(R.color.text_dark_gray));
        }
        return convertView;
    }

    public ArrayList<PaperEntity> getAllEntities() {
        return entities;
    }

    /**
     * Cached views of one grid cell, kept in that cell's tag.
     */
    public static class ViewHolder {
        public TextView number;
        public TextView score;
    }
}
