/*
 * Maps each business domain's field keys to cell widget classes and creates a fresh cell for a
 * field on request. A single eagerly built instance holds a map whose keys are the domain string,
 * an underscore, and a field key, such as "customer_tags". System fields are looked up under their
 * own domain, while every non-system field is looked up under the DIY domain by its data type. The
 * matching class is instantiated by reflection through its Context constructor; an unknown key or
 * any construction failure yields null instead of an exception.
 */
package com.mirevik.oa.v2.common.dynamicproperty2.common;

import android.content.Context;

import com.mirevik.oa.v2.common.dynamicproperty2.widget.DynamicPropertyCell;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.basic.DPAttachmentCell;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.basic.DPDateCell;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.basic.DPDateTimeCell;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.basic.DPEmailCell;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.basic.DPMultiChoicesCell;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.basic.DPMultiLinesCell;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.basic.DPNaturalNumberCell;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.basic.DPNumberCell;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.basic.DPPhoneCell;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.basic.DPRegionCell;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.basic.DPRemarkCell;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.basic.DPSingleChoiceCell;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.basic.DPSingleLineCell;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.basic.DPSystemDecimalCell;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.basic.DPTimeCell;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.basic.DPWebsiteCell;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.clue.DPClueStatusCell;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.clue.DPClueTagCell;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.customer.DPAddressCell;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.customer.DPContactBirthCell;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.customer.DPContactNameCell;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.customer.DPContactQQCell;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.customer.DPContactWXCell;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.customer.DPCustomerNameCell;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.customer.DPLocationCell;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.customer.DPMobilePhoneCell;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.customer.DPRoleChoiceCell;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.customer.DPStatusCell;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.customer.DPTagCell;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.customer.DPTelePhoneCell;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.follow.DPContactRoleCell;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.follow.DPCustomerStatusCell;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.follow.DPCustomerTagCell;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.follow.DPFollowContactNameCell;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.follow.DPFollowCustomerNameCell;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.follow.DPFollowDateTimeCell;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.follow.DPFollowTypeCell;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.order.DPDealMoneyCell;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.order.DPOrderCapitalReturnCell;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.order.DPOrderCustomerCell;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.order.DPOrderDateCell;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.order.DPOrderPlanCapitalReturnCell;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.order.DPOrderProductCell;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.sale.DPSaleNameCell;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.sale.DPSaleStageCell;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.task.DPTaskContentCell;
import com.mirevik.oa.v2.common.dynamicproperty2.widget.task.DPTaskTitleCell;

import java.lang.reflect.Constructor;
import java.util.HashMap;

/**
 * Only getInstance exposes the object, since the constructor is private.
 */
