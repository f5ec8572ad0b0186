/*
 * Shows and edits the signed-in user's profile. On creation it merges the cached organization
 * record with the session user's editable fields and renders them. Every edit (WeChat id, gender,
 * birthday, avatar) ends in update, which sends the whole profile with one field replaced and
 * re-renders on success. WeChat and gender return from other activities through onActivityResult,
 * the birthday comes from a date picker, and the avatar comes from the photo picker plus an upload
 * whose URL goes to update. dbUser is the shared state: it supplies the unchanged values and is
 * rewritten after each save.
 */
package com.mirevik.oa.v2.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.mirevik.library.util.DateFormatSet;
import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.photo.PhotoPicker;
import com.mirevik.oa.upload.UploadController;
import com.mirevik.oa.upload.UploadControllerCallback;
import com.mirevik.oa.upload.UploadTask;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.activityui.contact.AlterWechatActivity;
import com.mirevik.oa.v2.activityui.contact.SexSelectActivity;
import com.mirevik.oa.v2.activityui.other.model.User;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.base.BaseActivity;
import com.mirevik.oa.v2.common.UserManager;
import com.mirevik.oa.v2.common.dynamicproperty2.common.Constants;
import com.mirevik.oa.v2.common.event.AppBus;
import com.mirevik.oa.v2.customview.CircleImageView;
import com.mirevik.oa.v2.db.OrganizationManager;
import com.mirevik.oa.v2.db.bean.DBUser;
import com.mirevik.oa.v2.home.event.UserInfoChangedEvent;
import com.mirevik.oa.v2.network.DefaultLoyoSubscriber;
import com.mirevik.oa.v2.service.OrganizationService;
import com.mirevik.oa.v2.tool.ImageLoadUtil;
import com.mirevik.oa.v2.tool.StringUtil;
import com.mirevik.oa.v2.tool.Utils;
import com.mirevik.oa.v2.user.api.UserService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class PersonalInfoActivity extends BaseActivity {

    /**
     * Filled by the binding class when ButterKnife.bind runs; null before that call.
     */
    ImageView imgBack;
    LinearLayout layoutBack;
    TextView tvEdit;
    ImageView ivSubmit;
    CircleImageView imgTitleUser;
    TextView nameTitleUser;
    ImageView ivSetAvartar;
    LinearLayout layoutSetAvartar;
    TextView tvMobile;
    TextView etWeixin;
    LinearLayout layoutWeixin;
    TextView tvSex;
    LinearLayout llSex;
    TextView tvBirthday;
    LinearLayout layoutBirthday;
    TextView tvAge;
    TextView tvDepartments;
    TextView tvPositions;
    /**
     * Source of every unchanged field sent by update and of everything bindData shows; set in init
     * and modified only after a successful save.
     */
    private DBUser dbUser;
    /**
     * Kept as a field because the picker's custom buttons call dismiss and returnData on it after
     * build has returned.
     */
    private TimePickerView timePickerView;
    /**
     * Request codes matched in onActivityResult; each equals the update type used for the same
     * field (1 WeChat id, 2 gender).
     */
    private final static int EXTRA_WECHAT = 1;
    private final static int EXTRA_SEX = 2;
    TextView tvTitle;

    private void init() {
        tvTitle.setText("个人资料");
        tvTitle.setVisibility(View.VISIBLE);
        final User user = UserManager.getInstance().getUser();
        dbUser = OrganizationManager.shareManager().getUser(user.id);
        // With no cached record for the user id, a full organization fetch is started and the
        // screen closes, so it is only shown once the cache holds the user.
        if (dbUser == null) {
            OrganizationService.startActionFetchAll(MainApp.getMainApp());
            finish();
        } else {
            // The five editable fields come from the session user rather than the cache; id,
            // department and position still come from the cached record.
            dbUser.mobile = user.mobile;
            dbUser.birthDay = user.birthDay;
            dbUser.weixinId = user.weixinId;
            dbUser.avatar = user.avatar;
            dbUser.gender = user.gender;
            bindData(dbUser);
        }
    }

    /**
     * 绑定数据到界面
     */
    private void bindData(DBUser dbUser) {
        // Only an avatar containing "http" is loaded remotely. A null, empty or other value shows
        // a built-in drawable: gender 2 picks icon_contact_avatar and any other value picks
        // img_default_user.
        if (dbUser.avatar == null || dbUser.avatar.isEmpty() || !dbUser.avatar.contains("http")) {
            int resourcesId = dbUser.gender == 2 ? R.drawable.icon_contact_avatar : R.drawable.img_default_user;
            imgTitleUser.setImageResource(resourcesId);
        } else {
            ImageLoadUtil.load(PersonalInfoActivity.this, imgTitleUser, dbUser.avatar);
        }
        setSex(dbUser.gender);
        tvMobile.setText(dbUser.mobile);
        etWeixin.setText(dbUser.weixinId);
        nameTitleUser.setText(UserManager.getInstance().getUser().getRealname());
        setSex(dbUser.gender);
        if (!TextUtils.isEmpty(dbUser.birthDay)) {
            // Utils.getAge receives the first four characters, e.g. "1990-05-12" gives "1990". An
            // age of 150 or more returns here, so the birthday, age, department and position texts
            // keep their previous contents.
            if (Utils.getAge(dbUser.birthDay.substring(0, 4)) >= 150) {
                return;
            }
            tvBirthday.setText(dbUser.birthDay);
            tvAge.setText(Utils.getAge(dbUser.birthDay.substring(0, 4)) + "");
        }
        // Only the part of shortDeptNames before the first '-' is shown.
        tvDepartments.setText(getDepartments(dbUser.shortDeptNames));
        tvPositions.setText(dbUser.positionName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        // Must come after setContentView and before init, because init writes to tvTitle and other
        // fields that binding fills.
        ButterKnife.bind(this);
        init();
    }


    /**
     * @param text 获取部门名称
     */
    public String getDepartments(String text) {
        // "Sales-East" gives "Sales", and text without '-' is returned whole; a null argument
        // throws NullPointerException at split.
        String str[] = text.split("-");
        return str[0];
    }

    /**
     * @param department 获取职位 对应的部门名称
     */
    public String getPositions(String department) {
        // Without any '|' this returns "" early, so the substring at the end never runs on an
        // empty string.
        if (!department.contains("|")) {
            return "";
        }
        String positions = "";
        // Each comma-separated segment that contains '|' adds the text after its first '|' plus a
        // comma. For example, "A|Manager,B|Lead,C" builds "Manager,Lead," and the final substring
        // drops the trailing comma.
        String str[] = department.split(",");
        for (String text : str) {
            if (text.contains("|")) {
                // The bar is escaped because split takes a regular expression, where an unescaped
                // '|' means alternation.
                String jobText[] = text.split("\\|");
                positions += jobText[1] + ",";
            }
        }
        return positions.substring(0, positions.length() - 1);
    }


    /**
     * Only 1 and 2 change the label; any other value leaves the previous text in place.
     */
    private void setSex(int sexNum) {
        if (sexNum == 2) {
            tvSex.setText("女");
        } else if (sexNum == 1) {
            tvSex.setText("男");
        }
    }

    /**
     * Package-private so the binding class's listeners can call it; it dispatches on the tapped
     * view's id.
     */
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                onBackPressed();
                break;
            case R.id.layout_set_avartar:
                // The selected path comes back in onActivityResult under request code 233, in the
                // SELECTED_PHOTOS extra.
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .setShowCamera(true)
                        .setPreviewEnabled(false)
                        .setSingleModeEnabled(true)
                        .setCropEnabled(true)
                        .start(this);
                break;
            case R.id.layout_weixin:
                Intent intent = new Intent(PersonalInfoActivity.this, AlterWechatActivity.class);
                intent.putExtra("wechat", dbUser.weixinId);
                startActivityForResult(intent, EXTRA_WECHAT);
                break;
            case R.id.ll_sex:
                Intent intent02 = new Intent(PersonalInfoActivity.this, SexSelectActivity.class);
                // SexSelectActivity receives the label currently shown, not the numeric gender.
                intent02.putExtra("sex", tvSex.getText().toString());
                startActivityForResult(intent02, EXTRA_SEX);
                break;
            case R.id.layout_birthday:
                pickDate();
                break;
        }
    }

    public void pickDate() {
        Calendar startDate = Calendar.getInstance();
        Long birthLong = DateTool.getTimeStamp(dbUser.birthDay, DateFormatSet.dateSdf);

        // The stored birthday seeds the picker only if its timestamp is non-zero and after
        // Constants.DATE_1900_01_01; otherwise the picker opens on today.
        if (birthLong > Constants.DATE_1900_01_01 && birthLong != 0) {
            startDate.setTimeInMillis(birthLong);
        }
        Calendar endtDate = Calendar.getInstance();

        timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // getTime() is in milliseconds and is divided by 1000 into seconds for
                // DateTool.getDateReal; that string is saved as birthDay through update type 3.
                update(3, DateTool.getDateReal(date.getTime() / 1000));
            }
        }).setLayoutRes(R.layout.pickerview_time_no_bottom, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvTitle = v.findViewById(R.id.tvTitle);
                tvTitle.setText("选择时间");
                Button btnCancel = v.findViewById(R.id.btnCancel);
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        timePickerView.dismiss();
                    }
                });
                Button btnSubmit = v.findViewById(R.id.btnfinish);
                //确定时间点击事件
                btnSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData delivers the chosen date to onTimeSelect, so the save starts
                        // before the dialog closes.
                        timePickerView.returnData();
                        timePickerView.dismiss();
                    }
                });
            }
        })
                .setRangDate(null, endtDate)
                .setTitleText("日期选择")
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();

        timePickerView.setDate(startDate);
        timePickerView.show();
    }

    /**
     * 请求网络更新数据
     */
    private void update(int type, String value) {
        // All five fields go into every request, first from dbUser, so the fields not being edited
        // are sent unchanged. Type 1 replaces weixinId, 2 gender, 3 birthDay and 4 avatar; any
        // other type resends the current values.
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", dbUser.mobile);
        params.put("gender", dbUser.gender);
        params.put("birthDay", dbUser.birthDay);
        params.put("weixinId", dbUser.weixinId);
        params.put("avatar", dbUser.avatar);
        if (type == 1) {
            params.put("weixinId", value);
        } else if (type == 2) {
            // The gender arrives as text: "2" becomes Integer 2, and non-numeric text throws
            // NumberFormatException.
            params.put("gender", Integer.valueOf(value));
        } else if (type == 3) {
            params.put("birthDay", value);
        } else if (type == 4) {
            params.put("avatar", value);
        }
        showCommitLoading();
        UserService.updateProfile(dbUser.id, params)
                .compose(bindToLifecycle())
                .subscribe(new DefaultLoyoSubscriber<User>(hud) {
                    @Override
                    public void onNext(User user) {
                        // A null response leaves dbUser and the screen unchanged.
                        if (user == null) {
                            return;
                        }
                        UserManager.getInstance().refresh();
                        // The local copy changes only after the server has answered, using the
                        // same type-to-field mapping as the request, so dbUser never holds a value
                        // that was not sent.
                        if (type == 1) {
                            dbUser.weixinId = value;
                            user.weixinId = value;
                        } else if (type == 2) {
                            dbUser.gender = (Integer.valueOf(value));
                            user.gender = Integer.valueOf(value);
                        } else if (type == 3) {
                            dbUser.birthDay = value;
                            user.birthDay = value;
                        } else if (type == 4) {
                            dbUser.avatar = value;
                            user.avatar = value;
                        }
                        bindData(dbUser);
                        // Other screens learn of the change through this event on AppBus, which
                        // carries the returned user with the edited field applied.
                        UserInfoChangedEvent userInfoChangedEvent = new UserInfoChangedEvent();
                        userInfoChangedEvent.data = user;
                        AppBus.getInstance().post(userInfoChangedEvent);
                        UserManager.getInstance().refresh();
                    }
                });
    }

    /**
     * 照片上传
     */
    public void upload(List<String> paths, final CircleImageView avatar) {
        StringBuilder sb = new StringBuilder();
        // Paths are joined with no separator, so the result is one usable path only when the list
        // has a single entry, which the single-photo picker setup provides.
        for (String str : paths) {
            sb.append(str);
        }
        final UploadController uploadController = new UploadController(this, 1);
        // Only retry and completion do anything; add and selection events are ignored.
        uploadController.setObserver(new UploadControllerCallback() {
            @Override
            public void onAddEvent(UploadController controller) {

            }

            @Override
            public void onItemSelected(UploadController controller, int position) {

            }

            @Override
            public void onRetryEvent(UploadController controller, UploadTask uploadTask) {
                controller.retry();
            }

            @Override
            public void onAllUploadTasksComplete(UploadController uploadController, ArrayList<UploadTask> completedUploadTasks) {

                // The failure toast shows only when a task failed and at least one completed.
                // Otherwise the first completed task's URL replaces the preview and is saved as
                // the avatar through update type 4.
                if (uploadController.failedTaskCount() > 0 && completedUploadTasks.size() > 0) {
                    Toast("上传图片失败，请重试");
                } else {
                    UploadTask uploadTask = completedUploadTasks.get(0);
                    ImageLoadUtil.load(PersonalInfoActivity.this, imgTitleUser, uploadTask.getUrl());
                    update(4, uploadTask.getUrl());
                }
                // Hides the loading indicator that onActivityResult showed before the upload, in
                // either branch.
                cancelCommitLoading();
            }
        });
        uploadController.addUploadTask("file://" + sb.toString(), null, StringUtil.getUUID());
        ImageLoadUtil.load(MainApp.getMainApp(), avatar, "file://" + sb.toString());
        uploadController.startUpload();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are dropped here, so update only runs for a confirmed choice.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case EXTRA_WECHAT:
                update(1, data.getStringExtra("wechat"));
                break;
            case EXTRA_SEX:
                // A missing extra gives -1, which is sent as the gender "-1".
                update(2, data.getIntExtra("sex", -1) + "");
                break;
            // result of the photo picker
            case 233:
                if (data != null) {
                    List<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    // An empty selection starts neither the loading indicator nor an upload.
                    if (photos.size() > 0) {
                        showCommitLoading();
                        upload(photos, imgTitleUser);
                    }
                }
                break;
        }
    }

}
