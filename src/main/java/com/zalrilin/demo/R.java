package com.zalrilin.demo;

/**
 * Auto-generated.
 */
public final class R {

  public static final class attr {
  }

  public static final class drawable {

    /** 更新背景 */
    public static final int csgame_update_bg = 2130837504;

    /** 更新进度条背景 */
    public static final int csgame_update_probar_bg = 2130837505;

    /** 更新进度条前进 */
    public static final int csgame_update_probar_front = 2130837506;

    /** 更新按钮 */
    public static final int csgame_update_start = 2130837507;

    /** 取消更新按钮 */
    public static final int csgame_update_stop = 2130837508;
    public static final int public_sdk_self_ic_launcher = 2130837509;

    /** 白背景 */
    public static final int white_back = 2130837510;
  }

  public static final class id {
    public static final int cs_close = 2131099649;
    public static final int bt_update = 2131099653;

    /** 更新进度条底板 */
    public static final int fm_update_probar = 2131099654;

    /** 下载进度 */
    public static final int tv_update_probar = 2131099655;

    /** 开始更新按钮 */
    public static final int tv_update_start = 2131099656;

    /** 提示框 */
    public static final int tv_update_hint = 2131099657;
    public static final int pb_bt_login = 2131099658;
    public static final int pb_bt_entergame = 2131099659;
    public static final int pb_bt_logout = 2131099661;
    public static final int pb_bt_switchacc = 2131099664;
    public static final int pb_bt_pay = 2131099660;
    public static final int pb_bt_openchannel = 2131099663;
    public static final int pb_bt_openbbs = 2131099665;
    public static final int pb_bt_subrole = 2131099662;
    public static final int tx_sdk_msg = 2131099666;
    public static final int tx_msg = 2131099667;
    public static final int pay_title = 2131099648;

    /** 更新标题 */
    public static final int tv_title = 2131099650;
    public static final int webview = 2131099651;

    /** 文件大小 */
    public static final int tv_update_size = 2131099652;
  }

  public static final class layout {
    public static final int com_cs_webview = 2130903040;

    /** 更新对话框 */
    public static final int csgame_update_dialog = 2130903041;
    public static final int public_sdk_self_test = 2130903042;
  }

  public static final class string {

    /** App_name */
    public static final int app_name = 2130968576;
  }

  public static final class style {

    /** 更新样式 */
    public static final int updata_dialog = 2131034112;
  }
}
