package com.mirevik.oa.v2.db.bean;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.mcxtzhang.indexlib.suspension.ISuspensionInterface;
import com.mirevik.oa.v2.activityui.contact2.Const;
import com.mirevik.oa.v2.customview.base.entity.MultiItemEntity;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.db.OrganizationManager;
import com.mirevik.oa.v2.tool.ImageLoadUtil;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 组织架构成员（通讯录中的同事）
 */
@DatabaseTable(tableName = "DBUser")
public class DBUser implements Serializable, ISuspensionInterface, MultiItemEntity {

    @DatabaseField(id = true)
    public String id;
    @DatabaseField
    public String name;
    @DatabaseField
    public String avatar;
    @DatabaseField
    public String mobile;
    @DatabaseField
    public int gender;
    @DatabaseField
    public String birthDay;
    @DatabaseField
    public String weixinId;
    @DatabaseField
    public String positionName;
    @DatabaseField
    public String shortDeptNames;
    @DatabaseField
    public long createdAt;
    /**
     * 所在部门的id，逗号分隔；内存中的 depts 由它建立
     */
    @DatabaseField
    public String deptIds;

    /**
     * Transient. loadOrganization builds it from deptIds. It is null after deserialization until
     * readResolve runs.
     */
    public transient ArrayList<DBDepartment> depts = new ArrayList<>();

    private transient String pinyinOf;
    private transient String pinyin;

    public String pinyin() {
        // Recomputed only when name differs from the name the cached value was computed from.
        if (pinyin == null || !TextUtils.equals(pinyinOf, name)) {
            pinyinOf = name;
            pinyin = PinyinTool.toPinyin(name);
        }
        return pinyin;
    }

    public String getSortLetter() {
        return PinyinTool.sortLetter(pinyin());
    }

    @Override
    public boolean isShowSuspension() {
        return true;
    }

    /**
     * 分组标题和索引栏用拼音首字母
     */
    @Override
    public String getSuspensionTag() {
        return getSortLetter();
    }

    /**
     * 通讯录多类型列表中的条目类型
     */
    @Override
    public int getItemType() {
        return Const.user.type;
    }

    /**
     * 列表中名字下方的一行：部门 | 职位
     */
    public String getContactUIPos() {
        if (TextUtils.isEmpty(shortDeptNames)) {
            // Never returns null. A missing department and position give "".
            return positionName == null ? "" : positionName;
        }
        if (TextUtils.isEmpty(positionName)) {
            return shortDeptNames;
        }
        return shortDeptNames + " | " + positionName;
    }

    /**
     * 头像：有网络头像时显示图片，否则在色块上显示名字的后两个字
     */
    public void setContactHeader(Context context, ImageView ivHeader, TextView tvHeader) {
        // Only an avatar containing "http" is loaded as an image. Any other value falls back to
        // the coloured block.
        if (!TextUtils.isEmpty(avatar) && avatar.contains("http")) {
            tvHeader.setVisibility(View.GONE);
            ImageLoadUtil.load(context, avatar, ivHeader);
        } else {
            ivHeader.setImageDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.title_bg1)));
            tvHeader.setVisibility(View.VISIBLE);
            String text = name == null ? "" : name;
            // Shows the last two characters, for example "张小明" gives "小明". Names of two characters
            // or fewer are shown whole.
            tvHeader.setText(text.length() > 2 ? text.substring(text.length() - 2) : text);
        }
    }

    /**
     * A copy read back from a saved state is replaced by the live user, which carries its departments.
     */
    private Object readResolve() {
        // The live user exists only after the organization is loaded into memory.
        DBUser live = OrganizationManager.shareManager().getUser(id);
        if (live != null) {
            return live;
        }
        // depts is null after deserialization. It is reset to an empty list so callers can use it.
        depts = new ArrayList<>();
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DBUser)) return false;
        // Equality is by id alone, which lets sets such as getCurrentUserSameDeptsUsers2's hold
        // each colleague once.
        return TextUtils.equals(id, ((DBUser) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
