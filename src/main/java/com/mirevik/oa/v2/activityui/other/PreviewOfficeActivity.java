package com.mirevik.oa.v2.activityui.other;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mirevik.library.util.FileOpenTool;
import com.mirevik.library.util.LogUtil;
import com.mirevik.oa.common.utils.LoyoUIThread;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.other.file.Md5Tool;
import com.mirevik.oa.v2.activityui.other.file.SuperFileView2;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.network.download.DownloadAPI;
import com.mirevik.oa.v2.network.download.DownloadProgressListener;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import java.io.File;

/**
 * 文档预览：下载 extra "data" 给出的文件（已下载过的直接用缓存），在页面里显示，也可用其他应用打开
 */
public class PreviewOfficeActivity extends BaseActivity implements DownloadProgressListener {

    private SuperFileView2 fileView;
    private TextView progressView;
    private View openView;
    private DownloadAPI downloadAPI;
    private File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview_office);
        fileView = findViewById(R.id.sfv_preview_office);
        progressView = findViewById(R.id.tv_preview_office_progress);
        openView = findViewById(R.id.tv_preview_office_open);
        TextView titleView = findViewById(R.id.tv_preview_office_title);
        findViewById(R.id.ll_preview_office_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Without an address there is nothing to fetch, so the page closes at once.
        final String url = getIntent().getStringExtra("data");
        if (TextUtils.isEmpty(url)) {
            Toast("文件不存在");
            finish();
            return;
        }
        // Only the name part of the last segment is kept. An empty name, "." or ".." becomes
        // "file", so the file is always one entry directly inside its cache folder.
        String fileName = Uri.parse(url).getLastPathSegment();
        if (fileName != null) {
            fileName = new File(fileName).getName();
        }
        if (TextUtils.isEmpty(fileName) || ".".equals(fileName) || "..".equals(fileName)) {
            fileName = "file";
        }
        titleView.setText(fileName);
        // One cache folder per address, so two files of the same name do not collide.
        File dir = new File(getCacheDir(), "office/" + Md5Tool.hashKey(url));
        dir.mkdirs();
        file = new File(dir, fileName);
        openView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = file.getName();
                // The extension is handed over in lower case. A name without a dot gives "".
                int dot = name.lastIndexOf('.');
                FileOpenTool.openFile(PreviewOfficeActivity.this, file, dot >= 0 ? name.substring(dot + 1).toLowerCase() : "");
            }
        });
        fileView.setOnGetFilePathListener(new SuperFileView2.OnGetFilePathListener() {
            @Override
            public void onGetFilePath(SuperFileView2 view) {
                // An empty file counts as not cached and is downloaded again.
                if (file.exists() && file.length() > 0) {
                    display();
                } else {
                    download(url);
                }
            }
        });
        fileView.show();
    }

    private void download(String url) {
        progressView.setVisibility(View.VISIBLE);
        progressView.setText("正在下载中…0%");
        downloadAPI = new DownloadAPI(this);
        // Progress arrives through update(), because the activity itself is the listener given to
        // DownloadAPI.
        downloadAPI.downloadAPK(url, file, new Subscriber() {
            @Override
            public void onSubscribe(Subscription s) {
            }

            @Override
            public void onNext(Object o) {
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.d(TAG, "文件下载失败: " + e.getMessage());
                // A failed download removes the partial file. Otherwise a non-empty leftover would
                // pass the cache check above and be shown as if it were complete.
                if (file.exists()) {
                    file.delete();
                }
                progressView.setText("下载失败");
            }

            @Override
            public void onComplete() {
                display();
            }
        });
    }

    private void display() {
        progressView.setVisibility(View.GONE);
        openView.setVisibility(View.VISIBLE);
        fileView.displayFile(file);
    }

    @Override
    public void update(final long bytesRead, final long contentLength, boolean done) {
        // The view is changed only inside the Runnable handed to LoyoUIThread.
        LoyoUIThread.run(new Runnable() {
            @Override
            public void run() {
                // An unknown length (0 or less) leaves the text as it is. The percentage is worked
                // out in long before the cast, e.g. 512 of 2048 bytes gives 25.
                if (contentLength > 0) {
                    progressView.setText("正在下载中…" + (int) (100 * bytesRead / contentLength) + "%");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (fileView != null) {
            fileView.onStopDisplay();
        }
        // downloadAPI stays null when the cached file was shown, so there is nothing to stop.
        if (downloadAPI != null) {
            downloadAPI.stopDownload();
        }
    }
}
