package cn.teltevex.pdfium;

import java.util.ArrayList;
import java.util.List;

/**
 * An open PDF document of {@link PdfiumCore}: the renderer's handle to it, its meta data and its
 * table of contents (bookmarks).
 */
public class PdfDocument {

    /** The document information dictionary; a value the file does not hold is null. */
    public static class Meta {
        String title;
        String author;
        String subject;
        String keywords;
        String creator;
        String producer;
        String creationDate;
        String modDate;

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }

        public String getSubject() {
            return subject;
        }

        public String getKeywords() {
            return keywords;
        }

        public String getCreator() {
            return creator;
        }

        public String getProducer() {
            return producer;
        }

        public String getCreationDate() {
            return creationDate;
        }

        public String getModDate() {
            return modDate;
        }
    }

    /** An outline entry: its title, the index (0-based) of the page it points at, its sub-entries. */
    public static class Bookmark {
        private final List<Bookmark> children = new ArrayList<>();
        String title;
        long pageIdx;

        public List<Bookmark> getChildren() {
            return children;
        }

        public boolean hasChildren() {
            return !children.isEmpty();
        }

        public String getTitle() {
            return title;
        }

        public long getPageIdx() {
            return pageIdx;
        }
    }

    /** The renderer's handle of this document (0 once closed). */
    long mNativeDocPtr;

    PdfDocument() {
    }
}
