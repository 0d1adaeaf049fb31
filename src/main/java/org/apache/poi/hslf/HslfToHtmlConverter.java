/*
 * Converts a binary PowerPoint slide show read from a file path into an HTML DOM built through
 * HtmlDocumentFacade. process creates an empty DOM, and processDocument loads the slides and
 * records the slide size in points. It then walks every slide in order, adding a page label
 * paragraph and a div that carries the background style and one span per text run, followed by the
 * notes text. The fields slideShow, dimension and blocksProperties are shared state: dimension
 * must be set before any background is styled, and the first text run fixes the font baseline for
 * every later run. The stylesheet is written only after all slides are done.
 */
package org.apache.poi.hslf;

import cn.teltevex.aflibraries.utils.Logger;
import cn.teltevex.aflibraries.utils.file.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Stack;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.poi.hslf.record.DocumentAtom;
import org.apache.poi.hslf.record.SlideListWithText;
import org.apache.poi.hslf.record.SlidePersistAtom;
import org.apache.poi.hslf.record.TextRulerAtom;
import org.apache.poi.hslf.usermodel.HSLFBackground;
import org.apache.poi.hslf.usermodel.HSLFNotes;
import org.apache.poi.hslf.usermodel.HSLFPictureData;
import org.apache.poi.hslf.usermodel.HSLFSlide;
import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.apache.poi.hslf.usermodel.HSLFTextParagraph;
import org.apache.poi.hslf.usermodel.HSLFTextRun;
import org.apache.poi.hslf.usermodel.HSLFTextShape;
import org.apache.poi.hwpf.converter.DefaultFontReplacer;
import org.apache.poi.hwpf.converter.FontReplacer;
import org.apache.poi.hwpf.converter.HtmlDocumentFacade;
import org.apache.poi.hwpf.converter.WordToHtmlUtils;
import org.apache.poi.model.BlockProperty;
import org.apache.poi.openxml4j.opc.ContentTypes;
import org.apache.poi.sl.usermodel.FillStyle;
import org.apache.poi.sl.usermodel.Insets2D;
import org.apache.poi.sl.usermodel.PaintStyle;
import org.apache.poi.sl.usermodel.PictureData;
import org.apache.poi.util.Units;
import org.apache.poi.util.XMLHelper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * This class converts an HSLF (PowerPoint) slide show to HTML.
 */
public class HslfToHtmlConverter {

    /**
     * Set by processDocument and read by parseImage, which lists pictures from the whole show.
     */
    private HSLFSlideShow slideShow;
    /**
     * Holds the font baseline: the first run pushes it, and nothing in this class pops it, so
     * every later run is compared with that first run's font.
     */
    private final Stack<BlockProperty> blocksProperties = new Stack<>();
    private final HtmlDocumentFacade htmlDocumentFacade;
    /**
     * Every run's name, bold and italic values pass through this replacer before any styling.
     */
    private FontReplacer fontReplacer = new DefaultFontReplacer();
    /**
     * Slide size in points. It must be set before parseBackground runs, because that method reads
     * it.
     */
    private Dimension dimension; //页面大小

    /**
     * Creates new instance of {@link HslfToHtmlConverter}.
     *
     * @param document DOM representation of temporary HTML file
     */
    public HslfToHtmlConverter(Document document) {
        this.htmlDocumentFacade = new HtmlDocumentFacade(document);
    }

    /**
     * Converts Microsoft Office Powerpoint to HTML.
     *
     * @param filePath path of the presentation file
     */
    public static Document process(String filePath)
            throws ParserConfigurationException {
        // The DOM starts empty, and the converter fills its body.
        final HslfToHtmlConverter converter = new HslfToHtmlConverter(
                XMLHelper.getDocumentBuilderFactory().newDocumentBuilder().newDocument());
        converter.processDocument(filePath);
        return converter.getDocument();
    }

