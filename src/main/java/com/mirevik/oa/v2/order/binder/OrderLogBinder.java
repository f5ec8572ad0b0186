/*
 * Renders one order-log entry as a list row for the multitype adapter. onBindViewHolder fills in
 * the creator name, time and title, then picks a content builder by operation-type code and field
 * name. The builders nest: setTitleView wraps a before or after value in a titled block,
 * setObjectContent walks a field-order list and calls setKVContent for each field, and
 * setStringView renders single values, each adding children to a LinearLayout. Divider visibility
 * reads the static mData lists of OrderLogActivity and OrderLogSearchActivity, so those lists must
 * match the adapter's items at bind time.
 */
package com.mirevik.oa.v2.order.binder;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.internal.LinkedTreeMap;
import com.mirevik.oa.common.utils.DateTool;
import com.mirevik.oa.common.utils.DensityUtil;
import com.mirevik.oa.common.utils.NumberFormatTool;
import com.mirevik.oa.v2.R;
import com.mirevik.oa.v2.application.MainApp;
import com.mirevik.oa.v2.order.activity.OrderLogActivity;
import com.mirevik.oa.v2.order.activity.OrderLogSearchActivity;
import com.mirevik.oa.v2.order.common.FieldArrayOfOrderLog;
import com.mirevik.oa.v2.order.common.RemainType;
import com.mirevik.oa.v2.order.model.OrderLogBean;
import com.mirevik.oa.v2.order.model.OrderLogField;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

//订单日志binder
public class OrderLogBinder extends ItemViewBinder<OrderLogBean, OrderLogBinder.ViewHolder> {
    private static final String TAG = "OrderLogBinder";

    /**
     * Host activity; its type picks the row variant, and it is used to inflate child rows and
     * create TextViews.
     */
    private Context context;

