package cn.teltevex.aflibraries.skinloader.entity;

/**
 * A skinnable attribute of a view made in code: the attribute name and the resource it takes.
 */
public class DynamicAttr {
    public String attrName;
    public int refResId;

    public DynamicAttr(String attrName, int refResId) {
        this.attrName = attrName;
        this.refResId = refResId;
    }
}
