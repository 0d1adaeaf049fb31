package org.apache.poi.xslf;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Base64;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.poi.hwpf.converter.HtmlDocumentFacade;
import org.apache.poi.sl.usermodel.Placeholder;
import org.apache.poi.sl.usermodel.TextParagraph;
import org.apache.poi.util.XMLHelper;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xslf.usermodel.XSLFGroupShape;
import org.apache.poi.xslf.usermodel.XSLFNotes;
import org.apache.poi.xslf.usermodel.XSLFPictureData;
import org.apache.poi.xslf.usermodel.XSLFPictureShape;
import org.apache.poi.xslf.usermodel.XSLFShape;
import org.apache.poi.xslf.usermodel.XSLFSlide;
import org.apache.poi.xslf.usermodel.XSLFTable;
import org.apache.poi.xslf.usermodel.XSLFTableCell;
import org.apache.poi.xslf.usermodel.XSLFTableRow;
import org.apache.poi.xslf.usermodel.XSLFTextParagraph;
import org.apache.poi.xslf.usermodel.XSLFTextRun;
import org.apache.poi.xslf.usermodel.XSLFTextShape;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Converts a PowerPoint 2007+ (.pptx) slide show to an HTML DOM, slide by slide as the .ppt converter does: the
 * slide number, then the slide's shapes in order (text boxes as paragraphs of styled runs, tables, pictures inlined
 * as data URIs, groups opened), then the text of its notes.
 */
public class XslfToHtmlConverter {

    private final HtmlDocumentFacade htmlDocumentFacade;

    public XslfToHtmlConverter(Document document) {
        this.htmlDocumentFacade = new HtmlDocumentFacade(document);
    }

    /**
     * Converts Microsoft Office Powerpoint .pptx to HTML.
     *
     * @param filePath path of the presentation file
     */
    public static Document process(String filePath) throws IOException, ParserConfigurationException {
        final XslfToHtmlConverter converter = new XslfToHtmlConverter(
                XMLHelper.newDocumentBuilder().newDocument());
        try (InputStream in = new FileInputStream(filePath); XMLSlideShow slideShow = new XMLSlideShow(in)) {
            converter.processSlideShow(slideShow);
        }
        return converter.getDocument();
    }

    public Document getDocument() {
        return htmlDocumentFacade.getDocument();
    }

    private void processSlideShow(XMLSlideShow slideShow) {
        for (XSLFSlide slide : slideShow.getSlides()) {
            Element number = htmlDocumentFacade.createParagraph();
            number.appendChild(htmlDocumentFacade.createText("第" + slide.getSlideNumber() + "页"));
            htmlDocumentFacade.getBody().appendChild(number);

            Element div = htmlDocumentFacade.createBlock();
            htmlDocumentFacade.addStyleClass(div, "slide", "border:1px solid #c0c0c0;margin-bottom:12pt;padding:6pt;");
            htmlDocumentFacade.getBody().appendChild(div);
            processShapes(slide.getShapes(), div);

            XSLFNotes notes = slide.getNotes();
            if (notes != null) {
                for (XSLFShape shape : notes.getShapes()) {
                    if (shape instanceof XSLFTextShape
                            && ((XSLFTextShape) shape).getPlaceholder() == Placeholder.BODY) {
                        processParagraphs(((XSLFTextShape) shape).getTextParagraphs(), htmlDocumentFacade.getBody());
                    }
                }
            }
        }
        htmlDocumentFacade.updateStylesheet();
    }

    private void processShapes(List<XSLFShape> shapes, Element parent) {
        for (XSLFShape shape : shapes) {
            if (shape instanceof XSLFGroupShape) {
                processShapes(((XSLFGroupShape) shape).getShapes(), parent);
            } else if (shape instanceof XSLFTable) {
                processTable((XSLFTable) shape, parent);
            } else if (shape instanceof XSLFTextShape) {
                processParagraphs(((XSLFTextShape) shape).getTextParagraphs(), parent);
            } else if (shape instanceof XSLFPictureShape) {
                XSLFPictureData data = ((XSLFPictureShape) shape).getPictureData();
                if (data != null) {
                    parent.appendChild(htmlDocumentFacade.createImage("data:" + data.getContentType()
                            + ";base64," + Base64.getEncoder().encodeToString(data.getData())));
                }
            }
        }
    }

    private void processParagraphs(List<XSLFTextParagraph> paragraphs, Element parent) {
        for (XSLFTextParagraph paragraph : paragraphs) {
            if (paragraph.getTextRuns().isEmpty()) {
                continue;
            }
            Element p = htmlDocumentFacade.createParagraph();
            parent.appendChild(p);
            TextParagraph.TextAlign align = paragraph.getTextAlign();
            if (align == TextParagraph.TextAlign.CENTER) {
                htmlDocumentFacade.addStyleClass(p, "p", "text-align:center;");
            } else if (align == TextParagraph.TextAlign.RIGHT) {
                htmlDocumentFacade.addStyleClass(p, "p", "text-align:right;");
            }
            for (XSLFTextRun run : paragraph.getTextRuns()) {
                Element span = htmlDocumentFacade.getDocument().createElement("span");
                p.appendChild(span);
                StringBuilder style = new StringBuilder();
                if (run.getFontFamily() != null) {
                    style.append("font-family:").append(run.getFontFamily()).append(";");
                }
                if (run.getFontSize() != null) {
                    style.append("font-size:").append(run.getFontSize()).append("pt;");
                }
                if (run.isBold()) {
                    style.append("font-weight:bold;");
                }
                if (run.isItalic()) {
                    style.append("font-style:italic;");
                }
                if (run.isUnderlined()) {
                    style.append("text-decoration:underline;");
                }
                if (style.length() != 0) {
                    htmlDocumentFacade.addStyleClass(span, "s", style.toString());
                }
                span.appendChild(htmlDocumentFacade.createText(run.getRawText()));
            }
        }
    }

    private void processTable(XSLFTable table, Element parent) {
        Element tableElement = htmlDocumentFacade.createTable();
        htmlDocumentFacade.addStyleClass(tableElement, "t", "border-collapse:collapse;");
        Element body = htmlDocumentFacade.createTableBody();
        tableElement.appendChild(body);
        for (XSLFTableRow row : table.getRows()) {
            Element tr = htmlDocumentFacade.createTableRow();
            body.appendChild(tr);
            for (XSLFTableCell cell : row.getCells()) {
                if (cell.isMerged()) {
                    continue;
                }
                Element td = htmlDocumentFacade.createTableCell();
                htmlDocumentFacade.addStyleClass(td, "td", "border:1px solid black;padding:2pt;");
                if (cell.getGridSpan() > 1) {
                    td.setAttribute("colspan", String.valueOf(cell.getGridSpan()));
                }
                if (cell.getRowSpan() > 1) {
                    td.setAttribute("rowspan", String.valueOf(cell.getRowSpan()));
                }
                tr.appendChild(td);
                processParagraphs(cell.getTextParagraphs(), td);
            }
        }
        parent.appendChild(tableElement);
    }
}
