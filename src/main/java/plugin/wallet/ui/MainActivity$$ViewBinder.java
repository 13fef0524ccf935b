/*
 * Binds MainActivity's views for ButterKnife: it looks up six views by id, stores the seller-money
 * text view in the activity, and routes clicks on all six to setClick through debouncing
 * listeners; unbind only clears the stored field.
 */
package plugin.wallet.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import plugin.wallet.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the given description if the layout lacks the id, so every
		// id here must exist in the activity's layout.
		view = finder.findRequiredView(source, R.id.tv_seller_money, "field 'tvSellerMoney' and method 'setClick'");
		target.tvSellerMoney = finder.castView(view, R.id.tv_seller_money, "field 'tvSellerMoney'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.setClick(p0);
			}
		});
		// Views that are bound only for clicks are not kept in any field.
		view = finder.findRequiredView(source, R.id.tv_recharge, "method 'setClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.setClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_withdraw, "method 'setClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.setClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_back, "method 'setClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.setClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_pwdmannager, "method 'setClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.setClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_dealmanager, "method 'setClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.setClick(p0);
			}
		});
	}

	/**
	 * The click listeners stay attached; only the reference to the text view is dropped, so the
	 * activity can release it.
	 */
	@Override public void unbind(T target) {
		target.tvSellerMoney = null;
	}
}
