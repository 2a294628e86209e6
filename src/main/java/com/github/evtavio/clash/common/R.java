package com.github.evtavio.clash.common;

public final class R {
  private R() { }
  public static final class integer {
    private integer() { }
    public static int release_code=2131361859;
  }

  public static final class string {
    private string() { }
    public static int application_name=2131820614;
    public static int application_name_alpha=2131820615;
    public static int application_name_meta=2131820616;
    public static int launch_name=2131820881;
    public static int launch_name_alpha=2131820882;
    public static int launch_name_meta=2131820883;
    public static int receive_broadcasts_of_clash=2131821154;
    public static int receive_clash_broadcasts=2131821155;
    public static int release_name=2131821169;
  }
}
