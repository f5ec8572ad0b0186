/*
 * Shows one attachment passed in by start(), downloading it into a local cache first when needed.
 * init() fills the header from the Attachment and asks SuperFileView2 to show; its callback checks
 * the cache file, opening it when it exists with content and otherwise offering a download button
 * labelled with the size. A download writes into that cache file through DownloadAPI, with
 * update() driving the progress bar on the UI thread, onComplete handing the file to
 * openOrDisplay, and onError resetting the button and deleting the partial file. The cache path is
 * built from the attachment name under a fixed folder on external storage.
 */
package com.mirevik.oa.v2.activityui.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mirevik.library.util.FileOpenTool;
import com.mirevik.library.util.LogUtil;
import com.mirevik.library.util.ToastUtil;
import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.common.utils.LoyoUIThread;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.attachment.bean.Attachment;
import com.mirevik.oa.v2.activityui.other.file.SuperFileView2;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.common.Global;
import com.mirevik.oa.v2.customview.ActionSheetDialog;
import com.mirevik.oa.v2.network.download.DownloadAPI;
import com.mirevik.oa.v2.network.download.DownloadProgressListener;
import com.mirevik.oa.v2.network.download.util.StringUtils;

import java.io.File;
import java.io.IOException;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * 文件显示
 */
public class PreviewPdfActivity extends BaseActivity implements DownloadProgressListener {
    private String TAG = "PreviewPdfActivity";

    @Bind(R.id.img_title_left)
    LinearLayout mImgTitleLeft;
    @Bind(R.id.img_title_right)
    RelativeLayout mImgTitleRight;
    @Bind(R.id.img_back)
    ImageView mImgBack;
    @Bind(R.id.tv_title)
    TextView mTvTitle1;
    @Bind(R.id.superFileView)
    SuperFileView2 mSuperFileView;

