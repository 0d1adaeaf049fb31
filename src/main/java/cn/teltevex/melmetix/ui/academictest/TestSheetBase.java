/*
 * Abstract answer-sheet screen that lays out question numbers in up to three grids, for choice,
 * blank-filling and answer questions. Each grid is fed by a list of Entity objects passed as
 * Serializable intent extras, and a section whose list is missing or empty is hidden and gets no
 * adapter. Taps on any number go through one shared item listener to the subclass's itemClicked,
 * and the submit button calls the subclass's submit. Back closes the screen and the title opens a
 * TyTitleView overlay. NumberAdapter draws each number as a filled or hollow circle depending on
 * the entity's isEmpty string.
 */
package cn.teltevex.melmetix.ui.academictest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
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

import cn.teltevex.appsupport.ui.widget.TyTitleView;
import cn.teltevex.appsupport.util.StatusBarUtil;
import cn.teltevex.melmetix.R;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class TestSheetBase extends AppCompatActivity {


    private RelativeLayout rlHomeworkTitleLayout;

    protected String zyType;

    /**
     * 题号排布(选择)
     */
    protected NumberAdapter adapterChoice;
    /**
     * 题号排布(填空)
     */
    protected NumberAdapter adapterBlank;
    /**
     * 题号排布 (问答）
     */
    protected NumberAdapter adapterAnswer;

    protected String id;
    protected String name;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById below, since every view looked up here
        // comes from activity_test_sheet.
        setContentView(R.layout.activity_test_sheet);

        StatusBarUtil.setTransparentForWindow(this);

        Intent intent = getIntent();


        id = intent.getStringExtra("id");
        name = intent.getStringExtra("name");
        zyType = intent.getStringExtra("zyType");
        // A missing extra gives null here, which the checks below treat the same as an empty list.
        ArrayList<Entity> choices = (ArrayList<Entity>) intent.getSerializableExtra("choices");
        ArrayList<Entity> blankFillings = (ArrayList<Entity>) intent.getSerializableExtra("blankFillings");
        ArrayList<Entity> answers = (ArrayList<Entity>) intent.getSerializableExtra("answers");


        rlHomeworkTitleLayout = (RelativeLayout) findViewById(R.id.rlHomeworkTitleLayout);
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText(name);


        LinearLayout llyChoice = (LinearLayout) findViewById(R.id.llyChoice);
        LinearLayout llyBlankFilling = (LinearLayout) findViewById(R.id.llyBlankFilling);
        LinearLayout llyAnswer = (LinearLayout) findViewById(R.id.llyAnswer);


        GridView gvChoice = (GridView) findViewById(R.id.gvChoice);
        GridView gvBlankFilling = (GridView) findViewById(R.id.gvBlankFilling);
        GridView gvAnswer = (GridView) findViewById(R.id.gvAnswer);


        // All three grids share one listener, which tells them apart by the parent view's ID.
        gvChoice.setOnItemClickListener(itemClickListener);
        gvBlankFilling.setOnItemClickListener(itemClickListener);
        gvAnswer.setOnItemClickListener(itemClickListener);


        // An adapter is made only for a non-empty section, so adapterChoice, adapterBlank and
        // adapterAnswer stay null while their grids are hidden; the item listener only reads the
        // adapter of the grid that was tapped.
        if (choices == null || choices.size() == 0) {

            llyChoice.setVisibility(View.GONE);
        } else {
            llyChoice.setVisibility(View.VISIBLE);
            adapterChoice = new NumberAdapter(TestSheetBase.this, choices);
            gvChoice.setAdapter(adapterChoice);

        }


        if (blankFillings == null || blankFillings.size() == 0) {
            llyBlankFilling.setVisibility(View.GONE);
        } else {
            llyBlankFilling.setVisibility(View.VISIBLE);
            adapterBlank = new NumberAdapter(TestSheetBase.this, blankFillings);
            gvBlankFilling.setAdapter(adapterBlank);
        }


        if (answers == null || answers.size() == 0) {
            llyAnswer.setVisibility(View.GONE);
        } else {
            llyAnswer.setVisibility(View.VISIBLE);
            adapterAnswer = new NumberAdapter(TestSheetBase.this, answers);
            gvAnswer.setAdapter(adapterAnswer);
        }


        // Submit, back and title all share clickListener, which dispatches on the clicked view's
        // ID.
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        tvSubmit.setOnClickListener(clickListener);
        ImageView ivBack = (ImageView) findViewById(R.id.ivBack);
        ivBack.setOnClickListener(clickListener);
        tvTitle.setOnClickListener(clickListener);

        //标题浮层
        tyTitleView = new TyTitleView(this);

    }


    /**
     * Assigned at the end of onCreate, before any click can be delivered to the title, so the
     * title handler finds it set.
     */
    private TyTitleView tyTitleView;
    TextView tvSubmit;

    /**
     * Created as a field initializer when the activity is constructed, so it already exists when
     * onCreate registers it.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            int id = v.getId();

            switch (id) {
                case R.id.ivBack:
                    finish();
                    break;

                case R.id.tvTitle:
                    // Passes the paper name and the title layout to the overlay.
                    tyTitleView.showTitleView(name, rlHomeworkTitleLayout);
                    break;

                case R.id.tvSubmit:

                    submit();

                    break;
            }

        }
    };


    /**
     * Receives the Entity behind a tapped number; subclasses decide what the tap does.
     */
    protected abstract void itemClicked(Entity entity);

    public abstract void submit();


    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // Stays null only if the parent ID matches none of the three grids, and the shared
            // listener is registered only on those grids.
            Entity entity = null;

            switch (parent.getId()) {
                case R.id.gvChoice:

                    entity = adapterChoice.getItem(position);
                    break;
                case R.id.gvBlankFilling:
                    entity = adapterBlank.getItem(position);
                    break;
                case R.id.gvAnswer:
                    entity = adapterAnswer.getItem(position);
                    break;
            }


            itemClicked(entity);

        }
    };


    /**
     * Holds the caller's list directly, without copying, so getItem, getCount and getAllEntities
     * see later changes made to that list.
     */
    protected class NumberAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private ArrayList<Entity> entities = null;

        public NumberAdapter(Context context, ArrayList<Entity> entities) {
            this.inflater = LayoutInflater.from(context);
            this.entities = entities;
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
            // The position doubles as the row ID, since the entities carry no numeric ID of their
            // own.
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;

            Entity entity = entities.get(position);


            // Inflates a new cell only when there is no recycled view; a recycled one already
            // carries its ViewHolder as its tag.
            if (convertView == null) {
                convertView = this.inflater.inflate(R.layout.griditem_number, null);

                holder = new ViewHolder();

                holder.number = (TextView) convertView.findViewById(R.id.tvNum);

                convertView.setTag(holder);

            } else {

                holder = (ViewHolder) convertView.getTag();
            }


            holder.number.setText(entity.number);

            // Both branches set background and text color because a recycled cell keeps the look
            // of whatever number it showed before. Only the exact string "true" selects the filled
            // blue style with white text; null, "" or any other value falls back to hollow gray.
            if (entity.isEmpty != null && !entity.isEmpty.isEmpty() && entity.isEmpty.equals("true")) {
                holder.number.setBackground(getResources().getDrawable(R.drawable.round_full_blue));
                holder.number.setTextColor(getResources().getColor(R.color.white));

            } else {
                holder.number.setBackground(getResources().getDrawable(R.drawable.round_hollow_gray));
                holder.number.setTextColor(getResources().getColor(R.color.text_dark_gray));
            }


            return convertView;
        }

        private final class ViewHolder {
            public TextView number;
        }

        /**
         * Returns the adapter's own list, not a copy, so changes to it affect what the grid shows.
         */
        public ArrayList<Entity> getAllEntities() {
            return entities;
        }

    }


    /**
     * Serializable so that lists of it can be passed as the choices, blankFillings and answers
     * intent extras; number is the cell label and isEmpty picks its style.
     */
    public static final class Entity implements Serializable {
        public String number;
        public String isEmpty;
        public String id;
    }

}
