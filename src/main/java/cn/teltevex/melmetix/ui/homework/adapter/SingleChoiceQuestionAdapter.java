/*
 * Lists single-choice questions from Wjzystxxlist_sub items in a RecyclerView, in one of two modes
 * fixed at construction. In create mode, the default, each row shows four option views A to D,
 * marks the one matching the item's _xsda value and writes the tapped letter back into the item.
 * Otherwise each row hides the options and shows the item's _zqda text. The mode is handed to
 * every ViewHolder, which sets view visibility once when created. add and delete grow or shrink
 * the list by one item at its end against a caller's target count, addQuestion appends a batch,
 * and getList exposes the live list holding the chosen answers.
 */
package cn.teltevex.melmetix.ui.homework.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.teltevex.melmetix.R;

import java.util.ArrayList;

import melmetix.homework.entity.Wjzystxxlist_sub;

public class SingleChoiceQuestionAdapter extends RecyclerView.Adapter<SingleChoiceQuestionAdapter.ViewHolder> {

    /**
     * Passed to each bind so the holder can format the question number string.
     */
    private Context context;

    private ArrayList<Wjzystxxlist_sub> list;

    // 是否为创建试卷
    private boolean isCreateHomework = true;

    /**
     * Leaves the mode at create, showing the A to D options.
     */
    public SingleChoiceQuestionAdapter(Context context) {
        this.context = context;
        this.list = new ArrayList<>();
    }

    public SingleChoiceQuestionAdapter(Context context, boolean isCreateHomework) {
        this.context = context;
        this.list = new ArrayList<>();
        this.isCreateHomework = isCreateHomework;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homework_single_choice_question_layout, parent, false);
        // The mode cannot change after construction, so every holder, new or recycled, has the
        // same visibility setup.
        ViewHolder viewHolder = new ViewHolder(view, isCreateHomework);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Binding is delegated to the holder, which also installs the click listeners for this
        // item.
        Wjzystxxlist_sub question = list.get(position);
        holder.onBindViewHolder(context, question);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * 获取选择题的答案信息
     */
    public ArrayList<Wjzystxxlist_sub> getList() {
        // Returns the adapter's own list, so _xsda values set by taps are read from here.
        return list;
    }

    /**
     * 添加一道题
     */
    public void add(int value) {
        // Appends a question only when the target exceeds the current count: with 3 items, add(4)
        // creates one with _stsx "4" and _stlx "01", while add(3) adds nothing.
        if (value > getItemCount()) {
            Wjzystxxlist_sub question = new Wjzystxxlist_sub();
            question.set_stsx(String.valueOf(list.size() + 1));
            question.set_stlx("01");    // 01 代表选择题
            list.add(question);
        }
        // The list is refreshed even when nothing was added.
        notifyDataSetChanged();
    }

    /**
     * 添加题目列表
     */
    public void addQuestion(ArrayList<Wjzystxxlist_sub> data) {
        // Null or empty input is ignored with no refresh; items are appended as given, without
        // renumbering their _stsx.
        if (data != null && data.size() > 0) {
            list.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * 删除一道题
     */
    public void delete(int value) {
        // Removes only the last question, and only when the count exceeds the target: with 4
        // items, delete(3) leaves 3 and delete(4) removes nothing.
        if (getItemCount() > value) {
            list.remove(list.size() - 1);
        }
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        // 选择题序号
        TextView tvSingleChoiceNum;
        // 答案
        TextView tvQuestionAsnser;
        // 选择题答案选项A
        TextView item_test_option_A;
        // 选择题答案选项B
        TextView item_test_option_B;
        // 选择题答案选项C
        TextView item_test_option_C;
        // 选择题答案选项D
        TextView item_test_option_D;
        // 是否为创建试卷
        boolean isCreateHomework = true;

        /**
         * The holder keeps its own copy of the mode so binding knows which views are in use.
         */
        public ViewHolder(View itemView, boolean isCreateHomework) {
            super(itemView);
            this.isCreateHomework = isCreateHomework;

            tvSingleChoiceNum = itemView.findViewById(R.id.tvSingleChoiceNum);
            tvQuestionAsnser = itemView.findViewById(R.id.tvQuestionAsnser);
            item_test_option_A = itemView.findViewById(R.id.item_test_option_A);
            item_test_option_B = itemView.findViewById(R.id.item_test_option_B);
            item_test_option_C = itemView.findViewById(R.id.item_test_option_C);
            item_test_option_D = itemView.findViewById(R.id.item_test_option_D);
            // Visibility is set once here rather than on each bind, since the mode never changes
            // for this adapter.
            if (isCreateHomework) {
                tvQuestionAsnser.setVisibility(View.GONE);
                item_test_option_A.setVisibility(View.VISIBLE);
                item_test_option_B.setVisibility(View.VISIBLE);
                item_test_option_C.setVisibility(View.VISIBLE);
                item_test_option_D.setVisibility(View.VISIBLE);
            } else {
                tvQuestionAsnser.setVisibility(View.VISIBLE);
                item_test_option_A.setVisibility(View.GONE);
                item_test_option_B.setVisibility(View.GONE);
                item_test_option_C.setVisibility(View.GONE);
                item_test_option_D.setVisibility(View.GONE);
            }

        }

        public void onBindViewHolder(Context context, Wjzystxxlist_sub question) {
            // Number text comes from formatting _stsx into the string resource.
            tvSingleChoiceNum.setText(context.getString(R.string.SingleChoiceAnserNum, question.get_stsx()));
            if (isCreateHomework) {
                // The stored letter decides which option is marked; an empty value clears all
                // four, so a recycled row does not keep the previous question's choice.
                if (!TextUtils.isEmpty(question.get_xsda())) {
                    switch (question.get_xsda()) {
                        case "A":
                            setQuestionAnswer(true, false, false, false);
                            break;
                        case "B":
                            setQuestionAnswer(false, true, false, false);
                            break;
                        case "C":
                            setQuestionAnswer(false, false, true, false);
                            break;
                        case "D":
                            setQuestionAnswer(false, false, false, true);
                            break;
                    }
                } else {
                    setQuestionAnswer(false, false, false, false);
                }
                // Listeners are replaced on every bind so each one captures the question now
                // bound, not one from an earlier use of this holder.
                item_test_option_A.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setQuestionAnswer(true, false, false, false);
                        // Writes the choice into the list item itself, which getList returns.
                        question.set_xsda("A");
                    }
                });
                item_test_option_B.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setQuestionAnswer(false, true, false, false);
                        question.set_xsda("B");
                    }
                });
                item_test_option_C.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setQuestionAnswer(false, false, true, false);
                        question.set_xsda("C");
                    }
                });
                item_test_option_D.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setQuestionAnswer(false, false, false, true);
                        question.set_xsda("D");
                    }
                });
            } else {
                // Read-only mode shows the _zqda text instead of the options.
                tvQuestionAsnser.setText(question.get_zqda());
            }
        }

        /**
         * Each call sets all four selected states, so the arguments given mark at most one option
         * at a time.
         */
        private void setQuestionAnswer(boolean isA, boolean isB, boolean isC, boolean isD) {
            // 选择题答案选项A
            item_test_option_A.setSelected(isA);
            // 选择题答案选项B
            item_test_option_B.setSelected(isB);
            // 选择题答案选项C
            item_test_option_C.setSelected(isC);
            // 选择题答案选项D
            item_test_option_D.setSelected(isD);
        }
    }
}
