package com.github.evtavio.clash.core;

public final class R {
  private R() {}

  public static final class string {
    private string() {}

    public static int application_name = 2131820614;

    public static int launch_name = 2131820881;

    public static int release_name = 2131821169;
  }

  public static final class integer {
    private integer() {}

    public static int release_code = 2131361859;
  }
}
