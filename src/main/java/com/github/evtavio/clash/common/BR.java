/*
 * Gives each bindable property name a fixed integer id, which data binding uses to tell which
 * property changed. The ids run from 0 to 71 without gaps, one per name. DataBinderMapperImpl's
 * convertBrIdToString turns an id back into its name.
 */
package com.github.evtavio.clash.common;

/**
 * Names are numbered in character-code order, so an underscore sorts before letters and an
 * uppercase letter before a lowercase one. Adding a name in the middle of this order renumbers
 * every constant after it.
 */
public class BR {
  /**
   * Id 0 is the data binding wildcard: a change notified with _all tells observers that any
   * bindable property may have changed, not one in particular.
   */
  public static final int _all = 0;

  public static final int adLoading = 1;

  public static final int app = 2;

  public static final int appInfo = 3;

  public static final int checkedInToday = 4;

  public static final int clashRunning = 5;

  public static final int clicked = 6;

  public static final int colorClashStarted = 7;

  public static final int colorClashStopped = 8;

  public static final int configurationEditable = 9;

  public static final int consecutiveDays = 10;

  public static final int currentInBase = 11;

  public static final int currentInBaseDir = 12;

  public static final int currentTime = 13;

  public static final int currentVersion = 14;

  public static final int developerMode = 15;

  public static final int downloadCompleted = 16;

  public static final int downloadInProgress = 17;

  public static final int downloadProgress = 18;

  public static final int downloadStatus = 19;

  /**
   * downloadUrl (20) comes before downloadedUpdateVersionName (21) because 'U' has a lower
   * character code than 'e'.
   */
  public static final int downloadUrl = 20;

  public static final int downloadedUpdateVersionName = 21;

  public static final int emailVerifyVisible = 22;

  public static final int errorMessage = 23;

  public static final int expireDate = 24;

  public static final int file = 25;

  public static final int forceUpdate = 26;

  public static final int forwarded = 27;

  public static final int hasDownloadedUpdatePrompt = 28;

  public static final int hasLoginStateIssue = 29;

  public static final int hasPendingOrder = 30;

  public static final int hasProviders = 31;

  public static final int index = 32;

  public static final int insets = 33;

  public static final int isApiProfile = 34;

  public static final int isAutoSubscription = 35;

  public static final int isLoggedIn = 36;

  public static final int loading = 37;

  public static final int loggedInEmail = 38;

  public static final int master = 39;

  public static final int menu = 40;

  public static final int message = 41;

  public static final int mode = 42;

  public static final int more = 43;

  public static final int newVersion = 44;

  public static final int open = 45;

  public static final int page = 46;

  public static final int pendingOrderAmount = 47;

  public static final int processing = 48;

  public static final int profile = 49;

  public static final int profileName = 50;

  public static final int provider = 51;

  public static final int releaseNotes = 52;

  public static final int rewardTraffic = 53;

  public static final int selected = 54;

  public static final int self = 55;

  public static final int sendCodeButtonText = 56;

  public static final int sendingCode = 57;

  public static final int state = 58;

  public static final int status = 59;

  public static final int streaming = 60;

  public static final int surface = 61;

  public static final int totalCheckins = 62;

  public static final int trafficPercent = 63;

  public static final int trafficTotal = 64;

  public static final int trafficUsed = 65;

  public static final int update = 66;

  public static final int updateAvailable = 67;

  public static final int updatedAt = 68;

  public static final int updating = 69;

  public static final int userEmail = 70;

  /**
   * value holds the highest id, 71, which makes 72 ids in all once _all is counted.
   */
  public static final int value = 71;
}
