/*
 * Binds a list of PaperEntity rows to grid cells that show each entry's number, styled by whether
 * the entry counts as answered. getView reuses a recycled cell when it gets one and sets the
 * background and text color again on every bind.
 */
package cn.teltevex.appsupport.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.bean.support.PaperEntity;

/**
 * Grid of question numbers on an answer sheet: an answered question (isAnswerEmpty or isEmpty
 * "false") in a filled blue circle, the others in a hollow grey one.
 */
public class NumberAdapter extends BaseAdapter {

    private final Context context;
    private final List<PaperEntity> entities;

    public NumberAdapter(Context context, List<PaperEntity> entities) {
        this.context = context;
        // A null list becomes an empty one, so getCount and getView never see null. A non-null
        // list is kept as given, not copied, so the caller's later changes show on the next
        // redraw.
        this.entities = entities == null ? new ArrayList<PaperEntity>() : entities;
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
        // Ids are just positions, so they do not stay with an entry when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.griditem_number, parent, false);
        }
        TextView number = (TextView) convertView.findViewById(R.id.tvNum);
        PaperEntity entity = entities.get(position);
        number.setText(entity.number);
        // An entry counts as answered when either field is exactly the string "false". Null,
        // "true" or any other value in both fields leaves it unanswered. For example,
        // isAnswerEmpty null with isEmpty "false" gives a blue cell.
        boolean answered = "false".equals(entity.isAnswerEmpty) || "false".equals(entity.isEmpty);
        // Both branches set the background and the text color, so a recycled cell never keeps the
        // look of the entry it showed before.
        if (answered) {
            number.setBackgroundResource(R.drawable.round_full_blue);
            number.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            number.setBackgroundResource(R.drawable.round_hollow_gray);
            number.setTextColor(context.getResources().getColor(R.color.text_dark_gray));
        }
        return convertView;
    }
}
