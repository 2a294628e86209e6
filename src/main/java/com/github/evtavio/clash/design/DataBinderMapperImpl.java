/*
 * Turns a layout resource id and an inflated root view into the matching binding object for the 64
 * layouts of this package, and answers the two reverse lookups the binding library asks for: which
 * layout id a root tag string stands for, and which property name a BR id stands for. In
 * getDataBinder, INTERNAL_LAYOUT_ID_LOOKUP first turns an R.layout id into a small local number. A
 * switch on that number then checks the root view's tag string before building the one binding
 * class that fits it. InnerLayoutIdLookup maps those same tag strings back to R.layout ids for
 * getLayoutId, and InnerBrLookup maps BR ids to names for convertBrIdToString. Every table is
 * filled once in a static initializer and only read afterwards, while collectDependencies hands
 * back four further mapper instances from other packages.
 */
package com.github.evtavio.clash.design;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.github.evtavio.clash.design.databinding.AdapterAppBindingImpl;
import com.github.evtavio.clash.design.databinding.AdapterEditableTextListBindingImpl;
import com.github.evtavio.clash.design.databinding.AdapterEditableTextMapBindingImpl;
import com.github.evtavio.clash.design.databinding.AdapterFileBindingImpl;
import com.github.evtavio.clash.design.databinding.AdapterLogMessageBindingImpl;
import com.github.evtavio.clash.design.databinding.AdapterProfileBindingImpl;
import com.github.evtavio.clash.design.databinding.AdapterProfileProviderBindingImpl;
import com.github.evtavio.clash.design.databinding.AdapterProviderBindingImpl;
import com.github.evtavio.clash.design.databinding.AdapterSideloadProviderBindingImpl;
import com.github.evtavio.clash.design.databinding.CommonRecyclerListBindingImpl;
import com.github.evtavio.clash.design.databinding.CommonRecyclerListNoPaddingBindingImpl;
import com.github.evtavio.clash.design.databinding.ComponentActionLabelBindingImpl;
import com.github.evtavio.clash.design.databinding.ComponentActionTextFieldBindingImpl;
import com.github.evtavio.clash.design.databinding.ComponentLargeActionLabelBindingImpl;
import com.github.evtavio.clash.design.databinding.DesignAboutBindingImpl;
import com.github.evtavio.clash.design.databinding.DesignAccessControlBindingImpl;
import com.github.evtavio.clash.design.databinding.DesignAccountBindingImpl;
import com.github.evtavio.clash.design.databinding.DesignAppCrashedBindingImpl;
import com.github.evtavio.clash.design.databinding.DesignCheckInBindingImpl;
import com.github.evtavio.clash.design.databinding.DesignCreateTicketBindingImpl;
import com.github.evtavio.clash.design.databinding.DesignFilesBindingImpl;
import com.github.evtavio.clash.design.databinding.DesignInviteBindingImpl;
import com.github.evtavio.clash.design.databinding.DesignLogcatBindingImpl;
import com.github.evtavio.clash.design.databinding.DesignLoginBindingImpl;
import com.github.evtavio.clash.design.databinding.DesignLogsBindingImpl;
import com.github.evtavio.clash.design.databinding.DesignMainBindingImpl;
import com.github.evtavio.clash.design.databinding.DesignNewProfileBindingImpl;
import com.github.evtavio.clash.design.databinding.DesignOnboardingBindingImpl;
import com.github.evtavio.clash.design.databinding.DesignPaymentUrlBindingImpl;
import com.github.evtavio.clash.design.databinding.DesignPlanDetailBindingImpl;
import com.github.evtavio.clash.design.databinding.DesignProfilesBindingImpl;
import com.github.evtavio.clash.design.databinding.DesignPropertiesBindingImpl;
import com.github.evtavio.clash.design.databinding.DesignProvidersBindingImpl;
import com.github.evtavio.clash.design.databinding.DesignProxyBindingImpl;
import com.github.evtavio.clash.design.databinding.DesignRegisterBindingImpl;
import com.github.evtavio.clash.design.databinding.DesignSettingsBindingImpl;
import com.github.evtavio.clash.design.databinding.DesignSettingsCommonBindingImpl;
import com.github.evtavio.clash.design.databinding.DesignShopBindingImpl;
import com.github.evtavio.clash.design.databinding.DesignShopBindingSw600dpImpl;
import com.github.evtavio.clash.design.databinding.DesignTicketDetailBindingImpl;
import com.github.evtavio.clash.design.databinding.DesignTicketListBindingImpl;
import com.github.evtavio.clash.design.databinding.DesignTrafficBindingImpl;
import com.github.evtavio.clash.design.databinding.DesignUpdateBindingImpl;
import com.github.evtavio.clash.design.databinding.DesignWalletBindingImpl;
import com.github.evtavio.clash.design.databinding.DialogEditableMapTextFieldBindingImpl;
import com.github.evtavio.clash.design.databinding.DialogFetchStatusBindingImpl;
import com.github.evtavio.clash.design.databinding.DialogFilesMenuBindingImpl;
import com.github.evtavio.clash.design.databinding.DialogPreferenceListBindingImpl;
import com.github.evtavio.clash.design.databinding.DialogProfilesMenuBindingImpl;
import com.github.evtavio.clash.design.databinding.DialogSearchBindingImpl;
import com.github.evtavio.clash.design.databinding.DialogTextFieldBindingImpl;
import com.github.evtavio.clash.design.databinding.ItemCommissionLogBindingImpl;
import com.github.evtavio.clash.design.databinding.ItemInviteCodeBindingImpl;
import com.github.evtavio.clash.design.databinding.ItemLoginDeviceBindingImpl;
import com.github.evtavio.clash.design.databinding.ItemOnboardingPageBindingImpl;
import com.github.evtavio.clash.design.databinding.ItemOrderBindingImpl;
import com.github.evtavio.clash.design.databinding.ItemShopOrderBindingImpl;
import com.github.evtavio.clash.design.databinding.ItemShopPlanBindingImpl;
import com.github.evtavio.clash.design.databinding.ItemTicketBindingImpl;
import com.github.evtavio.clash.design.databinding.ItemTicketMessageBindingImpl;
import com.github.evtavio.clash.design.databinding.ItemTrafficLogBindingImpl;
import com.github.evtavio.clash.design.databinding.PreferenceCategoryBindingImpl;
import com.github.evtavio.clash.design.databinding.PreferenceClickableBindingImpl;
import com.github.evtavio.clash.design.databinding.PreferenceSwitchBindingImpl;
import com.github.evtavio.clash.design.databinding.PreferenceTipsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields. Every method reads only the static tables or builds new objects, so
 * any two instances give the same answers for the same arguments.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 66; 38 and 39 went with the two layouts left out of the build. They must stay positive, because
   * getDataBinder reads a lookup result of 0 as "not a layout of this module", so a constant of 0
   * would never be dispatched. They must also stay unique, since two equal constants could not
   * both be switch cases.
   */
  private static final int LAYOUT_ADAPTERAPP = 1;

  /**
   * The local numbers follow the alphabetical order of the layout names. Each number is used by
   * exactly one put in the static block and one case in getDataBinder's switch.
   */
  private static final int LAYOUT_ADAPTEREDITABLETEXTLIST = 2;

  private static final int LAYOUT_ADAPTEREDITABLETEXTMAP = 3;

  private static final int LAYOUT_ADAPTERFILE = 4;

  private static final int LAYOUT_ADAPTERLOGMESSAGE = 5;

  /**
   * adapter_profile and adapter_profile_provider get separate numbers and separate cases. Their
   * tags differ only by a suffix, and the whole-string compare in the switch keeps them apart.
   */
  private static final int LAYOUT_ADAPTERPROFILE = 6;

  private static final int LAYOUT_ADAPTERPROFILEPROVIDER = 7;

  private static final int LAYOUT_ADAPTERPROVIDER = 8;

  private static final int LAYOUT_ADAPTERSIDELOADPROVIDER = 9;

  private static final int LAYOUT_COMMONRECYCLERLIST = 10;

  private static final int LAYOUT_COMMONRECYCLERLISTNOPADDING = 11;

  private static final int LAYOUT_COMPONENTACTIONLABEL = 12;

  private static final int LAYOUT_COMPONENTACTIONTEXTFIELD = 13;

  private static final int LAYOUT_COMPONENTLARGEACTIONLABEL = 14;

  private static final int LAYOUT_DESIGNABOUT = 15;

  private static final int LAYOUT_DESIGNACCESSCONTROL = 16;

  private static final int LAYOUT_DESIGNACCOUNT = 17;

  private static final int LAYOUT_DESIGNAPPCRASHED = 18;

  private static final int LAYOUT_DESIGNCHECKIN = 19;

  private static final int LAYOUT_DESIGNCREATETICKET = 20;

  private static final int LAYOUT_DESIGNFILES = 21;

  private static final int LAYOUT_DESIGNINVITE = 22;

  private static final int LAYOUT_DESIGNLOGCAT = 23;

  private static final int LAYOUT_DESIGNLOGIN = 24;

  private static final int LAYOUT_DESIGNLOGS = 25;

  /**
   * Example of the full path: R.layout.design_main looks up to this value 26, and the matching
   * case builds DesignMainBindingImpl once the root tag equals "layout/design_main_0".
   */
  private static final int LAYOUT_DESIGNMAIN = 26;

  private static final int LAYOUT_DESIGNNEWPROFILE = 27;

  private static final int LAYOUT_DESIGNONBOARDING = 28;

  private static final int LAYOUT_DESIGNPAYMENTURL = 29;

  private static final int LAYOUT_DESIGNPLANDETAIL = 30;

  private static final int LAYOUT_DESIGNPROFILES = 31;

  private static final int LAYOUT_DESIGNPROPERTIES = 32;

  private static final int LAYOUT_DESIGNPROVIDERS = 33;

  private static final int LAYOUT_DESIGNPROXY = 34;

  private static final int LAYOUT_DESIGNREGISTER = 35;

  private static final int LAYOUT_DESIGNSETTINGS = 36;

  private static final int LAYOUT_DESIGNSETTINGSCOMMON = 37;

  /**
   * This is the only local number reached by two distinct tag strings. getDataBinder picks between
   * two binding classes by which design_shop tag the root view carries.
   */
  private static final int LAYOUT_DESIGNSHOP = 40;

  private static final int LAYOUT_DESIGNTICKETDETAIL = 41;

  private static final int LAYOUT_DESIGNTICKETLIST = 42;

  private static final int LAYOUT_DESIGNTRAFFIC = 43;

  private static final int LAYOUT_DESIGNUPDATE = 44;

  private static final int LAYOUT_DESIGNWALLET = 45;

  private static final int LAYOUT_DIALOGEDITABLEMAPTEXTFIELD = 46;

  private static final int LAYOUT_DIALOGFETCHSTATUS = 47;

  private static final int LAYOUT_DIALOGFILESMENU = 48;

  private static final int LAYOUT_DIALOGPREFERENCELIST = 49;

  private static final int LAYOUT_DIALOGPROFILESMENU = 50;

  private static final int LAYOUT_DIALOGSEARCH = 51;

  private static final int LAYOUT_DIALOGTEXTFIELD = 52;

  private static final int LAYOUT_ITEMCOMMISSIONLOG = 53;

  private static final int LAYOUT_ITEMINVITECODE = 54;

  private static final int LAYOUT_ITEMLOGINDEVICE = 55;

  private static final int LAYOUT_ITEMONBOARDINGPAGE = 56;

  private static final int LAYOUT_ITEMORDER = 57;

  private static final int LAYOUT_ITEMSHOPORDER = 58;

  private static final int LAYOUT_ITEMSHOPPLAN = 59;

  private static final int LAYOUT_ITEMTICKET = 60;

  private static final int LAYOUT_ITEMTICKETMESSAGE = 61;

  private static final int LAYOUT_ITEMTRAFFICLOG = 62;

  private static final int LAYOUT_PREFERENCECATEGORY = 63;

  private static final int LAYOUT_PREFERENCECLICKABLE = 64;

  private static final int LAYOUT_PREFERENCESWITCH = 65;

  /**
   * Highest local number in use. Adding a layout needs a number not yet taken, a put in the static
   * block, a case in the switch and a tag entry in InnerLayoutIdLookup. Otherwise getDataBinder
   * and getLayoutId disagree about which layouts exist.
   */
  private static final int LAYOUT_PREFERENCETIPS = 66;

  /**
   * Sized for the 64 layouts put below. It is keyed by the R.layout id with the local number as
   * the value, and a key that was never put reads back as 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(64);

  static {
    // Each put pairs one R.layout id of this package with its local number. SparseIntArray keeps
    // its keys sorted and finds them by binary search, so the order of these puts has no effect on
    // lookups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_app, LAYOUT_ADAPTERAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_editable_text_list, LAYOUT_ADAPTEREDITABLETEXTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_editable_text_map, LAYOUT_ADAPTEREDITABLETEXTMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_file, LAYOUT_ADAPTERFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_log_message, LAYOUT_ADAPTERLOGMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_profile, LAYOUT_ADAPTERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_profile_provider, LAYOUT_ADAPTERPROFILEPROVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_provider, LAYOUT_ADAPTERPROVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_sideload_provider, LAYOUT_ADAPTERSIDELOADPROVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_recycler_list, LAYOUT_COMMONRECYCLERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_recycler_list_no_padding, LAYOUT_COMMONRECYCLERLISTNOPADDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_action_label, LAYOUT_COMPONENTACTIONLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_action_text_field, LAYOUT_COMPONENTACTIONTEXTFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.component_large_action_label, LAYOUT_COMPONENTLARGEACTIONLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.design_about, LAYOUT_DESIGNABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.design_access_control, LAYOUT_DESIGNACCESSCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.design_account, LAYOUT_DESIGNACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.design_app_crashed, LAYOUT_DESIGNAPPCRASHED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.design_check_in, LAYOUT_DESIGNCHECKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.design_create_ticket, LAYOUT_DESIGNCREATETICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.design_files, LAYOUT_DESIGNFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.design_invite, LAYOUT_DESIGNINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.design_logcat, LAYOUT_DESIGNLOGCAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.design_login, LAYOUT_DESIGNLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.design_logs, LAYOUT_DESIGNLOGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.design_main, LAYOUT_DESIGNMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.design_new_profile, LAYOUT_DESIGNNEWPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.design_onboarding, LAYOUT_DESIGNONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.design_payment_url, LAYOUT_DESIGNPAYMENTURL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.design_plan_detail, LAYOUT_DESIGNPLANDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.design_profiles, LAYOUT_DESIGNPROFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.design_properties, LAYOUT_DESIGNPROPERTIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.design_providers, LAYOUT_DESIGNPROVIDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.design_proxy, LAYOUT_DESIGNPROXY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.design_register, LAYOUT_DESIGNREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.design_settings, LAYOUT_DESIGNSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.design_settings_common, LAYOUT_DESIGNSETTINGSCOMMON);
    // design_shop has a single R.layout id, so this one put serves both of its tag strings. The
    // split between the two binding classes happens later, inside the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.design_shop, LAYOUT_DESIGNSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.design_ticket_detail, LAYOUT_DESIGNTICKETDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.design_ticket_list, LAYOUT_DESIGNTICKETLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.design_traffic, LAYOUT_DESIGNTRAFFIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.design_update, LAYOUT_DESIGNUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.design_wallet, LAYOUT_DESIGNWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_editable_map_text_field, LAYOUT_DIALOGEDITABLEMAPTEXTFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fetch_status, LAYOUT_DIALOGFETCHSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_files_menu, LAYOUT_DIALOGFILESMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_preference_list, LAYOUT_DIALOGPREFERENCELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_profiles_menu, LAYOUT_DIALOGPROFILESMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_search, LAYOUT_DIALOGSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_text_field, LAYOUT_DIALOGTEXTFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_commission_log, LAYOUT_ITEMCOMMISSIONLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_invite_code, LAYOUT_ITEMINVITECODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_login_device, LAYOUT_ITEMLOGINDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_onboarding_page, LAYOUT_ITEMONBOARDINGPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order, LAYOUT_ITEMORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_shop_order, LAYOUT_ITEMSHOPORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_shop_plan, LAYOUT_ITEMSHOPPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ticket, LAYOUT_ITEMTICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ticket_message, LAYOUT_ITEMTICKETMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_traffic_log, LAYOUT_ITEMTRAFFICLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preference_category, LAYOUT_PREFERENCECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preference_clickable, LAYOUT_PREFERENCECLICKABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preference_switch, LAYOUT_PREFERENCESWITCH);
    // This is the 64th put, matching the initial capacity above. More puts would still work,
    // because SparseIntArray grows as needed, only with an extra copy of its arrays.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preference_tips, LAYOUT_PREFERENCETIPS);
  }

  /**
   * Builds a new binding for one root view. It returns null when layoutId is not one of this
   * package's layouts, and throws when a known id arrives with a missing or unexpected tag.
   * Example: R.layout.design_main gives 26, and a root tagged "layout/design_main_0" yields
   * DesignMainBindingImpl. The same id with a root tagged "layout/design_logs_0" throws
   * IllegalArgumentException instead.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.design_profiles gives 31 and R.layout.design_shop gives 40. An R.layout id
    // from another package's resources finds no entry here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a positive local number goes on. For any other id both the tag check and the switch are
    // skipped, so a view from a foreign layout never throws here, even when it has no tag at all.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here. Each case decides by
      // comparing this exact object against its expected strings.
      final Object tag = view.getTag();
      // Without this check a null tag would still fail every equals below and reach an
      // IllegalArgumentException reading "Received: null". Here it is reported as a
      // RuntimeException with its own message instead.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the tag strings listed for its layout. The literal sits on the left
      // of equals, so a tag that is not a String simply compares unequal and reaches the throw. A
      // positive number with no matching case falls out of the switch and ends in the null return.
      switch(localizedLayoutId) {
        // The cases follow the same order as the constants. Each case either returns from the
        // method or throws, so no case falls through into the next.
        case  LAYOUT_ADAPTERAPP: {
          // A match builds a fresh binding on every call. Nothing is cached, so passing the same
          // view twice yields two distinct binding objects.
          if ("layout/adapter_app_0".equals(tag)) {
            return new AdapterAppBindingImpl(component, view);
          }
          // The received tag goes into the message. For example, an adapter_file root passed with
          // adapter_app's layout id reports "Received: layout/adapter_file_0".
          throw new IllegalArgumentException("The tag for adapter_app is invalid. Received: " + tag);
        }
        // adapter_editable_text_list and adapter_editable_text_map differ only in their last word,
        // and each accepts only its own full tag string.
        case  LAYOUT_ADAPTEREDITABLETEXTLIST: {
          if ("layout/adapter_editable_text_list_0".equals(tag)) {
            return new AdapterEditableTextListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_editable_text_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTEREDITABLETEXTMAP: {
          if ("layout/adapter_editable_text_map_0".equals(tag)) {
            return new AdapterEditableTextMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_editable_text_map is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERFILE: {
          if ("layout/adapter_file_0".equals(tag)) {
            return new AdapterFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERLOGMESSAGE: {
          if ("layout/adapter_log_message_0".equals(tag)) {
            return new AdapterLogMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_log_message is invalid. Received: " + tag);
        }
        // "layout/adapter_profile_provider_0" does not equal this case's string even though both
        // start alike. That tag is accepted only by the next case.
        case  LAYOUT_ADAPTERPROFILE: {
          if ("layout/adapter_profile_0".equals(tag)) {
            return new AdapterProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERPROFILEPROVIDER: {
          if ("layout/adapter_profile_provider_0".equals(tag)) {
            return new AdapterProfileProviderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_profile_provider is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERPROVIDER: {
          if ("layout/adapter_provider_0".equals(tag)) {
            return new AdapterProviderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_provider is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERSIDELOADPROVIDER: {
          if ("layout/adapter_sideload_provider_0".equals(tag)) {
            return new AdapterSideloadProviderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_sideload_provider is invalid. Received: " + tag);
        }
        // A root tagged "layout/common_recycler_list_no_padding_0" fails this compare because
        // equals matches whole strings, and is accepted only under
        // LAYOUT_COMMONRECYCLERLISTNOPADDING.
        case  LAYOUT_COMMONRECYCLERLIST: {
          if ("layout/common_recycler_list_0".equals(tag)) {
            return new CommonRecyclerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_recycler_list is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONRECYCLERLISTNOPADDING: {
          if ("layout/common_recycler_list_no_padding_0".equals(tag)) {
            return new CommonRecyclerListNoPaddingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_recycler_list_no_padding is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTACTIONLABEL: {
          if ("layout/component_action_label_0".equals(tag)) {
            return new ComponentActionLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_action_label is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTACTIONTEXTFIELD: {
          if ("layout/component_action_text_field_0".equals(tag)) {
            return new ComponentActionTextFieldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_action_text_field is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPONENTLARGEACTIONLABEL: {
          if ("layout/component_large_action_label_0".equals(tag)) {
            return new ComponentLargeActionLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for component_large_action_label is invalid. Received: " + tag);
        }
        // From here on the design_ layouts take numbers 15 through 45. Their checks work the same
        // way, one accepted tag each, except design_shop.
        case  LAYOUT_DESIGNABOUT: {
          if ("layout/design_about_0".equals(tag)) {
            return new DesignAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for design_about is invalid. Received: " + tag);
        }
        case  LAYOUT_DESIGNACCESSCONTROL: {
          if ("layout/design_access_control_0".equals(tag)) {
            return new DesignAccessControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for design_access_control is invalid. Received: " + tag);
        }
        case  LAYOUT_DESIGNACCOUNT: {
          if ("layout/design_account_0".equals(tag)) {
            return new DesignAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for design_account is invalid. Received: " + tag);
        }
        case  LAYOUT_DESIGNAPPCRASHED: {
          if ("layout/design_app_crashed_0".equals(tag)) {
            return new DesignAppCrashedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for design_app_crashed is invalid. Received: " + tag);
        }
        case  LAYOUT_DESIGNCHECKIN: {
          if ("layout/design_check_in_0".equals(tag)) {
            return new DesignCheckInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for design_check_in is invalid. Received: " + tag);
        }
        case  LAYOUT_DESIGNCREATETICKET: {
          if ("layout/design_create_ticket_0".equals(tag)) {
            return new DesignCreateTicketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for design_create_ticket is invalid. Received: " + tag);
        }
        case  LAYOUT_DESIGNFILES: {
          if ("layout/design_files_0".equals(tag)) {
            return new DesignFilesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for design_files is invalid. Received: " + tag);
        }
        case  LAYOUT_DESIGNINVITE: {
          if ("layout/design_invite_0".equals(tag)) {
            return new DesignInviteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for design_invite is invalid. Received: " + tag);
        }
        // design_logcat, design_login and design_logs share a prefix but get three separate
        // numbers and three exact tag strings, so none of them accepts another's root view.
        case  LAYOUT_DESIGNLOGCAT: {
          if ("layout/design_logcat_0".equals(tag)) {
            return new DesignLogcatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for design_logcat is invalid. Received: " + tag);
        }
        case  LAYOUT_DESIGNLOGIN: {
          if ("layout/design_login_0".equals(tag)) {
            return new DesignLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for design_login is invalid. Received: " + tag);
        }
        case  LAYOUT_DESIGNLOGS: {
          if ("layout/design_logs_0".equals(tag)) {
            return new DesignLogsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for design_logs is invalid. Received: " + tag);
        }
        case  LAYOUT_DESIGNMAIN: {
          if ("layout/design_main_0".equals(tag)) {
            return new DesignMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for design_main is invalid. Received: " + tag);
        }
        case  LAYOUT_DESIGNNEWPROFILE: {
          if ("layout/design_new_profile_0".equals(tag)) {
            return new DesignNewProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for design_new_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_DESIGNONBOARDING: {
          if ("layout/design_onboarding_0".equals(tag)) {
            return new DesignOnboardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for design_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_DESIGNPAYMENTURL: {
          if ("layout/design_payment_url_0".equals(tag)) {
            return new DesignPaymentUrlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for design_payment_url is invalid. Received: " + tag);
        }
        case  LAYOUT_DESIGNPLANDETAIL: {
          if ("layout/design_plan_detail_0".equals(tag)) {
            return new DesignPlanDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for design_plan_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DESIGNPROFILES: {
          if ("layout/design_profiles_0".equals(tag)) {
            return new DesignProfilesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for design_profiles is invalid. Received: " + tag);
        }
        case  LAYOUT_DESIGNPROPERTIES: {
          if ("layout/design_properties_0".equals(tag)) {
            return new DesignPropertiesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for design_properties is invalid. Received: " + tag);
        }
        case  LAYOUT_DESIGNPROVIDERS: {
          if ("layout/design_providers_0".equals(tag)) {
            return new DesignProvidersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for design_providers is invalid. Received: " + tag);
        }
        case  LAYOUT_DESIGNPROXY: {
          if ("layout/design_proxy_0".equals(tag)) {
            return new DesignProxyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for design_proxy is invalid. Received: " + tag);
        }
        case  LAYOUT_DESIGNREGISTER: {
          if ("layout/design_register_0".equals(tag)) {
            return new DesignRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for design_register is invalid. Received: " + tag);
        }
        // design_settings and design_settings_common are checked separately. A settings_common
        // root passed with the design_settings id throws rather than binding the wrong class.
        case  LAYOUT_DESIGNSETTINGS: {
          if ("layout/design_settings_0".equals(tag)) {
            return new DesignSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for design_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_DESIGNSETTINGSCOMMON: {
          if ("layout/design_settings_common_0".equals(tag)) {
            return new DesignSettingsCommonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for design_settings_common is invalid. Received: " + tag);
        }
        // The only case with two accepted tags, each leading to its own binding class. One tag can
        // equal at most one of the two strings, so swapping the two checks would not change any
        // result.
        case  LAYOUT_DESIGNSHOP: {
          // Example: R.layout.design_shop looks up to 40, and a root tagged
          // "layout-sw600dp/design_shop_0" yields DesignShopBindingSw600dpImpl.
          if ("layout-sw600dp/design_shop_0".equals(tag)) {
            return new DesignShopBindingSw600dpImpl(component, view);
          }
          // The plain tag yields DesignShopBindingImpl. Both classes come back typed only as
          // ViewDataBinding.
          if ("layout/design_shop_0".equals(tag)) {
            return new DesignShopBindingImpl(component, view);
          }
          // Any third tag ends here, including the tags of every other layout in this package.
          throw new IllegalArgumentException("The tag for design_shop is invalid. Received: " + tag);
        }
        case  LAYOUT_DESIGNTICKETDETAIL: {
          if ("layout/design_ticket_detail_0".equals(tag)) {
            return new DesignTicketDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for design_ticket_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_DESIGNTICKETLIST: {
          if ("layout/design_ticket_list_0".equals(tag)) {
            return new DesignTicketListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for design_ticket_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DESIGNTRAFFIC: {
          if ("layout/design_traffic_0".equals(tag)) {
            return new DesignTrafficBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for design_traffic is invalid. Received: " + tag);
        }
        case  LAYOUT_DESIGNUPDATE: {
          if ("layout/design_update_0".equals(tag)) {
            return new DesignUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for design_update is invalid. Received: " + tag);
        }
        case  LAYOUT_DESIGNWALLET: {
          if ("layout/design_wallet_0".equals(tag)) {
            return new DesignWalletBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for design_wallet is invalid. Received: " + tag);
        }
        // dialog_editable_map_text_field and dialog_text_field end alike but get separate numbers
        // 46 and 52, with tags that never compare equal.
        case  LAYOUT_DIALOGEDITABLEMAPTEXTFIELD: {
          if ("layout/dialog_editable_map_text_field_0".equals(tag)) {
            return new DialogEditableMapTextFieldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_editable_map_text_field is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFETCHSTATUS: {
          if ("layout/dialog_fetch_status_0".equals(tag)) {
            return new DialogFetchStatusBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fetch_status is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFILESMENU: {
          if ("layout/dialog_files_menu_0".equals(tag)) {
            return new DialogFilesMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_files_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPREFERENCELIST: {
          if ("layout/dialog_preference_list_0".equals(tag)) {
            return new DialogPreferenceListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_preference_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPROFILESMENU: {
          if ("layout/dialog_profiles_menu_0".equals(tag)) {
            return new DialogProfilesMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_profiles_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSEARCH: {
          if ("layout/dialog_search_0".equals(tag)) {
            return new DialogSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_search is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTEXTFIELD: {
          if ("layout/dialog_text_field_0".equals(tag)) {
            return new DialogTextFieldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_text_field is invalid. Received: " + tag);
        }
        // The item_ layouts take numbers 53 through 62. Each accepts one tag string and builds one
        // Item binding class.
        case  LAYOUT_ITEMCOMMISSIONLOG: {
          if ("layout/item_commission_log_0".equals(tag)) {
            return new ItemCommissionLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_commission_log is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINVITECODE: {
          if ("layout/item_invite_code_0".equals(tag)) {
            return new ItemInviteCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_invite_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOGINDEVICE: {
          if ("layout/item_login_device_0".equals(tag)) {
            return new ItemLoginDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_login_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMONBOARDINGPAGE: {
          if ("layout/item_onboarding_page_0".equals(tag)) {
            return new ItemOnboardingPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_onboarding_page is invalid. Received: " + tag);
        }
        // item_order and item_shop_order are distinct layouts with distinct tags. An
        // item_shop_order root passed with item_order's id throws here.
        case  LAYOUT_ITEMORDER: {
          if ("layout/item_order_0".equals(tag)) {
            return new ItemOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHOPORDER: {
          if ("layout/item_shop_order_0".equals(tag)) {
            return new ItemShopOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shop_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSHOPPLAN: {
          if ("layout/item_shop_plan_0".equals(tag)) {
            return new ItemShopPlanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_shop_plan is invalid. Received: " + tag);
        }
        // item_ticket and item_ticket_message likewise need exact tags.
        // "layout/item_ticket_message_0" is accepted only by the next case.
        case  LAYOUT_ITEMTICKET: {
          if ("layout/item_ticket_0".equals(tag)) {
            return new ItemTicketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ticket is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTICKETMESSAGE: {
          if ("layout/item_ticket_message_0".equals(tag)) {
            return new ItemTicketMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ticket_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRAFFICLOG: {
          if ("layout/item_traffic_log_0".equals(tag)) {
            return new ItemTrafficLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_traffic_log is invalid. Received: " + tag);
        }
        // The preference_ layouts close the table with numbers 63 through 66.
        case  LAYOUT_PREFERENCECATEGORY: {
          if ("layout/preference_category_0".equals(tag)) {
            return new PreferenceCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for preference_category is invalid. Received: " + tag);
        }
        case  LAYOUT_PREFERENCECLICKABLE: {
          if ("layout/preference_clickable_0".equals(tag)) {
            return new PreferenceClickableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for preference_clickable is invalid. Received: " + tag);
        }
        case  LAYOUT_PREFERENCESWITCH: {
          if ("layout/preference_switch_0".equals(tag)) {
            return new PreferenceSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for preference_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_PREFERENCETIPS: {
          if ("layout/preference_tips_0".equals(tag)) {
            return new PreferenceTipsBindingImpl(component, view);
          }
          // Last case in the switch. A new layout needs its own case like these, or its positive
          // local number would find no match and the method would return null.
          throw new IllegalArgumentException("The tag for preference_tips is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the layout id has no entry in the table, and when a positive local number has
    // no matching case.
    return null;
  }

  /**
   * Handles bindings whose layout spans several root views. A null or empty array returns null at
   * once. For a known layout id the first view must carry a tag or a RuntimeException is thrown.
   * When the tag is present, no branch builds a binding and the method returns null, just as for
   * an unknown id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard runs first so that views[0] below is never read from a null reference or an empty
    // array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table as the single-view overload, so exactly the same layout ids count as
    // known here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. The remaining views in the array are not touched.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here with null, whatever the layout id.
    return null;
  }

  /**
   * Maps a root tag string back to the R.layout id of this package. That is the same id
   * INTERNAL_LAYOUT_ID_LOOKUP is keyed by, so the result can be passed to getDataBinder as
   * layoutId. Example: "layout/design_main_0" gives R.layout.design_main, which the lookup turns
   * into 26. A null tag and an unknown tag both give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap allows a null key, and none was put, so a null tag would only miss the lookup. This
    // early return gives the same 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    // Both design_shop tags return the same R.layout.design_shop value. This mapping is therefore
    // many-to-one, and getDataBinder is where the two tags lead to different binding classes.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so a missing key is turned into 0
    // before the implicit unboxing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks the id up in InnerBrLookup and returns its property name. SparseArray.get returns null
   * when there is no entry, which covers negative ids and ids above 71. Example: 49 gives
   * "profile" and 0 gives "_all".
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list holding four new mapper instances on every call. Nothing is cached, and the
   * capacity of 4 equals the number of adds. Each class is written with its full package path
   * because all four share the simple name DataBinderMapperImpl with this class.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    // The first entry is the androidx library's base-adapters mapper. The other three come from
    // packages next to this one under the same parent package.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.github.evtavio.clash.common.DataBinderMapperImpl());
    result.add(new com.github.evtavio.clash.core.DataBinderMapperImpl());
    result.add(new com.github.evtavio.clash.service.DataBinderMapperImpl());
    // The caller gets a mutable ArrayList. Changing it has no effect on later calls, since each
    // call builds a fresh list and fresh mapper objects.
    return result;
  }

  /**
   * Static table from BR ids to property names, read only by convertBrIdToString. The private
   * constructor keeps it from being instantiated, so only its static sKeys field is ever used.
   */
  public static class InnerBrLookup {
    /**
     * The capacity of 72 equals the number of puts below, covering ids 0 through 71 with no gaps.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(72);

    static {
      // Id 0 maps to "_all". The remaining names are numbered in case-sensitive sorted order, and
      // "_all" still comes first because the underscore sorts before every lowercase letter.
      sKeys.put(0, "_all");
      sKeys.put(1, "adLoading");
      sKeys.put(2, "app");
      sKeys.put(3, "appInfo");
      sKeys.put(4, "checkedInToday");
      sKeys.put(5, "clashRunning");
      sKeys.put(6, "clicked");
      sKeys.put(7, "colorClashStarted");
      sKeys.put(8, "colorClashStopped");
      sKeys.put(9, "configurationEditable");
      sKeys.put(10, "consecutiveDays");
      sKeys.put(11, "currentInBase");
      sKeys.put(12, "currentInBaseDir");
      sKeys.put(13, "currentTime");
      sKeys.put(14, "currentVersion");
      sKeys.put(15, "developerMode");
      sKeys.put(16, "downloadCompleted");
      sKeys.put(17, "downloadInProgress");
      sKeys.put(18, "downloadProgress");
      sKeys.put(19, "downloadStatus");
      // Case-sensitive order puts "downloadUrl" at 20, ahead of "downloadedUpdateVersionName" at
      // 21, because uppercase U sorts before lowercase e.
      sKeys.put(20, "downloadUrl");
      sKeys.put(21, "downloadedUpdateVersionName");
      sKeys.put(22, "emailVerifyVisible");
      sKeys.put(23, "errorMessage");
      sKeys.put(24, "expireDate");
      sKeys.put(25, "file");
      sKeys.put(26, "forceUpdate");
      sKeys.put(27, "forwarded");
      sKeys.put(28, "hasDownloadedUpdatePrompt");
      sKeys.put(29, "hasLoginStateIssue");
      sKeys.put(30, "hasPendingOrder");
      sKeys.put(31, "hasProviders");
      sKeys.put(32, "index");
      sKeys.put(33, "insets");
      sKeys.put(34, "isApiProfile");
      sKeys.put(35, "isAutoSubscription");
      sKeys.put(36, "isLoggedIn");
      sKeys.put(37, "loading");
      sKeys.put(38, "loggedInEmail");
      sKeys.put(39, "master");
      sKeys.put(40, "menu");
      sKeys.put(41, "message");
      sKeys.put(42, "mode");
      sKeys.put(43, "more");
      sKeys.put(44, "newVersion");
      sKeys.put(45, "open");
      sKeys.put(46, "page");
      sKeys.put(47, "pendingOrderAmount");
      sKeys.put(48, "processing");
      sKeys.put(49, "profile");
      sKeys.put(50, "profileName");
      sKeys.put(51, "provider");
      sKeys.put(52, "releaseNotes");
      sKeys.put(53, "rewardTraffic");
      sKeys.put(54, "selected");
      sKeys.put(55, "self");
      sKeys.put(56, "sendCodeButtonText");
      sKeys.put(57, "sendingCode");
      sKeys.put(58, "state");
      sKeys.put(59, "status");
      sKeys.put(60, "streaming");
      sKeys.put(61, "surface");
      sKeys.put(62, "totalCheckins");
      sKeys.put(63, "trafficPercent");
      sKeys.put(64, "trafficTotal");
      sKeys.put(65, "trafficUsed");
      sKeys.put(66, "update");
      // The same rule puts "updateAvailable" at 67 before "updatedAt" at 68, since uppercase A
      // sorts before lowercase d.
      sKeys.put(67, "updateAvailable");
      sKeys.put(68, "updatedAt");
      sKeys.put(69, "updating");
      sKeys.put(70, "userEmail");
      // Last entry. An id of 72 or more has no name here, and convertBrIdToString returns null for
      // it.
      sKeys.put(71, "value");
    }

    /**
     * Private, so this holder class is never instantiated.
     */
    private InnerBrLookup() {}
  }

  /**
   * Static table from root tag strings to R.layout ids, read only by getLayoutId. Its keys are the
   * same strings the getDataBinder cases compare against, so a tag added or renamed in one place
   * needs the identical string in the other.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Holds 65 entries: one tag for each of the 64 layouts, plus the second design_shop tag.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(65);

    static {
      // The ids carry the full package path of R, but they are the same R.layout constants that
      // INTERNAL_LAYOUT_ID_LOOKUP uses unqualified, since the outer class sits in that same
      // package.
      sKeys.put("layout/adapter_app_0", com.github.evtavio.clash.design.R.layout.adapter_app);
      sKeys.put("layout/adapter_editable_text_list_0", com.github.evtavio.clash.design.R.layout.adapter_editable_text_list);
      sKeys.put("layout/adapter_editable_text_map_0", com.github.evtavio.clash.design.R.layout.adapter_editable_text_map);
      sKeys.put("layout/adapter_file_0", com.github.evtavio.clash.design.R.layout.adapter_file);
      sKeys.put("layout/adapter_log_message_0", com.github.evtavio.clash.design.R.layout.adapter_log_message);
      sKeys.put("layout/adapter_profile_0", com.github.evtavio.clash.design.R.layout.adapter_profile);
      sKeys.put("layout/adapter_profile_provider_0", com.github.evtavio.clash.design.R.layout.adapter_profile_provider);
      sKeys.put("layout/adapter_provider_0", com.github.evtavio.clash.design.R.layout.adapter_provider);
      sKeys.put("layout/adapter_sideload_provider_0", com.github.evtavio.clash.design.R.layout.adapter_sideload_provider);
      sKeys.put("layout/common_recycler_list_0", com.github.evtavio.clash.design.R.layout.common_recycler_list);
      sKeys.put("layout/common_recycler_list_no_padding_0", com.github.evtavio.clash.design.R.layout.common_recycler_list_no_padding);
      sKeys.put("layout/component_action_label_0", com.github.evtavio.clash.design.R.layout.component_action_label);
      sKeys.put("layout/component_action_text_field_0", com.github.evtavio.clash.design.R.layout.component_action_text_field);
      sKeys.put("layout/component_large_action_label_0", com.github.evtavio.clash.design.R.layout.component_large_action_label);
      sKeys.put("layout/design_about_0", com.github.evtavio.clash.design.R.layout.design_about);
      sKeys.put("layout/design_access_control_0", com.github.evtavio.clash.design.R.layout.design_access_control);
      sKeys.put("layout/design_account_0", com.github.evtavio.clash.design.R.layout.design_account);
      sKeys.put("layout/design_app_crashed_0", com.github.evtavio.clash.design.R.layout.design_app_crashed);
      sKeys.put("layout/design_check_in_0", com.github.evtavio.clash.design.R.layout.design_check_in);
      sKeys.put("layout/design_create_ticket_0", com.github.evtavio.clash.design.R.layout.design_create_ticket);
      sKeys.put("layout/design_files_0", com.github.evtavio.clash.design.R.layout.design_files);
      sKeys.put("layout/design_invite_0", com.github.evtavio.clash.design.R.layout.design_invite);
      sKeys.put("layout/design_logcat_0", com.github.evtavio.clash.design.R.layout.design_logcat);
      sKeys.put("layout/design_login_0", com.github.evtavio.clash.design.R.layout.design_login);
      sKeys.put("layout/design_logs_0", com.github.evtavio.clash.design.R.layout.design_logs);
      sKeys.put("layout/design_main_0", com.github.evtavio.clash.design.R.layout.design_main);
      sKeys.put("layout/design_new_profile_0", com.github.evtavio.clash.design.R.layout.design_new_profile);
      sKeys.put("layout/design_onboarding_0", com.github.evtavio.clash.design.R.layout.design_onboarding);
      sKeys.put("layout/design_payment_url_0", com.github.evtavio.clash.design.R.layout.design_payment_url);
      sKeys.put("layout/design_plan_detail_0", com.github.evtavio.clash.design.R.layout.design_plan_detail);
      sKeys.put("layout/design_profiles_0", com.github.evtavio.clash.design.R.layout.design_profiles);
      sKeys.put("layout/design_properties_0", com.github.evtavio.clash.design.R.layout.design_properties);
      sKeys.put("layout/design_providers_0", com.github.evtavio.clash.design.R.layout.design_providers);
      sKeys.put("layout/design_proxy_0", com.github.evtavio.clash.design.R.layout.design_proxy);
      sKeys.put("layout/design_register_0", com.github.evtavio.clash.design.R.layout.design_register);
      sKeys.put("layout/design_settings_0", com.github.evtavio.clash.design.R.layout.design_settings);
      sKeys.put("layout/design_settings_common_0", com.github.evtavio.clash.design.R.layout.design_settings_common);
      // Two keys map to one value here: this tag and the next both give R.layout.design_shop. Put
      // order does not matter, because the keys differ.
      sKeys.put("layout-sw600dp/design_shop_0", com.github.evtavio.clash.design.R.layout.design_shop);
      // The plain design_shop tag. getLayoutId returns the same id for it as for the sw600dp tag
      // above.
      sKeys.put("layout/design_shop_0", com.github.evtavio.clash.design.R.layout.design_shop);
      sKeys.put("layout/design_ticket_detail_0", com.github.evtavio.clash.design.R.layout.design_ticket_detail);
      sKeys.put("layout/design_ticket_list_0", com.github.evtavio.clash.design.R.layout.design_ticket_list);
      sKeys.put("layout/design_traffic_0", com.github.evtavio.clash.design.R.layout.design_traffic);
      sKeys.put("layout/design_update_0", com.github.evtavio.clash.design.R.layout.design_update);
      sKeys.put("layout/design_wallet_0", com.github.evtavio.clash.design.R.layout.design_wallet);
      sKeys.put("layout/dialog_editable_map_text_field_0", com.github.evtavio.clash.design.R.layout.dialog_editable_map_text_field);
      sKeys.put("layout/dialog_fetch_status_0", com.github.evtavio.clash.design.R.layout.dialog_fetch_status);
      sKeys.put("layout/dialog_files_menu_0", com.github.evtavio.clash.design.R.layout.dialog_files_menu);
      sKeys.put("layout/dialog_preference_list_0", com.github.evtavio.clash.design.R.layout.dialog_preference_list);
      sKeys.put("layout/dialog_profiles_menu_0", com.github.evtavio.clash.design.R.layout.dialog_profiles_menu);
      sKeys.put("layout/dialog_search_0", com.github.evtavio.clash.design.R.layout.dialog_search);
      sKeys.put("layout/dialog_text_field_0", com.github.evtavio.clash.design.R.layout.dialog_text_field);
      sKeys.put("layout/item_commission_log_0", com.github.evtavio.clash.design.R.layout.item_commission_log);
      sKeys.put("layout/item_invite_code_0", com.github.evtavio.clash.design.R.layout.item_invite_code);
      sKeys.put("layout/item_login_device_0", com.github.evtavio.clash.design.R.layout.item_login_device);
      sKeys.put("layout/item_onboarding_page_0", com.github.evtavio.clash.design.R.layout.item_onboarding_page);
      sKeys.put("layout/item_order_0", com.github.evtavio.clash.design.R.layout.item_order);
      sKeys.put("layout/item_shop_order_0", com.github.evtavio.clash.design.R.layout.item_shop_order);
      sKeys.put("layout/item_shop_plan_0", com.github.evtavio.clash.design.R.layout.item_shop_plan);
      sKeys.put("layout/item_ticket_0", com.github.evtavio.clash.design.R.layout.item_ticket);
      sKeys.put("layout/item_ticket_message_0", com.github.evtavio.clash.design.R.layout.item_ticket_message);
      sKeys.put("layout/item_traffic_log_0", com.github.evtavio.clash.design.R.layout.item_traffic_log);
      sKeys.put("layout/preference_category_0", com.github.evtavio.clash.design.R.layout.preference_category);
      sKeys.put("layout/preference_clickable_0", com.github.evtavio.clash.design.R.layout.preference_clickable);
      sKeys.put("layout/preference_switch_0", com.github.evtavio.clash.design.R.layout.preference_switch);
      // Last of the 65 entries. A tag string missing from this table makes getLayoutId return 0,
      // even when getDataBinder would accept that same tag.
      sKeys.put("layout/preference_tips_0", com.github.evtavio.clash.design.R.layout.preference_tips);
    }

    /**
     * Private, so this holder class is never instantiated and is reached only through its static
     * sKeys.
     */
    private InnerLayoutIdLookup() {}
  }
}
