package cn.teltevex.melmetix.ui.homework.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevex.aflibraries.components.AFFragment;
import cn.teltevex.appsupport.event.RefreshHomeworkEvent;
import cn.teltevex.appsupport.mesage.TyMessageManager;
import cn.teltevex.appsupport.ui.widget.TyUnReadView;
import cn.teltevex.appsupport.util.RxBus;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.homework.FileHomeworkActivity;
import cn.teltevex.melmetix.ui.homework.FileHomeworkResultActivity;
import cn.teltevex.melmetix.ui.homework.PaperHomeworkActivity;
import cn.teltevex.melmetix.ui.homework.PaperHomeworkResultActivity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import rx.Subscription;
import rx.functions.Action1;

public abstract class HomeworkFragmentBase extends AFFragment {
    public static final int REQ_CODE_FILE_HOMEWORK = 1001;

    protected static final int Rows = 10;
    private View rootView;
    private RelativeLayout layout_no_data_view;
    protected PullToRefreshListView lvHomework;
    protected HomeworkAdapter homeworkAdapter;
    protected ArrayList<Entity> entities = new ArrayList<Entity>();
    protected int curPage = 1;
    private Subscription rxSbscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_homework_list, container, false);

            layout_no_data_view = (RelativeLayout) rootView.findViewById(R.id.layout_no_data_view);

            lvHomework = (PullToRefreshListView) rootView.findViewById(R.id.prlvHomework);
            lvHomework.setMode(PullToRefreshBase.Mode.BOTH);
            lvHomework.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.pull_down_to_refresh));
            lvHomework.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.refreshing));
            lvHomework.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.release_to_refresh));
            lvHomework.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_up_to_load_more));
            lvHomework.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
            lvHomework.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_loading));


            homeworkAdapter = new HomeworkAdapter(getContext());
            lvHomework.setAdapter(homeworkAdapter);
            lvHomework.setOnItemClickListener(itemClickListener);
            lvHomework.setOnRefreshListener(refreshListener);
        }

        //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        setIsToDoHomework(); // 设置是否是待做作业
        getHomeworkList();

        rxSbscription = RxBus.getInstance().toObservable(RefreshHomeworkEvent.class)
                .subscribe(new Action1<RefreshHomeworkEvent>() {
                    @Override
                    public void call(RefreshHomeworkEvent event) {
                        if (event.isSuccess()) {
                            entities.clear();
                            homeworkAdapter.notifyDataSetChanged();
                            curPage = 1;
                            getHomeworkList();
                        }
                    }
                });

        layout_no_data_view.setVisibility(View.VISIBLE);
        return rootView;
    }

    protected void showNoDataView() {
        if (entities.size() > 0) {
            layout_no_data_view.setVisibility(View.GONE);
        } else {
            layout_no_data_view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rxSbscription != null && !rxSbscription.isUnsubscribed()) {
            rxSbscription.unsubscribe();
        }
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            Entity entity = entities.get(position - 1);
            if (entity.isRead != null && entity.isRead.equals("0")) {
                entity.isRead = "1";
                homeworkAdapter.notifyDataSetChanged();
                TyMessageManager.getInstance().updateReadMessageStats("01", entity.submitID);
            }

            if (entity.type.equals("2")) {
                // 文件作业（整卷作业）
                Intent intent = new Intent();
                intent.putExtra("id", entity.id);
                intent.putExtra("name", entity.name);
                intent.putExtra("endTime", entity.endTime);
                intent.putExtra("submitID", entity.submitID);
                intent.putExtra("zyType", entity.type);

                /*
                 * 判断是待做作业还是历史作业
                 * 如果是待做作业进入FileHomeworkActivity
                 * 如果是历史作业进入FileHomeworkResultActivity
                 */
                if (HomeworkFragmentBase.this.getClass().getSimpleName().equals(TodoHomeworkFragment.class.getSimpleName())) {
                    intent.setClass(getActivity(), FileHomeworkActivity.class);
                } else {
                    intent.setClass(getActivity(), FileHomeworkResultActivity.class);
                }
                startActivityForResult(intent, REQ_CODE_FILE_HOMEWORK);
            } else if (entity.type.equals("1") || entity.type.equals("3")) {
                // 进入拍照作业
                if (HomeworkFragmentBase.this.getClass().getSimpleName().equals(TodoHomeworkFragment.class.getSimpleName())) {
                    Intent intent = new Intent(getContext(), PaperHomeworkActivity.class);
                    intent.putExtra("id", entity.id);
                    intent.putExtra("zyType", entity.type);
                    intent.putExtra("name", entity.name);
                    intent.putExtra("submitID", entity.submitID);
                    startActivityForResult(intent, REQ_CODE_FILE_HOMEWORK);
                } else {
                    Intent intent = new Intent(getContext(), PaperHomeworkResultActivity.class);
                    intent.putExtra("id", entity.submitID);
                    intent.putExtra("name", entity.name);
                    intent.putExtra("zyType", entity.type);
                    startActivity(intent);
                }
            }
        }
    };

    final private class ViewHolder {
        public ImageView type;
        public ImageView edit;
        public TextView name;
        public TextView endTime;
        public TextView testNum;
        public TextView test;
        public TextView tvScore;
        public TextView tvScoreTitle;
        public TextView tvNotCorrect;
        public TyUnReadView ivUnReadView;
        public RelativeLayout rlQuestionNumLayout;
        public RelativeLayout rvQuestionScoreLayout;
    }

    public class Entity {
        public String id;
        public String bzxxid;
        public String submitID;
        public String type;
        public String name;
        public String testNum;
        public String curNum;
        public String totalNum;
        public String endTime;
        public String isRead;
        // 批改完成分数
        public String score;
        public String zyzt; //2：等待老师批改；3：已批改
    }

    protected class HomeworkAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        /*
         * isToDo为true，待做作业；
         * isToDo为false，历史作业
         * 默认为待做作业
         */
        private boolean isToDo = true;

        public HomeworkAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return entities.size();
        }

        @Override
        public Object getItem(int i) {
            return entities.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            Entity entity = entities.get(position);
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.listitem_homework, null);

                viewHolder = new ViewHolder();
                viewHolder.edit = (ImageView) convertView.findViewById(R.id.ivEdit);
                viewHolder.type = (ImageView) convertView.findViewById(R.id.ivType);
                viewHolder.name = (TextView) convertView.findViewById(R.id.tvName);
                viewHolder.endTime = (TextView) convertView.findViewById(R.id.tvEndTime);
                viewHolder.testNum = (TextView) convertView.findViewById(R.id.tvTestNum);
                viewHolder.test = (TextView) convertView.findViewById(R.id.tvTest);
                viewHolder.tvScore = (TextView) convertView.findViewById(R.id.tvScore);
                viewHolder.tvScoreTitle = (TextView) convertView.findViewById(R.id.tvScoreTitle);
                viewHolder.tvNotCorrect = (TextView) convertView.findViewById(R.id.tvNotCorrect);
                viewHolder.rlQuestionNumLayout = (RelativeLayout) convertView.findViewById(R.id.rlQuestionNumLayout);
                viewHolder.rvQuestionScoreLayout = (RelativeLayout) convertView.findViewById(R.id.rvQuestionScoreLayout);
                viewHolder.ivUnReadView = (TyUnReadView) convertView.findViewById(R.id.ivUnReadView);

                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            if (entity.type.equals("2")) {
                viewHolder.type.setImageDrawable(getResources().
                        getDrawable(R.drawable.homework_type_file));
            } else if (entity.type.equals("1") || entity.type.equals("3")) {
                viewHolder.type.setImageDrawable(getResources().
                        getDrawable(R.drawable.homework_type_paper));
            }
            if (isToDo) {
                // 显示补充题数目的那一行
                // 待做作业，没有分数
                viewHolder.rlQuestionNumLayout.setVisibility(View.VISIBLE);
                viewHolder.rvQuestionScoreLayout.setVisibility(View.GONE);

                if (entity.isRead != null && entity.isRead.equals("0")) {
                    viewHolder.ivUnReadView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.ivUnReadView.setVisibility(View.GONE);
                }

            } else {
                // 不显示补充题数目的那一行
                // 历史作业
                viewHolder.rlQuestionNumLayout.setVisibility(View.GONE);
                viewHolder.rvQuestionScoreLayout.setVisibility(View.VISIBLE);
                viewHolder.ivUnReadView.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(entity.testNum)) {
                viewHolder.testNum.setVisibility(View.GONE);
                viewHolder.test.setVisibility(View.GONE);
            } else {
                viewHolder.testNum.setVisibility(View.VISIBLE);
                viewHolder.test.setVisibility(View.VISIBLE);
                viewHolder.testNum.setText(entity.testNum);
            }

            if (entity.zyzt != null && entity.zyzt.equals("2")) {  //2：等待老师批改；3：已批改
                viewHolder.tvScore.setVisibility(View.GONE);
                viewHolder.tvScoreTitle.setVisibility(View.GONE);
                viewHolder.tvNotCorrect.setVisibility(View.VISIBLE);
                viewHolder.tvNotCorrect.setText(parent.getContext().getString(R.string.not_correct));
            } else if (entity.zyzt != null && entity.zyzt.equals("3")) {
                if (TextUtils.isEmpty(entity.score)) {
                    // 如果分数为空，不显示
                    viewHolder.tvScore.setVisibility(View.GONE);
                    viewHolder.tvScoreTitle.setVisibility(View.GONE);
                    viewHolder.tvNotCorrect.setVisibility(View.VISIBLE);
                    viewHolder.tvNotCorrect.setText(parent.getContext().getString(R.string.corrected));
                } else {
                    // 否则正常显示
                    viewHolder.tvScore.setText(entity.score);
                    viewHolder.tvScore.setVisibility(View.VISIBLE);
                    viewHolder.tvScoreTitle.setVisibility(View.VISIBLE);
                    viewHolder.tvNotCorrect.setVisibility(View.GONE);
                }
            }

            viewHolder.name.setText(entity.name);

            if (entity.endTime != null && !entity.endTime.isEmpty()) {
                viewHolder.endTime.setText(entity.endTime + "  " + getString(R.string.end));
            } else {
                viewHolder.endTime.setText(R.string.no_end_time);
            }

            if (HomeworkFragmentBase.this.getClass().getSimpleName().equals(HistoryHomeworkFragment.class.getSimpleName())) {
                viewHolder.edit.setVisibility(View.GONE);
            } else {
                viewHolder.edit.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        public void setToDo(boolean isToDo) {
            this.isToDo = isToDo;
        }
    }

    protected abstract void setIsToDoHomework();

    protected abstract void getHomeworkList();

    private PullToRefreshBase.OnRefreshListener2 refreshListener = new PullToRefreshBase.OnRefreshListener2() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {
            if (homeworkAdapter != null) {
                entities.clear();
                homeworkAdapter.notifyDataSetChanged();
                curPage = 1;
            }
            getHomeworkList();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase) {
            getHomeworkList();
        }
    };
}
