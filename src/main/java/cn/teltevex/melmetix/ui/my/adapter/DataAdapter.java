/*
 * A RecyclerView adapter that lists class entries followed by one footer row showing the load-more
 * state. getItemCount adds one to the data size and getItemViewType marks the last position as the
 * footer, so every item position below listData.size() indexes listData directly. The mutators
 * edit listData and redraw, while changeState stores one of four footer states and redraws. Row
 * clicks, long clicks and taps on the arrow image are forwarded to an optional ItemClickListener
 * set through setItemClickListener.
 */
package cn.teltevex.melmetix.ui.my.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.teltevex.appsupport.interfaces.ItemClickListener;
import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.my.bean.ClassBean;

import java.util.ArrayList;
import java.util.List;

public class DataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types returned by getItemViewType and used by onCreateViewHolder to choose a layout.
     */
    static final int TYPE_ITEM = 0;
    static final int TYPE_FOOTER = 1;

    //0 上拉加载更多
    //1 正在加载...
    //2 数据全部加载完毕
    //3 隐藏脚
    static final int PULL_LOAD_MORE = 0;
    static final int LOADING_MORE = 1;
    static final int NO_MORE = 2;
    static final int NO_SHOW = 3;

    private final String TAG = getClass().getSimpleName();

    private ItemClickListener mItemClickListener;

    private List<ClassBean> listData;//listData表示数据集合
    private Context context;
    /**
     * Starts as NO_SHOW, so the footer is blank until changeState is called.
     */
    int footer_state=NO_SHOW;

    //不传入集合的构造函数
    public DataAdapter(Context context) {
        this.listData = new ArrayList<ClassBean>();
        this.context=context;
    }

    //传入集合list的构造函数
    public DataAdapter(Context context, List<ClassBean> list) {
        // Keeps the caller's list without copying, so later mutations through the adapter change
        // that list. A null list makes getItemCount return 0, which means no footer either.
        this.listData = list;
        this.context=context;
    }

    //设置集合list数据
    public void setData(List<ClassBean> mList) {
        // Clears the list and copies mList in, so the adapter keeps its own list rather than
        // mList's reference. mList must be non-null because its size is logged first.
        Log.i(TAG, "setData: mList:"+mList.size());
        listData.clear();
        listData.addAll(mList);
        Log.i(TAG, "setData: listData:"+listData.size());
        notifyDataSetChanged();
    }

    //在末尾添加一条数据项数据
    public void addSingleData(ClassBean info) {
        listData.add(info);
        notifyDataSetChanged();
    }

    //在已有基础上，再添加一段数据
    public void itemRangeInserted(ClassBean info,int positionStart,int itemCount) {
        // Inserts the same info object itemCount times. For example, with positionStart 2 and
        // itemCount 3 it inserts at indexes 2, 3 and 4, and each insert shifts later items down.
        // positionStart must not exceed the current size.
        for (int i=positionStart;i<positionStart+itemCount;i++){
            listData.add(i, info);
        }

        notifyItemRangeInserted(positionStart,itemCount);
        // The full refresh after the range notice rebinds every row, including the footer, whose
        // position moved.
        notifyDataSetChanged();
    }

    //原有数据集的后面添加数据项数据
    public void addData(List<ClassBean> mList) {
        listData.addAll(mList);
        notifyDataSetChanged();
    }

    //清空集合数据项
    public void deleteAllData() {
        listData.clear();//清除所有数据集合的数据
        notifyDataSetChanged();
    }

    //删除某个位置上的某一条数据
    public void deleteSingleData(int position) {
        listData.remove(position);
        notifyItemRemoved(position);
        notifyDataSetChanged();
    }

    //删除从positionStart开始的itemCount条数据项数据
    public void itemRangeRemoved(int positionStart,int itemCount) {

        // Removes at positionStart on every pass because later items shift left after each
        // removal; i only counts passes. With positionStart 1 and itemCount 2, the items
        // originally at 1 and 2 are removed.
        for (int i=positionStart;i<positionStart+itemCount;i++){
            listData.remove(positionStart);
        }
        notifyItemRangeRemoved(positionStart,itemCount);
        notifyDataSetChanged();
    }
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        //通过判断显示类型，来创建不同的View
        if (position + 1 == getItemCount() ) {//最后一个item设置为footerView
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer.
        return listData != null ? listData.size() + 1 : 0;//多返回一个作为footerView
    }

    //创建新View，被RecyclerView的LayoutManager所调用
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        Log.i(TAG, "------onCreateViewHolder: ");
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_ITEM) {
            //TYPE_ITEM，加载数据
            view = View.inflate(viewGroup.getContext(), R.layout.calssmg_first_item, null);
            MViewHolder mViewHolder = new MViewHolder(view);
            holder = mViewHolder;
        } else if (viewType == TYPE_FOOTER) {
            //最后一项为TYPE_FOOTER，加载footView,提示正在加载数据
            view = View.inflate(viewGroup.getContext(), R.layout.recycler_load_more_layout, null);
            FootViewHolder footViewHolder = new FootViewHolder(view);
            holder = footViewHolder;
        }
        return holder;
    }

    //将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        Log.i(TAG, "onBindViewHolder: ");
        //数据绑定
        if (holder instanceof MViewHolder) {
            Log.i(TAG, "onBindViewHolder:MViewHolder ");
            if (listData.size() > 0) {
               // Item positions are always below listData.size(), so this index maps straight to
               // the data.
               final ClassBean  baseBean = listData.get(position);

                ((MViewHolder) holder).tv_grade.setText(baseBean.get_rxnf());
                String tmpStr="";
                // Grade codes "08", "09" and "10" pick the seven_grade, eight_grade and nine_grade
                // strings; any other code gives an empty prefix. For example, nj "09" with bjmc
                // "3" shows the eight_grade text, then "3", then the class_ban text.
                if ("08".equals(baseBean.get_nj())){
                    tmpStr=context.getString(R.string.seven_grade).toString();
                }else if ("09".equals(baseBean.get_nj())){
                    tmpStr=context.getString(R.string.eight_grade).toString();
                }else if ("10".equals(baseBean.get_nj())){
                    tmpStr=context.getString(R.string.nine_grade).toString();
                }
                String name=tmpStr+baseBean.get_bjmc()+context.getString(R.string.class_ban).toString();
                ((MViewHolder) holder).tv_className.setText(name);

                // All three views are reset to VISIBLE first because a recycled holder may still
                // carry GONE from an earlier row. isOnlyName counts the hidden tags, and when both
                // are hidden (count 2) the whole container is hidden.
                int isOnlyName=0;
                ((MViewHolder) holder).linearLayout_xn.setVisibility(View.VISIBLE);
                ((MViewHolder) holder).tv_isVirtual.setVisibility(View.VISIBLE);
                ((MViewHolder) holder).tv_isGraduate.setVisibility(View.VISIBLE);
                // Only bjxz exactly "1" shows the virtual-class tag; null, empty or any other
                // value hides it.
                if (TextUtils.isEmpty(baseBean.get_bjxz()) || !"1".equals(baseBean.get_bjxz())){
                    ((MViewHolder) holder).tv_isVirtual.setVisibility(View.GONE);
                    isOnlyName++;
                }else {
                    ((MViewHolder) holder).tv_isVirtual.setText(context.getString(R.string.class_virtual));
                }

                // Only bjzt exactly "1" shows the graduated tag.
                if (TextUtils.isEmpty(baseBean.get_bjzt()) || !"1".equals(baseBean.get_bjzt())){
                    ((MViewHolder) holder).tv_isGraduate.setVisibility(View.GONE);
                    isOnlyName++;
                }else {
                    ((MViewHolder) holder).tv_isGraduate.setText(context.getString(R.string.classmg_have_graduate));
                }

                if (isOnlyName>1){
                    ((MViewHolder) holder).linearLayout_xn.setVisibility(View.GONE);
                }

                ((MViewHolder) holder).image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mItemClickListener!=null)
                            mItemClickListener.onItemSubViewClick(((MViewHolder) holder).image,position);
                    }
                });


            }
        } else if (holder instanceof FootViewHolder) {
            Log.i(TAG, "onBindViewHolder:FootViewHolder ,position=="+position);
            Log.i(TAG, "footer_state=="+footer_state);
            FootViewHolder footViewHolder = (FootViewHolder) holder;
            // A footer at position 0 means the list is empty, so every footer view is blanked
            // whatever footer_state holds.
            if(position==0){
                footViewHolder.mProgressBar.setVisibility(View.GONE);
                footViewHolder.tv_line1.setVisibility(View.GONE);
                footViewHolder.tv_line2.setVisibility(View.GONE);
                footViewHolder.tv_state.setText("");
                return;
            }
            switch (footer_state){
                case PULL_LOAD_MORE:
                    footViewHolder.mProgressBar.setVisibility(View.GONE);
                    footViewHolder.tv_line1.setVisibility(View.GONE);
                    footViewHolder.tv_line2.setVisibility(View.GONE);
                    footViewHolder.tv_state.setText(R.string.pull_up_to_load_more);
                    // Only PULL_LOAD_MORE and NO_MORE set the grey text color; the other states
                    // leave the color as it was last set.
                    footViewHolder.tv_state.setTextColor(Color.parseColor("#777778"));
                    break;
                case LOADING_MORE:
                    footViewHolder.mProgressBar.setVisibility(View.VISIBLE);
                    footViewHolder.tv_line1.setVisibility(View.GONE);
                    footViewHolder.tv_line2.setVisibility(View.GONE);
                    footViewHolder.tv_state.setText(R.string.loading);
                    break;
                case NO_MORE:
                    footViewHolder.mProgressBar.setVisibility(View.GONE);
                    footViewHolder.tv_line1.setVisibility(View.VISIBLE);
                    footViewHolder.tv_line2.setVisibility(View.VISIBLE);
                    footViewHolder.tv_state.setText(R.string.no_more_data);
                    footViewHolder.tv_state.setTextColor(Color.parseColor("#777778"));
                    break;
                case NO_SHOW:
                    footViewHolder.mProgressBar.setVisibility(View.GONE);
                    footViewHolder.tv_line1.setVisibility(View.GONE);
                    footViewHolder.tv_line2.setVisibility(View.GONE);
                    footViewHolder.tv_state.setText("");
                    break;
            }
        }
    }

    public class MViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_grade;
        public TextView tv_className;
        public TextView tv_isVirtual;   // 虚拟班
        public TextView tv_isGraduate;   // 已毕业
        public ImageView image;
        public LinearLayout linearLayout_xn;

        public MViewHolder(final View view) {
            super(view);
            Log.i(TAG, "Create_MViewHolder: ");
            tv_grade = (TextView) view.findViewById(R.id.tv_grade);
            tv_className=(TextView) itemView.findViewById(R.id.tv_className);
            tv_isVirtual=(TextView) itemView.findViewById(R.id.tv_isVirtual);
            tv_isGraduate=(TextView) itemView.findViewById(R.id.tv_isGraduate);
            image = (ImageView) itemView.findViewById(R.id.iv_skip);
            linearLayout_xn = (LinearLayout) itemView.findViewById(R.id.linearLayout_xn);

            // Set once per holder. getPosition() reads the holder's position at click time instead
            // of a value captured at bind time.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mItemClickListener!=null)
                        mItemClickListener.onItemClick(view, getPosition());
                }
            });
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if(mItemClickListener!=null)
                        mItemClickListener.onItemLongClick(view,getPosition());
                    // Returning true consumes the long click, so no plain click follows it.
                    return true;
                }
            });
        }
    }



    public class FootViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar mProgressBar;
        private TextView tv_state;
        private TextView tv_line1;
        private TextView tv_line2;

        public FootViewHolder(View itemView) {
            super(itemView);
            Log.i(TAG, "Create_FootViewHolder: ");
            mProgressBar = (ProgressBar) itemView.findViewById(R.id.progressbar);
            tv_state= (TextView) itemView.findViewById(R.id.foot_view_item_tv);
            tv_line1= (TextView) itemView.findViewById(R.id.tv_line1);
            tv_line2= (TextView) itemView.findViewById(R.id.tv_line2);
        }
    }

    /**
     * Expects one of the four footer constants. Any other value matches no case in the switch, so
     * the footer views keep whatever they last showed.
     */
    public void changeState(int state) {
        this.footer_state = state;
        notifyDataSetChanged();
    }
}
