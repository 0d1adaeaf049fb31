package cn.teltevex.aflibraries.skinloader.entity;

import android.view.View;

/**
 * One skinnable attribute of a view: the attribute (e.g. "background"), the resource it refers to
 * and that resource's entry and type names. Subclasses apply the current skin's value to a view.
 */
public abstract class SkinAttr {
    public String attrName;
    public int attrValueRefId;
    public String attrValueRefName;
    public String attrValueTypeName;

    public abstract void apply(View view);

    @Override
    public String toString() {
        return "SkinAttr [attrName=" + attrName + ", attrValueRefId=" + attrValueRefId
                + ", attrValueRefName=" + attrValueRefName + ", attrValueTypeName=" + attrValueTypeName + "]";
    }
}
