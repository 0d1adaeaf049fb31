/*
 * Contract for registering a view created in code together with its dynamic skin attributes.
 */
package cn.teltevex.aflibraries.skinloader.listener;

import android.view.View;

import cn.teltevex.aflibraries.skinloader.entity.DynamicAttr;

import java.util.List;

public interface IDynamicNewView {
    void dynamicAddView(View view, List<DynamicAttr> pDAttrs);
}