public class ConfigViewManager {
    /**
     * Created once during class initialisation, before any caller can reach getInstance, so the
     * map is already filled when it is first used.
     */
    private static ConfigViewManager ourInstance = new ConfigViewManager();
    /**
     * Filled in an instance initializer of an anonymous HashMap subclass; a second put with an
     * existing key replaces the earlier class, so each key must stay unique for its entry to
     * count.
     */
    private HashMap<String, Class<?>> viewMap = new HashMap<String, Class<?>>() {
        {

            //DIY
            put(geTypeForDomain(BusinessDomain.DIY_TYPE, "text"), DPSingleLineCell.class);
            // Like every DIY entry, this key is a data type such as textarea, not a field name,
            // and it is reached for custom properties of any domain.
            put(geTypeForDomain(BusinessDomain.DIY_TYPE, "textarea"), DPMultiLinesCell.class);
            put(geTypeForDomain(BusinessDomain.DIY_TYPE, "double"), DPNumberCell.class);
            put(geTypeForDomain(BusinessDomain.DIY_TYPE, "int"), DPNaturalNumberCell.class);
            put(geTypeForDomain(BusinessDomain.DIY_TYPE, "date"), DPDateCell.class);
            put(geTypeForDomain(BusinessDomain.DIY_TYPE, "time"), DPTimeCell.class);
            // The DIY type long is mapped to the date-time cell class, not a numeric one; int and
            // double above map to the number cells.
            put(geTypeForDomain(BusinessDomain.DIY_TYPE, "long"), DPDateTimeCell.class);
            put(geTypeForDomain(BusinessDomain.DIY_TYPE, "select"), DPSingleChoiceCell.class);
            // The key contains a hyphen, so a custom property's type must be exactly multi-select
            // to match.
            put(geTypeForDomain(BusinessDomain.DIY_TYPE, "multi-select"), DPMultiChoicesCell.class);
            put(geTypeForDomain(BusinessDomain.DIY_TYPE, "tel"), DPPhoneCell.class);
            put(geTypeForDomain(BusinessDomain.DIY_TYPE, "email"), DPEmailCell.class);
            put(geTypeForDomain(BusinessDomain.DIY_TYPE, "url"), DPWebsiteCell.class);

            //CUSTOMER
            put(geTypeForDomain(BusinessDomain.CUSTOMER, "name"), DPCustomerNameCell.class);
            // System keys are field names, so they must match the property model's name exactly,
            // including case, as in statusId and webSite.
            put(geTypeForDomain(BusinessDomain.CUSTOMER, "position"), DPLocationCell.class);
            put(geTypeForDomain(BusinessDomain.CUSTOMER, "loc.addr"), DPAddressCell.class);
            // Dotted names are plain string keys; the dot has no meaning to the lookup, so this
            // entry is only found with the full name contacts.name.
            put(geTypeForDomain(BusinessDomain.CUSTOMER, "contacts.name"), DPSingleLineCell.class);
            put(geTypeForDomain(BusinessDomain.CUSTOMER, "contacts.tel"), DPMobilePhoneCell.class);
            put(geTypeForDomain(BusinessDomain.CUSTOMER, "contacts.wiretel"), DPTelePhoneCell.class);
            put(geTypeForDomain(BusinessDomain.CUSTOMER, "statusId"), DPStatusCell.class);
            put(geTypeForDomain(BusinessDomain.CUSTOMER, "tags"), DPTagCell.class);
            put(geTypeForDomain(BusinessDomain.CUSTOMER, "webSite"), DPWebsiteCell.class);
            put(geTypeForDomain(BusinessDomain.CUSTOMER, "summary"), DPMultiLinesCell.class);
            put(geTypeForDomain(BusinessDomain.CUSTOMER, "attachment"), DPAttachmentCell.class);
            put(geTypeForDomain(BusinessDomain.CUSTOMER, "regional"), DPRegionCell.class);


            //CONTACT
            put(geTypeForDomain(BusinessDomain.CONTACT, "name"), DPContactNameCell.class);
            // Contact fields reuse the customer phone cells for tel and wiretel under their own
            // keys, e.g. contact_tel.
            put(geTypeForDomain(BusinessDomain.CONTACT, "wx"), DPContactWXCell.class);
            put(geTypeForDomain(BusinessDomain.CONTACT, "wiretel"), DPTelePhoneCell.class);
            put(geTypeForDomain(BusinessDomain.CONTACT, "tel"), DPMobilePhoneCell.class);
            put(geTypeForDomain(BusinessDomain.CONTACT, "birth"), DPContactBirthCell.class);
            put(geTypeForDomain(BusinessDomain.CONTACT, "role"), DPRoleChoiceCell.class);
            put(geTypeForDomain(BusinessDomain.CONTACT, "memo"), DPMultiLinesCell.class);
            put(geTypeForDomain(BusinessDomain.CONTACT, "qq"), DPContactQQCell.class);
            put(geTypeForDomain(BusinessDomain.CONTACT, "deptName"), DPSingleLineCell.class);
            put(geTypeForDomain(BusinessDomain.CONTACT, "email"), DPEmailCell.class);

            //PRODUCT
            put(geTypeForDomain(BusinessDomain.PRODUCT, "category"), DPSingleLineCell.class);
            put(geTypeForDomain(BusinessDomain.PRODUCT, "image"), DPAttachmentCell.class);
            put(geTypeForDomain(BusinessDomain.PRODUCT, "name"), DPSingleLineCell.class);
            // Product stock and unitPrice both use the system decimal cell.
            put(geTypeForDomain(BusinessDomain.PRODUCT, "stock"), DPSystemDecimalCell.class);
            put(geTypeForDomain(BusinessDomain.PRODUCT, "memo"), DPMultiLinesCell.class);
            put(geTypeForDomain(BusinessDomain.PRODUCT, "unitPrice"), DPSystemDecimalCell.class);
            put(geTypeForDomain(BusinessDomain.PRODUCT, "unit"), DPSingleLineCell.class);

            //ORDER
            put(geTypeForDomain(BusinessDomain.ORDER, "title"), DPSingleLineCell.class);
            // The domain prefix is part of the key, so order_customerName and follow_customerName
            // resolve to different classes although the field name is the same.
            put(geTypeForDomain(BusinessDomain.ORDER, "customerName"), DPOrderCustomerCell.class);
            put(geTypeForDomain(BusinessDomain.ORDER, "proInfo"), DPOrderProductCell.class);
            put(geTypeForDomain(BusinessDomain.ORDER, "dealMoney"), DPDealMoneyCell.class);
            put(geTypeForDomain(BusinessDomain.ORDER, "planPayments"), DPOrderPlanCapitalReturnCell.class);
            put(geTypeForDomain(BusinessDomain.ORDER, "paymentRecords"), DPOrderCapitalReturnCell.class);
            put(geTypeForDomain(BusinessDomain.ORDER, "orderNum"), DPSingleLineCell.class);
            // startAt and endAt share one date cell class; each lookup still builds a separate
            // instance.
            put(geTypeForDomain(BusinessDomain.ORDER, "startAt"), DPOrderDateCell.class);
            put(geTypeForDomain(BusinessDomain.ORDER, "endAt"), DPOrderDateCell.class);
            put(geTypeForDomain(BusinessDomain.ORDER, "attachment"), DPAttachmentCell.class);
            put(geTypeForDomain(BusinessDomain.ORDER, "remark"), DPMultiLinesCell.class);

            //CLUE
            put(geTypeForDomain(BusinessDomain.CLUE, "name"), DPSingleLineCell.class);
            put(geTypeForDomain(BusinessDomain.CLUE, "companyName"), DPSingleLineCell.class);
            put(geTypeForDomain(BusinessDomain.CLUE, "scopeBusiness"), DPMultiLinesCell.class);
            // cellphone and tel both resolve to the phone cell, while the clue remark below uses a
            // remark cell rather than the multi-line cell used for remarks elsewhere.
            put(geTypeForDomain(BusinessDomain.CLUE, "cellphone"), DPPhoneCell.class);
            put(geTypeForDomain(BusinessDomain.CLUE, "tel"), DPPhoneCell.class);
            put(geTypeForDomain(BusinessDomain.CLUE, "region"), DPRegionCell.class);
            put(geTypeForDomain(BusinessDomain.CLUE, "address"), DPMultiLinesCell.class);
            put(geTypeForDomain(BusinessDomain.CLUE, "remark"), DPRemarkCell.class);
            put(geTypeForDomain(BusinessDomain.CLUE, "status"), DPClueStatusCell.class);
            put(geTypeForDomain(BusinessDomain.CLUE, "tags"), DPClueTagCell.class);

            //SALE
            put(geTypeForDomain(BusinessDomain.SALE, "name"), DPSaleNameCell.class);
            // Sale entries reuse the order cells for the customer, product, amount and date
            // fields.
            put(geTypeForDomain(BusinessDomain.SALE, "cusName"), DPOrderCustomerCell.class);
            put(geTypeForDomain(BusinessDomain.SALE, "stageId"), DPSaleStageCell.class);
            put(geTypeForDomain(BusinessDomain.SALE, "product"), DPOrderProductCell.class);
            put(geTypeForDomain(BusinessDomain.SALE, "estimatedAmount"), DPDealMoneyCell.class);
            put(geTypeForDomain(BusinessDomain.SALE, "estimatedTime"), DPOrderDateCell.class);
            // chanceType and chanceSource both map to the generic single-choice cell.
            put(geTypeForDomain(BusinessDomain.SALE, "chanceType"), DPSingleChoiceCell.class);
            put(geTypeForDomain(BusinessDomain.SALE, "chanceSource"), DPSingleChoiceCell.class);
            put(geTypeForDomain(BusinessDomain.SALE, "memo"), DPMultiLinesCell.class);

            //FOLLOW
            put(geTypeForDomain(BusinessDomain.FOLLOW, "typeId"), DPFollowTypeCell.class);
            // Follow keys map to follow-specific cells, so follow_statusId and customer_statusId
            // give different classes.
            put(geTypeForDomain(BusinessDomain.FOLLOW, "customerName"), DPFollowCustomerNameCell.class);
            put(geTypeForDomain(BusinessDomain.FOLLOW, "contactName"), DPFollowContactNameCell.class);
            put(geTypeForDomain(BusinessDomain.FOLLOW, "contactRole"), DPContactRoleCell.class);
            put(geTypeForDomain(BusinessDomain.FOLLOW, "remindAt"), DPFollowDateTimeCell.class);
            put(geTypeForDomain(BusinessDomain.FOLLOW, "statusId"), DPCustomerStatusCell.class);
            put(geTypeForDomain(BusinessDomain.FOLLOW, "tags"), DPCustomerTagCell.class);

            //TASK
            put(geTypeForDomain(BusinessDomain.TASK, "title"), DPTaskTitleCell.class);
            put(geTypeForDomain(BusinessDomain.TASK, "content"), DPTaskContentCell.class);
            // The task key is attachments in the plural, unlike the attachment key of the customer
            // and order domains; lookups must use each spelling as written.
            put(geTypeForDomain(BusinessDomain.TASK, "attachments"), DPAttachmentCell.class);


        }
    };


