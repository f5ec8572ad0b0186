/*
 * Edits and displays up to three phone numbers as one dynamic-property value, held in the
 * inherited data list of strings. setup inflates the layout, binds the views, gives all three
 * inputs the inherited text watcher and focus listener, and routes taps on the three phone rows to
 * the hosting context as call requests. loadData puts list index i into row i+1 and reveals the
 * rows in use. syncData rebuilds the list from the non-blank trimmed inputs, so a number can move
 * to an earlier index. setReadOnly switches between editing controls and tappable contact rows,
 * using that list to decide which rows appear.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.customer;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirevik.oa.hud.toast.LoyoToast;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.dynamicproperty2.common.DynamicPropertyRequestInterface;
import com.mirevik.oa.v2.common.dynamicproperty2.common.RequestType;
import com.mirevik.oa.v2.common.dynamicproperty2.model.Configuration;
import com.mirevik.oa.v2.common.dynamicproperty2.model.NewPropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.DynamicPropertyCell;

import java.util.ArrayList;

public class DPTelePhoneCell extends DynamicPropertyCell<ArrayList<String>> {

    @BindView(R.id.ll_phone_layout2)
    ViewGroup phoneContainer2;

    @BindView(R.id.ll_phone_layout3)
    ViewGroup phoneContainer3;

    @BindView(R.id.icon_add_action1)
    View addButton1;

    @BindView(R.id.icon_add_action2)
    View addButton2;

    @BindView(R.id.edt_phone1)
    EditText phoneInput1;

    @BindView(R.id.edt_phone2)
    EditText phoneInput2;

    @BindView(R.id.edt_phone3)
    EditText phoneInput3;

    @BindView(R.id.tv_phone_name1)
    TextView phoneLabel1;

    @BindView(R.id.tv_phone_name2)
    TextView phoneLabel2;

    @BindView(R.id.tv_phone_name3)
    TextView phoneLabel3;

    @BindView(R.id.phone_contact_1)
    LinearLayout phoneContact1;

    @BindView(R.id.phone_contact_2)
    LinearLayout phoneContact2;

    @BindView(R.id.phone_contact_3)
    LinearLayout phoneContact3;

    @BindView(R.id.phone_cell_1)
    LinearLayout phoneCell1;

    @BindView(R.id.phone_cell_2)
    LinearLayout phoneCell2;

    @BindView(R.id.phone_cell_3)
    LinearLayout phoneCell3;

    /**
     * Stays null unless the context given to the cell implements the request interface.
     */
    private DynamicPropertyRequestInterface requestListener;

    public DPTelePhoneCell(Context context) {
        super(context);
    }

    @Override
    protected void setup() {
        // The layout must be inflated before ButterKnife.bind, because binding looks up every
        // annotated view, and the add icons' click targets, by id inside this cell.
        inflateView(R.layout.widget_tele_phone_cell);
        ButterKnife.bind(this, this);

        // All three inputs share one inherited watcher and one inherited focus listener, so an
        // edit or focus change in any row reaches the same handling.
        phoneInput1.addTextChangedListener(textWatcher);
        phoneInput2.addTextChangedListener(textWatcher);
        phoneInput3.addTextChangedListener(textWatcher);

        phoneInput1.setOnFocusChangeListener(focusListener);
        phoneInput2.setOnFocusChangeListener(focusListener);
        phoneInput3.setOnFocusChangeListener(focusListener);
        if (context instanceof DynamicPropertyRequestInterface) {
            requestListener = (DynamicPropertyRequestInterface) context;
        }

        // One listener serves all three rows and picks the number by the row's id. System
        // properties send WIRTELCELL_CALL_WAY and other properties send WIRTELCELL, each with that
        // row's number from the list.
        View.OnClickListener listener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check reads the stored list, not the input text. A null or empty list shows
                // a toast and sends no request.
                if (data == null || data.isEmpty()) {
                    LoyoToast.info(context, "号码不能为空！");
                    return;
                }

                switch (v.getId()) {
                    case R.id.phone_cell_1:
                        if (!metaProperty.isSystem)
                            requestListener.request(RequestType.WIRTELCELL, null, data.get(0));
                        else
                            requestListener.request(RequestType.WIRTELCELL_CALL_WAY, null, data.get(0));
                        break;
                    case R.id.phone_cell_2:
                        // The size checks stop a tap on a row from reading past the end of the
                        // list; for example, tapping row 2 with a one-element list does nothing.
                        if (data.size() > 1) {
                            if (!metaProperty.isSystem)
                                requestListener.request(RequestType.WIRTELCELL, null, data.get(1));
                            else
                                requestListener.request(RequestType.WIRTELCELL_CALL_WAY, null, data.get(1));
                        }
                        break;
                    case R.id.phone_cell_3:
                        if (data.size() > 2) {
                            if (!metaProperty.isSystem)
                                requestListener.request(RequestType.WIRTELCELL, null, data.get(2));
                            else
                                requestListener.request(RequestType.WIRTELCELL_CALL_WAY, null, data.get(2));
                        }
                        break;
                }
            }
        };

        phoneCell1.setOnClickListener(listener);
        phoneCell2.setOnClickListener(listener);
        phoneCell3.setOnClickListener(listener);
    }

    /**
     * Reveals the second row, passes the add action to the second icon and gives all three rows
     * numbered landline labels. loadData applies the same labels when the list holds two or more
     * entries.
     */
    @OnClick(R.id.icon_add_action1)
    void onAdd1() {
        phoneContainer2.setVisibility(View.VISIBLE);
        addButton1.setVisibility(View.GONE);
        addButton2.setVisibility(View.VISIBLE);
        phoneInput2.requestFocus();

        phoneLabel1.setText("座机1");
        phoneLabel2.setText("座机2");
        phoneLabel3.setText("座机3");
    }

    /**
     * Reveals the third row and hides the last add icon, so no more than three inputs can be
     * shown.
     */
    @OnClick(R.id.icon_add_action2)
    void onAdd2() {
        phoneContainer3.setVisibility(View.VISIBLE);
        addButton2.setVisibility(View.GONE);
        phoneInput3.requestFocus();
    }

    /**
     * The list and model are stored first because the click listener and setReadOnly read both
     * later. For example, a two-element list fills inputs 1 and 2, shows row 2, hides the first
     * add icon and keeps the second add icon. A null list leaves only input 1 with its hint.
     */
    @Override
    public void loadData(NewPropertyModel model, ArrayList<String> data) {
        this.data = data;
        metaProperty = model;

        addButton1.setVisibility(VISIBLE);
        phoneInput1.setHint(metaProperty.required ? "必填" : "");

        if(data==null){
            return;
        }
        // Entries after the third are ignored. Each index fills and shows its own row, and
        // reaching index 2 hides both add icons.
        for (int i = 0; data != null && i < 3 && i < data.size(); i++) {
            if(i == 0){
                phoneInput1.setText(data.get(i));
            }
            if(i==1){
                phoneInput2.setText(data.get(i));
                phoneContainer2.setVisibility(VISIBLE);
                addButton1.setVisibility(GONE);
            }
            if(i==2){
                phoneInput3.setText(data.get(i));
                phoneContainer3.setVisibility(VISIBLE);
                addButton1.setVisibility(GONE);
                addButton2.setVisibility(GONE);
            }
        }

        if (data != null && data.size() > 1) {
            phoneLabel1.setText("座机1");
            phoneLabel2.setText("座机2");
            phoneLabel3.setText("座机3");

        }
        // Reset after the setText calls above, so loaded values are not counted as user input. A
        // null list returns earlier and leaves the flag unchanged.
        hasInput = false;
    }

    /**
     * Rebuilds the list from scratch in row order and keeps only non-blank trimmed text. For
     * example, inputs "", " 123", "456" give ["123","456"], so row 2's number becomes index 0.
     */
    @Override
    protected void syncData() {
        data = new ArrayList<>();
        if (phoneInput1.getText() != null && !TextUtils.isEmpty(phoneInput1.getText().toString().trim()))
            data.add(phoneInput1.getText().toString().trim());
        if (phoneInput2.getText() != null && !TextUtils.isEmpty(phoneInput2.getText().toString().trim()))
            data.add(phoneInput2.getText().toString().trim());
        if (phoneInput3.getText() != null && !TextUtils.isEmpty(phoneInput3.getText().toString().trim()))
            data.add(phoneInput3.getText().toString().trim());
    }

    /**
     * Visibility is based on the stored list, so this reflects the latest loadData or syncData.
     * The editable branch also reads metaProperty, which loadData sets.
     */
    @Override
    public void setReadOnly(Boolean readonly) {
        phoneInput1.setEnabled(!readonly);
        phoneInput2.setEnabled(!readonly);
        phoneInput3.setEnabled(!readonly);

        addButton1.setEnabled(!readonly);
        addButton2.setEnabled(!readonly);

        if (readonly) {
            phoneInput1.setHint("");
            phoneContact1.setVisibility(GONE);
            phoneContact2.setVisibility(GONE);
            phoneContact3.setVisibility(GONE);

            addButton1.setVisibility(GONE);
            addButton2.setVisibility(GONE);
            // In read-only mode a contact row is shown only when its list entry exists and is
            // non-empty.
            if (data != null) {
                if (data.size() == 1) {
                    if (!TextUtils.isEmpty(data.get(0)))
                        phoneContact1.setVisibility(VISIBLE);
                }
                if (data.size() == 2) {
                    if (!TextUtils.isEmpty(data.get(0)))
                        phoneContact1.setVisibility(VISIBLE);
                    if (!TextUtils.isEmpty(data.get(1)))
                        phoneContact2.setVisibility(VISIBLE);
                }
                if (data.size() == 3) {
                    if (!TextUtils.isEmpty(data.get(0)))
                        phoneContact1.setVisibility(VISIBLE);
                    if (!TextUtils.isEmpty(data.get(1)))
                        phoneContact2.setVisibility(VISIBLE);
                    if (!TextUtils.isEmpty(data.get(2)))
                        phoneContact3.setVisibility(VISIBLE);
                }
            }
        } else {
            addButton1.setVisibility(VISIBLE);
            phoneInput1.setHint(metaProperty.required ? "必填" : "");

            phoneContact1.setVisibility(GONE);
            phoneContact2.setVisibility(GONE);
            phoneContact3.setVisibility(GONE);
            // Editable mode restores the add icons from the list size. Two entries leave only the
            // second icon; three hide both; a null, empty or one-element list keeps the first
            // icon.
            if (data != null && data.size() > 1) {
                if (data.size() == 2) {
                    addButton1.setVisibility(GONE);
                    addButton2.setVisibility(VISIBLE);
                } else {
                    addButton1.setVisibility(GONE);
                    addButton2.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Applies the same input filters to all three rows. A null filter array leaves the existing
     * filters in place.
     */
    @Override
    public void setupConfig(Configuration configuration) {
        if (configuration.filters != null) {
            phoneInput1.setFilters(configuration.filters);
            phoneInput2.setFilters(configuration.filters);
            phoneInput3.setFilters(configuration.filters);
        }
    }
}
