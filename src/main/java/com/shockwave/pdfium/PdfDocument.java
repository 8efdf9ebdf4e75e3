/*
 * Holds the state of a PDF opened through PdfiumCore: a native document pointer, native page
 * pointers keyed by page index and the backing file descriptor. Nested types carry metadata, a
 * bookmark tree, closable page handles and links. The constructor and most fields are
 * package-private, so instances are created and filled only by code in this package.
 */
package com.shockwave.pdfium;

import android.graphics.RectF;
import android.os.ParcelFileDescriptor;
import android.support.v4.util.ArrayMap;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class PdfDocument {

    long nativeDocPtr;

    /**
     * hasPage checks only this map, so it is true for pages whose native pointer has been stored,
     * not simply for any index within the page count.
     */
    final Map<Integer, Long> pagePtrs = new ArrayMap<>();

    ParcelFileDescriptor parcelFileDescriptor;

    public final boolean hasPage(int i) {
        return pagePtrs.containsKey(i);
    }

    PdfDocument() {
    }

    public static final class Meta {
        String title;
        String author;
        String subject;
        String keywords;
        String creator;
        String producer;
        String creationDate;
        String modDate;

        public final String getTitle() {
            return this.title;
        }

        public final String getAuthor() {
            return this.author;
        }

        public final String getSubject() {
            return this.subject;
        }
    }

    public static final class Bookmark {
        /**
         * Children start as an empty list, so a leaf bookmark has an empty list rather than null.
         */
        List<Bookmark> children = new ArrayList<>();
        long nodeId;
        String title;
        long pageIdx;

        public Bookmark() {
        }

        public final List<Bookmark> getChildren() {
            return this.children;
        }

        public final String getTitle() {
            return this.title;
        }

        public final long getPageIdx() {
            return this.pageIdx;
        }
    }

    public static final class Page implements Closeable {
        public long nativePagePtr;
        PdfiumCore core;

        @Override
        public final void close() throws IOException {
            // Release is delegated to PdfiumCore, which lets a page be used in try-with-resources.
            PdfiumCore.closePage(this);
        }
    }

    public static final class Link {
        /**
         * The page is a boxed Integer, so a link can be built with a null page.
         */
        private Integer page;
        private String title;
        private RectF bounds;

        public Link(RectF bounds, Integer page, String title) {
            this.bounds = bounds;
            this.page = page;
            this.title = title;
        }

        public final Integer getPage() {
            return this.page;
        }

        public final String getTitle() {
            return this.title;
        }

        public final RectF getBounds() {
            return this.bounds;
        }
    }
}
