/*
 * Edits and displays up to three mobile numbers, held as an ArrayList<String>, in a dynamic
 * property form. Rows two and three are shown by the add buttons, or by loadData when the list has
 * that many entries. syncData rebuilds the list from the three inputs and skips blank ones. In
 * read-only mode each non-empty number gets a contact row, whose SMS and call views share one
 * click listener that reads data by index. Calls go through the host's
 * DynamicPropertyRequestInterface, and setupConfig applies the configured input filters to all
 * three inputs.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.customer;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mirevik.oa.hud.toast.LoyoToast;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.dynamicproperty2.common.DynamicPropertyRequestInterface;
import com.mirevik.oa.v2.common.dynamicproperty2.common.RequestType;
import com.mirevik.oa.v2.common.dynamicproperty2.model.Configuration;
import com.mirevik.oa.v2.common.dynamicproperty2.model.NewPropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.DynamicPropertyCell;
import com.mirevik.oa.v2.tool.Utils;

import java.util.ArrayList;

public class DPMobilePhoneCell extends DynamicPropertyCell<ArrayList<String>> {

  EditText phoneInput1;
  EditText phoneInput2;
  EditText phoneInput3;
  ViewGroup phoneContainer2;
  ViewGroup phoneContainer3;

  LinearLayout phoneContact1;
  LinearLayout phoneContact2;
  LinearLayout phoneContact3;
  LinearLayout phoneSms1;
  LinearLayout phoneSms2;
  LinearLayout phoneSms3;
  LinearLayout phoneCell1;
  LinearLayout phoneCell2;
  LinearLayout phoneCell3;

  TextView  phoneLabel1;
  TextView  phoneLabel2;
  TextView  phoneLabel3;

  View addButton1;
  View addButton2;

  /**
   * Set in setup only when the Context implements the request interface; otherwise it stays null.
   */
  private DynamicPropertyRequestInterface requestListener;

  /**
   * Reveals the second row, passes the add role to addButton2 and switches all labels to numbered
   * ones, since there are now at least two numbers.
   */
  void onAdd1() {
    phoneContainer2.setVisibility(VISIBLE);
    addButton1.setVisibility(GONE);
    addButton2.setVisibility(VISIBLE);
    phoneInput2.requestFocus();

    phoneLabel1.setText("手机1");
    phoneLabel2.setText("手机2");
    phoneLabel3.setText("手机3");
  }

  /**
   * Three is the maximum, so after the third row is shown no add button remains visible.
   */
  void onAdd2() {
    phoneContainer3.setVisibility(VISIBLE);
    addButton2.setVisibility(GONE);
    phoneInput3.requestFocus();
  }

  public DPMobilePhoneCell(Context context) {
    super(context);
  }

  @Override
  protected void setup() {
    inflateView(R.layout.widget_mobile_phone_cell2);
    ButterKnife.bind(this, this);

    // All three inputs share the base class's text watcher and focus listener, so a change in any
    // row reaches the same tracking.
    phoneInput1.addTextChangedListener(textWatcher);
    phoneInput2.addTextChangedListener(textWatcher);
    phoneInput3.addTextChangedListener(textWatcher);
    phoneInput1.setOnFocusChangeListener(focusListener);
    phoneInput2.setOnFocusChangeListener(focusListener);
    phoneInput3.setOnFocusChangeListener(focusListener);


    if(context instanceof DynamicPropertyRequestInterface) {
      requestListener = (DynamicPropertyRequestInterface)context;
    }

    View.OnClickListener listener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // data is the list from loadData or the last syncData, not the live text; a null or empty
        // list stops every button here with a toast.
        if (data == null || data.isEmpty()) {
          LoyoToast.info(context, "号码不能为空！");
          return ;
        }
        switch (v.getId()) {
          case R.id.phone_sms_1:
            // Index 0 needs no size check, because an empty list already returned above.
            Utils.sendSms(context, data.get(0));
            break;
          case R.id.phone_sms_2:
            // Guards against missing entries; for example, with a list of size 1, tapping the
            // second SMS view does nothing.
            if (data.size() > 1) {
              Utils.sendSms(context, data.get(1));
            }
            break;
          case R.id.phone_sms_3:
            if (data.size() > 2) {
              Utils.sendSms(context, data.get(2));
            }
            break;
          case R.id.phone_cell_1:
            // System properties ask the host with MOBILECELL_CALL_WAY; all others use MOBILECELL.
            if (metaProperty.isSystem) {
              requestListener.request(RequestType.MOBILECELL_CALL_WAY, null, data.get(0));
            }
            else {
              requestListener.request(RequestType.MOBILECELL, null, data.get(0));
            }
            break;
          case R.id.phone_cell_2:
            if (data.size() > 1) {
              if (metaProperty.isSystem) {
                requestListener.request(RequestType.MOBILECELL_CALL_WAY, null, data.get(1));
              }
              else {
                requestListener.request(RequestType.MOBILECELL, null, data.get(1));
              }
            }
            break;
          case R.id.phone_cell_3:
            if (data.size() > 2) {
              if (metaProperty.isSystem) {
                requestListener.request(RequestType.MOBILECELL_CALL_WAY, null, data.get(2));
              }
              else {
                requestListener.request(RequestType.MOBILECELL, null, data.get(2));
              }
            }
            break;
        }
      }
    };

    // The six views share one listener, which tells them apart by view id.
    phoneSms1.setOnClickListener(listener);
    phoneSms2.setOnClickListener(listener);
    phoneSms3.setOnClickListener(listener);
    phoneCell1.setOnClickListener(listener);
    phoneCell2.setOnClickListener(listener);
    phoneCell3.setOnClickListener(listener);
  }

  @Override
  public void loadData(NewPropertyModel metaProperty, ArrayList<String> data) {
    this.data = data;
    // Made visible first, so that a list of zero or one entry keeps it; longer lists hide it in
    // the loop.
    addButton1.setVisibility(VISIBLE);
    this.metaProperty = metaProperty;

    // The hint is set before the null return, so even a null list gets the required hint.
    phoneInput1.setHint(this.metaProperty.required ? "必填" : "");

    if(data == null) return;

    // At most three entries are shown; a list of four fills the three rows and ignores the last
    // entry.
    for (int i = 0; (data != null) && (i < 3) && (i < data.size()); i++) {
      if (i == 0) {
        phoneInput1.setText(data.get(i));
      }

      if (i == 1) {
        phoneInput2.setText(data.get(i));
        phoneContainer2.setVisibility(VISIBLE);
        addButton1.setVisibility(GONE);
      }

      if (i == 2) {
        phoneInput3.setText(data.get(i));
        phoneContainer3.setVisibility(VISIBLE);
        addButton1.setVisibility(GONE);
        addButton2.setVisibility(GONE);
      }
    }

    // Numbered labels appear only for two or more numbers; a single number keeps the label from
    // the layout.
    if (data != null && data.size() > 1) {
      phoneLabel1.setText("手机1");
      phoneLabel2.setText("手机2");
      phoneLabel3.setText("手机3");
    }

    // Reset after the setText calls, so the loaded numbers do not count as user input.
    hasInput = false;
  }

  @Override
  protected void syncData() {

    // A new list is built on each call, and blank inputs are skipped, so the entries move up. For
    // example, inputs "", " 123 " and "456" give ["123", "456"], and the SMS and call views then
    // read "123" at index 0.
    data = new ArrayList<String>();

    if ((phoneInput1.getText() != null) && !TextUtils.isEmpty(phoneInput1.getText().toString().trim())) {
      data.add(phoneInput1.getText().toString().trim());
    }

    if ((phoneInput2.getText() != null) && !TextUtils.isEmpty(phoneInput2.getText().toString().trim())) {
      data.add(phoneInput2.getText().toString().trim());
    }

    if ((phoneInput3.getText() != null) && !TextUtils.isEmpty(phoneInput3.getText().toString().trim())) {
      data.add(phoneInput3.getText().toString().trim());
    }
  }

  @Override
  public void setReadOnly(Boolean isReadOnly) {

    // Inputs and add buttons are enabled or disabled together.
    phoneInput1.setEnabled(!isReadOnly);
    phoneInput2.setEnabled(!isReadOnly);
    phoneInput3.setEnabled(!isReadOnly);
    addButton1.setEnabled(!isReadOnly);
    addButton2.setEnabled(!isReadOnly);

    if (isReadOnly) {
      phoneInput1.setHint("");
      phoneContact1.setVisibility(GONE);
      phoneContact2.setVisibility(GONE);
      phoneContact3.setVisibility(GONE);

      addButton1.setVisibility(GONE);
      addButton2.setVisibility(GONE);

      // A contact row is shown only for a non-empty entry at its index.
      if (data != null) {
        if (data.size() == 1) {
          if (!TextUtils.isEmpty(data.get(0))) {
            phoneContact1.setVisibility(VISIBLE);
          }
        }

        if (data.size() == 2) {
          if (!TextUtils.isEmpty(data.get(0))) {
            phoneContact1.setVisibility(VISIBLE);
          }

          if (!TextUtils.isEmpty(data.get(1))) {
            phoneContact2.setVisibility(VISIBLE);
          }
        }

        if (data.size() == 3) {
          if (!TextUtils.isEmpty(data.get(0))) {
            phoneContact1.setVisibility(VISIBLE);
          }

          if (!TextUtils.isEmpty(data.get(1))) {
            phoneContact2.setVisibility(VISIBLE);
          }

          if (!TextUtils.isEmpty(data.get(2))) {
            phoneContact3.setVisibility(VISIBLE);
          }
        }
      }

    }
    else {
      // Add buttons follow the list size: none or one entry shows addButton1, two show addButton2,
      // and three or more show neither.
      addButton1.setVisibility(VISIBLE);
      phoneInput1.setHint(metaProperty.required ? "必填" : "");

      phoneContact1.setVisibility(GONE);
      phoneContact2.setVisibility(GONE);
      phoneContact3.setVisibility(GONE);

      if (data != null && data.size() > 1) {
        if (data.size() == 2) {
          addButton1.setVisibility(GONE);
          addButton2.setVisibility(VISIBLE);
        }
        else {
          addButton1.setVisibility(GONE);
          addButton2.setVisibility(GONE);
        }
      }
    }
  }

  @Override
  public void setupConfig(Configuration config) {
    // A null filter array leaves the inputs' current filters in place.
    if (config.filters != null) {
      phoneInput1.setFilters(config.filters);
      phoneInput2.setFilters(config.filters);
      phoneInput3.setFilters(config.filters);
    }
  }
}
