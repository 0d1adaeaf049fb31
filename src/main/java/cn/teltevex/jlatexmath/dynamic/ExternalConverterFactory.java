/*
 * Supplies an optional ExternalConverter, or null when no external format conversion is needed.
 */
package cn.teltevex.jlatexmath.dynamic;

public interface ExternalConverterFactory {
    /**
     * 传话外部的转换实体
     * @return 如果需要内部处理一些其他格式，需要由外部传入一个转换器，否则返回空
     */
    ExternalConverter getExternalConverter();
}
