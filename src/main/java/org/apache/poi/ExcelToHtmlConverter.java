/*
 * Turns spreadsheets into HTML. Each method has a converter build a DOM Document from the
 * workbook, then a JAXP Transformer writes it out in HTML output mode with UTF-8 encoding.
 * hssf2html is the path OfficeViewerActivity calls: it writes to a fixed output.html under
 * FileUtil's document path and returns that path. main resolves the working directory and passes
 * the sample assets folder to xssf2html, which writes its HTML beside the input workbook.
 */
package org.apache.poi;

import cn.teltevex.aflibraries.utils.file.FileUtil;

import java.io.File;
import java.io.IOException;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.poi.xssx.XlsxToHtmlConverter;
import org.w3c.dom.Document;

public class ExcelToHtmlConverter {

    /**
     * Appended to the working directory, so it must start and end with a slash for the joined
     * paths to resolve.
     */
    public static String relativePath = "/samples/src/main/assets/";

    public static void main(String[] args) {
        String absolutePath = "";
        File directory = new File("");// 参数为空
        try {
            // The canonical path of an empty File is the process's working directory. If resolving
            // it fails, the path stays empty and the conversion runs against the relative path.
            absolutePath = directory.getCanonicalPath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        ExcelToHtmlConverter sample = new ExcelToHtmlConverter();
        try {
            // The sample folder is converted through its zxxx.xlsx, as the PowerPoint sample does.
            sample.xssf2html(absolutePath + relativePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static  String hssf2html(String convertFile) throws Exception {
        // The name is fixed, so each call overwrites the HTML from the previous one.
        // WorkToHtmlConverter and PptToHtmlConverter write to the same name.
        final String outputFile = FileUtil.getPackageDocumentPath() + "/output.html";
        System.out.println("Converting " + convertFile);
        System.out.println("Saving output to " + outputFile);
        Document doc = org.apache.poi.hssf.converter.ExcelToHtmlConverter.process(
                new File( convertFile) );
        DOMSource domSource = new DOMSource(doc);
        StreamResult streamResult = new StreamResult(new File(outputFile));

        TransformerFactory tf = TransformerFactory.newInstance();
        Transformer serializer = tf.newTransformer();
        serializer.setOutputProperty(
                OutputKeys.ENCODING, "UTF-8");
        serializer.setOutputProperty(OutputKeys.INDENT, "no");
        // The html method makes the serializer emit HTML syntax, such as void elements without
        // closing slashes, rather than XML.
        serializer.setOutputProperty(OutputKeys.METHOD, "html");
        serializer.transform(domSource, streamResult);
        // Callers load this path into a WebView, so it must name the file just written.
        return outputFile;
    }

    private void xssf2html(String absolutePath) throws Exception {
        // absolutePath must end with a separator, since the file name is concatenated directly.
        String convertFile = absolutePath + "zxxx.xlsx" ;
        final String outputFile = absolutePath + "zxxx_x.html" ;
        System.out.println("Converting " + convertFile);
        System.out.println("Saving output to " + outputFile);
        Document doc = XlsxToHtmlConverter.process(
                convertFile);
        DOMSource domSource = new DOMSource(doc);
        StreamResult streamResult = new StreamResult(new File(outputFile));
        TransformerFactory tf = TransformerFactory.newInstance();
        Transformer serializer = tf.newTransformer();
        serializer.setOutputProperty(
                OutputKeys.ENCODING, "UTF-8");
        serializer.setOutputProperty(OutputKeys.INDENT, "yes");
        serializer.setOutputProperty(OutputKeys.METHOD, "html");
        serializer.transform(domSource, streamResult);
    }
}
