/*
 * Maps a business domain plus a field type to a DynamicPropertyCell subclass and builds an
 * instance of it by reflection. One eagerly created instance holds a HashMap filled once in an
 * instance initializer. Its keys come from geTypeForDomain as the domain string, an underscore and
 * the type. createViewInstanceForType builds the key from the given domain for system properties,
 * or from DIY_TYPE for custom ones. It then looks up the class and calls its public Context
 * constructor, and a missing key or a failed construction yields null rather than an exception.
 */
package com.mirevik.oa.v2.common.dynamicproperty.common;

import android.content.Context;

import com.mirevik.oa.v2.common.dynamicproperty.widget.DynamicPropertyCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.basic.DPAttachmentCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.basic.DPCheckRepeatPhoneCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.basic.DPDateCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.basic.DPDateTimeCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.basic.DPEmailCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.basic.DPMultiChoicesCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.basic.DPMultiLinesCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.basic.DPNaturalNumberCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.basic.DPNumberCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.basic.DPPhoneCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.basic.DPRegionCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.basic.DPRemarkCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.basic.DPSingleChoiceCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.basic.DPSingleLineCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.basic.DPSystemDecimalCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.basic.DPTimeCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.basic.DPWebsiteCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.clue.DPClueNameCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.clue.DPClueStatusCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.clue.DPClueTagCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.customer.DPAddressCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.customer.DPContactBirthCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.customer.DPContactNameCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.customer.DPContactQQCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.customer.DPContactWXCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.customer.DPCustomerFromCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.customer.DPCustomerNameCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.customer.DPLocationCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.customer.DPMobilePhoneCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.customer.DPRoleChoiceCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.customer.DPStatusCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.customer.DPTagCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.customer.DPTelePhoneCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.follow.DPContactRoleCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.follow.DPCustomerStatusCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.follow.DPCustomerTagCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.follow.DPFollowContactNameCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.follow.DPFollowCustomerNameCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.follow.DPFollowDateTimeCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.follow.DPFollowTypeCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.order.DPDealMoneyCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.order.DPOrderCapitalReturnCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.order.DPOrderCustomerCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.order.DPOrderDateCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.order.DPOrderPlanCapitalReturnCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.order.DPOrderProductCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.product.DPPicAttachmentCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.sale.DPSaleDateCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.sale.DPSaleNameCell;
import com.mirevik.oa.v2.common.dynamicproperty.widget.sale.DPSaleStageCell;

import java.lang.reflect.Constructor;
import java.util.HashMap;

public class ConfigViewManager {
    /**
     * Created when the class initializes, so getInstance never returns null and needs no locking;
     * the private constructor makes this the only instance.
     */
    private static ConfigViewManager ourInstance = new ConfigViewManager();

    public static ConfigViewManager getInstance() {
        return ourInstance;
    }

    /**
     * Builds a lookup key: CUSTOMER with "loc.addr" gives "customer_loc.addr". A null domain
     * throws NullPointerException at getDomain, and a null type puts the text "null" after the
     * underscore.
     */
    public static String geTypeForDomain(BusinessDomain domain, String type) {
        return domain.getDomain() + "_" + type;
    }

