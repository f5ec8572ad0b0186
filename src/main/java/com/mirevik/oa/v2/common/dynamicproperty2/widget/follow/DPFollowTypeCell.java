/*
 * Form cell for the follow type, whose field shows the current value. Tapping the field asks the
 * hosting context, through DynamicPropertyRequestInterface, to pick a follow type, passing the
 * current value along. The pick comes back as a FollowType response, which setup subscribes the
 * cell to, and it replaces both data and the field text. Read-only mode only hides the arrow and
 * the hint.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.widget.follow;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.common.dynamicproperty2.common.DynamicPropertyRequestInterface;
import com.mirevik.oa.v2.common.dynamicproperty2.common.DynamicPropertyResponseInterface;
import com.mirevik.oa.v2.common.dynamicproperty2.common.MessageType;
import com.mirevik.oa.v2.common.dynamicproperty2.common.RequestType;
import com.mirevik.oa.v2.common.dynamicproperty2.common.ResponseType;
import com.mirevik.oa.v2.common.dynamicproperty2.model.NewPropertyModel;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.DynamicPropertyCell;

import java.util.HashMap;

/**
 * 动态属性cell类 - 行动方式 (follow type)
 */
public class DPFollowTypeCell extends DynamicPropertyCell<String> implements DynamicPropertyResponseInterface {

  @BindView(R.id.label)
  TextView labelView;

  @BindView(R.id.edit)
  EditText inputView;

  /**
   * The arrow is shown only in editable mode.
   */
  @BindView(R.id.img_title_right_status)
  View arrow;

  /**
   * When the context is not a request host the tap does nothing.
   */
  @SuppressWarnings("unused")
  @OnClick(R.id.edit)
  void onAction() {
    if (context instanceof DynamicPropertyRequestInterface) {
      DynamicPropertyRequestInterface depi = (DynamicPropertyRequestInterface) context;
      // The current data is sent with the request; the chosen value arrives later through
      // response, not as a return value.
      depi.request(RequestType.FOLLOW_TYPE, null, data);
    }
  }

  public DPFollowTypeCell(Context context) {
    super(context);
  }

  /**
   * Because the cell subscribes here, responses reach it only when it was created with a
   * request-host context.
   */
  @Override
  protected void setup() {
    inflateView(R.layout.widget_action_pattern_cell);
    ButterKnife.bind(this, this);
    if (context instanceof DynamicPropertyRequestInterface) {
      DynamicPropertyRequestInterface depi = (DynamicPropertyRequestInterface) context;
      depi.addResponseListener(this);
    }
  }

  @Override
  public void loadData(NewPropertyModel metaProperty, String data) {
    this.metaProperty = metaProperty;
    this.data = data;
    // A null value leaves whatever text the field already shows.
    if (this.data != null) {
      inputView.setText(this.data);
    }
    labelView.setText(metaProperty.label);
    inputView.setHint(metaProperty.required ? "必填" : "");
  }

  @Override
  public void receiveMessage(MessageType type, HashMap<String, String> parameterMap, Object extraInfo) {

  }

  @Override
  public void response(ResponseType type, HashMap<String, Object> parameterMap, Object responseInfo) {
    // A null FollowType responseInfo empties data and the field. A FollowType response
    // that is not a String throws on the cast.
    if (type == ResponseType.FollowType) {
      data = (String) responseInfo;
      hasInput = true;
      inputView.setText(data);
    }
  }

  /**
   * A false argument reads metaProperty.required, so loadData must have run before then.
   */
  @Override
  public void setReadOnly(Boolean readOnly) {
    if (readOnly) {
      arrow.setVisibility(GONE);
      // Read-only mode hides the required hint even for required properties.
      inputView.setHint("");
    } else {
      arrow.setVisibility(VISIBLE);
      inputView.setHint(metaProperty.required ? "必填" : "");
    }
  }
}