    /**
     * Converts Microsoft Office Powerpoint to HTML.
     */
    private void processDocument(String filePath) {
        // try-with-resources closes the stream. An IOException is only printed, and the stylesheet
        // is still written, so the result may hold only the slides finished before the failure, or
        // none.
        try (InputStream inputStream = new FileInputStream(filePath)) {
            slideShow = new HSLFSlideShow(inputStream);
            dimension = getPageSize(slideShow);
            System.out.println("页面大小：" + dimension.width + "..." + dimension.height);
            for (HSLFSlide slide : slideShow.getSlides()) {
                parseSlide(slide, htmlDocumentFacade.getBody());
            }
            slideShow.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This runs after all slides, so the style classes added while parsing all end up in the
        // stylesheet.
        htmlDocumentFacade.updateStylesheet();
    }

    /**
     * Returns the converted HTML document.
     */
    public Document getDocument() {
        // Normalizing merges adjacent text nodes before the DOM is handed out.
        htmlDocumentFacade.getDocument().normalizeDocument();
        return htmlDocumentFacade.getDocument();
    }

    //获取页面大小
    public Dimension getPageSize(HSLFSlideShow slideShow) {
        DocumentAtom docatom = slideShow.getDocumentRecord().getDocumentAtom();
        // Master units are 576 per inch and points are 72 per inch, so this divides by 8: a 5760
        // by 4320 slide gives 720 by 540. The int cast drops any fraction.
        int pgx = (int) Units.masterToPoints((int) docatom.getSlideSizeX());
        int pgy = (int) Units.masterToPoints((int) docatom.getSlideSizeY());
        return new Dimension(pgx, pgy);
    }

    //解析幻灯片
    private void parseSlide(HSLFSlide slide, Element pElement) {
        // The notes are appended to the parent, not to the slide div, so they follow that div as
        // siblings in the body.
        parseNumber(slide, pElement);
        Element divElement = htmlDocumentFacade.getDocument().createElement("div");
        pElement.appendChild(divElement);
        parseBackground(slide, divElement);
        parseText(slide.getTextParagraphs(), divElement);
        parseNote(slide, pElement);
    }

    //解析幻灯页码
    private void parseNumber(HSLFSlide slide, Element pElement) {
        Element paragraph = htmlDocumentFacade.createParagraph();
        pElement.appendChild(paragraph);
        int slideNumber = slide.getSlideNumber();
        Text pageNode = htmlDocumentFacade.createText("第" + slideNumber + "页");
        paragraph.appendChild(pageNode);
    }

    //解析背景
    private void parseBackground(HSLFSlide slide, Element pElement) {
        HSLFBackground background = slide.getBackground();
        FillStyle fillStyle = background.getFillStyle();
        PaintStyle paintStyle = fillStyle.getPaint();
        // Only texture fills produce output. Solid and gradient fills add nothing, and any other
        // paint is just logged.
        if (paintStyle instanceof PaintStyle.SolidPaint) {
            // solid fills are not rendered
        } else if (paintStyle instanceof PaintStyle.GradientPaint) {
            // gradient fills are not rendered
        } else if (paintStyle instanceof PaintStyle.TexturePaint) {
            PaintStyle.TexturePaint texturePaint = (PaintStyle.TexturePaint) paintStyle;
            InputStream inputStream = texturePaint.getImageData();
            // Pictures are written beside the output.html that hslf2html writes, since the HTML
            // names them relative to itself.
            String relativePath = FileUtil.getPackageDocumentPath() + "/";
            new File(relativePath + "apache").mkdirs();
            // The extension is the part of the content type after the slash, so "image/png" gives
            // "png". The millisecond timestamp keeps the names apart between calls.
            String absolutePath = "apache/pic_" + System.currentTimeMillis() + "." + texturePaint.getContentType().substring(texturePaint.getContentType().indexOf('/') + 1);
            try (InputStream imageData = inputStream;
                 FileOutputStream out = new FileOutputStream(relativePath + absolutePath)) {
                int ch;
                // Copies one byte at a time until read returns -1. The try statement closes both
                // streams even on failure.
                while ((ch = inputStream.read()) != -1) {
                    out.write(ch);
                }
                out.close();
                String style = "";
                // The URL is the relative path from above, so the image resolves against the HTML
                // file's folder.
                style += "background-image: url('" + absolutePath + "');";
                style += "width: " + dimension.width + ";";
                style += "height: " + dimension.height + ";";
                style += "background-size: cover;";
                style += "background-position: center bottom;";
                style = "" + style;
                // The style goes on the slide's div as a CSS class with the "slideBg" prefix, and
                // the width and height come from the slide size in points.
                htmlDocumentFacade.addStyleClass(
                        pElement, "slideBg", style);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Logger.getLogger().e("不能识别的背景填充类型:" + paintStyle);
        }
    }

    //解析slideAtom
    private void parseSlideAtom(HSLFSlide slide, Element pElement) {
        SlideListWithText.SlideAtomsSet atomsSet = slide.getSlideAtomsSet();
        SlidePersistAtom persistAtom = atomsSet.getSlidePersistAtom();
        atomsSet.getSlideRecords();
        persistAtom.getNumPlaceholderTexts();
    }

    //解析文本段落信息
    private void parseText(List<List<HSLFTextParagraph>> paragraphs, Element pElement) {
        for (List<HSLFTextParagraph> lp : paragraphs) {
            getRawText(lp, pElement);
        }
    }

    //获取文本信息
    private void getRawText(List<HSLFTextParagraph> paragraphs, Element pElement) {
        // The ruler, inset and text values are only printed. The HTML comes from the run loop
        // below.
        for (HSLFTextParagraph p : paragraphs) {
            System.out.println("444..." + p.getSpaceBefore());
            System.out.println("555..." + p.getLeftMargin());
            TextRulerAtom rulerAtom = p.getTextRuler();
            if (rulerAtom != null) {
                System.out.print("textoff:");
                for (int text : rulerAtom.getTextOffsets()) {
                    System.out.print(text + "...");
                }
                System.out.println();
                System.out.print("bulletoffset:");
                for (int text : rulerAtom.getBulletOffsets()) {
                    System.out.print(text + "...");
                }
                System.out.println();
            }
            HSLFTextShape textShape = p.getParentShape();
            if (textShape != null) {
                System.out.println("111..." + textShape.getRawText());
                System.out.println("222..." + textShape.getText());
                System.out.println("333..." + textShape.getInsets().toString());
            }
            // Each run becomes a span directly under pElement, so runs from different paragraphs
            // end up as siblings with no paragraph element between them.
            for (HSLFTextRun r : p.getTextRuns()) {
                Element span = htmlDocumentFacade.getDocument().createElement("span");
                pElement.appendChild(span);
                StringBuilder style = new StringBuilder();
                // The stack is empty only for the first run of the whole conversion. That run gets
                // its family and size written out in full and becomes the baseline.
                if (blocksProperties.size() <= 0) {
                    FontReplacer.Triplet triplet = getTextRunTriplet(r);

                    int pFontSize;
                    if (r.getFontSize() != null) { //单位为磅
                        // The size is truncated to whole points, e.g. 24.5 gives 24.
                        pFontSize = r.getFontSize().intValue();
                    } else {
                        // -1 stands for a run with no size of its own.
                        pFontSize = -1;
                    }

                    String pFontName = triplet.fontName;
                    WordToHtmlUtils.addFontFamily(pFontName, style);
                    WordToHtmlUtils.addFontSize(pFontSize, style);
                    blocksProperties.push(new BlockProperty(pFontName, pFontSize));
                }

                BlockProperty blockProperty = blocksProperties.peek();

                FontReplacer.Triplet triplet = getTextRunTriplet(r);
                // The family is written only when it differs from the baseline, so runs in the
                // baseline font don't repeat it.
                if (triplet.fontName != null && !triplet.fontName.isEmpty()
                        && !triplet.fontName.equals(blockProperty.pFontName)) {
                    style.append("font-family:" + triplet.fontName + ";");
                }
                // This compares the size as a double with the int baseline. With a baseline
                // of 12, a size of 12.5 still gets "font-size:12.5pt".
                if (r.getFontSize() != null && r.getFontSize() != blockProperty.pFontSize) {
                    style.append("font-size:" + r.getFontSize() + "pt;");
                }
                if (triplet.bold) {
                    style.append("font-weight:bold;");
                }
                if (triplet.italic) {
                    style.append("font-style:italic;");
                }
                // The insets come from the shape that holds the paragraph, so every run in that
                // shape repeats the same top and left margins.
                HSLFTextShape shape = r.getTextParagraph().getParentShape();
                if (shape != null) {
                    Insets2D insets2D = shape.getInsets();
                    style.append("margin-top:" + (insets2D.top) + "pt;");
                    style.append("margin-left:" + (insets2D.left) + "pt;");
                }
                // A run that differs from the baseline in nothing and has no parent shape gets no
                // class attribute.
                if (style.length() != 0) {
                    htmlDocumentFacade.addStyleClass(
                            span, "s", style.toString());
                }
                // The run's raw text becomes a text node, which the DOM escapes when it is
                // serialized.
                Text textNode = htmlDocumentFacade.createText(r.getRawText());
                span.appendChild(textNode);
            }
        }
    }

    /**
     * Builds bold, italic and family from the run, then returns the replacer's version, which may
     * differ from the original.
     */
    protected FontReplacer.Triplet getTextRunTriplet(HSLFTextRun run) {
        FontReplacer.Triplet original = new FontReplacer.Triplet();
        original.bold = run.isBold();
        original.italic = run.isItalic();
        original.fontName = run.getFontFamily();
        FontReplacer.Triplet updated = this.fontReplacer.update(original);
        return updated;
    }

    /**
     * 解析段落
     */
    private void parseParagraph(HSLFTextParagraph textParagraph, Element pElement) {
        Element span = htmlDocumentFacade.getDocument().createElement("span");
        pElement.appendChild(span);

        // String.valueOf turns a null Double into the text "null", which is why the check below
        // compares against that word.
        String size = String.valueOf(textParagraph.getBulletSize());
        System.out.println(size);
        if (size != null && !size.equals("null")) {
            Text contentNode = htmlDocumentFacade.createText("大小：" + size);
            span.appendChild(contentNode);
        }
    }

    private void parseNote(HSLFSlide slide, Element pElement) {
        HSLFNotes notes = slide.getNotes();
        if (notes != null) {
            parseText(notes.getTextParagraphs(), pElement);
        }
    }

    //解析图片
    private void parseImage(HSLFSlide slide, Element pElement) {
        // Writes every picture in the slide show, not only this slide's. Files are named by index
        // and the type's extension, so the third picture, if it is a PNG, becomes
        // apache/pic_2.png, and a later call overwrites it.
        Element div = htmlDocumentFacade.getDocument().createElement("div");
        pElement.appendChild(div);
        List<HSLFPictureData> pdata = slideShow.getPictureData();
        for (int i = 0; i < pdata.size(); i++) {
            HSLFPictureData pict = pdata.get(i);
            byte[] data = pict.getData();
            PictureData.PictureType type = pict.getType();
            // Pictures are written beside the output.html that hslf2html writes, since the HTML
            // names them relative to itself.
            String relativePath = FileUtil.getPackageDocumentPath() + "/";
            new File(relativePath + "apache").mkdirs();
            String absolutePath = "apache/pic_" + i + type.extension;
            try {
                FileOutputStream out = new FileOutputStream(relativePath + absolutePath);
                out.write(data);
                out.close();

                Element img = htmlDocumentFacade.createImage(absolutePath);
                div.appendChild(img);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Width and height are whole points, taken from getPageSize.
     */
    class Dimension {
        public int width;
        public int height;

        public Dimension(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
