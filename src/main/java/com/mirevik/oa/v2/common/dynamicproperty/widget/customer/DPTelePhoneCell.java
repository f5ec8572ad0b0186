/*
 * Form cell for one or more landline numbers, kept as an ArrayList<String>. The first number lives
 * in edtPhone; each further number is a row inflated by addTeleCell and appended to llContainer
 * from child index 1 on, which is why the row loops start at 1. loadData rebuilds the rows from
 * data, syncData copies the typed numbers back into data, and setReadOnly switches every row
 * between editing, with add icons, and viewing, where filled rows show a call area. Tapping a
 * phone row sends its number to the hosting context as a request.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.customer;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import butterknife.ButterKnife;

import com.mirevik.oa.hud.toast.LoyoToast;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicPropertyRequestInterface;
import com.mirevik.oa.v2.common.dynamicproperty.common.RequestType;
import com.mirevik.oa.v2.common.dynamicproperty.model.Configuration;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyCell;
import com.mirevik.oa.v2.databinding.IncludeTelPhoneCellBinding;

import java.util.ArrayList;

public class DPTelePhoneCell extends DynamicPropertyCell<ArrayList<String>> {

    LinearLayout llContainer;
    View iconAddAction;
    EditText edtPhone;
    LinearLayout phoneContact;

    LinearLayout phoneCell;

    TextView tvPhoneName;

    /**
     * Shared by every added row's add icon: the new row's index is the current child count, so
     * with child 0 and one added row present, the next row gets index 2 and is labeled 座机3.
     */
    final View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            addTeleCell(llContainer.getChildCount(), true);
        }
    };
    /**
     * Set in setup when the context implements DynamicPropertyRequestInterface; the phone-row
     * click handlers send their requests through it.
     */
    private DynamicPropertyRequestInterface requestListener;

    void onAdd1() {
        iconAddAction.setVisibility(View.GONE);
        tvPhoneName.setText("座机1");
    }

    public DPTelePhoneCell(Context context) {
        super(context);
    }

    @Override
    protected void setup() {
        inflateView(R.layout.widget_tele_phone_cell);
        ButterKnife.bind(this, this);
        tvPhoneName.setText("座机");
        edtPhone.addTextChangedListener(textWatcher);
        edtPhone.setOnFocusChangeListener(focusListener);
        if (context instanceof DynamicPropertyRequestInterface) {
            requestListener = (DynamicPropertyRequestInterface) context;
        }

        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This handler reads data, not edtPhone, so it sees the number as of the last
                // loadData or syncData; an empty list only shows a toast.
                if (data == null || data.isEmpty()) {
                    LoyoToast.info(context, "号码不能为空！");
                } else {
                    if (v.getId() == R.id.phone_cell) {
                        // System properties use the call-way request type and others use the plain
                        // one; both carry the first number.
                        if (metaProperty.isSystem) {
                            requestListener.request(RequestType.WIRTELCELL_CALL_WAY, null, data.get(0));
                        } else {
                            requestListener.request(RequestType.WIRTELCELL, null, data.get(0));
                        }
                    }
                }
            }
        };
        phoneCell.setOnClickListener(click);

        iconAddAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first row is renamed 座机1 when a second row is added, and that row is labeled
                // 座机2 through index 1.
                tvPhoneName.setText("座机1");
                addTeleCell(1, true);
            }
        });
    }

    @Override
    public void loadData(PropertyModel metaProperty, ArrayList<String> data) {
        this.data = data;
        this.metaProperty = metaProperty;
        // Reset before the null check, so even null data shows the add icon again.
        iconAddAction.setVisibility(View.VISIBLE);

        /**
         * 如果必填则显示 "必填" 两字
         */
        edtPhone.setHint(this.metaProperty.required ? "必填" : "");

        // With null data, the existing rows and text stay as they were.
        if (data == null) return;

        // Drops previously added rows and keeps child 0, so loading twice does not stack rows.
        if (llContainer.getChildCount() > 1) {
            llContainer.removeViews(1, llContainer.getChildCount() - 1);
        }

        // For data ["a","b","c"], edtPhone gets a, then addTeleCell(1,false) and
        // addTeleCell(2,false) append rows 座机2 and 座机3 holding b and c.
        for (int i = 0; i < data.size(); i++) {
            if (i == 0) {
                edtPhone.setText(data.get(i));
            } else {
                addTeleCell(i, false);
            }
        }
        if (data != null && data.size() > 1) {
            tvPhoneName.setText("座机1");
        }
        // Cleared after the rows are filled, so a fresh load starts as unedited.
        hasInput = false;
    }

    private void addTeleCell(int index, boolean isAdd) {
        // Hides the add icon on the row that is last before appending, so the new row becomes the
        // one that offers it.
        llContainer.getChildAt(llContainer.getChildCount() - 1).findViewById(R.id.icon_add_action).setVisibility(View.GONE);
        IncludeTelPhoneCellBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.include_tel_phone_cell, llContainer, false);
        binding.edtPhone.setHint("");
        binding.edtPhone.requestFocus();
        if (data != null && data.size() > index) {
            binding.edtPhone.setText(data.get(index));
        }
        binding.tvPhoneName.setText("座机" + (index + 1));
        binding.iconAddAction.setOnClickListener(click);
        binding.edtPhone.addTextChangedListener(textWatcher);
        // Only user-added rows get the focus listener here; loaded rows get it when
        // setReadOnly(false) runs.
        if (isAdd) {
            binding.edtPhone.setOnFocusChangeListener(focusListener);
        }
        binding.iconAddAction.setOnClickListener(click);
        llContainer.addView(binding.getRoot());

        binding.phoneCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is read from this row's own field at click time, trimmed as syncData stores it.
                String number = binding.edtPhone.getText().toString().trim();
                if (TextUtils.isEmpty(number)) {
                    LoyoToast.info(context, "号码不能为空！");
                } else {
                    // Same request choice as the first row, but with this row's live text instead
                    // of an entry in data.
                    if (metaProperty.isSystem) {
                        requestListener.request(RequestType.WIRTELCELL_CALL_WAY, null, number);
                    } else {
                        requestListener.request(RequestType.WIRTELCELL, null, number);
                    }
                }
            }
        });
    }


    @Override
    protected void syncData() {
        // 将数据拷贝出来放到data里面
        data = new ArrayList<>();
        // Rebuilds data from scratch, trimming each field and skipping blank ones: for " 123 ", ""
        // and "456" the list becomes ["123","456"], so later entries shift to lower indices.
        if (edtPhone.getText() != null) {
            if (!TextUtils.isEmpty(edtPhone.getText().toString().trim())) {
                data.add(edtPhone.getText().toString().trim());
            }
        }

        // 跳过第一个
        for (int i = 1; i < llContainer.getChildCount(); i++) {
            IncludeTelPhoneCellBinding binding = DataBindingUtil.findBinding(llContainer.getChildAt(i));
            if (binding.edtPhone.getText() != null) {
                if (!TextUtils.isEmpty(binding.edtPhone.getText().toString().trim())) {
                    data.add(binding.edtPhone.getText().toString().trim());
                }
            }
        }
    }


    @Override
    public void setReadOnly(Boolean readOnly) {
        edtPhone.setEnabled(!readOnly);

        // 如果只读 显示电话，能够打电话
        if (readOnly) {
            iconAddAction.setVisibility(View.GONE);
            edtPhone.setHint("");
            // The call area depends on data, not on the field text, so it reflects the last
            // loadData or syncData.
            if (data != null && data.size() > 0 && !TextUtils.isEmpty(data.get(0))) {
                phoneContact.setVisibility(View.VISIBLE);
            } else {
                phoneContact.setVisibility(View.GONE);
            }
        } else {
            iconAddAction.setVisibility(View.VISIBLE);
            edtPhone.setHint(metaProperty.required ? "必填" : "");
            phoneContact.setVisibility(View.GONE);
            if (data != null) {
                // The first row keeps the add icon only while there is at most one number; with
                // more, the last added row carries it.
                if (data.size() <= 1) {
                    iconAddAction.setVisibility(View.VISIBLE);
                } else {
                    iconAddAction.setVisibility(View.GONE);
                }
            }
        }

        // Each added row i is matched against data entry i: with data ["a","b"] and one added row,
        // read-only mode shows that row's call area because data.get(1) is b.
        for (int i = 1; i < llContainer.getChildCount(); i++) {
            IncludeTelPhoneCellBinding itemBinding = DataBindingUtil.findBinding(llContainer.getChildAt(i));
            itemBinding.edtPhone.setEnabled(!readOnly);

            // 如果只读 显示电话，能够打电话
            if (readOnly) {
                itemBinding.iconAddAction.setVisibility(View.GONE);
                itemBinding.edtPhone.setHint("");
                itemBinding.edtPhone.setOnFocusChangeListener(null);

                if (data != null && data.size() > i && !TextUtils.isEmpty(data.get(i))) {
                    itemBinding.phoneContact.setVisibility(View.VISIBLE);
                } else {
                    itemBinding.phoneContact.setVisibility(View.GONE);
                }
            } else {
                itemBinding.iconAddAction.setVisibility(View.VISIBLE);
                itemBinding.edtPhone.setHint("");
                itemBinding.edtPhone.setOnFocusChangeListener(focusListener);
                itemBinding.phoneContact.setVisibility(View.GONE);
                if (data != null) {
                    // With more than one number, only the last row shows the add icon; with one or
                    // none, every added row keeps it visible.
                    if (data.size() > 1) {
                        if (i == llContainer.getChildCount() - 1) {
                            itemBinding.iconAddAction.setVisibility(View.VISIBLE);
                        } else {
                            itemBinding.iconAddAction.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    /**
     * 不可拨打电话
     */
    public void canNotCall() {
        phoneContact.setVisibility(View.GONE);
        for (int i = 1; i < llContainer.getChildCount(); i++) {
            IncludeTelPhoneCellBinding itemBinding = DataBindingUtil.findBinding(llContainer.getChildAt(i));
            if (itemBinding != null) {
                itemBinding.phoneContact.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setupConfig(Configuration config) {
        // Filters go to edtPhone and to the rows present now; rows appended later by addTeleCell
        // are created without them.
        if (config.filters != null) {
            edtPhone.setFilters(config.filters);
            for (int i = 1; i < llContainer.getChildCount(); i++) {
                IncludeTelPhoneCellBinding itemBinding = DataBindingUtil.findBinding(llContainer.getChildAt(i));
                itemBinding.edtPhone.setFilters(config.filters);
            }
        }
    }
}
