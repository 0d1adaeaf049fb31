/*
 * Lists classes in a ListView as rows showing a composed class name, a selection icon and a
 * divider. Selection state comes only from each ClassBean's sfxz field. Tapping the icon reports
 * the wanted new state to the IClassItemListener. The icon only changes once that listener updates
 * the bean and the adapter is refreshed. The list can be replaced, extended or cleared, each
 * followed by a full refresh.
 */
package cn.teltevex.melmetix.ui.consultation.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevex.melmetix.R;
import cn.teltevex.melmetix.ui.consultation.bean.ClassBean;
import cn.teltevex.melmetix.ui.consultation.interface_view.IClassItemListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @Description:选择班级Adapter
 */
public class ClassSelectAdapter extends BaseAdapter {
	private final String TAG = getClass().getSimpleName();
	private Context context = null;
	private List<ClassBean> list = null;
	/**
	 * Optional; taps on the selection icon are dropped while it is null.
	 */
	private IClassItemListener mIClassItemListener;

	public ClassSelectAdapter(Context context) {
		super();
		this.context = context;
		list = new ArrayList<ClassBean>();
	}

	public List<ClassBean> getList() {
		return list;
	}

	/**
	 * Keeps the caller's list itself, so later addlist and clearList calls change that list too.
	 */
	public void setList(List<ClassBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public void addlist(List<ClassBean> list) {
		this.list.addAll(list);
		notifyDataSetChanged();
	}

	public void clearList() {
		list.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		// A new row is inflated and its child views cached in the tag only when no recycled row is
		// offered.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.class_select_item, parent, false);

			viewHolder.relativeLayout_item = (RelativeLayout) convertView.findViewById(R.id.relativeLayout_item);
			viewHolder.tv_className = (TextView) convertView.findViewById(R.id.tv_className);
			viewHolder.iv_isSelect = (ImageView) convertView.findViewById(R.id.iv_isSelect);
			viewHolder.tv_line = (TextView) convertView.findViewById(R.id.tv_line);

			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		ClassBean baseBean = list.get(position);
		// 最后一项不显示分隔线
		if (list.size() - 1 == position) {
			viewHolder.tv_line.setVisibility(View.GONE);
		} else {
			viewHolder.tv_line.setVisibility(View.VISIBLE);

		}

		// 班级名
		if (TextUtils.isEmpty(baseBean.get_bjmc())) {
			viewHolder.tv_className.setText("");
		} else {
			// Only rows with a non-empty class name get the composed label; others show blank
			// text.
			String name = transformName(baseBean.get_rxnf(), baseBean.get_nj(), baseBean.get_bjmc());
			viewHolder.tv_className.setText(name);
		}
		// 是否选择
		viewHolder.iv_isSelect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The reported value is the inverse of the icon's current state: a selected icon
				// reports false, an unselected one true. The view itself is not toggled here.
				Boolean isSelect = false;
				if (v.isSelected()) {
					isSelect = false;
				} else {
					isSelect = true;
				}
				if (mIClassItemListener != null) {
					mIClassItemListener.onItemClick(v, position, isSelect);
				}
			}
		});
		// Only sfxz equal to "1" after trimming counts as chosen. Null or any other value shows
		// both views unselected, which also clears state left over from a recycled row.
		if (baseBean.getSfxz() != null && "1".equals(baseBean.getSfxz().trim())) {
			viewHolder.iv_isSelect.setSelected(true);
			viewHolder.tv_className.setSelected(true);
		} else {
			viewHolder.iv_isSelect.setSelected(false);
			viewHolder.tv_className.setSelected(false);
		}

		// item点击
		viewHolder.relativeLayout_item.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if ("".equals(list.get(position).get_id().trim())) {

				} else {

				}
			}
		});

		return convertView;
	}

	public void setItemClickListener(IClassItemListener mListener) {
		this.mIClassItemListener = mListener;
	}

	static class ViewHolder {
		RelativeLayout relativeLayout_item;
		TextView tv_className;
		ImageView iv_isSelect;
		TextView tv_line;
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
		// Builds rxnf + class_grade + a grade word + name + class_ban, where the grade word comes
		// from nj: "08", "09" and "10" pick seven_grade, eight_grade and nine_grade, and any other
		// nj adds nothing. For rxnf "2016", nj "09" and name "3", the result joins "2016", the
		// class_grade text, the eight_grade text, "3" and the class_ban text.
		String tmpStr = "";
		if ("08".equals(nj)) {
			tmpStr = context.getString(R.string.seven_grade).toString();
		} else if ("09".equals(nj)) {
			tmpStr = context.getString(R.string.eight_grade).toString();
		} else if ("10".equals(nj)) {
			tmpStr = context.getString(R.string.nine_grade).toString();
		}
		return rxnf + context.getString(R.string.class_grade).toString() + tmpStr + name
				+ context.getString(R.string.class_ban).toString();
	}

}
