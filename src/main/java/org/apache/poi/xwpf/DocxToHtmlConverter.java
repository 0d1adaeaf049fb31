package org.apache.poi.xwpf;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Base64;
import java.util.Locale;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.poi.hwpf.converter.HtmlDocumentFacade;
import org.apache.poi.util.XMLHelper;
import org.apache.poi.xwpf.usermodel.IBodyElement;
import org.apache.poi.xwpf.usermodel.ParagraphAlignment;
import org.apache.poi.xwpf.usermodel.UnderlinePatterns;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFHyperlink;
import org.apache.poi.xwpf.usermodel.XWPFHyperlinkRun;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFPicture;
import org.apache.poi.xwpf.usermodel.XWPFPictureData;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFStyle;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTcPr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Converts a Word 2007+ (.docx) file to an HTML DOM: the body's paragraphs (headings as h1/h2, alignment, runs
 * with font, size, bold, italic, underline and colour, hyperlinks, pictures inlined as data URIs) and tables
 * (with column spans), in document order.
 */
public class DocxToHtmlConverter {

    private final HtmlDocumentFacade htmlDocumentFacade;
    private XWPFDocument document;

    public DocxToHtmlConverter(Document document) {
        this.htmlDocumentFacade = new HtmlDocumentFacade(document);
    }

    /**
     * Converts Microsoft Word .docx to HTML.
     *
     * @param filePath path of the .docx file
     */
    public static Document process(String filePath) throws IOException, ParserConfigurationException {
        final DocxToHtmlConverter converter = new DocxToHtmlConverter(
                XMLHelper.newDocumentBuilder().newDocument());
        try (InputStream in = new FileInputStream(filePath)) {
            converter.processDocument(new XWPFDocument(in));
        }
        return converter.getDocument();
    }

    public Document getDocument() {
        return htmlDocumentFacade.getDocument();
    }

    private void processDocument(XWPFDocument xwpfDocument) {
        this.document = xwpfDocument;
        String title = xwpfDocument.getProperties().getCoreProperties().getTitle();
        if (title != null && !title.isEmpty()) {
            htmlDocumentFacade.setTitle(title);
        }
        for (IBodyElement element : xwpfDocument.getBodyElements()) {
            processBodyElement(element, htmlDocumentFacade.getBody());
        }
        htmlDocumentFacade.updateStylesheet();
    }

    private void processBodyElement(IBodyElement element, Element parent) {
        if (element instanceof XWPFParagraph) {
            processParagraph((XWPFParagraph) element, parent);
        } else if (element instanceof XWPFTable) {
            processTable((XWPFTable) element, parent);
        }
    }

    private void processParagraph(XWPFParagraph paragraph, Element parent) {
        Element block;
        String styleName = styleName(paragraph);
        if (styleName.equals("title") || styleName.equals("heading 1")) {
            block = htmlDocumentFacade.createHeader1();
        } else if (styleName.startsWith("heading ")) {
            block = htmlDocumentFacade.createHeader2();
        } else {
            block = htmlDocumentFacade.createParagraph();
        }
        parent.appendChild(block);
        String align = alignment(paragraph.getAlignment());
        if (align != null) {
            htmlDocumentFacade.addStyleClass(block, "p", "text-align:" + align + ";");
        }
        for (XWPFRun run : paragraph.getRuns()) {
            processRun(run, block);
        }
    }

    private String styleName(XWPFParagraph paragraph) {
        String styleId = paragraph.getStyle();
        if (styleId == null || document.getStyles() == null) {
            return "";
        }
        XWPFStyle style = document.getStyles().getStyle(styleId);
        String name = style == null ? styleId : style.getName();
        return name == null ? "" : name.toLowerCase(Locale.ROOT);
    }

    private static String alignment(ParagraphAlignment alignment) {
        switch (alignment) {
            case CENTER:
                return "center";
            case RIGHT:
            case END:
                return "right";
            case BOTH:
            case DISTRIBUTE:
                return "justify";
            default:
                return null;
        }
    }

    private void processRun(XWPFRun run, Element parent) {
        Element target = parent;
        if (run instanceof XWPFHyperlinkRun) {
            XWPFHyperlink link = ((XWPFHyperlinkRun) run).getHyperlink(document);
            if (link != null && link.getURL() != null) {
                target = htmlDocumentFacade.createHyperlink(link.getURL());
                parent.appendChild(target);
            }
        }
        String text = run.toString();
        if (text != null && !text.isEmpty()) {
            Element span = htmlDocumentFacade.getDocument().createElement("span");
            target.appendChild(span);
            StringBuilder style = new StringBuilder();
            if (run.getFontFamily() != null) {
                style.append("font-family:").append(run.getFontFamily()).append(";");
            }
            Double size = run.getFontSizeAsDouble();
            if (size != null) {
                style.append("font-size:").append(size).append("pt;");
            }
            if (run.isBold()) {
                style.append("font-weight:bold;");
            }
            if (run.isItalic()) {
                style.append("font-style:italic;");
            }
            if (run.getUnderline() != null && run.getUnderline() != UnderlinePatterns.NONE) {
                style.append("text-decoration:underline;");
            }
            String color = run.getColor();
            if (color != null && color.matches("[0-9A-Fa-f]{6}")) {
                style.append("color:#").append(color).append(";");
            }
            if (style.length() != 0) {
                htmlDocumentFacade.addStyleClass(span, "s", style.toString());
            }
            span.appendChild(htmlDocumentFacade.createText(text));
        }
        for (XWPFPicture picture : run.getEmbeddedPictures()) {
            XWPFPictureData data = picture.getPictureData();
            if (data != null) {
                target.appendChild(htmlDocumentFacade.createImage("data:" + data.getPackagePart().getContentType()
                        + ";base64," + Base64.getEncoder().encodeToString(data.getData())));
            }
        }
    }

    private void processTable(XWPFTable table, Element parent) {
        Element tableElement = htmlDocumentFacade.createTable();
        htmlDocumentFacade.addStyleClass(tableElement, "t", "border-collapse:collapse;");
        Element body = htmlDocumentFacade.createTableBody();
        tableElement.appendChild(body);
        for (XWPFTableRow row : table.getRows()) {
            Element tr = htmlDocumentFacade.createTableRow();
            body.appendChild(tr);
            for (XWPFTableCell cell : row.getTableCells()) {
                Element td = htmlDocumentFacade.createTableCell();
                htmlDocumentFacade.addStyleClass(td, "td", "border:1px solid black;padding:2pt;");
                CTTcPr tcPr = cell.getCTTc().getTcPr();
                if (tcPr != null && tcPr.isSetGridSpan() && tcPr.getGridSpan().getVal().intValue() > 1) {
                    td.setAttribute("colspan", tcPr.getGridSpan().getVal().toString());
                }
                tr.appendChild(td);
                for (IBodyElement element : cell.getBodyElements()) {
                    processBodyElement(element, td);
                }
            }
        }
        parent.appendChild(tableElement);
    }
}
