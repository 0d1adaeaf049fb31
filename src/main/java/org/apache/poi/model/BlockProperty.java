/*
 * Holds the font name and whole-point size that later text runs are compared against.
 */
package org.apache.poi.model;

// 段落属性

public class BlockProperty {
    public String pFontName;// 字体
    public int pFontSize;// 字号
    public String fontColor;//颜色

    public BlockProperty(String pFontName, int pFontSize) {
        this.pFontName = pFontName;
        this.pFontSize = pFontSize;
    }
}
