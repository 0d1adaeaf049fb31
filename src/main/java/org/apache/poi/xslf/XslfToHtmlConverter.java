/*
 * Reads a .pptx file with POI and builds an HTML DOM of plain text: one block per slide, in slide
 * order, holding a paragraph for each text paragraph of its text shapes and a table for each table
 * shape. Other top-level shape kinds, such as pictures or groups, add nothing, and no formatting
 * is kept. The file stream and the slide show are closed before the DOM is returned.
 */
package org.apache.poi.xslf;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.poi.hwpf.converter.HtmlDocumentFacade;
import org.apache.poi.util.XMLHelper;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFShape;
import org.apache.poi.xslf.usermodel.XSLFSlide;
import org.apache.poi.xslf.usermodel.XSLFTable;
import org.apache.poi.xslf.usermodel.XSLFTableCell;
import org.apache.poi.xslf.usermodel.XSLFTableRow;
import org.apache.poi.xslf.usermodel.XSLFTextParagraph;
import org.apache.poi.xslf.usermodel.XSLFTextShape;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** Converts a PowerPoint 2007+ (.pptx) slide show to an HTML DOM: one block per slide with its text and tables. */
public class XslfToHtmlConverter {

    /**
     * Converts Microsoft Office Powerpoint .pptx to HTML.
     *
     * @param filePath path of the presentation file
     */
    public static Document process(String filePath) throws IOException, ParserConfigurationException {
        HtmlDocumentFacade html = new HtmlDocumentFacade(XMLHelper.newDocumentBuilder().newDocument());
        // Both resources close in reverse order, the slide show and then the stream, also when
        // reading throws.
        try (InputStream in = new FileInputStream(filePath); XMLSlideShow slideShow = new XMLSlideShow(in)) {
            for (XSLFSlide slide : slideShow.getSlides()) {
                // The block goes into the body before it is filled, so a slide without text or
                // tables still gives an empty block.
                Element div = html.createBlock();
                html.getBody().appendChild(div);
                for (XSLFShape shape : slide.getShapes()) {
                    if (shape instanceof XSLFTextShape) {
                        for (XSLFTextParagraph paragraph : ((XSLFTextShape) shape).getTextParagraphs()) {
                            Element p = html.createParagraph();
                            p.appendChild(html.createText(paragraph.getText()));
                            div.appendChild(p);
                        }
                    } else if (shape instanceof XSLFTable) {
                        // Each row becomes a tr with one td per cell, holding only the cell's
                        // text.
                        Element table = html.createTable();
                        for (XSLFTableRow row : ((XSLFTable) shape).getRows()) {
                            Element tr = html.createTableRow();
                            for (XSLFTableCell cell : row.getCells()) {
                                Element td = html.createTableCell();
                                td.appendChild(html.createText(cell.getText()));
                                tr.appendChild(td);
                            }
                            table.appendChild(tr);
                        }
                        div.appendChild(table);
                    }
                }
            }
        }
        return html.getDocument();
    }
}
