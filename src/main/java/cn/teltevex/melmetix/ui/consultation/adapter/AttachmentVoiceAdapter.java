/*
 * Shows a removable list of voice attachments in a RecyclerView, each row giving the entry's _zsc
 * value. Entries arrive through add. The row's delete icon removes its entry from the same list
 * that getVoiceEntityList and getDataList hand out. A tap on the row body passes its current
 * position to the listener set by setItemClickListener, which must be set before rows are tapped.
 */
package cn.teltevex.melmetix.ui.consultation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.consultation.interface_view.ItemClickListener;

import java.util.ArrayList;

import melmetix.helpEachOther.entity.NrxxList_sub;

public class AttachmentVoiceAdapter extends RecyclerView.Adapter<AttachmentVoiceAdapter.ViewHolder> {

	/**
	 * Backing list owned by the adapter; both getters return it directly, so callers see deletions
	 * made from the rows.
	 */
	private ArrayList<NrxxList_sub> voiceEntityList = new ArrayList<NrxxList_sub>();

	private boolean isShowDelIcon = true;

	@Override
	public AttachmentVoiceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attachment_voice_layout, parent,
				false);
		ViewHolder viewHolder = new ViewHolder(view);
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		final NrxxList_sub voiceEntity = voiceEntityList.get(position);
		// Text is the _zsc value with a double-quote character appended, e.g. 12 gives 12".
		holder.tv_length.setText(voiceEntity.get_zsc() + "\"");
		if (isShowDelIcon) {
			holder.ivDelete.setVisibility(View.VISIBLE);
		} else {
			holder.ivDelete.setVisibility(View.GONE);
		}
		holder.ivDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Position is read at click time, not taken from the bound position, because
				// earlier removals shift rows without rebinding them; NO_POSITION means the row is
				// mid-update, and the tap is ignored.
				int current = holder.getAdapterPosition();
				if (current == RecyclerView.NO_POSITION) {
					return;
				}
				voiceEntityList.remove(current);
				notifyItemRemoved(current);
			}
		});
		holder.ll_item.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int current = holder.getAdapterPosition();
				if (current != RecyclerView.NO_POSITION) {
					mItemClickListener.onItemClick(v, current);
				}

			}
		});

	}

	@Override
	public int getItemCount() {
		return voiceEntityList.size();
	}

	public ArrayList<NrxxList_sub> getVoiceEntityList() {
		return voiceEntityList;
	}

	
	public void add(NrxxList_sub voiceEntity) {
		voiceEntityList.add(voiceEntity);
		// Refreshes every row rather than just the new last one.
		notifyDataSetChanged();		
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		TextView tv_length;
		ImageView ivDelete;
		ImageView iv_voice;
		LinearLayout ll_item;

		public ViewHolder(View itemView) {
			super(itemView);
			tv_length = (TextView) itemView.findViewById(R.id.tv_length);
			ivDelete = (ImageView) itemView.findViewById(R.id.ivDelete);
			iv_voice = (ImageView) itemView.findViewById(R.id.iv_voice);
			ll_item = (LinearLayout) itemView.findViewById(R.id.ll_item);
		}
	}

	private ItemClickListener mItemClickListener;

	public void setItemClickListener(ItemClickListener itemClickListener) {
		this.mItemClickListener = itemClickListener;
	}

	public ArrayList<NrxxList_sub> getDataList() {
		return voiceEntityList;
	}

}
