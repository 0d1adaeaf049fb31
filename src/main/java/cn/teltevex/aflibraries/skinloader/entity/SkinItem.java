/*
 * Pairs one view with the skin attributes bound to it, so that apply() can push each attribute
 * onto that view in list order.
 */
package cn.teltevex.aflibraries.skinloader.entity;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class SkinItem {
    public View view;
    public List<SkinAttr> attrs = new ArrayList<SkinAttr>();

    public void apply() {
        // A null or empty attribute list returns at once and leaves the view unchanged.
        if (attrs == null || attrs.size() == 0)
            return;
        for (SkinAttr at : attrs) {
            at.apply(view);
        }
    }
    public void clean() {
        if (attrs == null || attrs.size() == 0)
            return;
        for (SkinAttr attribute : attrs) {
        }
    }

    @Override
    public String toString() {
        return "SkinItem [view=" + view.getClass().getSimpleName() + ", attrs=" + attrs + "]";
    }
}
