/*
 * Answers data binding's lookups for this module. It lists the mappers of the other modules,
 * converts property ids to names through InnerBrLookup, and converts layout tags through
 * InnerLayoutIdLookup. Both layout tables are empty here, so both getDataBinder overloads return
 * null and getLayoutId returns 0. The id-to-name table mirrors the constants in BR.
 */
package com.github.evtavio.clash;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial size of 5 matches the five mappers added below: the base adapters plus the
    // common, core, design and service modules.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.github.evtavio.clash.common.DataBinderMapperImpl());
    result.add(new com.github.evtavio.clash.core.DataBinderMapperImpl());
    result.add(new com.github.evtavio.clash.design.DataBinderMapperImpl());
    result.add(new com.github.evtavio.clash.service.DataBinderMapperImpl());
    return result;
  }

  /**
   * Empty, so get falls back to SparseIntArray's default of 0 for every layout id.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a positive id requires a tagged view. With 0 the check is skipped and null is returned.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value as an unknown tag, before the map is touched.
    if (tag == null) {
      return 0;
    }
    // Unboxes the mapped id, or returns 0 when the tag is absent. With the map empty, the result
    // is 0 for every tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for any id outside 0–71, so callers get null for unknown ids.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Guards views[0] below: a null or empty array returns null instead of throwing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  public static class InnerBrLookup {
    /**
     * The initial size of 72 fits ids 0 through 71 filled in below. Each entry must equal the BR
     * constant of the same name.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(72);

    static {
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
      sKeys.put(67, "updateAvailable");
      sKeys.put(68, "updatedAt");
      sKeys.put(69, "updating");
      sKeys.put(70, "userEmail");
      sKeys.put(71, "value");
    }

    private InnerBrLookup() {}
  }

  public static class InnerLayoutIdLookup {
    /**
     * Empty map, so getLayoutId resolves no tag to a layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);

    private InnerLayoutIdLookup() {}
  }
}
