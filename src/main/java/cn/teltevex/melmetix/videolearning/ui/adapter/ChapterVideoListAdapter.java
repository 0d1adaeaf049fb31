/*
 * Feeds a RecyclerView with chapter video rows followed by one footer row that shows a load-more
 * status. add() appends pages of rows. changeMoreStatus() stores a new footer status and rebinds
 * everything. A tap on a row's collection area records that row's position and hands the row to
 * CallBack. When the caller has the result, update() writes it into that item and rebinds just
 * that row. clear() empties the list and forgets the recorded position, so update() does nothing
 * until the next collection tap.
 */
package cn.teltevex.melmetix.videolearning.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevex.appsupport.ui.adapter.FootViewHolder;
import cn.teltevex.appsupport.ui.widget.RoundProgressBar;
import cn.teltevex.appsupport.util.DateUtil;
import cn.teltevex.appsupport.util.ImageLoader;
import cn.teltevex.appsupport.util.MyUtil;
import cn.teltevex.appsupport.util.NumberFormatUtil;
import cn.teltevex.appsupport.util.StringUtil;
import cn.teltevex.melmetix.videolearning.R;

import java.util.ArrayList;
import java.util.List;

import melmetix.videolearning.entity.List_sub;

/**
 * 章节视频列表Adapter
 */

