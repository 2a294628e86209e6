package com.github.evtavio.clash;

public final class R {
  private R() {}

  public static final class color {
    public static int color_launcher_background = 0x7f060039;

    public static int ic_banner_background = 0x7f06007f;

    public static int ic_launcher_background = 0x7f060080;

    private color() {}
  }

  public static final class drawable {
    public static int ic_launcher_foreground = 0x7f080135;

    private drawable() {}
  }

  public static final class id {
    public static int nf_logcat_status = 0x7f0901df;

    private id() {}
  }

  public static final class integer {
    public static int release_code = 0x7f0a0043;

    private integer() {}
  }

  public static final class mipmap {
    public static int ic_banner = 0x7f0f0000;

    public static int ic_launcher = 0x7f0f0001;

    public static int ic_launcher_round = 0x7f0f0002;

    private mipmap() {}
  }

  public static final class string {
    public static int application_name = 0x7f110046;

    public static int default_base_url = 0x7f1103aa;

    public static int launch_name = 0x7f110151;

    public static int release_name = 0x7f110271;

    private string() {}
  }

  public static final class style {
    public static int BootstrapTheme = 0x7f12012c;

    private style() {}
  }

  public static final class xml {
    public static int full_backup_content = 0x7f140000;

    public static int network_security_config = 0x7f140001;

    public static int update_file_paths = 0x7f140002;

    private xml() {}
  }
}