    @Bind(R.id.activity_file_display)
    LinearLayout mActivityFileDisplay;
    @Bind(R.id.ll_download)
    LinearLayout mLlDownload;
    @Bind(R.id.iv_file_header)
    ImageView mIvFileHeader;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_time)
    TextView mTvTime;
    @Bind(R.id.btn_download)
    Button mBtnDownload;
    @Bind(R.id.ll_progress)
    LinearLayout mLlProgress;
    @Bind(R.id.tv_progress)
    TextView mTvProgress;
    @Bind(R.id.tv_openWithOtherApp)
    TextView mTvOtherOpen;
    @Bind(R.id.progressBar)
    ProgressBar mProgressBar;
    @Bind(R.id.btn_open)
    Button mBtnOpen;
    @Bind(R.id.iv_delete)
    ImageView mIvDelete;

    private DownloadAPI downloadAPI;
    /**
     * Cache file of the current download, set each time downLoadFromNet starts.
     */
    File file;
    /**
     * URL the download is fetched from, set from the attachment's URL in init(); it stays null
     * when that URL is empty.
     */
    private String filePath;

    private Attachment attachment;  //详情传过来的文件
    /**
     * True only for CAN_DOWNLOAD_SCAN attachments; openOrDisplay uses it to choose between showing
     * the file inside this screen and only offering it to other apps.
     */
    private boolean mCanScal = false;


    /**
     * The attachment travels as a Serializable extra under the key "attachment", which init()
     * reads back.
     */
    public static void start(Context context, Attachment attachment) {
        Intent intent = new Intent(context, PreviewPdfActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("attachment",  attachment);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_display);
        ButterKnife.bind(this);
        init();
    }

    public void init() {

        attachment = (Attachment) getIntent().getSerializableExtra("attachment");
        // Without an attachment there is nothing to show, so the screen closes after a toast
        // before any view is filled.
        if (attachment == null) {
            ToastUtil.toast("附件不存在");
            finish();
            return;
        }
        // The title-bar menu stays hidden until openOrDisplay shows a file in the embedded view.
        mImgTitleRight.setVisibility(View.GONE);
        mTvName.setText(attachment.getOriginalName());
        if (TextUtils.isEmpty(attachment.createdAt)){
            mTvTime.setVisibility(View.GONE);
        } else {
            mTvTime.setText(DateTool.getDateTimeFriendly(attachment.createdAt));
        }

        mCanScal = attachment.getAttachmentType() == Attachment.AttachmentType.CAN_DOWNLOAD_SCAN;
        mProgressBar.setMax(100);
        setTitle(attachment.originalName);
        // The icon is chosen from the original name, but only when a stored name exists; otherwise
        // the generic icon is used.
        if (attachment.name != null) {
            mIvFileHeader.setImageResource(setFileHeader(attachment.originalName));
        } else {
            mIvFileHeader.setImageResource(R.drawable.annex_icon_unknown);
        }

        /**必须先设置文件path再调用setOnGetFilePathListener()*/
        if (!TextUtils.isEmpty(attachment.getUrl())) {
            LogUtil.d(TAG,"文件path:" + attachment.getUrl());
            setFilePath(attachment.getUrl());
        }
        mSuperFileView.setOnGetFilePathListener(new SuperFileView2.OnGetFilePathListener() {
            @Override
            public void onGetFilePath(SuperFileView2 mSuperFileView2) {
                getFilePathAndShowFile(mSuperFileView2);
            }
        });
        mSuperFileView.show();

        mImgTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionSheetDialog dialog = new ActionSheetDialog(PreviewPdfActivity.this).builder();
                dialog.addSheetItem("用其他应用打开", ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        onOpenWithOtherApp();
                    }
                });
                dialog.show();
            }
        });

    }

    private void getFilePathAndShowFile(SuperFileView2 mSuperFileView2) {

        File cacheFile = getCacheFile(filePath);
        if (cacheFile.exists()) {
            // An existing zero-length cache file counts as missing: it is deleted and the download
            // view is shown, so an empty earlier download isn't opened as the file.
            if (cacheFile.length() <= 0) {
                LogUtil.d(TAG,"删除空文件！！");
                cacheFile.delete();
                initDownloadView();
                return;
            }
            openOrDisplay(attachment.url);
        } else {
            initDownloadView();
        }

    }


    /**
     * Hides the download button and shows the progress area before the transfer starts, with the
     * progress text cleared.
     */
    void download(){
        mTvProgress.setText("");
        mLlProgress.setVisibility(View.VISIBLE);
        mBtnDownload.setVisibility(View.GONE);
        downLoadFromNet(getFilePath());
    }

    void back(){
        finish();
    }

    private void initDownloadView() {
        mSuperFileView.setVisibility(View.GONE);
        mLlDownload.setVisibility(View.VISIBLE);
        // The size comes from the attachment as a string of bytes; Long.parseLong throws if it
        // isn't a number.
        mBtnDownload.setText(String.format("下载（%s）", StringUtils.getDataSize(Long.parseLong(attachment.getSize()))));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d(("FileDisplayActivity-->onDestroy"));
        // Releases the file view and stops a download still running when the screen closes.
        if (mSuperFileView != null)
            mSuperFileView.onStopDisplay();
        if (downloadAPI != null)
            downloadAPI.stopDownload();
    }


    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    private String getFilePath() {
        return filePath;
    }

    private void downLoadFromNet(final String url) {

        //1.创建缓存文件夹
        File cacheFile = getCacheDir(url);
        // The folder must exist before DownloadAPI writes the file into it; the result of mkdirs
        // is not checked.
        if (!cacheFile.exists()) {
            //noinspection ResultOfMethodCallIgnored
            cacheFile.mkdirs();
            LogUtil.d(TAG,"创建缓存目录： " + cacheFile.toString());
        }

        //开始下载
        downloadAPI = new DownloadAPI(this);
        // This is the same path that display and failure cleanup resolve, since getCacheFile
        // depends only on the attachment name.
        file = getCacheFile(url);
        downloadAPI.downloadAPK(url, getCacheFile(url), new Subscriber() {
            @Override
            public void onSubscribe(Subscription s) {

            }

            @Override
            public void onError(Throwable e) {
                LogUtil.d(TAG,"文件下载失败");
                onDownloadFail(url);
            }

            @Override
            public void onNext(Object o) {

            }

            @Override
            public void onComplete() {
                mTvProgress.setText(R.string.download_finish);
                // Completion reuses the cache path, so the download and the display refer to the
                // same file.
                openOrDisplay(url);
            }

        });
    }


    private void openOrDisplay(String url){
        // Viewable types are shown in the embedded view with the title menu enabled; other types
        // only get the open-with-other-app text and the open button.
        if (mCanScal) {
            mLlDownload.setVisibility(View.GONE);
            mSuperFileView.setVisibility(View.VISIBLE);
            mImgTitleRight.setVisibility(View.VISIBLE);
            mSuperFileView.displayFile(getCacheFile(url));
            return;
        }
        setVisbile(mTvOtherOpen, mBtnOpen);
        setGone(mSuperFileView, mLlProgress, mBtnDownload);
    }

    private void setVisbile(View ...views){
        for (View view : views){
            view.setVisibility(View.VISIBLE);
        }
    }

    private void setGone(View ...views){
        for (View view : views){
            view.setVisibility(View.GONE);
        }
    }

    private void onDownloadFail(String url){
        // Resets the button, progress text and bar to their starting state so a retry begins at
        // 0%, and deletes the partial file so a later visit offers the download again instead of
        // opening it.
        mBtnDownload.setText(String.format("下载失败，重新下载(%s)", StringUtils.getDataSize(Long.parseLong(attachment.getSize()))));
        mBtnDownload.setVisibility(View.VISIBLE);
        mLlProgress.setVisibility(View.GONE);
        mTvProgress.setText("正在下载中…0%");
        mProgressBar.setProgress(0);

        File file = getCacheFile(url);
        if(file.exists()){
            LogUtil.d(TAG,"删除下载失败文件");
            file.delete();
        }
    }


    /**
     * 缓存文件夹
     */
    private File getCacheDir(String url) {
        // The folder is the part of the name before the first '/', e.g. the name "abc/report.pdf"
        // gives "abc"; the name must contain a '/'.
        int lastSlashIndex = attachment.getName().indexOf('/');
        String parentName = attachment.getName().substring(0, lastSlashIndex);
        File cachefile = resolveInCacheBase(parentName);
        return cachefile;
    }

    private File resolveInCacheBase(String relativePath) {
        File base = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/快启/file/");
        File target = new File(base, relativePath);
        try {
            String basePath = base.getCanonicalPath();
            String targetPath = target.getCanonicalPath();
            // Both paths are canonical, so "..", "." and symbolic links are resolved before
            // comparing, and a name such as "../x" lands outside the base and is rejected. The
            // separator suffix keeps a sibling such as ".../filex" from matching the base
            // ".../file".
            if (targetPath.equals(basePath) || targetPath.startsWith(basePath + File.separator)) {
                return target;
            }
        } catch (IOException e) {
            // A failed canonicalization and a path outside the base both surface as
            // IllegalArgumentException, which no caller here catches.
            throw new IllegalArgumentException("Invalid attachment name: " + relativePath, e);
        }
        throw new IllegalArgumentException("Invalid attachment name: " + relativePath);
    }

    private File getCacheFile(String url) {
        //创建缓存文件
        File file = resolveInCacheBase(attachment.getName());
        LogUtil.d(TAG,"缓存文件 = " + file.toString());
        return file;
    }

    @Override
    public void update(final long bytesRead, final long contentLength, boolean done) {
        LogUtil.i(TAG, "bytesRead: " + bytesRead + "/" + contentLength);
        // The view updates are posted through LoyoUIThread.run rather than done on the calling
        // thread.
        LoyoUIThread.run(new Runnable() {
            @Override
            public void run() {
                //noinspection NumericOverflow
                int progress = (int) (((long) 100 * bytesRead) / contentLength);
                String progressStr = "正在下载中…" + progress + "%";
                mTvProgress.setText(progressStr);
                mProgressBar.setProgress(progress);
            }
        });
    }

    /**
     * 文件头图标设置
     */
    public int setFileHeader(String fileName) {
        return Global.getAttachmentIcon(fileName);
    }


    /**
     * Stops the transfer and then reuses the failure path, so the screen returns to the retry
     * button and the partial file is deleted.
     */
    void onBreakDownload() {
        if (downloadAPI != null) {
            downloadAPI.stopDownload();
        }
        onDownloadFail(attachment.url);
    }

    void onOpenWithOtherApp() {
        String suffix = "";
        String s = attachment.originalName;
        int i = s.lastIndexOf(".");
        // Takes the text after the last dot, lowercased, as the type hint: "Plan.PDF" gives "pdf",
        // while a name without a dot or ending in a dot leaves it empty.
        if (i > -1 && (i < (s.length() - 1))) {
            suffix = s.substring(i + 1).toLowerCase();
        }
        // Passes the cached copy, not the remote URL, to the external app.
        FileOpenTool.openFile(this, getCacheFile(attachment.url), suffix);
    }

}
