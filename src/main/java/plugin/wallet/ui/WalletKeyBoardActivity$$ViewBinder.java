/*
 * Binds WalletKeyBoardActivity's views for ButterKnife: five views found by id are cast into the
 * activity's fields, and the close icon and the back icon both call close through debouncing
 * listeners. unbind nulls those five fields and leaves the listeners in place.
 */
package plugin.wallet.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import plugin.wallet.R;
import plugin.wallet.utils.KeyBoardPointView;

public class WalletKeyBoardActivity$$ViewBinder<T extends WalletKeyBoardActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The tv_title view is stored in the field tv_center; field names need not match ids.
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_center'");
		target.tv_center = finder.castView(view, R.id.tv_title, "field 'tv_center'");
		view = finder.findRequiredView(source, R.id.tv_wallet_keyboard_walletpay_moblile, "field 'tv_moblile'");
		target.tv_moblile = finder.castView(view, R.id.tv_wallet_keyboard_walletpay_moblile, "field 'tv_moblile'");
		view = finder.findRequiredView(source, R.id.tv_wallet_keyboard_tips1, "field 'tv_tps1'");
		target.tv_tps1 = finder.castView(view, R.id.tv_wallet_keyboard_tips1, "field 'tv_tps1'");
		view = finder.findRequiredView(source, R.id.tv_wallet_keyboard_tips2, "field 'tv_tips2'");
		target.tv_tips2 = finder.castView(view, R.id.tv_wallet_keyboard_tips2, "field 'tv_tips2'");
		// The view with this id must be a KeyBoardPointView, or the cast into the field fails with
		// the given description.
		view = finder.findRequiredView(source, R.id.view_keyboard_point, "field 'keyboard_point'");
		target.keyboard_point = finder.castView(view, R.id.view_keyboard_point, "field 'keyboard_point'");
		// Each lookup fails with its description if the id is absent, so both icons must exist in
		// the layout.
		view = finder.findRequiredView(source, R.id.iv_wallet_keyboard_walletpay_close, "method 'close'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.close(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_back, "method 'close'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.close(p0);
			}
		});
	}

	@Override public void unbind(T target) {
		target.tv_center = null;
		target.tv_moblile = null;
		target.tv_tps1 = null;
		target.tv_tips2 = null;
		target.keyboard_point = null;
	}
}
