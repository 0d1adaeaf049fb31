package org.apache.poi.xssx;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.poi.hwpf.converter.HtmlDocumentFacade;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.util.XMLHelper;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Converts an Excel 2007+ (.xlsx) workbook to an HTML DOM: one heading and one table per visible sheet, each cell
 * with its value as Excel shows it (number formats applied, formulas evaluated), merged cells as row/column spans,
 * bold/italic/size/colour of the font, fill colour and horizontal alignment. Hidden rows and columns are left out.
 */
public class XlsxToHtmlConverter {

    private final HtmlDocumentFacade htmlDocumentFacade;
    private final DataFormatter dataFormatter = new DataFormatter();
    private FormulaEvaluator evaluator;

    public XlsxToHtmlConverter(Document document) {
        this.htmlDocumentFacade = new HtmlDocumentFacade(document);
    }

    /**
     * Converts Microsoft Excel .xlsx to HTML.
     *
     * @param filePath path of the .xlsx file
     */
    public static Document process(String filePath) throws IOException, ParserConfigurationException {
        final XlsxToHtmlConverter converter = new XlsxToHtmlConverter(
                XMLHelper.newDocumentBuilder().newDocument());
        try (InputStream in = new FileInputStream(filePath); XSSFWorkbook workbook = new XSSFWorkbook(in)) {
            converter.processWorkbook(workbook);
        }
        return converter.getDocument();
    }

    public Document getDocument() {
        return htmlDocumentFacade.getDocument();
    }

    private void processWorkbook(XSSFWorkbook workbook) {
        evaluator = workbook.getCreationHelper().createFormulaEvaluator();
        String title = workbook.getProperties().getCoreProperties().getTitle();
        if (title != null && !title.isEmpty()) {
            htmlDocumentFacade.setTitle(title);
        }
        for (int s = 0; s < workbook.getNumberOfSheets(); s++) {
            if (!workbook.isSheetHidden(s) && !workbook.isSheetVeryHidden(s)) {
                processSheet(workbook.getSheetAt(s));
            }
        }
        htmlDocumentFacade.updateStylesheet();
    }

    private void processSheet(XSSFSheet sheet) {
        Element h2 = htmlDocumentFacade.createHeader2();
        h2.appendChild(htmlDocumentFacade.createText(sheet.getSheetName()));
        htmlDocumentFacade.getBody().appendChild(h2);

        Element table = htmlDocumentFacade.createTable();
        htmlDocumentFacade.addStyleClass(table, "t", "border-collapse:collapse;border-spacing:0;");
        Element body = htmlDocumentFacade.createTableBody();
        table.appendChild(body);

        // merged regions: the top-left cell spans, the others are covered
        Map<Long, CellRangeAddress> spans = new HashMap<>();
        Set<Long> covered = new HashSet<>();
        for (CellRangeAddress range : sheet.getMergedRegions()) {
            spans.put(key(range.getFirstRow(), range.getFirstColumn()), range);
            for (int r = range.getFirstRow(); r <= range.getLastRow(); r++) {
                for (int c = range.getFirstColumn(); c <= range.getLastColumn(); c++) {
                    if (r != range.getFirstRow() || c != range.getFirstColumn()) {
                        covered.add(key(r, c));
                    }
                }
            }
        }

        int maxColumns = 0;
        for (int r = sheet.getFirstRowNum(); r <= sheet.getLastRowNum(); r++) {
            XSSFRow row = sheet.getRow(r);
            if (row != null) {
                maxColumns = Math.max(maxColumns, row.getLastCellNum());
            }
        }
        for (int r = Math.max(0, sheet.getFirstRowNum()); r <= sheet.getLastRowNum(); r++) {
            XSSFRow row = sheet.getRow(r);
            if (row != null && row.getZeroHeight()) {
                continue;
            }
            Element tr = htmlDocumentFacade.createTableRow();
            body.appendChild(tr);
            for (int c = 0; c < maxColumns; c++) {
                if (sheet.isColumnHidden(c) || covered.contains(key(r, c))) {
                    continue;
                }
                Element td = htmlDocumentFacade.createTableCell();
                tr.appendChild(td);
                CellRangeAddress span = spans.get(key(r, c));
                if (span != null) {
                    if (span.getLastRow() > span.getFirstRow()) {
                        td.setAttribute("rowspan", String.valueOf(span.getLastRow() - span.getFirstRow() + 1));
                    }
                    if (span.getLastColumn() > span.getFirstColumn()) {
                        td.setAttribute("colspan", String.valueOf(span.getLastColumn() - span.getFirstColumn() + 1));
                    }
                }
                XSSFCell cell = row == null ? null : row.getCell(c);
                htmlDocumentFacade.addStyleClass(td, "td", cellStyle(cell));
                if (cell != null) {
                    String value = dataFormatter.formatCellValue(cell, evaluator);
                    if (!value.isEmpty()) {
                        td.appendChild(htmlDocumentFacade.createText(value));
                    }
                }
            }
        }
        htmlDocumentFacade.getBody().appendChild(table);
    }

    private static long key(int row, int column) {
        return ((long) row << 32) | column;
    }

    private static String cellStyle(XSSFCell cell) {
        StringBuilder style = new StringBuilder("border:1px solid #c0c0c0;padding:2pt;");
        if (cell == null) {
            return style.toString();
        }
        XSSFCellStyle cellStyle = cell.getCellStyle();
        HorizontalAlignment alignment = cellStyle.getAlignment();
        if (alignment == HorizontalAlignment.CENTER || alignment == HorizontalAlignment.CENTER_SELECTION) {
            style.append("text-align:center;");
        } else if (alignment == HorizontalAlignment.RIGHT) {
            style.append("text-align:right;");
        }
        String fill = rgb(cellStyle.getFillForegroundColorColor());
        if (fill != null) {
            style.append("background-color:").append(fill).append(";");
        }
        XSSFFont font = cellStyle.getFont();
        if (font.getBold()) {
            style.append("font-weight:bold;");
        }
        if (font.getItalic()) {
            style.append("font-style:italic;");
        }
        style.append("font-size:").append(font.getFontHeightInPoints()).append("pt;");
        String color = rgb(font.getXSSFColor());
        if (color != null) {
            style.append("color:").append(color).append(";");
        }
        return style.toString();
    }

    private static String rgb(XSSFColor color) {
        if (color == null || color.isAuto()) {
            return null;
        }
        byte[] rgb = color.getRGB();
        if (rgb == null || rgb.length < 3) {
            return null;
        }
        return String.format("#%02x%02x%02x", rgb[0] & 0xff, rgb[1] & 0xff, rgb[2] & 0xff);
    }
}
