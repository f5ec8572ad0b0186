package com.mirevik.oa.v2.support;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mirevik.oa.photo.PhotoPreviewActivity;
import com.mirevik.oa.v2.AppTest;
import com.mirevik.oa.v2.Screens;
import com.mirevik.oa.v2.activityui.attachment.AttachmentActivity;
import com.mirevik.oa.v2.activityui.other.PreviewPdfActivity;
import com.mirevik.oa.v2.home.MainActivity;
import com.mirevik.stub.host.HostSupport;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The attachments of a record (add a photo, list, preview, delete), a document's preview, the upload callbacks. */
public class AttachmentJobsTest extends AppTest {

    @Test
    public void addPreviewAndDeleteAttachmentOfNewTask() throws Exception {
        Activity form = newTaskForm();
        Screens.clickRow(form, "附件");
        // The form hands its record's uuid to the attachment screen, and the stored list is read
        // back under that uuid.
        String uuid = Screens.startedForResult(form, AttachmentActivity.class).getStringExtra("uuid");
        Activity attachments = next(3000);

        Screens.click(attachments, "tv_upload");
        // The picked file is site.png, but the list and the stored record both name it site.jpg,
        // so every check below uses the .jpg name.
        Screens.pickPhotos(attachments, StandIn.photo("site.png"));
        // Waits for both the row and the stored record, because the list can show the photo before
        // the record is stored, or the other way round.
        waitFor(() -> Screens.texts(attachments).contains("site.jpg") && StandIn.data("api/v2/attachment/uuid/" + uuid).getAsJsonArray().size() > 0);
        assertTrue(Screens.texts(attachments).toString(), Screens.texts(attachments).contains("site.jpg"));
        JsonArray stored = StandIn.data("api/v2/attachment/uuid/" + uuid).getAsJsonArray();
        assertEquals(1, stored.size());
        String url = stored.get(0).getAsJsonObject().get("url").getAsString();
        // The stored size must equal the byte count served at the stored url.
        assertEquals(stored.get(0).getAsJsonObject().get("size").getAsInt(), StandIn.bytes(url).length);

        Screens.clickRow(attachments, "site.jpg");
        Intent preview = nextIntent();
        assertEquals(PhotoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(url, preview.getStringArrayListExtra("PHOTOS").get(0));

        // The delete action asks first, and its confirmation is the newest dialog.
        Screens.tap(attachments.findViewById(id(attachments, "layout_action_delete")));
        Dialog confirm = ShadowDialog.getLatestDialog();
        Screens.clickText(confirm.getWindow().getDecorView(), "确定");
        // A delete counts only when the row is gone and the stored list for the uuid is empty.
        waitFor(() -> !Screens.texts(attachments).contains("site.jpg") && StandIn.data("api/v2/attachment/uuid/" + uuid).getAsJsonArray().size() == 0);
        assertFalse(Screens.texts(attachments).contains("site.jpg"));
        assertEquals(0, StandIn.data("api/v2/attachment/uuid/" + uuid).getAsJsonArray().size());
    }

    @Test
    public void previewDocumentOfBulletin() throws Exception {
        signIn(ADMIN, PASSWORD);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = start(MainActivity.class);
        Screens.click(main, "main_tabbar_msg");
        Screens.clickRow(main, "公告通知");
        Activity bulletins = next(3000);
        Screens.clickRow(bulletins, "关于五一假期安排的通知");
        Activity bulletin = next(3000);
        waitFor(() -> ((ViewGroup) bulletin.findViewById(id(bulletin, "image_grid"))).getChildCount() > 0);
        Screens.tap(((ViewGroup) bulletin.findViewById(id(bulletin, "image_grid"))).getChildAt(0));
        Activity preview = next(3000);
        assertTrue(preview instanceof PreviewPdfActivity);
        // Before the download, the button shows the document's size, 47 bytes. After the download,
        // the document's text is shown.
        Screens.waitTexts(preview, "下载（47bytes）");
        assertTrue(Screens.texts(preview).toString(), Screens.texts(preview).contains("下载（47bytes）"));
        Screens.click(preview, "btn_download");
        Screens.waitTexts(preview, "5月1日 张明\n5月2日 李娜\n5月3日 王强");
        assertTrue(Screens.texts(preview).toString(), Screens.texts(preview).contains("5月1日 张明\n5月2日 李娜\n5月3日 王强"));
    }

    /** A photo whose upload fails is not registered with the record; the one that went up is, with its bytes. */
    @Test
    public void onlyUploadedPhotosBecomeAttachments() throws Exception {
        signIn(ADMIN, PASSWORD);
        // A fresh uuid ensures that no earlier test has stored attachments under it.
        String uuid = UUID.randomUUID().toString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttachmentActivity.class);
        intent.putExtra("uuid", uuid);
        intent.putExtra("bizType", 2);
        intent.putExtra("isOver", false);
        Activity attachments = HostSupport.start(intent);
        Screens.click(attachments, "tv_upload");
        File gone = StandIn.photo("gone.png");
        File kept = StandIn.photo("kept.png");
        // The file is deleted after it is created, so its upload fails. It is picked after the one
        // that is kept.
        gone.delete();
        Screens.pickPhotos(attachments, kept, gone);
        waitFor(() -> Screens.texts(attachments).contains("kept.jpg") && StandIn.data("api/v2/attachment/uuid/" + uuid).getAsJsonArray().size() > 0);

        JsonArray stored = StandIn.data("api/v2/attachment/uuid/" + uuid).getAsJsonArray();
        // Exactly one record: the failed photo must not be registered, not even as an empty entry.
        assertEquals(stored.toString(), 1, stored.size());
        JsonObject attachment = stored.get(0).getAsJsonObject();
        assertEquals("kept.jpg", attachment.get("originalName").getAsString());
        assertTrue(StandIn.bytes(attachment.get("url").getAsString()).length > 0);
        List<String> shown = Screens.texts(attachments);
        // A match on "gone" anywhere in the shown texts catches the failed photo under any name or
        // extension.
        assertTrue(shown.toString(), shown.contains("kept.jpg") && !shown.toString().contains("gone"));
    }
}
