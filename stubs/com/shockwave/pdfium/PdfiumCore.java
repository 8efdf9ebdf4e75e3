package com.shockwave.pdfium;

/**
 * Stand-in for pdfium's core, whose native renderer library this project does not ship: only
 * closePage, which releases the page's handle.
 */
public class PdfiumCore {

    public static void closePage(PdfDocument.Page page) {
        page.nativePagePtr = 0;
    }
}
