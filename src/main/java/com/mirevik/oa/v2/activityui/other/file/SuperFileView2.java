// Stand-in for the Tencent TBS file reader view: PDFs are drawn with the platform PdfRenderer, text and pictures shown as they are, other documents only named.
package com.mirevik.oa.v2.activityui.other.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mirevik.library.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Shows a downloaded file inside the page. The host sets an OnGetFilePathListener and calls
 * show(); the listener finds (or downloads) the file and hands it to displayFile.
 */
public class SuperFileView2 extends FrameLayout {
    private static final String TAG = "SuperFileView2";

    private OnGetFilePathListener onGetFilePathListener;
    /**
     * The renderer and its descriptor stay open while pages are on screen, because the adapter
     * renders pages lazily as they scroll in; onStopDisplay closes both.
     */
    private PdfRenderer pdfRenderer;
    private ParcelFileDescriptor pdfDescriptor;

    public SuperFileView2(Context context) {
        super(context);
    }

    public SuperFileView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperFileView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnGetFilePathListener(OnGetFilePathListener listener) {
        this.onGetFilePathListener = listener;
    }

    /**
     * Asks the listener for the file to show.
     */
    public void show() {
        // Without a listener nothing is shown and the view stays as it was.
        if (onGetFilePathListener != null) {
            onGetFilePathListener.onGetFilePath(this);
        }
    }

    /**
     * Always clears the previous document first, so a renderer never outlives its file. The type
     * comes only from the name's extension, lower-cased. Any IOException or RuntimeException while
     * opening clears partial views and shows a fallback message instead.
     */
    public void displayFile(File file) {
        onStopDisplay();
        String name = file.getName().toLowerCase();
        // Text after the last dot: "Report.PDF" gives "pdf", "a.b.txt" gives "txt", and "readme"
        // or "file." give "", which falls through to the default message.
        String ext = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.') + 1) : "";
        try {
            switch (ext) {
                case "pdf":
                    showPdf(file);
                    break;
                case "txt":
                    showText(readText(file));
                    break;
                case "jpg":
                case "jpeg":
                case "png":
                case "gif":
                case "bmp":
                    showImage(file);
                    break;
                default:
                    showMessage("暂不支持在应用内预览“" + file.getName() + "”，请用其他应用打开");
                    break;
            }
        } catch (IOException | RuntimeException e) {
            LogUtil.d(TAG, "文件预览失败: " + e.getMessage());
            // Drops a renderer or descriptor opened before the failure, and any half-added view,
            // before showing the message.
            onStopDisplay();
            showMessage("文件无法预览，请用其他应用打开");
        }
    }

    /**
     * Releases the open document and clears the view.
     */
    public void onStopDisplay() {
        // The renderer is closed before its descriptor. Fields are nulled afterwards, so repeated
        // calls do no further work.
        removeAllViews();
        if (pdfRenderer != null) {
            pdfRenderer.close();
            pdfRenderer = null;
        }
        if (pdfDescriptor != null) {
            try {
                pdfDescriptor.close();
            } catch (IOException e) {
                LogUtil.d(TAG, e.getMessage());
            }
            pdfDescriptor = null;
        }
    }

    private void showPdf(File file) throws IOException {
        // Stored before the renderer is built, so if the PdfRenderer constructor throws, the catch
        // in displayFile can still close the descriptor.
        pdfDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        pdfRenderer = new PdfRenderer(pdfDescriptor);
        RecyclerView pages = new RecyclerView(getContext());
        pages.setLayoutManager(new LinearLayoutManager(getContext()));
        pages.setAdapter(new PdfPageAdapter());
        addView(pages, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void showText(String text) {
        ScrollView scrollView = new ScrollView(getContext());
        TextView textView = new TextView(getContext());
        // 12 dp in pixels; at density 2.0 this is 24 px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setText(text);
        textView.setTextIsSelectable(true);
        scrollView.addView(textView);
        addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Reads the whole file into memory and decodes it as UTF-8. Bytes that are not valid UTF-8
     * become replacement characters rather than an error.
     */
    private static String readText(File file) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            // Stops when read returns 0 or -1.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private void showImage(File file) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // decodeFile returns null for undecodable data, which leaves the view blank instead of
        // throwing. The image is decoded at full size.
        imageView.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void showMessage(String message) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.parseColor("#666666"));
        textView.setText(message);
        addView(textView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Draws each page when it scrolls into view, as wide as the view.
     */
    private class PdfPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView page = new ImageView(parent.getContext());
            // Lets the row height follow the bitmap's aspect ratio, since the row is MATCH_PARENT
            // wide and WRAP_CONTENT high.
            page.setAdjustViewBounds(true);
            page.setBackgroundColor(Color.WHITE);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A 4 dp gap separates pages.
            params.bottomMargin = (int) (4 * getResources().getDisplayMetrics().density);
            page.setLayoutParams(params);
            return new RecyclerView.ViewHolder(page) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (pdfRenderer == null) {
                return;
            }
            // PdfRenderer allows only one open page at a time, so each page is closed right after
            // rendering, before the next bind.
            PdfRenderer.Page page = pdfRenderer.openPage(position);
            // Before layout the view's width is 0, so the screen width is used instead.
            int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            // Keeps the page's aspect at the chosen width: a 612×792 page at 1080 px wide gives
            // 1080*792/612 = 1397 px. Both max(1, ...) guards prevent a divide by zero and a
            // zero-height bitmap.
            int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // Render draws the page over the bitmap's existing pixels, so transparent areas would
            // otherwise show as black on a fresh ARGB bitmap.
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            page.close();
            ((ImageView) holder.itemView).setImageBitmap(bitmap);
        }

        @Override
        public int getItemCount() {
            // Once onStopDisplay has run, the list reports no pages instead of touching a closed
            // renderer.
            return pdfRenderer == null ? 0 : pdfRenderer.getPageCount();
        }
    }

    public interface OnGetFilePathListener {
        /**
         * The listener gets this view so it can call displayFile when the file is ready.
         */
        void onGetFilePath(SuperFileView2 superFileView2);
    }
}
