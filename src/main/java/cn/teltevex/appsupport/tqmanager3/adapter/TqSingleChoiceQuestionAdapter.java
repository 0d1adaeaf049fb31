/*
 * Shows single-choice questions with options A to D in a RecyclerView, one row per
 * TyQuestionStudentAnswer. Each bind works in one of two modes, chosen by
 * isShowTestQuestionAnswer. In review mode, the options' backgrounds mark the correct option and
 * any wrong student pick, and their selected states mark both. In answer mode, the row shows the
 * stored student pick, and tapping an option selects only that option and writes its letter back
 * into the same bean. The caller can read the picks back through getList.
 */
package cn.teltevex.appsupport.tqmanager3.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.tqmanager3.bean.TyQuestionStudentAnswer;

import java.util.ArrayList;

/**
 * 类说明 单选题
 */

public class TqSingleChoiceQuestionAdapter extends RecyclerView.Adapter<TqSingleChoiceQuestionAdapter.ViewHolder> {

    /**
     * Only used to format the question-number string in each bind.
     */
    private Context context;
    /**
     * Held by reference, so answers written by the click listeners land in the caller's beans as
     * well.
     */
    private ArrayList<TyQuestionStudentAnswer> list;

    /**
     * Wraps an existing list; a null list gives a count of zero.
     */
    public TqSingleChoiceQuestionAdapter(Context context, ArrayList<TyQuestionStudentAnswer> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Convenience form for a single question, wrapped in a new one-item list.
     */
    public TqSingleChoiceQuestionAdapter(Context context, TyQuestionStudentAnswer tyQuestionStudentAnswer){
        this.context = context;
        list = new ArrayList<>();
        list.add(tyQuestionStudentAnswer);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_homework_single_choice_question_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null entry still takes a row but is left unbound, so that row keeps whatever the view
        // showed before.
        TyQuestionStudentAnswer question = list.get(position);
        if (question != null) {
            holder.onBindViewHolder(context, question);
        }
    }

    @Override
    public int getItemCount() {
        // Null-safe, so an adapter built with a null list shows no rows.
        return list == null ? 0 : list.size();
    }

    /**
     * Returns the live list, including any letters set by taps, not a copy.
     */
    public ArrayList<TyQuestionStudentAnswer> getList() {
        return list;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvSingleChoiceNum;
        TextView item_test_option_A;
        TextView item_test_option_B;
        TextView item_test_option_C;
        TextView item_test_option_D;
        TextView tvQuestionAsnser;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looks up the number label and the four option views; setQuestionAnswer and all the
            // branches below rely on these four.
            tvSingleChoiceNum = (TextView) itemView.findViewById(R.id.tvSingleChoiceNum);
            item_test_option_A = (TextView) itemView.findViewById(R.id.item_test_option_A);
            item_test_option_B = (TextView) itemView.findViewById(R.id.item_test_option_B);
            item_test_option_C = (TextView) itemView.findViewById(R.id.item_test_option_C);
            item_test_option_D = (TextView) itemView.findViewById(R.id.item_test_option_D);
        }

        /**
         * The question is final because the anonymous click listeners capture it and write the
         * picked letter into it.
         */
        public void onBindViewHolder(Context context, final TyQuestionStudentAnswer question) {
            // Formats the number into the SingleChoiceAnserNum string resource.
            tvSingleChoiceNum.setText(context.getString(R.string.SingleChoiceAnserNum, question.getNum()));

            //默认
            if (question.isShowTestQuestionAnswer()) {
                //显示正确答案
                item_test_option_A.setBackgroundResource(R.drawable.selector_test_option_num_bg);
                // Together with the line above, this resets all four options to the selector
                // background. The branches below then replace at most two of them, so a recycled
                // row does not keep a correct or error background from an earlier bind.
                item_test_option_B.setBackgroundResource(R.drawable.selector_test_option_num_bg);
                item_test_option_C.setBackgroundResource(R.drawable.selector_test_option_num_bg);
                item_test_option_D.setBackgroundResource(R.drawable.selector_test_option_num_bg);
                // The outer branches test the student's letter A, B, C, D in turn, and each inner
                // chain then tests the correct letter. A student letter outside A to D falls
                // through to the last block.
                if ("A".equals(question.getTestQuestionStudentAnswer())) {
                    //正确答案，对错误答案
                    if ((question.getTestQuestionAnswer()).equals("A")) {
                        item_test_option_A.setBackgroundResource(R.drawable.shape_test_option_num_correct_bg);
                        // The student picked the correct option, so only A gets the correct
                        // background and is the only one selected.
                        setQuestionAnswer(true, false, false, false);
                    } else {
                        if ((question.getTestQuestionAnswer()).equals("B")) {
                            item_test_option_A.setBackgroundResource(R.drawable.shape_test_option_num_error_bg);
                            item_test_option_B.setBackgroundResource(R.drawable.shape_test_option_num_correct_bg);
                            // On a wrong pick, the student's option gets the error background and
                            // the correct one gets the correct background, and both are selected.
                            // For example, student A with correct answer B leaves A red-marked and
                            // B marked correct, with selection flags true, true, false, false.
                            setQuestionAnswer(true, true, false, false);
                        } else {
                            if ((question.getTestQuestionAnswer()).equals("C")) {
                                item_test_option_A.setBackgroundResource(R.drawable.shape_test_option_num_error_bg);
                                item_test_option_C.setBackgroundResource(R.drawable.shape_test_option_num_correct_bg);
                                setQuestionAnswer(true, false, true, false);
                            } else {
                                if ((question.getTestQuestionAnswer()).equals("D")) {
                                    item_test_option_A.setBackgroundResource(R.drawable.shape_test_option_num_error_bg);
                                    item_test_option_D.setBackgroundResource(R.drawable.shape_test_option_num_correct_bg);
                                    setQuestionAnswer(true, false, false, true);
                                }
                            }
                        }
                    }
                } else {
                    // The same pattern for a student pick of B: a match highlights only B, and a
                    // mismatch marks B as an error plus the correct option.
                    if ("B".equals(question.getTestQuestionStudentAnswer())) {
                        //正确答案，对错误答案
                        if ((question.getTestQuestionAnswer()).equals("A")) {
                            item_test_option_B.setBackgroundResource(R.drawable.shape_test_option_num_error_bg);
                            item_test_option_A.setBackgroundResource(R.drawable.shape_test_option_num_correct_bg);
                            setQuestionAnswer(true, true, false, false);
                        } else {
                            if ((question.getTestQuestionAnswer()).equals("B")) {
                                item_test_option_B.setBackgroundResource(R.drawable.shape_test_option_num_correct_bg);
                                setQuestionAnswer(false, true, false, false);
                            } else {
                                if ((question.getTestQuestionAnswer()).equals("C")) {
                                    item_test_option_B.setBackgroundResource(R.drawable.shape_test_option_num_error_bg);
                                    item_test_option_C.setBackgroundResource(R.drawable.shape_test_option_num_correct_bg);
                                    setQuestionAnswer(false, true, true, false);
                                } else {
                                    if ((question.getTestQuestionAnswer()).equals("D")) {
                                        // For example, student B with correct answer D gives error
                                        // on B, correct on D, and selection flags false, true,
                                        // false, true.
                                        item_test_option_B.setBackgroundResource(R.drawable.shape_test_option_num_error_bg);
                                        item_test_option_D.setBackgroundResource(R.drawable.shape_test_option_num_correct_bg);
                                        setQuestionAnswer(false, true, false, true);
                                    }
                                }
                            }
                        }
                    } else {
                        // The same pattern for a student pick of C.
                        if ("C".equals(question.getTestQuestionStudentAnswer())) {
                            //正确答案，对错误答案
                            if ((question.getTestQuestionAnswer()).equals("A")) {
                                item_test_option_C.setBackgroundResource(R.drawable.shape_test_option_num_error_bg);
                                item_test_option_A.setBackgroundResource(R.drawable.shape_test_option_num_correct_bg);
                                setQuestionAnswer(true, false, true, false);
                            } else {
                                if ((question.getTestQuestionAnswer()).equals("B")) {
                                    item_test_option_C.setBackgroundResource(R.drawable.shape_test_option_num_error_bg);
                                    item_test_option_B.setBackgroundResource(R.drawable.shape_test_option_num_correct_bg);
                                    setQuestionAnswer(false, true, true, false);
                                } else {
                                    if ((question.getTestQuestionAnswer()).equals("C")) {
                                        item_test_option_C.setBackgroundResource(R.drawable.shape_test_option_num_correct_bg);
                                        setQuestionAnswer(false, false, true, false);
                                    } else {
                                        if ((question.getTestQuestionAnswer()).equals("D")) {
                                            item_test_option_C.setBackgroundResource(R.drawable.shape_test_option_num_error_bg);
                                            item_test_option_D.setBackgroundResource(R.drawable.shape_test_option_num_correct_bg);
                                            setQuestionAnswer(false, false, true, true);
                                        }
                                    }
                                }
                            }
                        } else {
                            // The same pattern for a student pick of D.
                            if ("D".equals(question.getTestQuestionStudentAnswer())) {
                                //正确答案，对错误答案
                                if ((question.getTestQuestionAnswer()).equals("A")) {
                                    item_test_option_D.setBackgroundResource(R.drawable.shape_test_option_num_error_bg);
                                    item_test_option_A.setBackgroundResource(R.drawable.shape_test_option_num_correct_bg);
                                    setQuestionAnswer(true, false, false, true);
                                } else {
                                    if ((question.getTestQuestionAnswer()).equals("B")) {
                                        item_test_option_D.setBackgroundResource(R.drawable.shape_test_option_num_error_bg);
                                        item_test_option_B.setBackgroundResource(R.drawable.shape_test_option_num_correct_bg);
                                        setQuestionAnswer(false, true, false, true);
                                    } else {
                                        if ((question.getTestQuestionAnswer()).equals("C")) {
                                            item_test_option_D.setBackgroundResource(R.drawable.shape_test_option_num_error_bg);
                                            item_test_option_C.setBackgroundResource(R.drawable.shape_test_option_num_correct_bg);
                                            setQuestionAnswer(false, false, true, true);
                                        } else {
                                            if ((question.getTestQuestionAnswer()).equals("D")) {
                                                item_test_option_D.setBackgroundResource(R.drawable.shape_test_option_num_correct_bg);
                                                setQuestionAnswer(false, false, false, true);
                                            }
                                        }
                                    }
                                }
                            } else {//学生答案为空
                                // Reached when the student letter is none of A to D, including
                                // empty. Only the correct option is marked and selected, with no
                                // error background. A correct letter outside A to D leaves all
                                // four options on the selector background and does not change
                                // their selected state.
                                if ((question.getTestQuestionAnswer()).equals("A")) {
                                    item_test_option_A.setBackgroundResource(R.drawable.shape_test_option_num_correct_bg);
                                    setQuestionAnswer(true, false, false, false);
                                } else {
                                    if ((question.getTestQuestionAnswer()).equals("B")) {
                                        item_test_option_B.setBackgroundResource(R.drawable.shape_test_option_num_correct_bg);
                                        setQuestionAnswer(false, true, false, false);
                                    } else {
                                        if ((question.getTestQuestionAnswer()).equals("C")) {
                                            item_test_option_C.setBackgroundResource(R.drawable.shape_test_option_num_correct_bg);
                                            setQuestionAnswer(false, false, true, false);
                                        } else {
                                            if ((question.getTestQuestionAnswer()).equals("D")) {
                                                item_test_option_D.setBackgroundResource(R.drawable.shape_test_option_num_correct_bg);
                                                setQuestionAnswer(false, false, false, true);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }else {
                //单选事件
                //初始化设置
                if (!TextUtils.isEmpty(question.getTestQuestionStudentAnswer())){
                    // Answer mode restores the saved pick. An unknown letter hits the default case
                    // and leaves the selected states unchanged.
                    switch (question.getTestQuestionStudentAnswer()){
                        case "A":
                            setQuestionAnswer(true,false,false,false);
                            break;
                        case "B":
                            setQuestionAnswer(false,true,false,false);
                            break;
                        case "C":
                            setQuestionAnswer(false,false,true,false);
                            break;
                        case "D":
                            setQuestionAnswer(false,false,false,true);
                            break;
                        default:
                            break;
                    }
                }else {
                    // No saved pick, so all four options are cleared.
                    setQuestionAnswer(false,false,false,false);
                }
                // Each tap selects exactly one option and stores its letter in the bean. The
                // selection shows at once, without rebinding the row.
                item_test_option_A.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setQuestionAnswer(true, false, false, false);
                        question.setTestQuestionStudentAnswer("A");
                    }
                });
                item_test_option_B.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setQuestionAnswer(false, true, false, false);
                        question.setTestQuestionStudentAnswer("B");
                    }
                });
                item_test_option_C.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setQuestionAnswer(false, false, true, false);
                        question.setTestQuestionStudentAnswer("C");
                    }
                });
                item_test_option_D.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setQuestionAnswer(false, false, false, true);
                        question.setTestQuestionStudentAnswer("D");
                    }
                });
            }
        }

        /**
         * Sets the four selected states in one call, so every branch states all four explicitly.
         * The selector background presumably uses this state to draw the chosen look.
         */
        private void setQuestionAnswer(boolean A_select, boolean B_select, boolean C_select, boolean D_select) {
            item_test_option_A.setSelected(A_select);
            item_test_option_B.setSelected(B_select);
            item_test_option_C.setSelected(C_select);
            item_test_option_D.setSelected(D_select);
        }
    }
}
