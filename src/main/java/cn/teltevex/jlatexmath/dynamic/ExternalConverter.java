package cn.teltevex.jlatexmath.dynamic;

/**
 * 外部的转换工具，用于在应用打包的时候兼容一些外部转换的功能，比如mathml转latex
 */
public interface ExternalConverter {
    /**
     * 将未知的格式转为latex语法，由渲染来识别
     * @param strAnything 内部渲染器无法识别的内容
     * @return 识别后的latex语法，如果返回空，那么渲染器则会直接以原内容显示
     */
    String getLaTeXString(String strAnything);
}
