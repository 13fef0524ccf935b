package plugin.wallet;

public final class R
{

	public static final class xml
	{
		public static final int symbols = 0x7f040000;
	}


	public static final class style
	{

		public static final int dialog_show_style = 0x7f070000;
		public static final int spinner = 0x7f070001;
		public static final int transparent = 0x7f070002;
	}


	public static final class string
	{

		public static final int app_name = 0x7f060000;
	}


	public static final class layout
	{

		public static final int activity_main = 0x7f030000;
		public static final int activity_pay_goods = 0x7f030001;
		public static final int activity_wallet_keyboard = 0x7f030002;
		public static final int activity_wallet_payment_way = 0x7f030003;
		public static final int activity_wallet_recharge_money = 0x7f030004;
		public static final int activity_wallet_recharge_way = 0x7f030005;
		public static final int dialog_confirm = 0x7f030006;
		public static final int shouquan_layout_loading_dialog = 0x7f030007;
		public static final int title_activity = 0x7f030008;
	}


	public static final class id
	{

		public static final int btu_pay_enture = 0x7f080006;
		public static final int cancel = 0x7f08001c;
		public static final int confirm = 0x7f08001e;
		public static final int et_wallet_recharge_money = 0x7f080018;
		public static final int id_tv_loading_dialog_text = 0x7f08001f;
		public static final int iv_back = 0x7f080021;
		public static final int iv_pay_selectaway_green = 0x7f080012;
		public static final int iv_wallet_keyboard_walletpay_close = 0x7f08000d;
		public static final int keyboard_view = 0x7f080009;
		public static final int layout_wallet_keyboard_all = 0x7f080007;
		public static final int layout_wallet_keyboard_center = 0x7f08000a;
		public static final int layout_wallet_keyboard_center_item = 0x7f08000b;
		public static final int layout_wallet_keyboard_top = 0x7f080000;
		public static final int layout_wallet_pwd_bottom = 0x7f080008;
		public static final int line_bottom = 0x7f080020;
		public static final int tv_dealmanager = 0x7f080005;
		public static final int tv_pwdmannager = 0x7f080004;
		public static final int tv_recharge = 0x7f080002;
		public static final int tv_seller_money = 0x7f080001;
		public static final int tv_tips = 0x7f08001a;
		public static final int tv_title = 0x7f080022;
		public static final int tv_tonglian = 0x7f080017;
		public static final int tv_totalmoney = 0x7f080014;
		public static final int tv_totalmoney_left = 0x7f080013;
		public static final int tv_wallet_keyboard_tips1 = 0x7f08000f;
		public static final int tv_wallet_keyboard_tips2 = 0x7f080010;
		public static final int tv_wallet_keyboard_walletpay_moblile = 0x7f08000e;
		public static final int tv_wallet_keyboard_walletpay_tips = 0x7f08000c;
		public static final int tv_wallet_recharge_submit = 0x7f080019;
		public static final int tv_weixin = 0x7f080015;
		public static final int tv_withdraw = 0x7f080003;
		public static final int tv_zhifubao = 0x7f080016;
		public static final int v_center = 0x7f08001d;
		public static final int view = 0x7f08001b;
		public static final int view_keyboard_point = 0x7f080011;
	}


	public static final class drawable
	{

		public static final int base_bgpic = 0x7f020000;
		public static final int ic_back = 0x7f020001;
		public static final int ic_pay_selectaway_green = 0x7f020002;
		public static final int ic_pay_succeed = 0x7f020003;
		public static final int ic_wallet_arrow_right = 0x7f020004;
		public static final int ic_wallet_keyboard_delete_icon = 0x7f020005;
		public static final int ic_wallet_topay_close = 0x7f020006;
		public static final int selector_recharge_money_btn_bg = 0x7f020007;
		public static final int selector_wallet_keyboard_bg = 0x7f020008;
		public static final int shape_keyboard_point = 0x7f020009;
		public static final int shape_wallet_bg_pwd = 0x7f02000a;
		public static final int shape_wallet_paysuccess = 0x7f02000b;
		public static final int shape_wallet_recharge_money_edit = 0x7f02000c;
		public static final int shouquan_bg_loading_dialog_shape = 0x7f02000d;
		public static final int shouquan_iloading_progress = 0x7f02000e;
		public static final int shouquan_loading_dialog_progressbar = 0x7f02000f;
		public static final int tonglianzhifu = 0x7f020010;
		public static final int weixingzhifu = 0x7f020011;
		public static final int zhifubao = 0x7f020012;
	}


	public static final class color
	{

		public static final int color_lines_gray = 0x7f050000;
		public static final int color_wallet_edit_tips = 0x7f050001;
		public static final int color_wallet_main_backgroud = 0x7f050002;
		public static final int color_wallet_main_mine_money_num = 0x7f050003;
		public static final int color_wallet_main_select = 0x7f050004;
		public static final int color_wallet_recharge_select = 0x7f050005;
		public static final int color_white = 0x7f050006;
		public static final int key_bg = 0x7f050007;
		public static final int key_press = 0x7f050008;
		public static final int key_top_tile = 0x7f050009;
		public static final int key_tx_bg = 0x7f05000a;
		public static final int keyboard_bg = 0x7f05000b;
	}


	public static final class attr
	{
	}
}
