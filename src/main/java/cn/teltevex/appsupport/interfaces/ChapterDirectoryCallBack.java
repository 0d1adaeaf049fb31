package cn.teltevex.appsupport.interfaces;

import cn.teltevex.appsupport.ui.entity.Element;

/**
 * A chapter was picked in the directory tree: the picked element and its ancestors, level 0 being
 * the top; the levels below the picked one are null.
 */
public interface ChapterDirectoryCallBack {
    void onClick(Element level_0, Element level_1, Element level_2, Element level_3);
}
