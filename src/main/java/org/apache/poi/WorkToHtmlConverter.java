/*
 * Turns Word documents into HTML through the same two steps used by the other converters.
 * DocToHtmlConverter or DocxToHtmlConverter builds a DOM Document, and a JAXP Transformer writes
 * it as UTF-8 HTML. hwpf2html is the method OfficeViewerActivity calls: it writes to output.html
 * under FileUtil's document path and returns that path. main resolves the working directory, joins
 * the module's assets folder and runs xwpf2html, which writes syxq_x.html beside syxq.docx.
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

import org.apache.poi.hwpf.DocToHtmlConverter;
import org.apache.poi.xwpf.DocxToHtmlConverter;
import org.w3c.dom.Document;

public class WorkToHtmlConverter {

    /**
     * Unlike the other converters, this points to the officeConverter module's assets rather than
     * the samples folder.
     */
    public static String relativePath = "/officeConverter/src/main/assets/";

    public static void main(String[] args) {
        String absolutePath = "";
        File directory = new File("");// 参数为空
        try {
            // The canonical form of an empty File is the working directory. If resolving it fails,
            // an empty prefix is used.
            absolutePath = directory.getCanonicalPath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            String path = "";
            // The sample folder is converted through its syxq.docx, as the PowerPoint sample does.
            new WorkToHtmlConverter().xwpf2html(absolutePath + relativePath);
            System.out.println(path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String hwpf2html(String convertFile) throws Exception {
        // The output name is shared with the spreadsheet and presentation converters, so the
        // latest conversion replaces the earlier file.
        final String outputFile = FileUtil.getPackageDocumentPath() + "/output.html";
        System.out.println("Converting " + convertFile);
        System.out.println("outputFile " + outputFile);
        // The legacy converter takes a File. The docx converter below takes a path string.
        Document doc = DocToHtmlConverter.process(
                new File(convertFile));
        DOMSource domSource = new DOMSource(doc);
        StreamResult streamResult = new StreamResult(new File(outputFile));
        TransformerFactory tf = TransformerFactory.newInstance();
        Transformer serializer = tf.newTransformer();
        serializer.setOutputProperty(
                OutputKeys.ENCODING, "UTF-8");
        // Indented output here differs from the unindented Excel and PowerPoint runtime methods.
        serializer.setOutputProperty(OutputKeys.INDENT, "yes");
        serializer.setOutputProperty(OutputKeys.METHOD, "html");
        serializer.transform(domSource, streamResult);
        return outputFile;
    }



    private void xwpf2html(String absolutePath) throws Exception {
        // absolutePath must end with a separator, because the sample names are appended directly.
        String convertFile = absolutePath + "syxq.docx" ;
        final String outputFile = absolutePath + "syxq_x.html" ;
        System.out.println("Converting " + convertFile);
        System.out.println("Saving output to " + outputFile);
        Document doc = DocxToHtmlConverter.process(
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
