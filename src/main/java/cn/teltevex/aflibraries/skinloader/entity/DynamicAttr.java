package cn.teltevex.aflibraries.skinloader.entity;

/**
 * A skinnable attribute of a view made in code (handed to IDynamicNewView.dynamicAddView).
 */
public class DynamicAttr {
}
