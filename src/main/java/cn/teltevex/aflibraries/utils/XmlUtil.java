package cn.teltevex.aflibraries.utils;

import cn.teltevex.aflibraries.exception.ConfigException;

import org.dom4j.Element;

public class XmlUtil {
	/**
	 * 获取xml配置中某个Element的属性值
	 * @param element 要获取的节点
	 * @param attrName 属性名称
	 * @param errMsg 异常描述
	 * @throws ConfigException
	 */
	public static String getElementAttribute(Element element, String attrName, String errMsg) throws ConfigException {
		String attr = element.attributeValue(attrName);
		// A missing attribute and an empty one both throw ConfigException with errMsg.
		if (attr == null || attr.isEmpty()) {
			throw new ConfigException(errMsg);
		}

		return attr;
	}

	/**
	 * 获取xml配置中某个Element的文本值
	 * @param element 要获取的节点
	 * @param elemName 子节点名称
	 * @param errMsg 异常描述
	 * @throws ConfigException
	 */
	public static String getElementText(Element element, String elemName, String errMsg) throws ConfigException {
		// A missing child element throws with the same errMsg.
		Element nameElem = element.element(elemName);
		if (nameElem == null)
			throw new ConfigException(errMsg);
		// Text is trimmed first, so whitespace-only content also throws.
		String text = nameElem.getTextTrim();
		if (text == null || text.isEmpty())
			throw new ConfigException(errMsg);
		return text;
	}
}
