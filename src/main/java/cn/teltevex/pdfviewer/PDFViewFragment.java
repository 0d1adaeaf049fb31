/*
 * Hosts the PDFView and opens a document from an asset, a file path or a Uri. All three sources
 * share one set of options: start page, annotation rendering, the default scroll handle, and the
 * fragment itself as page-change, load and error listener. Page changes are forwarded to the host
 * activity through PDFInterface, and a finished load logs the document metadata and outline. A
 * load error closes the host activity. The display methods need pdfView, which is set only in
 * onCreateView.
 */
package cn.teltevex.pdfviewer;

import android.app.Fragment;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.teltevex.pdfium.PdfDocument;
import cn.teltevex.pdfviewer.listener.OnErrorListener;
import cn.teltevex.pdfviewer.listener.OnLoadCompleteListener;
import cn.teltevex.pdfviewer.listener.OnPageChangeListener;
import cn.teltevex.pdfviewer.scroll.DefaultScrollHandle;
import cn.teltevex.pdfviewer_android.R;

import java.util.List;

/**
 * pdf预览主体
 * @see cn.teltevex.pdfviewer.scroll.DefaultScrollHandle 滚动条
 */
public class PDFViewFragment extends Fragment implements OnPageChangeListener, OnLoadCompleteListener, OnErrorListener {
    /**
     * Set in onCreateView and null until the view is inflated.
     */
    PDFView pdfView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_pdf, container, false);
        pdfView = (PDFView) view.findViewById(R.id.pdfView);
        return view;
    }

    /**
     * 从Assets加载
     *
     * @param filePath  路径
     * @param pageNumber 页码
     */
    public void displayFromAsset(String filePath, int pageNumber) {
        // The page given here is 0-based; the activity converts its 1-based extra before calling.
        pdfView.fromAsset(filePath)
                .defaultPage(pageNumber)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onError(this)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(getActivity()))
                .load();
    }

    /**
     * 从文件系统加载
     *
     * @param filePath  路径
     * @param pageNumber 页码
     */
    public void displayFromFilePath(String filePath, int pageNumber) {
        pdfView.fromFilePath(filePath)
                .defaultPage(pageNumber)
                .onPageChange(this)
                .onError(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(getActivity()))
                .load();
    }

    /**
     * 从Uri加载
     *
     * @param uri  路径
     * @param pageNumber 页码
     */
    public void displayFromUri(Uri uri, int pageNumber) {
        pdfView.fromUri(uri)
                .defaultPage(pageNumber)
                .onPageChange(this)
                .onError(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(getActivity()))
                .load();
    }

    /**
     * 重设页数
     * @param page
     * @param pageCount
     */
    @Override
    public void onPageChanged(int page, int pageCount) {
        // The host must implement PDFInterface or the cast throws ClassCastException; the null
        // check skips forwarding while the fragment is not attached.
        PDFInterface pdfInterface = (PDFInterface)getActivity();
        if(pdfInterface != null) {
            pdfInterface.onPageChanged(page, pageCount);
        }
    }

    /**
     * Only logs the metadata and outline; nbPages is not used and nothing is shown to the user.
     */
    @Override
    public void loadComplete(int nbPages) {
        //文件加载完毕
        PdfDocument.Meta meta = pdfView.getDocumentMeta();
        Log.e("ContentValues", "title = " + meta.getTitle());
        Log.e("ContentValues", "author = " + meta.getAuthor());
        Log.e("ContentValues", "subject = " + meta.getSubject());
        Log.e("ContentValues", "keywords = " + meta.getKeywords());
        Log.e("ContentValues", "creator = " + meta.getCreator());
        Log.e("ContentValues", "producer = " + meta.getProducer());
        Log.e("ContentValues", "creationDate = " + meta.getCreationDate());
        Log.e("ContentValues", "modDate = " + meta.getModDate());

        printBookmarksTree(pdfView.getTableOfContents(), "-");
    }

    /**
     * Depth-first walk of the outline in which each level adds one dash, so a chapter logs as "-
     * Chapter 1, p 0" and its child as "-- Section, p 2".
     */
    public void printBookmarksTree(List<PdfDocument.Bookmark> tree, String sep) {
        for (PdfDocument.Bookmark b : tree) {

            Log.e("ContentValues", String.format("%s %s, p %d", sep, b.getTitle(), b.getPageIdx()));

            if (b.hasChildren()) {
                printBookmarksTree(b.getChildren(), sep + "-");
            }
        }
    }

    /**
     * Any load error closes the whole host activity without showing a message.
     */
    @Override
    public void onError(Throwable t) {
        getActivity().finish();
    }
}
