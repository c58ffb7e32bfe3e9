/*
 * Opens the PDF at the path from the launching intent and shows one page at a time as a bitmap, in
 * an image view laid over the bound layout. onCreate reads the intent extras, builds the
 * tap-to-turn image view, then opens a read-only descriptor with a PdfRenderer over it and renders
 * page 0. A missing path or an open failure ends the activity. showPage updates currentPage after
 * each successful render, and onDestroy closes the renderer before its descriptor.
 */
package com.normeno.app.pdf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;

import app.binding.ActivityPdfViewBinding;
import logging.Logger;

/**
 * Shows a PDF from the shelf one page at a time, rendered with the platform PdfRenderer. A tap on
 * the right half turns to the next page, on the left half to the previous one.
 */
public class PDFViewActivity extends AppCompatActivity {

    public ActivityPdfViewBinding binding;
    public ImageView pageView;
    public int bookCode;
    public String filePath;
    public boolean isBoitoiPdf;

    public ParcelFileDescriptor fileDescriptor;
    public PdfRenderer renderer;
    public int currentPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPdfViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Missing extras give -1, null and false respectively.
        bookCode = getIntent().getIntExtra("pdf_book_code", -1);
        filePath = getIntent().getStringExtra("pdf_file_path");
        isBoitoiPdf = getIntent().getBooleanExtra("is_boitoi_pdf", false);

        pageView = new ImageView(this);
        pageView.setBackgroundColor(Color.WHITE);
        pageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        binding.getRoot().addView(pageView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The listener is set before the file is opened. A tap while no renderer exists is ignored
        // by showPage's null check.
        pageView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The right half goes forward and the left half goes back. On a 1080 px wide view,
                // a tap at x 600 asks for currentPage + 1. Requests past either end do nothing.
                showPage(event.getX() > v.getWidth() / 2f ? currentPage + 1 : currentPage - 1);
            }
            // Returning true consumes every event, including ACTION_DOWN, which is what lets the
            // later ACTION_UP reach this listener.
            return true;
        });

        if (filePath == null) {
            finish();
            return;
        }
        try {
            // A missing or unreadable file throws here and the activity finishes.
            fileDescriptor = ParcelFileDescriptor.open(new File(filePath), ParcelFileDescriptor.MODE_READ_ONLY);
            renderer = new PdfRenderer(fileDescriptor);
            showPage(0);
        } catch (IOException | SecurityException e) {
            Logger.e(e, "PDF could not be opened: %s", filePath);
            finish();
        }
    }

    /**
     * Zero while no document is open.
     */
    public int getPageCount() {
        return renderer == null ? 0 : renderer.getPageCount();
    }

    /**
     * Renders the page at the screen width; an index outside the document is ignored.
     */
    public void showPage(int index) {
        if (renderer == null || index < 0 || index >= renderer.getPageCount()) {
            return;
        }
        // try-with-resources closes the page. PdfRenderer allows only one open page at a time, so
        // it must be closed before the next showPage.
        try (PdfRenderer.Page page = renderer.openPage(index)) {
            int width = getResources().getDisplayMetrics().widthPixels;
            // Keeps the page's aspect ratio at full screen width. A 612x792 page on a 1080 px
            // screen gives 1080*792/612 = 1397 px. The Math.max guards avoid dividing by zero and
            // creating a zero-height bitmap.
            int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The renderer draws only page content, so the bitmap is filled white first.
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            pageView.setImageBitmap(bitmap);
            // Set only after rendering succeeds, so it always names the page on screen.
            currentPage = index;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The renderer is closed first, then the descriptor it reads from.
            if (renderer != null) renderer.close();
            if (fileDescriptor != null) fileDescriptor.close();
        } catch (IOException e) {
            Logger.e(e);
        }
    }
}
