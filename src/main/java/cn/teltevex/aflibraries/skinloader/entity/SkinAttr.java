package cn.teltevex.aflibraries.skinloader.entity;

import android.view.View;

/**
 * One skinnable attribute of a view. Subclasses apply the current skin's value to a view.
 */
public abstract class SkinAttr {

    public abstract void apply(View view);
}