    public OrderLogBinder(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated with a null parent, so the root's layout attributes are not resolved against
        // the list.
        View view = inflater.inflate(R.layout.item_order_log, null);
        return new ViewHolder(view);
    }


    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull OrderLogBean item) {
        // On the log screen the line column is shown. On the search screen it is hidden and the
        // name gets 12dp top padding. Any other context leaves whatever state the recycled holder
        // already had.
        if (context instanceof OrderLogActivity) {
            holder.llLine.setVisibility(View.VISIBLE);
        } else if (context instanceof OrderLogSearchActivity) {
            holder.tvName.setPadding(0, DensityUtil.dp2px(12), 0, 0);
            holder.llLine.setVisibility(View.GONE);
        }

        // Holders are recycled, so child views left from a previous item are cleared before new
        // ones are appended.
        holder.llContent.removeAllViews();
        holder.tvName.setText(item.getCreatorName());
        // One name color when the creator id is exactly the empty string or the company id is
        // null, another otherwise; a null creator id does not match the empty string here.
        if (TextUtils.equals(item.getCreatorId(), "") || item.getCompanyId() == null) {
            holder.tvName.setTextColor(Color.parseColor("#9012fe"));
        } else {
            holder.tvName.setTextColor(Color.parseColor("#4cabfb"));
        }
        holder.tvTime.setText(DateTool.getDateTimeFriendly(item.getCreatedAt()));
        // Red used to highlight the amount in the deal_money title.
        int colorRed = MainApp.getMainApp().getResources().getColor(R.color.red1);
        holder.tvTitle.setText(item.getTitle());

        //按操作类型填充内容视图
        if (TextUtils.equals(item.getOperationType(), "10010") ||
                TextUtils.equals(item.getOperationType(), "10000")) {
            // For this pair of codes, deal_money, start_at/end_at and order_num append the value
            // to the title itself; every other field keeps the plain title and adds content views
            // below it.
            if (TextUtils.equals(item.getFiled(), "deal_money") && TextUtils.equals(item.getFiledType(), "double")) {
                double money = (double) item.getBackContent();
                // A stored -1 is displayed as zero, e.g. back content -1.0 gives title + "￥" + the
                // formatted 0.
                if (money == -1) {
                    money = 0.0;
                }
                String txt = item.getTitle() + "￥" + NumberFormatTool.format(money);
                SpannableString spannableString = new SpannableString(txt);
                // The red span always starts at character index 9 and runs to the end, whatever
                // the title's length.
                spannableString.setSpan(new ForegroundColorSpan(colorRed), 9, txt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tvTitle.setText(spannableString);
            } else if (TextUtils.equals(item.getFiled(), "start_at") || TextUtils.equals(item.getFiled(), "end_at")) {
                // The back content arrives as a Double, so it is truncated to long before DateTool
                // formats it.
                holder.tvTitle.setText(item.getTitle() + DateTool.getDateTimeReal(new Double((double) item.getBackContent()).longValue()));
            } else if (TextUtils.equals(item.getFiled(), "order_num")) {
                holder.tvTitle.setText(item.getTitle() + (String) item.getBackContent());
            } else {
                holder.tvTitle.setText(item.getTitle());
                //添加content内容视图
                if (TextUtils.equals(item.getFiledType(), "struct")) {
                    if (TextUtils.equals(item.getFiled(), "attachment")) {
                        // An attachment struct is a map; only its "name" entry is shown, or an
                        // empty name when that entry is missing.
                        LinkedTreeMap<String, Object> obj = (LinkedTreeMap<String, Object>) item.getBackContent();
                        setStringView(item, "附件名：" + (obj.get("name") != null ? (String) obj.get("name") : ""), holder.llContent);
                    } else {
                        // setObjectContent only produces rows for proInfo, planPayment and
                        // paymentRecord; any other struct field yields an empty field list and no
                        // rows.
                        setObjectContent(item, (LinkedTreeMap<String, Object>) item.getBackContent(), holder.llContent);
                    }
                } else if (TextUtils.equals(item.getFiledType(), "date") || TextUtils.equals(item.getFiledType(), "long") || TextUtils.equals(item.getFiledType(), "time")) {
                    // setStringView formats these values by field type (long, date or time).
                    setStringView(item, item.getBackContent(), holder.llContent);
                } else {
                    // A non-empty reason is shown instead of the back content.
                    if (!TextUtils.isEmpty(item.getReason())) {
                        setStringView(item, item.getReason(), holder.llContent);
                    } else {
                        if (TextUtils.equals(item.getFiled(), "remark")) {
                            setStringView(item, "备注内容：" + item.getBackContent(), holder.llContent);
                        } else {
                            setStringView(item, item.getBackContent(), holder.llContent);
                        }
                    }
                }
            }
        } else if (TextUtils.equals(item.getOperationType(), "10011") ||
                TextUtils.equals(item.getOperationType(), "10001")) {
            // Before and after values each get their own titled block; a null side is simply
            // skipped.
            Object object = item.getBeforeContent();
            Object objectAfter = item.getBackContent();
            if (object != null) {
                View view = setTitleView(item, object, 1);
                holder.llContent.addView(view);
            }
            if (objectAfter != null) {
                View view = setTitleView(item, objectAfter, 2);
                // When both blocks exist, the before block gets 5px bottom padding (setPadding
                // takes pixels) to separate it from the after block. This replaces any other
                // padding it had.
                if (holder.llContent.getChildAt(0) != null) {
                    holder.llContent.getChildAt(0).setPadding(0, 0, 0, 5);
                }
                holder.llContent.addView(view);
            }
        } else if (TextUtils.equals(item.getOperationType(), "10012") ||
                TextUtils.equals(item.getOperationType(), "10002")) {
            // For this pair of codes only the before content is rendered; other fields keep the
            // title set above.
            if (TextUtils.equals(item.getFiled(), "proInfo") || TextUtils.equals(item.getFiled(), "planPayment")
                    || TextUtils.equals(item.getFiled(), "paymentRecord")) {
                LinkedTreeMap<String, Object> obj = (LinkedTreeMap<String, Object>) item.getBeforeContent();
                setObjectContent(item, obj, holder.llContent);
            } else if (TextUtils.equals(item.getFiled(), "attachment")) {
                LinkedTreeMap<String, Object> obj = (LinkedTreeMap<String, Object>) item.getBeforeContent();
                setStringView(item, "附件名：" + (obj.get("original_name") != null ? (String) obj.get("original_name") : ""), holder.llContent);
            } else {
                holder.tvTitle.setText(item.getTitle());
            }
        } else if (TextUtils.equals(item.getOperationType(), "10030")) {
            // setStringView ignores a null reason, so a matching operation name with no reason
            // adds nothing.
            if (TextUtils.equals(item.getOperationName(), "审核通过") || !TextUtils.isEmpty(item.getReason())) {
                setStringView(item, item.getReason(), holder.llContent);
            }
        } else if (TextUtils.equals(item.getOperationType(), "10040")) {
            // The before content is rendered as key-value rows, then the reason if it is present.
            setObjectContent(item, (LinkedTreeMap<String, Object>) item.getBeforeContent(), holder.llContent);
            if (!TextUtils.isEmpty(item.getReason())) {
                setStringView(item, item.getReason(), holder.llContent);
            }
        }

        // The last-row test uses OrderLogActivity.mData on both screens. The last row hides its
        // vertical line and splitter.
        if (holder.getAdapterPosition() == OrderLogActivity.mData.size() - 1) {//最后一条
            holder.vLine.setVisibility(View.GONE);
            holder.vSplite.setVisibility(View.INVISIBLE);
        } else {
            holder.vLine.setVisibility(View.VISIBLE);
            if (context instanceof OrderLogSearchActivity) {//搜索界面
                int position = holder.getAdapterPosition();
                // The search list mixes String headers with beans. The splitter is hidden when the
                // next item is a header, and shown when the next item is a bean or when there is
                // no next item.
                if (OrderLogSearchActivity.mData.size() - 1 >= (position + 1)) {//判断是否是下一个月
                    if (OrderLogSearchActivity.mData.get(position + 1) instanceof String) {
                        holder.vSplite.setVisibility(View.INVISIBLE);
                    } else {
                        holder.vSplite.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.vSplite.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    //设置LinkedTreeMap对象值
    public void setKVContent(final OrderLogBean item, final OrderLogField field, LinkedTreeMap<String, Object> map, LinearLayout layout) {
        // Fields listed in RED_FEILD use the red layout and are always formatted as money, so
        // their value must be a Double.
        boolean isContain = FieldArrayOfOrderLog.RED_FEILD.getFieldOrder().contains(field);
        if (isContain) {
            View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_order_kv_red, null);
            TextView tvKey = inflate.findViewById(R.id.tv_red_key);
            TextView tvValue = inflate.findViewById(R.id.tv_red_value);

            Object value = map.get(field.getField());
            String key = field.getName();
            tvKey.setText(key + "：");

            // A missing value adds no row.
            if (value != null) {
                if ((double) value == -1) {
                    tvValue.setText("¥" + NumberFormatTool.format(0));
                } else {
                    tvValue.setText("¥" + NumberFormatTool.format(value));
                }

                layout.addView(inflate);
            }
        } else {
            View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_order_kv_normal, null);
            TextView tvKey = inflate.findViewById(R.id.tv_key);
            TextView tvValue = inflate.findViewById(R.id.tv_value);

            Object value = map.get(field.getField());
            String key = field.getName();

            if (value != null) {
                // Numbers parsed into untyped maps arrive as Double. The checks match substrings
                // of the field key in order, so a key containing both "plan_at" and "money" takes
                // the date branch.
                if (value instanceof Double) {//数字
                    // A zero plan_at or received_At value skips the date branches and falls
                    // through to the later substring checks, ending in the generic number format.
                    if (field.getField().contains("plan_at") && (double) value != 0) {//将double后缀plan_at值转日期时间
                        tvValue.setText(DateTool.getDateTimeReal(((Double) value).longValue()));
                    } else if (field.getField().contains("received_At") && (double) value != 0) {
                        tvValue.setText(DateTool.getDateReal(((Double) value).longValue()));
                    } else if (field.getField().contains("money")) {
                        // -1 means no amount and is displayed as ¥0.
                        if ((double) value == -1) {
                            tvValue.setText("¥" + NumberFormatTool.format(0));
                        } else {
                            tvValue.setText("¥" + NumberFormatTool.format(value));
                        }
                    } else if (field.getField().contains("remind_type")) {
                        tvValue.setText(RemainType.getRemainTypeName((double) value));
                    } else if (field.getField().contains("discount")) {
                        tvValue.setText("" + NumberFormatTool.format(value, 2, true) + "%");
                    } else {
                        tvValue.setText("" + NumberFormatTool.format(value, 3, true));
                    }
                } else if (field.getField().contains("payee_user")) {
                    // payee_user holds a nested map; only its realname entry is shown.
                    tvValue.setText("" + (String) ((LinkedTreeMap) value).get("realname"));
                } else if (field.getField().contains("attachments")) {
                    // Joins each attachment's original_name with ";" and no trailing separator,
                    // e.g. two maps named a.pdf and b.png give "a.pdf;b.png"; an empty list leaves
                    // the value blank.
                    List<LinkedTreeMap<String, Object>> list = (List<LinkedTreeMap<String, Object>>) value;
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < list.size(); i++) {
                        LinkedTreeMap<String, Object> path = list.get(i);
                        if (i == list.size() - 1) {
                            sb.append(path.get("original_name"));
                        } else {
                            sb.append(path.get("original_name") + ";");
                        }
                    }
                    if (sb.length() > 0) {
                        tvValue.setText(sb.toString());
                    }
                } else {
                    tvValue.setText("" + value);
                }

                tvKey.setText(key + "：");

                // The row is added only when the value text is non-empty, e.g. an empty string or
                // an empty attachment list adds nothing.
                if (!TextUtils.isEmpty(tvValue.getText().toString())) {
                    layout.addView(inflate);
                }
            }
        }
    }

    //变化内容为LinkedTreeMap对
    public void setObjectContent(final OrderLogBean item, LinkedTreeMap<String, Object> map, LinearLayout layout) {
        // The chosen list sets both which keys are read from the map and the order of the rows;
        // unknown field names keep the empty list.
        List<OrderLogField> fieldOrder = new ArrayList<>();
        if (TextUtils.equals(item.getFiled(), "proInfo")) {
            fieldOrder = FieldArrayOfOrderLog.PRODUCT.getFieldOrder();
        } else if (TextUtils.equals(item.getFiled(), "planPayment")) {
            fieldOrder = FieldArrayOfOrderLog.RETURN_MONEY_PLAN.getFieldOrder();
        } else if (TextUtils.equals(item.getFiled(), "paymentRecord")) {
            fieldOrder = FieldArrayOfOrderLog.RETURN_MONEY_RECORD.getFieldOrder();
        }
        for (OrderLogField field : fieldOrder) {
            setKVContent(item, field, map, layout);
        }
    }

    //变化内容为包含修改前、修改后字段视图
    public View setTitleView(final OrderLogBean item, Object object, int flag) {//1：before 2：back
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_order_have_title_content, null);
        TextView tvTitle = inflate.findViewById(R.id.tv_title);
        LinearLayout llContent = inflate.findViewById(R.id.ll_content2);

        String title = "修改后：";
        if (flag == 1) {
            title = "修改前：";
        }
        tvTitle.setText(title);
        tvTitle.setPadding(0, flag == 1 ? 0 : DensityUtil.dp2px(3), 0, 0);
        if (object instanceof LinkedTreeMap) {
            // For maps it rereads the before or back content from the item by flag rather than
            // using the passed object; from onBindViewHolder these are the same value.
            LinkedTreeMap<String, Object> obj = (LinkedTreeMap<String, Object>) ((flag == 1) ? item.getBeforeContent() : item.getBackContent());
            setObjectContent(item, obj, llContent);
        } else if (object instanceof String || object instanceof Double || object instanceof Integer) {
            setStringView(item, object, llContent);
        }
        return inflate;
    }

    //变化内容为String或者double/Integer
    public void setStringView(final OrderLogBean item, Object value, LinearLayout layout) {
        if (value != null) {
            String target = String.valueOf(value);
            // Also skips values whose text is "null", not only Java null.
            if (!TextUtils.equals("" + target, "null")) {
                TextView textView = new TextView(this.context);
                // Field type is checked before field name, so a long-typed deal_money is shown as
                // a date, not as money.
                if (TextUtils.equals(item.getFiledType(), "long")) {
                    textView.setText(getDate(value));
                } else if (TextUtils.equals(item.getFiledType(), "date")) {
                    // The date type requires a String of digits: the value is cast to CharSequence
                    // and parsed with Long.valueOf.
                    textView.setText(!TextUtils.isEmpty((CharSequence) value) ? DateTool.getDateReal(Long.valueOf((String) value)) : "");
                } else if (TextUtils.equals(item.getFiledType(), "time")) {
                    textView.setText(value + "");
                } else if (TextUtils.equals(item.getFiled(), "deal_money")) {
                    textView.setText("¥" + NumberFormatTool.format(value));//成交金额 格式处理
                } else if (TextUtils.equals(item.getFiled(), "9fd76d6d-3260-41c8-b0f4-7c321e4d7254")) {
                    textView.setText(((String) value).replace("|", ";"));
                } else {
                    textView.setText("" + value);
                }
                // Empty results add no view, e.g. a long-typed value that is neither a String nor
                // a Double formats to "".
                if (!TextUtils.isEmpty(textView.getText().toString())) {
                    textView.setTextSize(14);
                    if (TextUtils.equals(item.getFiled(), "deal_money")) {
                        textView.setTextColor(Color.parseColor("#f5625a"));
                    } else {
                        textView.setTextColor(Color.parseColor("#666666"));
                    }

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // A 48dp right margin keeps long text away from the row's right edge.
                    params.rightMargin = DensityUtil.dp2px(48);
                    textView.setLayoutParams(params);
                    layout.addView(textView);
                }
            }
        }
    }

    /**
     * Digit strings and Doubles are converted to long and formatted as date-time; empty strings
     * and other types give "".
     */
    private String getDate(Object object) {
        String result = "";
        if (object instanceof String) {
            if (!TextUtils.isEmpty((String) object)) {
                result = DateTool.getDateTimeReal(Long.valueOf((String) object));
            }
        } else if (object instanceof Double) {
            if (object != null) {
                result = DateTool.getDateTimeReal(((Double) object).longValue());
            }
        }
        return result;
    }

    /**
     * Caches the subviews of item_order_log so each bind avoids repeated findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        View vLine;
        TextView tvName;
        TextView tvTitle;
        LinearLayout llContent;
        TextView tvTime;
        View vSplite;
        LinearLayout llLine;

        public ViewHolder(View itemView) {
            super(itemView);
            vLine = itemView.findViewById(R.id.v_line);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTitle = itemView.findViewById(R.id.tv_title);
            llContent = itemView.findViewById(R.id.ll_content);
            tvTime = itemView.findViewById(R.id.tv_time);
            vSplite = itemView.findViewById(R.id.v_splite);
            llLine = itemView.findViewById(R.id.ll_line);
        }
    }
}
