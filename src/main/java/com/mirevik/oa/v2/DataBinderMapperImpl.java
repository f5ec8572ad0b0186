/*
 * Maps layout resource ids and root-view tags to the binding class for each of fourteen layouts.
 * getDataBinder works in two steps. It first translates an R.layout id into a local constant from
 * 1 to 14. It then switches on that constant, checks that the view's tag equals the single
 * expected "layout/<name>_0" string, and constructs the matching binding. getLayoutId goes the
 * other way, from tag string to R.layout id. convertBrIdToString turns a numeric id into its name.
 * Adding a layout means updating the constants, both lookup tables and the switch together.
 */
package com.mirevik.oa.v2;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mirevik.oa.v2.databinding.ActivityAddCusromerAndContactBindingImpl;
import com.mirevik.oa.v2.databinding.ActivityAfterSaleBindingImpl;
import com.mirevik.oa.v2.databinding.ActivityBlogsBindingImpl;
import com.mirevik.oa.v2.databinding.ActivityDashboardDetailBindingImpl;
import com.mirevik.oa.v2.databinding.ActivityProductBindingImpl;
import com.mirevik.oa.v2.databinding.DialogFollowupTypePickBindingImpl;
import com.mirevik.oa.v2.databinding.IncludeCommonTitleBindingImpl;
import com.mirevik.oa.v2.databinding.IncludeCommonTitleTextButtonBindingImpl;
import com.mirevik.oa.v2.databinding.IncludeItemCutomerContactMobileBindingImpl;
import com.mirevik.oa.v2.databinding.IncludeMobilePhoneCellBindingImpl;
import com.mirevik.oa.v2.databinding.IncludeTelPhoneCellBindingImpl;
import com.mirevik.oa.v2.databinding.IncludeTitleBindingImpl;
import com.mirevik.oa.v2.databinding.WidgetMobilePhoneCellBindingImpl;
import com.mirevik.oa.v2.databinding.WidgetTelePhoneCellBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key. getDataBinder
   * therefore treats 0 as a layout this mapper does not handle.
   */
  private static final int LAYOUT_ACTIVITYADDCUSROMERANDCONTACT = 1;

  private static final int LAYOUT_ACTIVITYAFTERSALE = 2;

  private static final int LAYOUT_ACTIVITYBLOGS = 3;

  private static final int LAYOUT_ACTIVITYDASHBOARDDETAIL = 4;

  private static final int LAYOUT_ACTIVITYPRODUCT = 5;

  private static final int LAYOUT_DIALOGFOLLOWUPTYPEPICK = 6;

  private static final int LAYOUT_INCLUDECOMMONTITLE = 7;

  private static final int LAYOUT_INCLUDECOMMONTITLETEXTBUTTON = 8;

  private static final int LAYOUT_INCLUDEITEMCUTOMERCONTACTMOBILE = 9;

  private static final int LAYOUT_INCLUDEMOBILEPHONECELL = 10;

  private static final int LAYOUT_INCLUDETELPHONECELL = 11;

  private static final int LAYOUT_INCLUDETITLE = 12;

  private static final int LAYOUT_WIDGETMOBILEPHONECELL = 13;

  private static final int LAYOUT_WIDGETTELEPHONECELL = 14;

  /**
   * The keys are R.layout ids and the values are the local constants above. The capacity of 14
   * matches the number of entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    // This block runs once when the class is loaded, so the table is complete before any
    // getDataBinder call.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_cusromer_and_contact, LAYOUT_ACTIVITYADDCUSROMERANDCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_after_sale, LAYOUT_ACTIVITYAFTERSALE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_blogs, LAYOUT_ACTIVITYBLOGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dashboard_detail, LAYOUT_ACTIVITYDASHBOARDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product, LAYOUT_ACTIVITYPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_followup_type_pick, LAYOUT_DIALOGFOLLOWUPTYPEPICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_common_title, LAYOUT_INCLUDECOMMONTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_common_title_text_button, LAYOUT_INCLUDECOMMONTITLETEXTBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_item_cutomer_contact_mobile, LAYOUT_INCLUDEITEMCUTOMERCONTACTMOBILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_mobile_phone_cell, LAYOUT_INCLUDEMOBILEPHONECELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_tel_phone_cell, LAYOUT_INCLUDETELPHONECELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_title, LAYOUT_INCLUDETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_mobile_phone_cell, LAYOUT_WIDGETMOBILEPHONECELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_tele_phone_cell, LAYOUT_WIDGETTELEPHONECELL);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0, skips the whole block and returns null at the end. A null
    // result signals to the caller that this mapper does not handle the layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is what picks the binding variant. An untagged view cannot be matched, so it fails
      // with a RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, and a mismatch throws an
      // IllegalArgumentException that shows the received tag. For example, R.layout.activity_blogs
      // maps to 3, tag "layout/activity_blogs_0" is required, and the result is an
      // ActivityBlogsBindingImpl.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDCUSROMERANDCONTACT: {
          if ("layout/activity_add_cusromer_and_contact_0".equals(tag)) {
            return new ActivityAddCusromerAndContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_cusromer_and_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAFTERSALE: {
          if ("layout/activity_after_sale_0".equals(tag)) {
            return new ActivityAfterSaleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_after_sale is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBLOGS: {
          if ("layout/activity_blogs_0".equals(tag)) {
            return new ActivityBlogsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_blogs is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDASHBOARDDETAIL: {
          if ("layout/activity_dashboard_detail_0".equals(tag)) {
            return new ActivityDashboardDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_dashboard_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCT: {
          if ("layout/activity_product_0".equals(tag)) {
            return new ActivityProductBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFOLLOWUPTYPEPICK: {
          if ("layout/dialog_followup_type_pick_0".equals(tag)) {
            return new DialogFollowupTypePickBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_followup_type_pick is invalid. Received: " + tag);
        }
        // The title includes and the phone-cell layouts follow the same pattern as the activity
        // cases: one accepted tag per layout, and anything else throws.
        case  LAYOUT_INCLUDECOMMONTITLE: {
          if ("layout/include_common_title_0".equals(tag)) {
            return new IncludeCommonTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_common_title is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDECOMMONTITLETEXTBUTTON: {
          if ("layout/include_common_title_text_button_0".equals(tag)) {
            return new IncludeCommonTitleTextButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_common_title_text_button is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEITEMCUTOMERCONTACTMOBILE: {
          if ("layout/include_item_cutomer_contact_mobile_0".equals(tag)) {
            return new IncludeItemCutomerContactMobileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_item_cutomer_contact_mobile is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDEMOBILEPHONECELL: {
          if ("layout/include_mobile_phone_cell_0".equals(tag)) {
            return new IncludeMobilePhoneCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_mobile_phone_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETELPHONECELL: {
          if ("layout/include_tel_phone_cell_0".equals(tag)) {
            return new IncludeTelPhoneCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_tel_phone_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETITLE: {
          if ("layout/include_title_0".equals(tag)) {
            return new IncludeTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_title is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETMOBILEPHONECELL: {
          if ("layout/widget_mobile_phone_cell_0".equals(tag)) {
            return new WidgetMobilePhoneCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_mobile_phone_cell is invalid. Received: " + tag);
        }
        // This is the last of the fourteen constants. Every known id therefore either returns a
        // binding or throws before reaching the final null.
        case  LAYOUT_WIDGETTELEPHONECELL: {
          if ("layout/widget_tele_phone_cell_0".equals(tag)) {
            return new WidgetTelePhoneCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_tele_phone_cell is invalid. Received: " + tag);
        }
      }
    }
    // Only layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP reach this line.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returning early on a null or empty array prevents views[0] from being read out of range
    // below.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and a missing tag throws just as in the single-view
      // overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases. For every layout, this overload therefore returns null after the
      // tag check.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same "no layout" value that an unknown tag gets below.
    if (tag == null) {
      return 0;
    }
    // InnerLayoutIdLookup is a nested holder class. Java initialises it, and fills its map, on the
    // first call that reaches this line.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check stops a missing key from being unboxed into a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is present, so any other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single mapper added next.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Reports the base-adapters mapper from androidx.databinding.library as this mapper's one
    // dependency, so that the framework can consult it as well.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The id-to-name table behind convertBrIdToString. It holds only 0 mapped to "_all", matching
   * BR._all.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * The reverse of the switch in getDataBinder: it maps each tag string to its R.layout id. The
   * fourteen tags must stay identical to the strings compared there, or getLayoutId and
   * getDataBinder will disagree.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      sKeys.put("layout/activity_add_cusromer_and_contact_0", R.layout.activity_add_cusromer_and_contact);
      sKeys.put("layout/activity_after_sale_0", R.layout.activity_after_sale);
      sKeys.put("layout/activity_blogs_0", R.layout.activity_blogs);
      sKeys.put("layout/activity_dashboard_detail_0", R.layout.activity_dashboard_detail);
      sKeys.put("layout/activity_product_0", R.layout.activity_product);
      sKeys.put("layout/dialog_followup_type_pick_0", R.layout.dialog_followup_type_pick);
      sKeys.put("layout/include_common_title_0", R.layout.include_common_title);
      sKeys.put("layout/include_common_title_text_button_0", R.layout.include_common_title_text_button);
      sKeys.put("layout/include_item_cutomer_contact_mobile_0", R.layout.include_item_cutomer_contact_mobile);
      sKeys.put("layout/include_mobile_phone_cell_0", R.layout.include_mobile_phone_cell);
      sKeys.put("layout/include_tel_phone_cell_0", R.layout.include_tel_phone_cell);
      sKeys.put("layout/include_title_0", R.layout.include_title);
      sKeys.put("layout/widget_mobile_phone_cell_0", R.layout.widget_mobile_phone_cell);
      sKeys.put("layout/widget_tele_phone_cell_0", R.layout.widget_tele_phone_cell);
    }
  }
}
