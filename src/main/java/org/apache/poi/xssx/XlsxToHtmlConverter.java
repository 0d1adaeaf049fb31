/*
 * Reads a .xlsx workbook with POI and builds an HTML DOM: for each sheet in workbook order, a
 * level-2 header with its name and then a table with a row for each existing sheet row. Cell text
 * is formatted as the cell's number format shows it, with formulas shown as their evaluated
 * result.
 */
package org.apache.poi.xssx;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.poi.hwpf.converter.HtmlDocumentFacade;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.util.XMLHelper;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** Converts an Excel 2007+ (.xlsx) workbook to an HTML DOM: each sheet's name, then a table of its cell values. */
public class XlsxToHtmlConverter {

    /**
     * Converts Microsoft Excel .xlsx to HTML.
     *
     * @param filePath path of the .xlsx file
     */
    public static Document process(String filePath) throws IOException, ParserConfigurationException {
        HtmlDocumentFacade html = new HtmlDocumentFacade(XMLHelper.newDocumentBuilder().newDocument());
        DataFormatter formatter = new DataFormatter();
        try (InputStream in = new FileInputStream(filePath); XSSFWorkbook workbook = new XSSFWorkbook(in)) {
            FormulaEvaluator evaluator = workbook.getCreationHelper().createFormulaEvaluator();
            for (Sheet sheet : workbook) {
                Element h2 = html.createHeader2();
                h2.appendChild(html.createText(sheet.getSheetName()));
                html.getBody().appendChild(h2);
                Element table = html.createTable();
                // The row iterator only yields rows that exist in the sheet, so blank rows in
                // between get no tr.
                for (Row row : sheet) {
                    Element tr = html.createTableRow();
                    // getLastCellNum is one past the last cell index and -1 for a row with no
                    // cells; a missing cell in between gives a null cell that formats as an empty
                    // string, so columns stay aligned: cells in A and C make three td, the middle
                    // one empty.
                    for (int c = 0; c < row.getLastCellNum(); c++) {
                        Element td = html.createTableCell();
                        td.appendChild(html.createText(formatter.formatCellValue(row.getCell(c), evaluator)));
                        tr.appendChild(td);
                    }
                    table.appendChild(tr);
                }
                html.getBody().appendChild(table);
            }
        }
        return html.getDocument();
    }
}
