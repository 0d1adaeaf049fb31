package cn.teltevex.afframework.viewer.builder;

/**
 * A local office file for Viewer (view type 4), with OfficeViewerActivity's officeType code
 * (1 doc, 2 docx, 3 xls, 4 xlsx, 5 ppt, 6 pptx, 0 unknown).
 */
public class OfficeBuilder extends Builder {
    private final int officeType;

    public OfficeBuilder(String viewFile, String fileName, int officeType) {
        super(4, viewFile, fileName);
        this.officeType = officeType;
    }

    public int getOfficeType() {
        return officeType;
    }
}
