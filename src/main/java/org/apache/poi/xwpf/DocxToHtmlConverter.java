/*
 * Reads a .docx file with POI and builds an HTML DOM of plain text: body paragraphs become p
 * elements and body tables become tables of cell text, interleaved in document order. Other body
 * element kinds add nothing, and formatting is dropped. The stream and the document are closed
 * before the DOM is returned.
 */
package org.apache.poi.xwpf;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.poi.hwpf.converter.HtmlDocumentFacade;
import org.apache.poi.util.XMLHelper;
import org.apache.poi.xwpf.usermodel.IBodyElement;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** Converts a Word 2007+ (.docx) file to an HTML DOM: its paragraphs and tables, in document order. */
public class DocxToHtmlConverter {

    /**
     * Converts Microsoft Word .docx to HTML.
     *
     * @param filePath path of the .docx file
     */
    public static Document process(String filePath) throws IOException, ParserConfigurationException {
        HtmlDocumentFacade html = new HtmlDocumentFacade(XMLHelper.newDocumentBuilder().newDocument());
        // Both resources close in reverse order, also when reading throws.
        try (InputStream in = new FileInputStream(filePath); XWPFDocument docx = new XWPFDocument(in)) {
            // Body elements hold paragraphs and tables in one list in document order, which the
            // HTML follows.
            for (IBodyElement element : docx.getBodyElements()) {
                if (element instanceof XWPFParagraph) {
                    Element p = html.createParagraph();
                    // An empty paragraph still gives an empty p, keeping blank lines.
                    p.appendChild(html.createText(((XWPFParagraph) element).getText()));
                    html.getBody().appendChild(p);
                } else if (element instanceof XWPFTable) {
                    Element table = html.createTable();
                    for (XWPFTableRow row : ((XWPFTable) element).getRows()) {
                        Element tr = html.createTableRow();
                        // Each cell's text becomes one td; merged cells are not spanned.
                        for (XWPFTableCell cell : row.getTableCells()) {
                            Element td = html.createTableCell();
                            td.appendChild(html.createText(cell.getText()));
                            tr.appendChild(td);
                        }
                        table.appendChild(tr);
                    }
                    html.getBody().appendChild(table);
                }
            }
        }
        return html.getDocument();
    }
}