public class ChapterVideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * View type for video rows; any position before the last one gets this type.
     */
    private static final int TYPE_ITEM = 1;
    /**
     * View type for the trailing footer row, which always occupies the last position.
     */
    private static final int TYPE_FOOTER = 0;
    /**
     * Passed unchanged to FootViewHolder on every footer bind; the meaning of each value is
     * defined there.
     */
    private int mLoadMoreStatus = 0;

    /**
     * Backing list, grown only by add(). getChapterVideoList() returns this live list, so a caller
     * that edits it must notify the adapter itself.
     */
    private List<List_sub> chapterVideoList;
    /**
     * -1 means no row has been chosen yet. It is set by a tap on a row's collection area, reset by
     * clear(), and read by update().
     */
    private int selectedPostion = -1;

    public ChapterVideoListAdapter(Context context) {
        this.context = context;
        this.chapterVideoList = new ArrayList<>();
    }

    /**
     * The String overload receives the row's get_spid() value from a tap anywhere on the row. The
     * List_sub overload receives the whole item from a tap on the collection area.
     */
    public interface CallBack {
        void onClick(String spid);

        void onClick(List_sub chapterVideo);
    }

    /**
     * Stays null until setCallBack() is called; while it is null, both kinds of tap do nothing
     * beyond recording the position.
     */
    private CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // The footer uses the shared foot layout and FootViewHolder; every other type inflates the
        // chapter video row layout.
        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_foot_layout, parent, false);
            viewHolder = new FootViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chapter_video_list_layout, parent, false);
            viewHolder = new ViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Dispatches on the holder's class; it matches the view type because onCreateViewHolder
        // picks the holder class from that type.
        if (viewHolder instanceof FootViewHolder) {
            FootViewHolder holder = (FootViewHolder) viewHolder;
            holder.onBindViewHolder(mLoadMoreStatus);
        } else {
            ChapterVideoListAdapter.ViewHolder holder = (ChapterVideoListAdapter.ViewHolder) viewHolder;
            final List_sub chapterVideo = chapterVideoList.get(position);
            holder.onBindViewHolder(context, chapterVideo);
            // Listeners are set again on every bind, so a recycled holder always reports its
            // current item. The position is recorded before the callback so that update() can find
            // this row when the result comes back.
            holder.llCollectionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedPostion = position;
                    if (callBack != null) {
                        callBack.onClick(chapterVideo);
                    }
                }
            });
            // A tap on the rest of the row passes only the id. It does not touch selectedPostion.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callBack != null) {
                        callBack.onClick(chapterVideo.get_spid());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The extra one is the footer. An empty list still yields 1, so the footer shows even with
        // no videos.
        int count = chapterVideoList.size() + 1;
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer. Example: with 3 videos the count is 4, position 3 gives
        // TYPE_FOOTER and positions 0–2 give TYPE_ITEM.
        return position + 1 == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
    }

    /**
     * A null or empty page is ignored without any notification. Otherwise the rows are appended
     * after the ones already shown.
     */
    public void add(ArrayList<List_sub> list) {
        if (list != null && list.size() > 0) {
            this.chapterVideoList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public List<List_sub> getChapterVideoList() {
        return chapterVideoList;
    }

    /**
     * A full refresh rebinds the footer with the new status.
     */
    public void changeMoreStatus(int status) {
        mLoadMoreStatus = status;
        notifyDataSetChanged();
    }

    /**
     * Looks up every child view once per inflated row, so binding only sets values.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivVideoThumbnails;
        ImageView ivVideoTypeLecture;
        ImageView ivVideoTypeExplore;
        TextView tvVideoName;
        TextView tvPreLessonPreparation;
        TextView tvAfterClassReview;
        TextView tvVideoAuthor;
        TextView tvVideoLength;
        TextView tvCollected;
        TextView tvCollection;
        TextView tvTeacherCommentCount;
        TextView tvTeacherWatchCount;
        TextView tvStudentCommentCount;
        TextView tvStudentWatchCount;
        LinearLayout llCollectionLayout;
        ImageView ivCollected;
        RoundProgressBar pbTeacherScore;
        RoundProgressBar pbStudentScore;
        ImageView ivStudentComplete;

        public ViewHolder(View itemView) {
            super(itemView);
            ivVideoThumbnails = (ImageView) itemView.findViewById(R.id.ivVideoThumbnails);
            ivVideoTypeLecture = (ImageView) itemView.findViewById(R.id.ivVideoTypeLecture);
            ivVideoTypeExplore = (ImageView) itemView.findViewById(R.id.ivVideoTypeExplore);
            tvVideoName = (TextView) itemView.findViewById(R.id.tvVideoName);
            tvPreLessonPreparation = (TextView) itemView.findViewById(R.id.tvPreLessonPreparation);
            tvAfterClassReview = (TextView) itemView.findViewById(R.id.tvAfterClassReview);
            tvVideoAuthor = (TextView) itemView.findViewById(R.id.tvVideoAuthor);
            tvVideoLength = (TextView) itemView.findViewById(R.id.tvVideoLength);
            tvCollected = (TextView) itemView.findViewById(R.id.tvCollected);
            tvCollection = (TextView) itemView.findViewById(R.id.tvCollection);
            tvTeacherCommentCount = (TextView) itemView.findViewById(R.id.tvTeacherCommentCount);
            tvTeacherWatchCount = (TextView) itemView.findViewById(R.id.tvTeacherWatchCount);
            tvStudentCommentCount = (TextView) itemView.findViewById(R.id.tvStudentCommentCount);
            tvStudentWatchCount = (TextView) itemView.findViewById(R.id.tvStudentWatchCount);
            llCollectionLayout = (LinearLayout) itemView.findViewById(R.id.llCollectionLayout);
            ivCollected = (ImageView) itemView.findViewById(R.id.ivCollected);
            pbTeacherScore = (RoundProgressBar) itemView.findViewById(R.id.pbTeacherScore);
            pbStudentScore = (RoundProgressBar) itemView.findViewById(R.id.pbStudentScore);
            ivStudentComplete = (ImageView) itemView.findViewById(R.id.ivStudentComplete);
        }

        public void onBindViewHolder(Context context, List_sub chapterVideo) {
            // The thumbnail URL is the file server address with get_sptp() appended.
            ImageLoader.loadVideoImageBig(context, MyUtil.getFileServerAddress() + chapterVideo.get_sptp(), ivVideoThumbnails);
            // Each branch sets both icons because holders are recycled. "01" shows only
            // ivVideoTypeLecture, "02" shows only ivVideoTypeExplore, and any other value hides
            // both.
            if (chapterVideo.get_spfg().equals("01")) {
                ivVideoTypeLecture.setVisibility(View.VISIBLE);
                ivVideoTypeExplore.setVisibility(View.GONE);
            } else if (chapterVideo.get_spfg().equals("02")) {
                ivVideoTypeLecture.setVisibility(View.GONE);
                ivVideoTypeExplore.setVisibility(View.VISIBLE);
            } else {
                ivVideoTypeLecture.setVisibility(View.GONE);
                ivVideoTypeExplore.setVisibility(View.GONE);
            }
            tvVideoName.setText(chapterVideo.get_spmc());
            // Same pattern for get_splx(). In the fallback, tvAfterClassReview becomes INVISIBLE
            // rather than GONE, so it still takes its space in the layout.
            if (chapterVideo.get_splx().equals("01")) {
                tvPreLessonPreparation.setVisibility(View.VISIBLE);
                tvAfterClassReview.setVisibility(View.GONE);
            } else if (chapterVideo.get_splx().equals("02")) {
                tvPreLessonPreparation.setVisibility(View.GONE);
                tvAfterClassReview.setVisibility(View.VISIBLE);
            } else {
                tvPreLessonPreparation.setVisibility(View.GONE);
                tvAfterClassReview.setVisibility(View.INVISIBLE);
            }
            tvVideoAuthor.setText(chapterVideo.get_zjjs());
            // The duration string is parsed as a long and shown as mm:ss. An empty value clears
            // the text.
            if (!TextUtils.isEmpty(chapterVideo.get_spsc())) {
                tvVideoLength.setText(DateUtil.getTime(Long.parseLong(chapterVideo.get_spsc()), "mm:ss"));
            } else {
                tvVideoLength.setText("");
            }
            // Only the exact string "true" gives the collected state. Any other value shows
            // tvCollection and clears ivCollected's selected state.
            if (chapterVideo.get_sfsc().equals("true")) {
                ivCollected.setSelected(true);
                tvCollected.setVisibility(View.VISIBLE);
                tvCollection.setVisibility(View.GONE);
            } else {
                ivCollected.setSelected(false);
                tvCollection.setVisibility(View.VISIBLE);
                tvCollected.setVisibility(View.GONE);
            }
            tvTeacherWatchCount.setText(chapterVideo.get_lsgks());
            tvTeacherCommentCount.setText(chapterVideo.get_lspjrc());
            // Progress uses the integer from StringUtil.getPositiveIntegerString() and the label
            // uses NumberFormatUtil.getFormatNumber(), both from the same value. An empty value
            // resets the bar to 0 with no text.
            if (!TextUtils.isEmpty(chapterVideo.get_lszhdf())) {
                pbTeacherScore.setProgress(Integer.valueOf(StringUtil.getPositiveIntegerString(chapterVideo.get_lszhdf())));
                pbTeacherScore.setTextContent(NumberFormatUtil.getFormatNumber(chapterVideo.get_lszhdf()));
            } else {
                pbTeacherScore.setProgress(0);
                pbTeacherScore.setTextContent("");
            }
            tvStudentWatchCount.setText(chapterVideo.get_xsgks());
            tvStudentCommentCount.setText(chapterVideo.get_xspjrc());
            if (!TextUtils.isEmpty(chapterVideo.get_xszhdf())) {
                pbStudentScore.setProgress(Integer.valueOf(StringUtil.getPositiveIntegerString(chapterVideo.get_xszhdf())));
                pbStudentScore.setTextContent(NumberFormatUtil.getFormatNumber(chapterVideo.get_xszhdf()));
            } else {
                pbStudentScore.setProgress(0);
                pbStudentScore.setTextContent("");
            }
            // get_sfwc() is null-checked first. INVISIBLE keeps the icon's space, so the row
            // layout does not shift between completed and uncompleted items.
            if (chapterVideo.get_sfwc() != null && chapterVideo.get_sfwc().equals("true")) {
                ivStudentComplete.setVisibility(View.VISIBLE);
            } else {
                ivStudentComplete.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * This applies a collection result to the row from the last collection-area tap. Before any
     * such tap, or after clear(), it does nothing. Only that one row is rebound.
     */
    public void update(boolean isCollection) {
        if (selectedPostion != -1) {
            List_sub chapterVideo = chapterVideoList.get(selectedPostion);
            // Stored as the strings "true"/"false" because onBindViewHolder compares get_sfsc()
            // with "true".
            if (isCollection) {
                chapterVideo.set_sfsc("true");
            } else {
                chapterVideo.set_sfsc("false");
            }
            notifyItemChanged(selectedPostion);
        }
    }

    /**
     * No notification is sent here, so the caller must refresh, for example through add() or
     * changeMoreStatus(). The position is reset because after a reload it would point at a
     * different row.
     */
    public void clear() {
        if (chapterVideoList != null) {
            chapterVideoList.clear();
        }
        selectedPostion = -1;
    }
}
