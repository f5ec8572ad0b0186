/*
 * A form cell that edits a list of mobile numbers. The first number lives in the top row
 * (edtPhone), which is child 0 of llContainer, and each further number gets a row inflated from
 * include_mobile_phone_cell and appended to that container. loadData rebuilds the extra rows from
 * data, and syncData reads every row back into a fresh data list. Call and lookup taps go to the
 * context when it implements DynamicPropertyRequestInterface, and SMS taps go through
 * Utils.sendSms. setReadOnly, setPhoneSearchVisible, canNotCall and setupConfig walk rows from
 * index 1 through their data bindings; setup must run first because it binds the views.
 */
package com.mirevik.oa.v2.common.dynamicproperty.widget.customer;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirevik.library.util.ToastUtil;
import com.mirevik.oa.hud.toast.LoyoToast;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.dynamicproperty.common.DynamicPropertyRequestInterface;
import com.mirevik.oa.v2.common.dynamicproperty.common.RequestType;
import com.mirevik.oa.v2.common.dynamicproperty.model.Configuration;
import com.mirevik.oa.v2.common.dynamicproperty.model.PropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyCell;
import com.mirevik.oa.v2.databinding.IncludeMobilePhoneCellBinding;
import com.mirevik.oa.v2.tool.Utils;

import java.util.ArrayList;

/**
 * After loadData, entry i of data matches child i of llContainer: entry 0 is the top row and each
 * later entry is an appended row.
 */
public class DPMobilePhoneCell extends DynamicPropertyCell<ArrayList<String>> {