    /**
     * Double-brace initialization: an anonymous HashMap subclass whose initializer block runs the
     * put calls below once, when the singleton is built. Nothing in this class writes to the map
     * afterwards, so lookups see only these entries. Several keys share one cell class, such as
     * DPSingleLineCell for many text fields. A later put with an identical key would replace the
     * earlier entry without any warning.
     */
    private HashMap<String, Class<?>> viewMap = new HashMap<String, Class<?>>() {
        {
            /* 自定义模块 */
            put(geTypeForDomain(BusinessDomain.DIY_TYPE, "string"), DPSingleLineCell.class);
            // Custom-field entries are keyed by the raw field type, because
            // createViewInstanceForType uses DIY_TYPE for every non-system property, whatever
            // domain was passed. For example, type "text" becomes "diy_type_text" and yields a
            // DPMultiLinesCell.
            put(geTypeForDomain(BusinessDomain.DIY_TYPE, "text"), DPMultiLinesCell.class);
            put(geTypeForDomain(BusinessDomain.DIY_TYPE, "double"), DPNumberCell.class);
            put(geTypeForDomain(BusinessDomain.DIY_TYPE, "int"), DPNaturalNumberCell.class);
            put(geTypeForDomain(BusinessDomain.DIY_TYPE, "date"), DPDateCell.class);
            put(geTypeForDomain(BusinessDomain.DIY_TYPE, "time"), DPTimeCell.class);
            // The "long" type gets a date-time cell, not a numeric one; numeric custom fields use
            // "double" and "int" above.
            put(geTypeForDomain(BusinessDomain.DIY_TYPE, "long"), DPDateTimeCell.class);
            // "list" and "select" are two separate keys that both resolve to the single-choice
            // cell.
            put(geTypeForDomain(BusinessDomain.DIY_TYPE, "list"), DPSingleChoiceCell.class);
            put(geTypeForDomain(BusinessDomain.DIY_TYPE, "select"), DPSingleChoiceCell.class);
            put(geTypeForDomain(BusinessDomain.DIY_TYPE, "multi-select"), DPMultiChoicesCell.class);
            put(geTypeForDomain(BusinessDomain.DIY_TYPE, "tel"), DPPhoneCell.class);
            put(geTypeForDomain(BusinessDomain.DIY_TYPE, "email"), DPEmailCell.class);
            put(geTypeForDomain(BusinessDomain.DIY_TYPE, "url"), DPWebsiteCell.class);
            /* 客户模块 */
            put(geTypeForDomain(BusinessDomain.CUSTOMER, "name"), DPCustomerNameCell.class);
            put(geTypeForDomain(BusinessDomain.CUSTOMER, "position"), DPLocationCell.class);
            // System keys may contain dots because the name is used verbatim after the prefix, so
            // "loc.addr" becomes "customer_loc.addr".
            put(geTypeForDomain(BusinessDomain.CUSTOMER, "loc.addr"), DPAddressCell.class);
            put(geTypeForDomain(BusinessDomain.CUSTOMER, "contacts.name"), DPSingleLineCell.class);
            put(geTypeForDomain(BusinessDomain.CUSTOMER, "contacts.tel"), DPMobilePhoneCell.class);
            put(geTypeForDomain(BusinessDomain.CUSTOMER, "contacts.wiretel"), DPTelePhoneCell.class);
            // The same field name appears in several domains (statusId, tags, name) with different
            // cells, and the domain prefix keeps those keys apart. For example, "customer_tags"
            // maps to DPTagCell while "follow_tags" maps to DPCustomerTagCell.
            put(geTypeForDomain(BusinessDomain.CUSTOMER, "statusId"), DPStatusCell.class);
            put(geTypeForDomain(BusinessDomain.CUSTOMER, "tags"), DPTagCell.class);
            put(geTypeForDomain(BusinessDomain.CUSTOMER, "webSite"), DPWebsiteCell.class);
            put(geTypeForDomain(BusinessDomain.CUSTOMER, "summary"), DPMultiLinesCell.class);
            put(geTypeForDomain(BusinessDomain.CUSTOMER, "attachment"), DPAttachmentCell.class);
            put(geTypeForDomain(BusinessDomain.CUSTOMER, "regional"), DPRegionCell.class);
            put(geTypeForDomain(BusinessDomain.CUSTOMER, "firstCustomerSource"), DPCustomerFromCell.class);
            /* 联系人模块 */
            put(geTypeForDomain(BusinessDomain.CONTACT, "name"), DPContactNameCell.class);
            put(geTypeForDomain(BusinessDomain.CONTACT, "wx"), DPContactWXCell.class);
            // Contact keys have no "contacts." prefix, unlike the customer block, so "contact_tel"
            // and "customer_contacts.tel" are separate entries that both use DPMobilePhoneCell.
            put(geTypeForDomain(BusinessDomain.CONTACT, "wiretel"), DPTelePhoneCell.class);
            put(geTypeForDomain(BusinessDomain.CONTACT, "tel"), DPMobilePhoneCell.class);
            put(geTypeForDomain(BusinessDomain.CONTACT, "birth"), DPContactBirthCell.class);
            put(geTypeForDomain(BusinessDomain.CONTACT, "role"), DPRoleChoiceCell.class);
            put(geTypeForDomain(BusinessDomain.CONTACT, "memo"), DPMultiLinesCell.class);
            put(geTypeForDomain(BusinessDomain.CONTACT, "qq"), DPContactQQCell.class);
            put(geTypeForDomain(BusinessDomain.CONTACT, "deptName"), DPSingleLineCell.class);
            put(geTypeForDomain(BusinessDomain.CONTACT, "email"), DPEmailCell.class);
            /* 产品模块 */
            put(geTypeForDomain(BusinessDomain.PRODUCT, "category"), DPSingleLineCell.class);
            put(geTypeForDomain(BusinessDomain.PRODUCT, "image"), DPPicAttachmentCell.class);
            put(geTypeForDomain(BusinessDomain.PRODUCT, "name"), DPSingleLineCell.class);
            // Stock and unit price use the system decimal cell, not the DPNumberCell that custom
            // "double" fields get.
            put(geTypeForDomain(BusinessDomain.PRODUCT, "stock"), DPSystemDecimalCell.class);
            put(geTypeForDomain(BusinessDomain.PRODUCT, "memo"), DPMultiLinesCell.class);
            put(geTypeForDomain(BusinessDomain.PRODUCT, "unitPrice"), DPSystemDecimalCell.class);
            put(geTypeForDomain(BusinessDomain.PRODUCT, "unit"), DPSingleLineCell.class);
            /* 订单模块 */
            put(geTypeForDomain(BusinessDomain.ORDER, "title"), DPSingleLineCell.class);
            // Order and sale entries reuse the same customer, product and money cells; see
            // cusName, product and estimatedAmount in the SALE block.
            put(geTypeForDomain(BusinessDomain.ORDER, "customerName"), DPOrderCustomerCell.class);
            put(geTypeForDomain(BusinessDomain.ORDER, "proInfo"), DPOrderProductCell.class);
            put(geTypeForDomain(BusinessDomain.ORDER, "dealMoney"), DPDealMoneyCell.class);
            put(geTypeForDomain(BusinessDomain.ORDER, "planPayments"), DPOrderPlanCapitalReturnCell.class);
            put(geTypeForDomain(BusinessDomain.ORDER, "paymentRecords"), DPOrderCapitalReturnCell.class);
            put(geTypeForDomain(BusinessDomain.ORDER, "orderNum"), DPSingleLineCell.class);
            // Start and end dates map to one class, but each lookup builds a new instance, so the
            // two fields never share a cell object.
            put(geTypeForDomain(BusinessDomain.ORDER, "startAt"), DPOrderDateCell.class);
            put(geTypeForDomain(BusinessDomain.ORDER, "endAt"), DPOrderDateCell.class);
            put(geTypeForDomain(BusinessDomain.ORDER, "attachment"), DPAttachmentCell.class);
            put(geTypeForDomain(BusinessDomain.ORDER, "remark"), DPMultiLinesCell.class);

            /**线索模块 **/
            put(geTypeForDomain(BusinessDomain.CLUE, "name"), DPClueNameCell.class);
            put(geTypeForDomain(BusinessDomain.CLUE, "companyName"), DPSingleLineCell.class);
            put(geTypeForDomain(BusinessDomain.CLUE, "scopeBusiness"), DPMultiLinesCell.class);
            // The clue cellphone key uses the repeat-checking phone cell, while the clue tel key
            // uses the plain phone cell.
            put(geTypeForDomain(BusinessDomain.CLUE, "cellphone"), DPCheckRepeatPhoneCell.class);
            put(geTypeForDomain(BusinessDomain.CLUE, "tel"), DPPhoneCell.class);
            put(geTypeForDomain(BusinessDomain.CLUE, "region"), DPRegionCell.class);
            put(geTypeForDomain(BusinessDomain.CLUE, "address"), DPMultiLinesCell.class);
            put(geTypeForDomain(BusinessDomain.CLUE, "remark"), DPRemarkCell.class);
            put(geTypeForDomain(BusinessDomain.CLUE, "status"), DPClueStatusCell.class);
            put(geTypeForDomain(BusinessDomain.CLUE, "tags"), DPClueTagCell.class);
            /* 销售机会模块 */
            put(geTypeForDomain(BusinessDomain.SALE, "name"), DPSaleNameCell.class);
            put(geTypeForDomain(BusinessDomain.SALE, "cusName"), DPOrderCustomerCell.class);
            put(geTypeForDomain(BusinessDomain.SALE, "stageId"), DPSaleStageCell.class);
            put(geTypeForDomain(BusinessDomain.SALE, "product"), DPOrderProductCell.class);
            put(geTypeForDomain(BusinessDomain.SALE, "estimatedAmount"), DPDealMoneyCell.class);
            put(geTypeForDomain(BusinessDomain.SALE, "estimatedTime"), DPSaleDateCell.class);
            // Two distinct sale fields resolve to the generic single-choice cell.
            put(geTypeForDomain(BusinessDomain.SALE, "chanceType"), DPSingleChoiceCell.class);
            put(geTypeForDomain(BusinessDomain.SALE, "chanceSource"), DPSingleChoiceCell.class);
            put(geTypeForDomain(BusinessDomain.SALE, "memo"), DPMultiLinesCell.class);
            /* 跟进记录模块 */
            put(geTypeForDomain(BusinessDomain.FOLLOW, "typeId"), DPFollowTypeCell.class);
            put(geTypeForDomain(BusinessDomain.FOLLOW, "customerName"), DPFollowCustomerNameCell.class);
            put(geTypeForDomain(BusinessDomain.FOLLOW, "contactName"), DPFollowContactNameCell.class);
            put(geTypeForDomain(BusinessDomain.FOLLOW, "contactRole"), DPContactRoleCell.class);
            put(geTypeForDomain(BusinessDomain.FOLLOW, "remindAt"), DPFollowDateTimeCell.class);
            put(geTypeForDomain(BusinessDomain.FOLLOW, "statusId"), DPCustomerStatusCell.class);
            put(geTypeForDomain(BusinessDomain.FOLLOW, "tags"), DPCustomerTagCell.class);
        }
    };

