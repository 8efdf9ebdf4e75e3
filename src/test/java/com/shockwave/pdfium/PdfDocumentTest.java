/*
 * Checks that a PdfDocument reports only page indices recorded in its pagePtrs map, and that
 * closing a Page through try-with-resources zeroes its handle.
 */
package com.shockwave.pdfium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PdfDocumentTest {

    @Test
    public void hasPageOnlyForRecordedIndex() {
        PdfDocument document = new PdfDocument();
        document.pagePtrs.put(3, 99L);
        assertTrue(document.hasPage(3));
        assertFalse(document.hasPage(0));
    }

    @Test
    public void closingPageReleasesItsHandle() throws Exception {
        PdfDocument.Page page = new PdfDocument.Page();
        page.nativePagePtr = 99L;
        try (PdfDocument.Page opened = page) {
            assertEquals(99L, opened.nativePagePtr);
        }
        // Inside the block the handle was still 99, and close must set it to 0.
        assertEquals(0L, page.nativePagePtr);
    }
}