    @BindView(R.id.ivCha)
    ImageView ivCha;
    @BindView(R.id.vLine)
    View vLine;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;//电话父容器
    @BindView(R.id.icon_add_action)
    View iconAddAction;
    @BindView(R.id.phone_sms)
    LinearLayout phoneSms;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.tv_phone_name)
    TextView tvPhoneName;
    @BindView(R.id.phone_contact)
    LinearLayout phoneContact;
    @BindView(R.id.phone_cell)
    LinearLayout phoneCell;

    /**
     * Set only when the context implements the request interface; the call and lookup clicks go
     * through it.
     */
    private DynamicPropertyRequestInterface requestListener;

    public DPMobilePhoneCell(Context context) {
        super(context);
    }

    @Override
    protected void setup() {
        inflateView(R.layout.widget_mobile_phone_cell);
        ButterKnife.bind(this, this);
        tvPhoneName.setText("手机");
        edtPhone.addTextChangedListener(textWatcher);
        edtPhone.setOnFocusChangeListener(focusListener);
        phoneSms.setVisibility(VISIBLE);
        if (context instanceof DynamicPropertyRequestInterface) {
            this.requestListener = (DynamicPropertyRequestInterface) context;
        }


        /**
         * 电话/短信
         */
        View.OnClickListener phoneClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The top row uses data.get(0), which is the value from the last loadData or
                // syncData, not the text currently typed.
                if (data != null && !data.isEmpty()) {
                    switch (v.getId()) {
                        case R.id.phone_cell:
                            // A system property asks for the WIRTELCELL_CALL_WAY request; any
                            // other property asks for a plain WIRTELCELL request.
                            if (metaProperty.isSystem) {
                                requestListener.request(RequestType.WIRTELCELL_CALL_WAY, null, data.get(0));
                            } else {
                                requestListener.request(RequestType.WIRTELCELL, null, data.get(0));
                            }
                            break;
                        case R.id.phone_sms:
                            Utils.sendSms(context, data.get(0));
                            break;
                    }
                } else {
                    LoyoToast.info(context, "号码不能为空！");
                }
            }

        };
        phoneSms.setOnClickListener(phoneClickListener);
        phoneCell.setOnClickListener(phoneClickListener);
        ivCha.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the Editable itself, not a String.
                requestListener.request(RequestType.WIRTELCELL_CHA, null, edtPhone.getText());
            }
        });
        // Appending a row hides this icon, so this runs only while the container holds the single
        // top row, which makes 1 the next index.
        iconAddAction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tvPhoneName.setText("手机1");
                addTeleCell(1, true);
            }
        });
    }

    @Override
    public void loadData(PropertyModel metaProperty, ArrayList<String> data) {
        this.data = data;
        this.metaProperty = metaProperty;
        // Rows from an earlier load are removed so that reloading does not stack rows; addTeleCell
        // hides this icon again if more rows follow.
        iconAddAction.setVisibility(VISIBLE);
        if (llContainer.getChildCount() > 1) {
            llContainer.removeViews(1, llContainer.getChildCount() - 1);
        }
        edtPhone.setHint(metaProperty.required ? "必填" : "");
        // A null list returns before any setText call, so the top row keeps whatever it already
        // showed.
        if (data == null) return;
        for (int i = 0; i < data.size(); i++) {
            if (i == 0) {
                edtPhone.setText(data.get(i));
            } else {
                addTeleCell(i, false);
            }
        }
        // With two or more numbers, the top row becomes "手机1" to match the extra rows, which are
        // labelled index + 1.
        if (null != data && data.size() > 1) {
            tvPhoneName.setText("手机1");
        }
        hasInput = false;
    }

    //添加一行手机号
    private void addTeleCell(final int index, boolean teleListener) {
        llContainer.getChildAt(llContainer.getChildCount() - 1).findViewById(R.id.icon_add_action).setVisibility(GONE);
        llContainer.getChildAt(llContainer.getChildCount() - 1).findViewById(R.id.vLine).setVisibility(GONE);
        final IncludeMobilePhoneCellBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext())
                , R.layout.include_mobile_phone_cell, llContainer, false);
        binding.edtPhone.setHint("");
        binding.edtPhone.requestFocus();
        if (null != data && data.size() > index) {
            binding.edtPhone.setText(data.get(index));
        }
        binding.phoneSms.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The SMS uses the number shown in this row, trimmed as syncData stores it.
                String phone = binding.edtPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    Utils.sendSms(getContext(), phone);
                } else {
                    LoyoToast.info(context, "号码不能为空！");
                }
            }
        });
        binding.phoneSms.setVisibility(VISIBLE);
        binding.tvPhoneName.setText("手机" + (int) (index + 1));
        binding.iconAddAction.setOnClickListener(click);
        binding.edtPhone.addTextChangedListener(textWatcher);
        if (teleListener) {
            binding.edtPhone.setOnFocusChangeListener(focusListener);
        }
        binding.iconAddAction.setOnClickListener(click);
        llContainer.addView(binding.getRoot());
        binding.phoneCell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The call uses the number shown in this row, trimmed as syncData stores it.
                String phone = binding.edtPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    if (metaProperty.isSystem) {
                        requestListener.request(RequestType.WIRTELCELL_CALL_WAY, null, phone);
                    } else {
                        requestListener.request(RequestType.WIRTELCELL, null, phone);
                    }
                } else {
                    LoyoToast.info(context, "号码不能为空！");
                }
            }
        });

        //查重显示X
        if (isCheckPhoneRepeat) {
            binding.ivCha.setVisibility(VISIBLE);
            if (binding.iconAddAction.getVisibility() == VISIBLE) {
                binding.vLine.setVisibility(VISIBLE);
            }
        }

        binding.ivCha.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                requestListener.request(RequestType.WIRTELCELL_CHA, null, binding.edtPhone.getText());
            }
        });


    }

    /**
     * The next index equals the child count. For example, with the top row plus one extra row the
     * count is 2, so the new row is labelled "手机3".
     */
    final OnClickListener click = new OnClickListener() {
        @Override
        public void onClick(View v) {
            addTeleCell(llContainer.getChildCount(), true);
        }
    };

    /**
     * Rebuilds data from scratch with trimmed text and skips empty rows, so positions can shift.
     * For example, rows "a", "", "b" give data [a, b]. A number shorter than 11 characters only
     * raises a toast; it is still added.
     */
    @Override
    protected void syncData() {
        this.data = new ArrayList<>();
        if (edtPhone.getText() != null && !TextUtils.isEmpty(edtPhone.getText().toString().trim())) {
            String phone = edtPhone.getText().toString().trim();
            // The toast names the top row "手机1" only when extra rows exist, which matches its
            // label.
            if (phone.length() < 11) {
                if (llContainer.getChildCount() > 1) {
                    ToastUtil.toast("手机1号码格式不正确");
                } else {
                    ToastUtil.toast("手机号码格式不正确");
                }
            }
            this.data.add(phone);
        }

        for (int i = 1; i < llContainer.getChildCount(); i++) {
            IncludeMobilePhoneCellBinding binding = (IncludeMobilePhoneCellBinding) DataBindingUtil.findBinding(llContainer.getChildAt(i));
            if (null != binding.edtPhone.getText() && !TextUtils.isEmpty(binding.edtPhone.getText().toString().trim())) {
                if (binding.edtPhone.getText().toString().trim().length() < 11) {
                    // Row i is labelled i + 1, so i = 1 reports "手机2".
                    ToastUtil.toast("手机" + (i + 1) + "号码格式不正确");
                }
                this.data.add(binding.edtPhone.getText().toString().trim());
            }
        }
    }

    /**
     * Read by addTeleCell so that rows appended later also show ivCha.
     */
    boolean isCheckPhoneRepeat = false;

    /**
     * Shows ivCha on every existing row. A row's divider shows only where that row's add icon is
     * visible.
     */
    public void setPhoneSearchVisible() {
        ivCha.setVisibility(VISIBLE);
        isCheckPhoneRepeat = true;
        if (iconAddAction.getVisibility() == VISIBLE) {
            vLine.setVisibility(VISIBLE);
        }
        //扩展的设置
        for (int i = 1; i < llContainer.getChildCount(); i++) {
            IncludeMobilePhoneCellBinding binding = (IncludeMobilePhoneCellBinding) DataBindingUtil.findBinding(llContainer.getChildAt(i));
            binding.ivCha.setVisibility(VISIBLE);
            if (binding.iconAddAction.getVisibility() == VISIBLE) {
                binding.vLine.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Read-only disables every row, hides the add icon, divider and ivCha, and shows phoneContact
     * only for a row whose matching data entry is non-empty. Editable mode needs metaProperty, so
     * loadData must have run. It keeps the top add icon only while data holds at most one number.
     */
    @Override
    public void setReadOnly(Boolean readOnly) {
        edtPhone.setEnabled(!readOnly);
        if (readOnly) {
            iconAddAction.setVisibility(GONE);
            vLine.setVisibility(GONE);
            edtPhone.setHint("");
            ivCha.setVisibility(GONE);
            if (data == null || data.size() <= 0 || TextUtils.isEmpty(data.get(0))) {
                phoneContact.setVisibility(GONE);
            } else {
                phoneContact.setVisibility(VISIBLE);
            }
        } else {
            iconAddAction.setVisibility(VISIBLE);
            edtPhone.setHint(metaProperty.required == true ? "必填" : "");
            phoneContact.setVisibility(GONE);
            if (data != null) {
                if (data.size() <= 1) {
                    iconAddAction.setVisibility(VISIBLE);
                } else {
                    iconAddAction.setVisibility(GONE);
                    vLine.setVisibility(GONE);
                }
            }
        }

        //扩展的设置
        for (int i = 1; i < llContainer.getChildCount(); i++) {
            IncludeMobilePhoneCellBinding binding = (IncludeMobilePhoneCellBinding) DataBindingUtil.findBinding(llContainer.getChildAt(i));
            binding.edtPhone.setEnabled(!readOnly);
            if (readOnly) {
                binding.iconAddAction.setVisibility(GONE);
                binding.vLine.setVisibility(GONE);
                binding.edtPhone.setHint("");
                binding.ivCha.setVisibility(GONE);
                // The focus listener is removed while read-only and restored in the editable
                // branch.
                binding.edtPhone.setOnFocusChangeListener(null);
                if (data == null || data.size() <= i || TextUtils.isEmpty(data.get(i))) {
                    binding.phoneContact.setVisibility(GONE);
                } else {
                    binding.phoneContact.setVisibility(VISIBLE);
                }
            } else {
                binding.iconAddAction.setVisibility(VISIBLE);
                binding.edtPhone.setHint("");
                binding.edtPhone.setOnFocusChangeListener(focusListener);
                binding.phoneContact.setVisibility(GONE);
                // When there are several numbers, only the last row keeps its add icon.
                if (data != null && data.size() > 1) {
                    if (i == llContainer.getChildCount() - 1) {
                        binding.iconAddAction.setVisibility(VISIBLE);
                    } else {
                        binding.iconAddAction.setVisibility(GONE);
                        binding.vLine.setVisibility(GONE);
                    }
                }
            }
        }

    }

    /**
     * 外联功能不可用
     */
    public void canNotCall() {
        phoneContact.setVisibility(GONE);
        for (int i = 1; i < llContainer.getChildCount(); i++) {
            IncludeMobilePhoneCellBinding binding = (IncludeMobilePhoneCellBinding) DataBindingUtil.findBinding(llContainer.getChildAt(i));
            if (null != binding) {
                binding.phoneContact.setVisibility(GONE);
            }
        }
    }

    /**
     * Filters go to the rows present at the time of the call; a null filter array leaves all rows
     * unchanged.
     */
    @Override
    public void setupConfig(Configuration config) {
        if (config.filters != null) {
            edtPhone.setFilters(config.filters);
            for (int i = 1; i < llContainer.getChildCount(); i++) {
                IncludeMobilePhoneCellBinding binding = (IncludeMobilePhoneCellBinding) DataBindingUtil.findBinding(llContainer.getChildAt(i));
                binding.edtPhone.setFilters(config.filters);
            }
        }
    }

}