    /**
     * Private, so ourInstance is the only instance; the map above is filled as part of this
     * construction.
     */
    private ConfigViewManager() {
    }

    /**
     * 根据业务模块和业务类型，创建对应的cell
     *
     * @param domain   业务模块
     * @param type     业务类型
     * @param context  上下文
     * @param isSystem 是否是系统属性
     * @return 对应的DynamicPropertyCell
     */
    public DynamicPropertyCell createViewInstanceForType(BusinessDomain domain, String type, Context context, boolean isSystem) {
        // Stays null when the key has no entry or when any step below throws.
        DynamicPropertyCell cell = null;
        try {
            // For system properties the caller's domain prefixes the type: (CUSTOMER, "name",
            // true) gives "customer_name" and a DPCustomerNameCell. For custom properties the
            // domain is ignored: (ORDER, "select", false) gives "diy_type_select" and a
            // DPSingleChoiceCell. A null domain with isSystem true throws here and is caught
            // below.
            String key = isSystem ? geTypeForDomain(domain, type) : geTypeForDomain(BusinessDomain.DIY_TYPE, type);
            // An unknown key makes get return null, which skips construction, so the method
            // returns null without logging anything.
            Class cls = viewMap.get(key);
            if (cls != null) {
                // getConstructor finds only a public constructor taking exactly one Context; a
                // mapped class without one throws NoSuchMethodException.
                Constructor constructor = cls.getConstructor(Context.class);
                // Each call creates a new cell. The cast assumes every mapped class extends
                // DynamicPropertyCell, and an exception thrown inside the cell constructor arrives
                // as InvocationTargetException.
                cell = (DynamicPropertyCell) constructor.newInstance(context);
            }
        } catch (Exception e) {
            // Every checked reflection failure and any runtime exception from the key, lookup or
            // cast ends up here. The stack trace is printed and the method falls through to return
            // null, so callers must check the result for null.
            e.printStackTrace();
        }

        return cell;
    }
}
