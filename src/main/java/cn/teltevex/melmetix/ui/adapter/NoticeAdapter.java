/*
 * Binds a list of notices into RecyclerView rows, each showing a date label and the notice text.
 * Each ViewHolder looks up its two text views once when created and fills them in its own
 * onBindViewHolder.
 */
package cn.teltevex.melmetix.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.teltevex.appsupport.util.DateUtil;
import cn.teltevex.melmetix.R;

import java.util.ArrayList;

import melmetix.homePage.api.GetNoticeList;

public class NoticeAdapter extends RecyclerView.Adapter<NoticeAdapter.ViewHolder>{
	private ArrayList<GetNoticeList.Data_sub> noticeList;

	public NoticeAdapter(ArrayList<GetNoticeList.Data_sub> noticeList) {
		this.noticeList = noticeList;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_notice_layout, parent,false));
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		GetNoticeList.Data_sub notice = noticeList.get(position);
		holder.onBindViewHolder(notice);
	}

	@Override
	public int getItemCount() {
		// A null list yields zero rows instead of failing.
		return noticeList == null ? 0 : noticeList.size();
	}
	public class ViewHolder extends RecyclerView.ViewHolder{
		TextView tvDate;
		TextView tvNoticeContent;
		
		public ViewHolder(View itemView) {
			super(itemView);
			tvDate=(TextView) itemView.findViewById(R.id.tvDate);
			tvNoticeContent=(TextView) itemView.findViewById(R.id.tvNoticeContent);
		}
		
		public void onBindViewHolder(GetNoticeList.Data_sub notice) {
			// Formats the notice time and compares it with DateUtil's strings for today and
			// yesterday, showing 今天 ("today") or 昨天 ("yesterday") on a match and the raw time
			// string otherwise.
			if (DateUtil.getFormatString(notice.get_sj()).equals(DateUtil.getStringTime())) {
				tvDate.setText("今天");	
			}else if(DateUtil.getFormatString(notice.get_sj()).equals(DateUtil.getYesterdayDate())){
				tvDate.setText("昨天");
			}else {
				tvDate.setText(notice.get_sj());
			}
			tvNoticeContent.setText(notice.get_nr());
		}
		
	}

}
