/*
 * Shows classes as selectable names in a RecyclerView and tracks which are chosen through each
 * HelpObjClass's selected flag. Binding remembers the last bound selected item and its holder. A
 * tap uses them to un-mark that earlier choice before toggling the tapped one. setSelected and
 * reset change flags in bulk and refresh every row, and getSelectedClass collects whatever is
 * flagged.
 */
package cn.teltevex.melmetix.ui.consultation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.consultation.bean.HelpObjClass;

import java.util.ArrayList;
import java.util.List;

public class FilterClassAdapter extends RecyclerView.Adapter<FilterClassAdapter.ClassViewHolder> {

	private Context mContext;
	private List<HelpObjClass> helpObjClassList;
	/**
	 * Last item seen or tapped as selected, with the holder that showed it; used to un-mark it
	 * when a different class is tapped.
	 */
	private HelpObjClass mSelectedClass;
	private ClassViewHolder mSelectedHolder;

	public FilterClassAdapter(Context context, List<HelpObjClass> objClassList) {
		this.mContext = context;
		// A null list becomes an empty one; otherwise the caller's list is used directly and
		// shares later additions.
		if (objClassList == null) {
			helpObjClassList = new ArrayList<>();
		} else {
			helpObjClassList = objClassList;
		}
	}

	@Override
	public ClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ClassViewHolder(LayoutInflater.from(mContext).inflate(R.layout.listitem_filter_class, null));
	}

	/**
	 * 转换班级名称
	 *
	 * @param rxnf
	 *            入学年份
	 * @param nj
	 *            年级
	 * @param name
	 *            班级名称
	 * @return String 转换后的班级名称
	 */
	private String transformName(String rxnf, String nj, String name) {
		// nj "08", "09" and "10" insert the seven_grade, eight_grade and nine_grade texts between
		// rxnf plus class_grade and the name; any other nj inserts nothing, and the class_ban text
		// ends the result.
		String tmpStr = "";
		if ("08".equals(nj)) {
			tmpStr = mContext.getString(R.string.seven_grade).toString();
		} else if ("09".equals(nj)) {
			tmpStr = mContext.getString(R.string.eight_grade).toString();
		} else if ("10".equals(nj)) {
			tmpStr = mContext.getString(R.string.nine_grade).toString();
		}
		return rxnf + mContext.getString(R.string.class_grade).toString() + tmpStr + name
				+ mContext.getString(R.string.class_ban).toString();
	}

	@Override
	public void onBindViewHolder(final ClassViewHolder holder, int position) {
		final HelpObjClass helpObjClass = helpObjClassList.get(position);
		if (helpObjClass != null) {
			if(helpObjClass.isSelected()){
				mSelectedClass = helpObjClass;
				mSelectedHolder =holder;
			}
			String name = transformName(helpObjClass.getDataSub().get_rxnf(), helpObjClass.getDataSub().get_nj(),
					helpObjClass.getDataSub().get_bjmc());
			holder.tv_ClassName.setText(name);
			holder.tv_ClassName.setSelected(helpObjClass.isSelected());
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Classes are compared by id. Example: A is marked and B is tapped, so A is
					// un-marked and B toggles on. Tapping B again finds the same id, skips the
					// clearing and toggles B off, while B stays remembered.
					if (mSelectedClass != null && !mSelectedClass.getDataSub().get_id().equals(helpObjClass.getDataSub().get_id())){
						if(mSelectedHolder != null){
							mSelectedHolder.tv_ClassName.setSelected(false);
						}
						if(mSelectedClass != null) {
							mSelectedClass.setSelected(false);
						}
					}
					helpObjClass.setSelected(!helpObjClass.isSelected());
					holder.tv_ClassName.setSelected(helpObjClass.isSelected());
					mSelectedClass = helpObjClass;
					mSelectedHolder = holder;
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		return helpObjClassList.size();
	}

	class ClassViewHolder extends RecyclerView.ViewHolder {

		private TextView tv_ClassName;

		public ClassViewHolder(View itemView) {
			super(itemView);
			tv_ClassName = (TextView) itemView.findViewById(R.id.item_tv_filter_class_name);
		}
	}

	public List<HelpObjClass> getSelectedClass() {
		List<HelpObjClass> selectedClass = new ArrayList<>();
		for (HelpObjClass helpObjClass : helpObjClassList) {
			if(helpObjClass.isSelected()){
				selectedClass.add(helpObjClass);
			}
		}
		return selectedClass;
	}

	public void add(List<HelpObjClass> classes) {
		if(classes != null) {
			// New rows are announced from the old end: with 5 rows and 3 added, positions 5 to 7
			// are inserted.
			int positionStart = helpObjClassList.size();
			helpObjClassList.addAll(classes);
			notifyItemRangeInserted(positionStart, classes.size());
		}
	}

	public void reset() {
		for (HelpObjClass helpObjClass: helpObjClassList){
			helpObjClass.setSelected(false);
		}
	    notifyItemRangeChanged(0, helpObjClassList.size());
	}

	public void setSelected(List<HelpObjClass> classes) {
		// Marks each class whose id matches a given one, stopping at the first match. Existing
		// marks are kept, and a null or empty argument only refreshes the rows.
		if (classes != null && classes.size() != 0) {
			for (HelpObjClass predicateClass : classes) {
				for (HelpObjClass helpObjClass : helpObjClassList) {
					if (predicateClass.getDataSub().get_id().equals(helpObjClass.getDataSub().get_id())) {
						helpObjClass.setSelected(true);
						break;
					}
				}
			}
		}
		notifyItemRangeChanged(0, helpObjClassList.size());
	}
}