    /**
     * Returns the one shared instance created at class load.
     */
    public static ConfigViewManager getInstance() {
        return ourInstance;
    }

    private ConfigViewManager() {
    }

    /**
     * Builds the lookup key by joining the domain string and the type with an underscore, e.g.
     * (ORDER, "title") gives "order_title"; the map initializer and the lookup both use it, so
     * keys share one format.
     */
    public static String geTypeForDomain(BusinessDomain domain, String type) {
        return domain.getDomain() + "_" + type;
    }

    /**
     * Returns a new cell for the field, or null when no class is registered or construction fails,
     * so callers must handle null. For example, (CUSTOMER, "tags", ctx, true) builds a DPTagCell,
     * while the same call with isSystem false looks up "diy_type_tags", which is absent, and
     * returns null.
     */
    public DynamicPropertyCell createViewInstanceForType(BusinessDomain domain, String type, Context context, boolean isSystem) {
        DynamicPropertyCell cell = null;
        try {
            String tp = "";
            // System fields are keyed by their own domain; all others ignore the domain argument
            // and use the DIY entries.
            if (isSystem) {
                tp = geTypeForDomain(domain, type);
            } else {
                tp = geTypeForDomain(BusinessDomain.DIY_TYPE, type);
            }

            Class<?> clazz = viewMap.get(tp);
            // A missing key skips construction and leaves cell null.
            if (clazz != null) {
                // Each mapped class needs a public constructor taking only a Context;
                // getConstructor finds public ones only, and a missing one throws
                // NoSuchMethodException, which the catch below absorbs.
                Constructor<?> c = clazz.getConstructor(Context.class);
                // The cast throws ClassCastException if a mapped class is not a
                // DynamicPropertyCell; that too ends in the catch.
                cell = (DynamicPropertyCell) c.newInstance(context);
            }
        } catch (Exception e) {
            // Every caught failure, including reflection errors and exceptions thrown inside the
            // cell constructor, is only printed, so cell stays null.
            e.printStackTrace();
        }
        return cell;
    }
}
