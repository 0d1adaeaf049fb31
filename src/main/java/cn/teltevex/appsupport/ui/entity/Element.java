/*
 * Serializable node of a flat tree list: each element stores its depth, its own id and its
 * parent's id, plus flags for having children, being expanded, being a leaf and being selected.
 * Nodes link only by one node's parentId matching another node's id; no child list is held. The
 * three constructors differ only in whether textNumber and paperEntity are set. Any field a
 * constructor does not take keeps its Java default (null, 0 or false). All state stays mutable
 * through setters.
 */
package cn.teltevex.appsupport.ui.entity;

import java.io.Serializable;

public class Element implements Serializable {
    public static final String NO_PARENT = "";
    public static final int TOP_LEVEL = 0;

    /**
     * Display text for this node; it is never derived from the other fields.
     */
    private String contentText;
    private String textNumber;//知识标签题目数量
    private int level; // 层级
    private String businessId;
    private String id; // UI元素id
    private String parentId; // 父元素id
    private boolean hasChildren; // 是否有子元素
    /**
     * Mutable view state; toggled through setExpanded rather than rebuilt.
     */
    private boolean isExpanded; // 是否展开
    private boolean isLastData; // 是否是最下一级数据
    /**
     * No constructor sets this, so every new element starts unselected (false) until setSelected
     * is called.
     */
    private boolean isSelected;//是否已选中
    /**
     * Set only by the ten-argument constructor or setPaperEntity, otherwise null; PaperEntity is
     * itself Serializable, so it travels with this element when serialized.
     */
    private PaperEntity paperEntity;//卷子数据

    /**
     * Leaves every field at its default: strings null, level 0, all flags false.
     */
    public Element() {
    }

    /**
     * textNumber and paperEntity stay null with this form.
     */
    public Element(String contentText, int level, String businessId, String id, String parentId, boolean hasChildren, boolean isExpanded, boolean isLastData) {
        this.contentText = contentText;
        this.level = level;
        this.businessId = businessId;
        this.id = id;
        this.parentId = parentId;
        this.hasChildren = hasChildren;
        this.isExpanded = isExpanded;
        this.isLastData = isLastData;
    }

    /**
     * Same as the eight-argument form but also stores textNumber; paperEntity stays null.
     */
    public Element(String contentText, String textNumber, int level, String businessId, String id, String parentId, boolean hasChildren, boolean isExpanded, boolean isLastData) {
        this.contentText = contentText;
        this.textNumber = textNumber;
        this.level = level;
        this.businessId = businessId;
        this.id = id;
        this.parentId = parentId;
        this.hasChildren = hasChildren;
        this.isExpanded = isExpanded;
        this.isLastData = isLastData;
    }

    /**
     * paperEntity is the third argument, between textNumber and level, unlike the other
     * constructors' order.
     */
    public Element(String contentText, String textNumber,PaperEntity paperEntity,int level, String businessId, String id, String parentId, boolean hasChildren, boolean isExpanded, boolean isLastData) {
        this.contentText = contentText;
        this.textNumber = textNumber;
        this.paperEntity=paperEntity;
        this.level = level;
        this.businessId = businessId;
        this.id = id;
        this.parentId = parentId;
        this.hasChildren = hasChildren;
        this.isExpanded = isExpanded;
        this.isLastData = isLastData;
    }


    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }


    public String getTextNumber() {
        return textNumber;
    }

    public void setTextNumber(String textNumber) {
        this.textNumber = textNumber;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /**
     * Bean property name here is hasChildren, read through the is prefix.
     */
    public boolean isHasChildren() {
        return hasChildren;
    }

    public void setHasChildren(boolean hasChildren) {
        this.hasChildren = hasChildren;
    }

    public boolean isLastData() {
        return isLastData;
    }

    public void setLastData(boolean lastData) {
        isLastData = lastData;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public PaperEntity getPaperEntity() {
        return paperEntity;
    }

    public void setPaperEntity(PaperEntity paperEntity) {
        this.paperEntity = paperEntity;
    }
}
