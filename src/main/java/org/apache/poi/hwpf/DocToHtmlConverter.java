package org.apache.poi.hwpf;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.poi.hwpf.converter.AbstractWordUtils;
import org.apache.poi.hwpf.converter.WordToHtmlConverter;
import org.apache.poi.util.XMLHelper;
import org.w3c.dom.Document;

/**
 * Converts a Word 97-2003 (.doc) file to an HTML DOM: paragraphs, character runs, lists and tables of the
 * document body, through POI's HWPF converter. Pictures are left out.
 */
public class DocToHtmlConverter extends WordToHtmlConverter {

    public DocToHtmlConverter(Document document) {
        super(document);
    }

    /**
     * Converts Microsoft Word .doc to HTML.
     *
     * @param docFile the .doc file
     */
    public static Document process(File docFile) throws IOException, ParserConfigurationException {
        final HWPFDocumentCore wordDocument = AbstractWordUtils.loadDoc(docFile);
        final DocToHtmlConverter converter = new DocToHtmlConverter(
                XMLHelper.newDocumentBuilder().newDocument());
        converter.processDocument(wordDocument);
        return converter.getDocument();
    }
}
