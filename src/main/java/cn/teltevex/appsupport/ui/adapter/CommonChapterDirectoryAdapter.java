/*
 * Renders a flat RecyclerView list as a collapsible four-level tree of Element rows, using each
 * element's level as its view type with one layout per level. Two lists are kept: elements holds
 * the rows currently shown, and elementsData is the pool that expanding a row searches for
 * children by parent id. Tapping a row with children toggles it, either splicing its children in
 * or cutting its descendants out. Tapping a leaf clears all selection, then marks the leaf and its
 * ancestors as selected. It then gathers the selected row of each level into level_0..level_3 and
 * passes them to the callback. Callers fill data with add() and can read the same per-level picks
 * later with getSelectedElement().
 */
package cn.teltevex.appsupport.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.teltevex.appsupport.R;
import cn.teltevex.appsupport.interfaces.ChapterDirectoryCallBack;
import cn.teltevex.appsupport.ui.entity.Element;
import cn.teltevex.appsupport.util.UserManagerUtil;

import java.util.ArrayList;

/**
 * 通用 学科-教材-单元-课
 */
public class CommonChapterDirectoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These values are both the Element levels compared in the tree logic and the RecyclerView
     * view types; getItemViewType maps any other level to LEVEL_3.
     */
    private static int LEVEL_0 = 0; //Level_0,学科
    private static int LEVEL_1 = 1; //Level_1,教材
    private static int LEVEL_2 = 2; //Level_2,单元
    private static int LEVEL_3 = 3; //Level_3,课

    /**
     * Display mode set at construction. onBindViewHolder switches on it, handling values 2 to 6,
     * to decide whether each row shows a plain number, a percentage with a progress bar, or
     * nothing.
     */
    private int mChapterDirectoryType;

    /**
     * Selected row per level, rewritten by getSelected(); a level with no selected row stays null.
     * Both the click callback and getSelectedElement() read these.
     */
    Element level_0, level_1, level_2, level_3;

    /**
     * 自定义的章节接口
     */
    ChapterDirectoryCallBack chapterDirectoryCallBack;

    public final String TAG = getClass().getSimpleName();

    /**
     * Rows currently on screen, in display order. Positions passed to the binder and click handler
     * index into this list, and expand and collapse edit it in place.
     */
    private ArrayList<Element> elements;

    /**
     * Every node that can appear as a child. Expanding a row copies into elements the entries
     * whose parent id equals that row's id; this list is only appended to by add() and emptied by
     * clear().
     */
    private ArrayList<Element> elementsData = new ArrayList<>();

    /**
     * The callback may be null; a leaf tap then only logs instead of reporting the selection.
     */
    public CommonChapterDirectoryAdapter(int chapterDirectoryType, ChapterDirectoryCallBack chapterDirectoryCallBack) {
        elements = new ArrayList<>();
        mChapterDirectoryType = chapterDirectoryType;
        this.chapterDirectoryCallBack = chapterDirectoryCallBack;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // getItemViewType only returns the four level values, so one branch always matches and a
        // non-null holder is returned.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == LEVEL_0) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_chapter_directory_level_0, viewGroup, false);
            viewHolder = new ViewHolderLevel_0(view);
        } else if (viewType == LEVEL_1) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_chapter_directory_level_1, viewGroup, false);
            viewHolder = new ViewHolderLevel_1(view);
        } else if (viewType == LEVEL_2) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_chapter_directory_level_2, viewGroup, false);
            viewHolder = new ViewHolderLevel_2(view);
        } else if (viewType == LEVEL_3) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_chapter_directory_level_3, viewGroup, false);
            viewHolder = new ViewHolderLevel_3(view);
        }
        return viewHolder;
    }

    /**
     * Each branch fills the text, the expand triangle and the mode-dependent number or bar. Levels
     * 1 to 3 also set the divider and the checkbox from the element's flags.
     */
    @Override   //设置课程单元名称
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The click listener below captures this element and the bind-time position. The position
        // stays usable because every list change ends in notifyDataSetChanged, which rebinds every
        // row.
        final Element element = elements.get(position);
        if (viewHolder instanceof ViewHolderLevel_0) {
            ViewHolderLevel_0 holder = (ViewHolderLevel_0) viewHolder;
            holder.tvChapterDirectory.setText(element.getContentText());

            // INVISIBLE keeps the triangle's space in the layout, so leaf rows and expandable rows
            // line up the same way.
            if (element.isHasChildren()) {
                holder.ivRightDownTriangle.setVisibility(View.VISIBLE);
            } else {
                holder.ivRightDownTriangle.setVisibility(View.INVISIBLE);
            }

            // For user type "02", modes 2 and 6 show a plain number, 3 and 5 a percentage with a
            // bar, and 4 nothing. Any other user type, null included, goes to the second switch,
            // where only mode 2 shows the number.
            if (UserManagerUtil.getUserType() != null && UserManagerUtil.getUserType().equals("02")) {
                switch (mChapterDirectoryType) {
                    case 2://学生查看单元,（学生自己的进度）
                    case 6://教帅查看单元,（学生的进度）
                        holder.tvTextLevel_0.setVisibility(View.VISIBLE);
                        holder.pbProgressLevel_0.setVisibility(View.GONE);
                        // An empty value still writes "" so a recycled view does not keep a number
                        // from the row it showed before.
                        if (!TextUtils.isEmpty(element.getTextNumber())) {
                            holder.tvTextLevel_0.setText(element.getTextNumber());
                        } else {
                            holder.tvTextLevel_0.setText("");
                        }
                        break;
                    case 3://教师查看教材
                    case 5://教师查看单元(显示进度)
                        // A non-empty getTextNumber must be a whole number, or parseInt throws
                        // NumberFormatException. For example, "45" shows "45%" and sets the bar to
                        // 45.
                        if (!TextUtils.isEmpty(element.getTextNumber())) {
                            holder.tvTextLevel_0.setVisibility(View.VISIBLE);
                            holder.pbProgressLevel_0.setVisibility(View.VISIBLE);
                            holder.tvTextLevel_0.setText(element.getTextNumber() + "%");
                            holder.pbProgressLevel_0.setProgress(Integer.parseInt(element.getTextNumber()));
                        } else {
                            holder.tvTextLevel_0.setVisibility(View.GONE);
                            holder.pbProgressLevel_0.setVisibility(View.GONE);
                        }
                        break;
                    case 4://  教帅查看教材
                        holder.tvTextLevel_0.setVisibility(View.GONE);
                        holder.pbProgressLevel_0.setVisibility(View.GONE);
                        break;
                }
            } else {
                switch (mChapterDirectoryType) {
                    case 2://学生查看单元,（学生自己的进度）
                        holder.tvTextLevel_0.setVisibility(View.VISIBLE);
                        holder.pbProgressLevel_0.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(element.getTextNumber())) {
                            holder.tvTextLevel_0.setText(element.getTextNumber());
                        } else {
                            holder.tvTextLevel_0.setText("");
                        }
                        break;
                    default:
                        holder.tvTextLevel_0.setVisibility(View.GONE);
                        holder.pbProgressLevel_0.setVisibility(View.GONE);
                }
            }

            // Every level sets the same kind of listener; all expand, collapse and selection logic
            // lives in onClickListener.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener(element, position);
                }
            });
        } else if (viewHolder instanceof ViewHolderLevel_1) {
            ViewHolderLevel_1 holder = (ViewHolderLevel_1) viewHolder;
            // 显示分隔线
            holder.tvKnowledgeUnit.setText(element.getContentText());
            setBottomLine(element, holder.bottom_line_level_1);
            // The checkbox mirrors Element.isSelected, which onClickListener sets on the tapped
            // row and its ancestors.
            if (element.isSelected()) {
                holder.cbKnowledgeUnit.setChecked(true);
            } else {
                holder.cbKnowledgeUnit.setChecked(false);
            }
            if (element.isHasChildren()) {
                holder.ivRightDownTriangle.setVisibility(View.VISIBLE);
            } else {
                holder.ivRightDownTriangle.setVisibility(View.INVISIBLE);
            }
            // Same user-type and mode switch as the level-0 row, applied to this row's own
            // tvTextLevel_0 and pbProgressLevel_0 views.
            if (UserManagerUtil.getUserType() != null && UserManagerUtil.getUserType().equals("02")) {
                switch (mChapterDirectoryType) {
                    case 2://学生查看单元,（学生自己的进度）
                    case 6://教帅查看单元,（学生的进度）
                        holder.tvTextLevel_0.setVisibility(View.VISIBLE);
                       holder.pbProgressLevel_0.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(element.getTextNumber())) {
                            holder.tvTextLevel_0.setText(element.getTextNumber());
                        } else {
                            holder.tvTextLevel_0.setText("");
                        }
                        break;
                    case 3://教师查看教材
                    case 5://教师查看单元(显示进度)
                        if (!TextUtils.isEmpty(element.getTextNumber())) {
                            holder.tvTextLevel_0.setVisibility(View.VISIBLE);
                            holder.pbProgressLevel_0.setVisibility(View.VISIBLE);
                            holder.tvTextLevel_0.setText(element.getTextNumber() + "%");
                            holder.pbProgressLevel_0.setProgress(Integer.parseInt(element.getTextNumber()));
                        } else {
                            holder.tvTextLevel_0.setVisibility(View.GONE);
                            holder.pbProgressLevel_0.setVisibility(View.GONE);
                        }
                        break;
                    case 4://  教帅查看教材
                        holder.tvTextLevel_0.setVisibility(View.GONE);
                        holder.pbProgressLevel_0.setVisibility(View.GONE);
                        break;
                }
            } else {
                switch (mChapterDirectoryType) {
                    case 2://学生查看单元,（学生自己的进度）
                        holder.tvTextLevel_0.setVisibility(View.VISIBLE);
                        holder.pbProgressLevel_0.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(element.getTextNumber())) {
                            holder.tvTextLevel_0.setText(element.getTextNumber());
                        } else {
                            holder.tvTextLevel_0.setText("");
                        }
                        break;
                    default:
                        holder.tvTextLevel_0.setVisibility(View.GONE);
                        holder.pbProgressLevel_0.setVisibility(View.GONE);
                }
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener(element, position);
                }
            });
        } else if (viewHolder instanceof ViewHolderLevel_2) {
            ViewHolderLevel_2 holder = (ViewHolderLevel_2) viewHolder;
            // 显示分隔线
            holder.tvLesson.setText(element.getContentText());
            setBottomLine(element, holder.bottom_line_level_2);
            if (element.isSelected()) {
                holder.cbLesson.setChecked(true);
            } else {
                holder.cbLesson.setChecked(false);
            }
            if (element.isHasChildren()) {
                holder.ivRightDownTriangle.setVisibility(View.VISIBLE);
            } else {
                holder.ivRightDownTriangle.setVisibility(View.INVISIBLE);
            }
            if (UserManagerUtil.getUserType() != null && UserManagerUtil.getUserType().equals("02")) {
                switch (mChapterDirectoryType) {
                    case 2://学生查看单元,（学生自己的进度）
                    case 6://教帅查看单元,（学生的进度）
                        holder.tvTextLevel_0.setVisibility(View.VISIBLE);
                        holder.pbProgressLevel_0.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(element.getTextNumber())) {
                            holder.tvTextLevel_0.setText(element.getTextNumber());
                        } else {
                            holder.tvTextLevel_0.setText("");
                        }
                        break;
                    case 3://教师查看教材
                    case 5://教师查看单元(显示进度)
                        if (!TextUtils.isEmpty(element.getTextNumber())) {
                            holder.tvTextLevel_0.setVisibility(View.VISIBLE);
                            holder.pbProgressLevel_0.setVisibility(View.VISIBLE);
                            holder.tvTextLevel_0.setText(element.getTextNumber() + "%");
                            holder.pbProgressLevel_0.setProgress(Integer.parseInt(element.getTextNumber()));
                        } else {
                            holder.tvTextLevel_0.setVisibility(View.GONE);
                            holder.pbProgressLevel_0.setVisibility(View.GONE);
                        }
                        break;
                    case 4://  教帅查看教材
                        holder.tvTextLevel_0.setVisibility(View.GONE);
                        holder.pbProgressLevel_0.setVisibility(View.GONE);
                        break;
                }
            } else {
                switch (mChapterDirectoryType) {
                    case 2://学生查看单元,（学生自己的进度）
                        holder.tvTextLevel_0.setVisibility(View.VISIBLE);
                        holder.pbProgressLevel_0.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(element.getTextNumber())) {
                            holder.tvTextLevel_0.setText(element.getTextNumber());
                        } else {
                            holder.tvTextLevel_0.setText("");
                        }
                        break;
                    default:
                        holder.tvTextLevel_0.setVisibility(View.GONE);
                        holder.pbProgressLevel_0.setVisibility(View.GONE);
                }
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener(element, position);
                }
            });
        } else if (viewHolder instanceof ViewHolderLevel_3) {
            ViewHolderLevel_3 holder = (ViewHolderLevel_3) viewHolder;
            // 显示分隔线
            holder.tvLevel_3.setText(element.getContentText());
            setBottomLine(element, holder.bottom_line_level_3);
            if (element.isSelected()) {
                holder.cbLevel_3.setChecked(true);
            } else {
                holder.cbLevel_3.setChecked(false);
            }
            if (element.isHasChildren()) {
                holder.ivRightDownTriangle.setVisibility(View.VISIBLE);
            } else {
                holder.ivRightDownTriangle.setVisibility(View.INVISIBLE);
            }
            if (UserManagerUtil.getUserType() != null && UserManagerUtil.getUserType().equals("02")) {
                switch (mChapterDirectoryType) {
                    case 2://学生查看单元,（学生自己的进度）
                    case 6://教帅查看单元,（学生的进度）
                        holder.tvTextLevel_0.setVisibility(View.VISIBLE);
                        holder.pbProgressLevel_0.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(element.getTextNumber())) {
                            holder.tvTextLevel_0.setText(element.getTextNumber());
                        } else {
                            holder.tvTextLevel_0.setText("");
                        }
                        break;
                    case 3://教师查看教材
                    case 5://教师查看单元(显示进度)
                        if (!TextUtils.isEmpty(element.getTextNumber())) {
                            holder.tvTextLevel_0.setVisibility(View.VISIBLE);
                            holder.pbProgressLevel_0.setVisibility(View.VISIBLE);
                            holder.tvTextLevel_0.setText(element.getTextNumber() + "%");
                            holder.pbProgressLevel_0.setProgress(Integer.parseInt(element.getTextNumber()));
                        } else {
                            holder.tvTextLevel_0.setVisibility(View.GONE);
                            holder.pbProgressLevel_0.setVisibility(View.GONE);
                        }
                        break;
                    case 4://  教帅查看教材
                        holder.tvTextLevel_0.setVisibility(View.GONE);
                        holder.pbProgressLevel_0.setVisibility(View.GONE);
                        break;
                }
            } else {
                switch (mChapterDirectoryType) {
                    case 2://学生查看单元,（学生自己的进度）
                        holder.tvTextLevel_0.setVisibility(View.VISIBLE);
                        holder.pbProgressLevel_0.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(element.getTextNumber())) {
                            holder.tvTextLevel_0.setText(element.getTextNumber());
                        } else {
                            holder.tvTextLevel_0.setText("");
                        }
                        break;
                    default:
                        holder.tvTextLevel_0.setVisibility(View.GONE);
                        holder.pbProgressLevel_0.setVisibility(View.GONE);
                }
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener(element, position);
                }
            });
        }
    }


    /**
     * The divider shows only when the row is collapsed and isLastData is true. An expanded row
     * always hides it, whatever isLastData says.
     */
    private void setBottomLine(Element element, View bottom_line) {
        if (element.isExpanded()) {
            //隐藏分隔线
            bottom_line.setVisibility(View.GONE);
        } else {
            if (element.isLastData()) {
                bottom_line.setVisibility(View.VISIBLE);
            } else {
                bottom_line.setVisibility(View.GONE);
            }
        }
    }

    //点击逻辑代码
    private void onClickListener(Element element, int position) {
        // Three outcomes: an expanded parent collapses, a collapsed parent expands, and a leaf
        // becomes the selection reported to the callback.
        if (element.isHasChildren()) {
            if (element.isExpanded()) {
                // Collapsing also clears this row's own selection mark.
                element.setExpanded(false);
                //filter选项
                element.setSelected(false);
                //收起
                ArrayList<Element> elementsToDel = new ArrayList<>();
                // Descendants sit directly after the row with a greater level, so the scan stops
                // at the first row whose level is equal or lower. Example: rows A0, B1, C2, D1, E0
                // with A at position 0 collapse to A0, E0, because E is the first row not deeper
                // than A.
                for (int j = position + 1; j < elements.size(); j++) {
                    Element elementTemp = elements.get(j);
                    if (element.getLevel() < elementTemp.getLevel())
                        elementsToDel.add(elementTemp);
                    else
                        break;
                }
                // Rows to drop are collected first and removed afterwards, so the indices used by
                // the scan do not shift while it runs.
                elements.removeAll(elementsToDel);
                notifyDataSetChanged();
            } else {
                // Expanding first clears every visible selection, so only the new path stays
                // checked.
                for (int j = 0; j < elements.size(); j++) {
                    Element elementTemp = elements.get(j);
                    elementTemp.setSelected(false);
                }
                //选中各级上级菜单
                Element element0 = setSelected(element);
                // setSelected marks the parent found in elements and returns it. The walk climbs
                // further only while that parent is at LEVEL_2. So for a level-3 row the chain
                // reaches levels 2, 1 and 0, and for shallower rows it stops after the direct
                // parent.
                if (element0 != null) {
                    if (element0.getLevel() == LEVEL_2) {
                        Element element1 = setSelected(element0);
                        if (element1 != null) {
                            if (element1.getLevel() == LEVEL_1) {
                                Element element2 = setSelected(element1);
                                if (element2 != null) {
                                    if (element2.getLevel() == LEVEL_0) {
                                        setSelected(element2);
                                    }
                                }
                            }
                        }
                    }
                }
                //展开当前菜单
                element.setExpanded(true);
                element.setSelected(true);
                //展开
                int positionTemp = 1;
                for (Element elementTemp : elementsData) {
                    // equals is called on each pool entry's parent id, so every entry in
                    // elementsData needs a non-null parent id. Only direct children are added, and
                    // each goes in collapsed and unchecked.
                    if (elementTemp.getParentId().equals(element.getId())) {
                        //默认收起下级课程信息
                        elementTemp.setExpanded(false);
                        elementTemp.setSelected(false);
                        elements.add(position + positionTemp, elementTemp);
                        positionTemp++;
                    }
                }
                notifyDataSetChanged();
            }
        } else {//没有下级菜单，选中该菜单，同级菜单则清除选中状态
            // A leaf tap clears every visible selection before marking the new path, so only one
            // chain is checked at a time.
            for (int j = 0; j < elements.size(); j++) {
                Element elementTemp = elements.get(j);
                elementTemp.setSelected(false);
            }
            //选中各级上级菜单
            Element element0 = setSelected(element);
            // Unlike the expand branch, this walk also climbs from a level-1 parent to level 0. A
            // leaf at level 2 or 3 therefore gets its whole chain up to level 0 marked; a level-1
            // leaf marks only its direct parent.
            if (element0 != null) {
                if (element0.getLevel() == LEVEL_2) {
                    Element element1 = setSelected(element0);
                    if (element1 != null) {
                        if (element1.getLevel() == LEVEL_1) {
                            Element element2 = setSelected(element1);
                            if (element2 != null) {
                                if (element2.getLevel() == LEVEL_0) {
                                    setSelected(element2);
                                }
                            }
                        }
                    }
                } else if (element0.getLevel() == LEVEL_1) {
                    Element element1 = setSelected(element0);
                    if (element1 != null) {
                        if (element1.getLevel() == LEVEL_0) {
                            setSelected(element1);
                        }
                    }
                }
            }

            // The leaf is marked after the clearing loop above, so that pass cannot undo it.
            element.setSelected(true);
            notifyDataSetChanged();

            // 回传选中的Element
            getSelected();
            // getSelected has just refreshed level_0..level_3 from the rows now checked; levels
            // with no checked row reach the callback as null.
            if (chapterDirectoryCallBack != null) {
                chapterDirectoryCallBack.onClick(level_0, level_1, level_2, level_3);
            } else {
                Log.i(TAG, "onClickListener: ");
            }
        }
    }

    /**
     * 选中上一层
     */
    private Element setSelected(Element element) {
        // A row with an empty or null parent id is treated as a root and null is returned, which
        // ends the upward walk in onClickListener. Otherwise the first row in elements whose id
        // equals the parent id is marked and returned. Only visible rows are searched, not
        // elementsData.
        if (!TextUtils.isEmpty(element.getParentId())) {
            Element elementTemp = null;
            for (int j = 0; j < elements.size(); j++) {
                elementTemp = elements.get(j);
                if (element.getParentId().equals(elementTemp.getId())) {
                    elementTemp.setSelected(true);
                    return elementTemp;
                }
            }
            return elementTemp;
        }
        return null;
    }

    /**
     * 获得各级选择项
     */
    private void getSelected() {
        // All four are reset before the scan so a level with no selected row ends up null.
        level_0 = null;
        level_1 = null;
        level_2 = null;
        level_3 = null;
        // Rows are scanned in display order. For levels 0 to 2 a later selected row replaces an
        // earlier one, while the first selected level-3 row ends the scan.
        for (int i = 0; i < elements.size(); i++) {
            Element elementTemp = elements.get(i);
            if (elementTemp.getLevel() == LEVEL_0 && elementTemp.isSelected()) {
                level_0 = elementTemp;
            } else if (elementTemp.getLevel() == LEVEL_1 && elementTemp.isSelected()) {
                level_1 = elementTemp;
            } else if (elementTemp.getLevel() == LEVEL_2 && elementTemp.isSelected()) {
                level_2 = elementTemp;
            } else if (elementTemp.getLevel() == LEVEL_3 && elementTemp.isSelected()) {
                level_3 = elementTemp;
                break;
            }
        }
    }

    /**
     * Returns the selected rows from shallowest to deepest, skipping empty levels. For example,
     * with only a level-0 and a level-1 row checked, the list has two entries.
     */
    public ArrayList<Element> getSelectedElement() {
        getSelected();
        ArrayList<Element> arrayList = new ArrayList<>();
        if (level_0 != null) {
            arrayList.add(level_0);
        }
        if (level_1 != null) {
            arrayList.add(level_1);
        }
        if (level_2 != null) {
            arrayList.add(level_2);
        }
        if (level_3 != null) {
            arrayList.add(level_3);
        }
        return arrayList;
    }

    @Override
    public int getItemCount() {
        return elements.size();
    }

    @Override
    public int getItemViewType(int position) {
        Element element = elements.get(position);
        // Levels 0, 1 and 2 map to themselves; every other value, negative or above 3 included,
        // gets the level-3 layout.
        return element.getLevel() == LEVEL_0 ? LEVEL_0 : element.getLevel() == LEVEL_1 ? LEVEL_1 : element.getLevel() == LEVEL_2 ? LEVEL_2 : LEVEL_3;
    }

    /**
     * Appends rather than replaces. elementsData is only taken when elements is non-empty, so a
     * call with no rows ignores its data list, yet the view is refreshed in every case.
     */
    public void add(ArrayList<Element> elements, ArrayList<Element> elementsData) {
        if (elements != null && elements.size() > 0) {
            this.elements.addAll(elements);
            if (elementsData != null && elementsData.size() > 0) {
                this.elementsData.addAll(elementsData);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 清除所有数据
     */
    public void clear() {
        // Both lists are emptied without notifying the view; the next add() or cleanSelect() is
        // what triggers a refresh.
        if (this.elements != null) this.elements.clear();
        if (this.elementsData != null) this.elementsData.clear();
    }

    /**
     * Removes every row deeper than level 0, leaving only the top rows. For example, rows A0, B1,
     * C2, D0 become A0, D0.
     */
    public void cleanSelect() {
        if (elements != null) {
            ArrayList<Element> elementDel = new ArrayList<>();
            for (int i = 0; i < elements.size(); i++) {
                if (elements.get(i).getLevel() > 0) {
                    elementDel.add(elements.get(i));
                }
            }
            elements.removeAll(elementDel);
            notifyDataSetChanged();
        }
    }

    /**
     * Each holder looks up its views once, so binding does no findViewById. The level-0 holder has
     * no checkbox or divider; the deeper holders add both.
     */
    public static class ViewHolderLevel_0 extends RecyclerView.ViewHolder {
        TextView tvChapterDirectory, tvTextLevel_0;
        ProgressBar pbProgressLevel_0;
        ImageView ivRightDownTriangle;

        public ViewHolderLevel_0(View itemView) {
            super(itemView);
            tvChapterDirectory = itemView.findViewById(R.id.tvChapterDirectory);
            tvTextLevel_0 = itemView.findViewById(R.id.tvTextLevel_0);
            pbProgressLevel_0 = itemView.findViewById(R.id.pbProgressLevel_0);
            ivRightDownTriangle = itemView.findViewById(R.id.ivRightDownTriangle);
        }
    }

    /**
     * The deeper holders reuse the ids tvTextLevel_0 and pbProgressLevel_0 for their number and
     * progress views, so each level's layout must define them.
     */
    public static class ViewHolderLevel_1 extends RecyclerView.ViewHolder {
        TextView tvKnowledgeUnit, tvTextLevel_0;
        CheckBox cbKnowledgeUnit;
        View bottom_line_level_1;

        ProgressBar pbProgressLevel_0;
        ImageView ivRightDownTriangle;

        public ViewHolderLevel_1(View itemView) {
            super(itemView);

            tvKnowledgeUnit = itemView.findViewById(R.id.tvKnowledgeUnit);
            cbKnowledgeUnit = itemView.findViewById(R.id.cbKnowledgeUnit);
            bottom_line_level_1 = itemView.findViewById(R.id.bottom_line_level_1);
            tvTextLevel_0 = itemView.findViewById(R.id.tvTextLevel_0);
            pbProgressLevel_0 = itemView.findViewById(R.id.pbProgressLevel_0);
            ivRightDownTriangle = itemView.findViewById(R.id.ivRightDownTriangle);
        }
    }

    /**
     * Same shape as the level-1 holder, bound to this row's own text, checkbox and divider ids.
     */
    public static class ViewHolderLevel_2 extends RecyclerView.ViewHolder {
        TextView tvLesson, tvTextLevel_0;
        CheckBox cbLesson;
        View bottom_line_level_2;

        ProgressBar pbProgressLevel_0;
        ImageView ivRightDownTriangle;

        public ViewHolderLevel_2(View itemView) {
            super(itemView);

            cbLesson = itemView.findViewById(R.id.cbLesson);
            tvLesson = itemView.findViewById(R.id.tvLesson);
            bottom_line_level_2 = itemView.findViewById(R.id.bottom_line_level_2);
            tvTextLevel_0 = itemView.findViewById(R.id.tvTextLevel_0);
            pbProgressLevel_0 = itemView.findViewById(R.id.pbProgressLevel_0);
            ivRightDownTriangle = itemView.findViewById(R.id.ivRightDownTriangle);
        }
    }

    /**
     * Used for level-3 rows and for any row whose level falls outside 0 to 2.
     */
    public static class ViewHolderLevel_3 extends RecyclerView.ViewHolder {
        TextView tvLevel_3, tvTextLevel_0;
        CheckBox cbLevel_3;
        View bottom_line_level_3;

        ProgressBar pbProgressLevel_0;
        ImageView ivRightDownTriangle;

        public ViewHolderLevel_3(View itemView) {
            super(itemView);
            cbLevel_3 = itemView.findViewById(R.id.cbLevel_3);
            tvLevel_3 = itemView.findViewById(R.id.tvLevel_3);
            bottom_line_level_3 = itemView.findViewById(R.id.bottom_line_level_3);
            tvTextLevel_0 = itemView.findViewById(R.id.tvTextLevel_0);
            pbProgressLevel_0 = itemView.findViewById(R.id.pbProgressLevel_0);
            ivRightDownTriangle = itemView.findViewById(R.id.ivRightDownTriangle);
        }
    }
}
