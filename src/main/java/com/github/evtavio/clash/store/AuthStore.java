package com.github.evtavio.clash.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.github.evtavio.clash.R;

import java.util.UUID;

/**
 * The panel account: its base URL, the login data and the auth header, kept in SharedPreferences.
 * Empty strings stand for unset values. A Java class, so callers may use both the property and the
 * getter form.
 */
public final class AuthStore {
  private final Context context;
  private final SharedPreferences prefs;

  public AuthStore(Context context) {
    this.context = context;
    this.prefs = context.getSharedPreferences("auth", Context.MODE_PRIVATE);
  }

  /** Until a URL is stored (developer mode or a login), the built-in default panel. */
  public String getBaseUrl() {
    return prefs.getString("base_url", context.getString(R.string.default_base_url));
  }

  public void setBaseUrl(String value) {
    prefs.edit().putString("base_url", value).apply();
  }

  public String getEmail() {
    return prefs.getString("email", "");
  }

  public void setEmail(String value) {
    prefs.edit().putString("email", value).apply();
  }

  public String getPassword() {
    return prefs.getString("password", "");
  }

  public void setPassword(String value) {
    prefs.edit().putString("password", value).apply();
  }

  public String getToken() {
    return prefs.getString("token", "");
  }

  public void setToken(String value) {
    prefs.edit().putString("token", value).apply();
  }

  /** The value of the authorization header of the panel calls. */
  public String getAuthData() {
    return prefs.getString("auth_data", "");
  }

  public void setAuthData(String value) {
    prefs.edit().putString("auth_data", value).apply();
  }

  public boolean getDeveloperMode() {
    return prefs.getBoolean("developer_mode", false);
  }

  public void setDeveloperMode(boolean value) {
    prefs.edit().putBoolean("developer_mode", value).apply();
  }

  /** The profile imported from the account's subscription. */
  public UUID getSubscriptionProfile() {
    String value = prefs.getString("subscription_profile", null);
    return value == null ? null : UUID.fromString(value);
  }

  public void setSubscriptionProfile(UUID value) {
    prefs.edit().putString("subscription_profile", value == null ? null : value.toString()).apply();
  }

  /** Logged in while the panel's token and auth header are stored. */
  public boolean isLoggedIn() {
    return !getToken().isBlank() && !getAuthData().isBlank();
  }

  /** Logs out: forgets the account and its profile, keeps the base URL and developer mode. */
  public void clear() {
    prefs.edit()
        .remove("email")
        .remove("password")
        .remove("token")
        .remove("auth_data")
        .remove("subscription_profile")
        .apply();
  }
}
