/*
 * Turns presentations into HTML by having HslfToHtmlConverter or XslfToHtmlConverter build a DOM
 * Document. A JAXP Transformer then writes that Document out in HTML output mode, UTF-8 encoded.
 * hslf2html writes to the shared output.html under FileUtil's document path and returns it. main
 * resolves the working directory and passes the sample assets folder to xslf2html, which writes
 * apache_x.html beside apache.pptx.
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

import org.apache.poi.hslf.HslfToHtmlConverter;
import org.apache.poi.xslf.XslfToHtmlConverter;
import org.w3c.dom.Document;

public class PptToHtmlConverter {
    /**
     * Joined directly to the working directory, so the leading and trailing slashes are required.
     */
    public static String relativePath = "/samples/src/main/assets/";
    public static void main(String[] args) {
        String absolutePath = "";
        File directory = new File("");// 参数为空
        try {
            // An empty File resolves to the working directory. If resolving fails, absolutePath
            // stays empty.
            absolutePath = directory.getCanonicalPath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        PptToHtmlConverter sample = new PptToHtmlConverter();
        try {
            sample.xslf2html(absolutePath + relativePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static  String hslf2html(String convertFile) throws Exception {
        // The output name is the same one the Excel and Word converters use, so successive
        // conversions overwrite one another.
        final String outputFile = FileUtil.getPackageDocumentPath() + "/output.html";
        System.out.println("Converting " + convertFile);
        System.out.println("Saving output to " + outputFile);
        Document doc = HslfToHtmlConverter.process(
                convertFile);
        DOMSource domSource = new DOMSource(doc);
        StreamResult streamResult = new StreamResult(new File(outputFile));
        TransformerFactory tf = TransformerFactory.newInstance();
        Transformer serializer = tf.newTransformer();
        serializer.setOutputProperty(
                OutputKeys.ENCODING, "UTF-8");
        // No indentation is applied, so the returned HTML is written compactly.
        serializer.setOutputProperty(OutputKeys.INDENT, "no");
        serializer.setOutputProperty(OutputKeys.METHOD, "html");
        serializer.transform(domSource, streamResult);
        // The returned path is the file that transform has just written.
        return outputFile;
    }

    private void xslf2html(String absolutePath) throws Exception {
        // Both names are concatenated onto absolutePath, so that argument must end with a
        // separator.
        String convertFile = absolutePath + "apache.pptx" ;
        final String outputFile = absolutePath + "apache_x.html" ;
        System.out.println("Converting " + convertFile);
        System.out.println("Saving output to " + outputFile);
        Document doc = XslfToHtmlConverter.process(
                convertFile);
        DOMSource domSource = new DOMSource(doc);
        StreamResult streamResult = new StreamResult(new File(outputFile));
        TransformerFactory tf = TransformerFactory.newInstance();
        Transformer serializer = tf.newTransformer();
        serializer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        // Indented output is used for this path, which makes the sample HTML easier to read.
        serializer.setOutputProperty(OutputKeys.INDENT, "yes");
        serializer.setOutputProperty(OutputKeys.METHOD, "html");
        serializer.transform(domSource, streamResult);
    }
}
