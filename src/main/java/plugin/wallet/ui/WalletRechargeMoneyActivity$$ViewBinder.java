/*
 * Binds WalletRechargeMoneyActivity's amount EditText, submit TextView and title to their layout
 * views, and routes clicks on the submit and iv_back views to submit. ButterKnife.bind and
 * ButterKnife.unbind call it.
 */
package plugin.wallet.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import plugin.wallet.R;

public class WalletRechargeMoneyActivity$$ViewBinder<T extends plugin.wallet.ui.WalletRechargeMoneyActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.et_wallet_recharge_money, "field 'et_money'");
		target.et_money = finder.castView(view, R.id.et_wallet_recharge_money, "field 'et_money'");
		// The submit view is both stored as a field and given a listener, because the activity
		// enables and disables it as text changes.
		view = finder.findRequiredView(source, R.id.tv_wallet_recharge_submit, "field 'tv_submit' and method 'submit'");
		target.tv_submit = finder.castView(view, R.id.tv_wallet_recharge_submit, "field 'tv_submit'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View p0
			) {
				target.submit(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
		target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
		// The back view calls the same submit method, which tells the two apart by view id.
		view = finder.findRequiredView(source, R.id.iv_back, "method 'submit'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View p0
			) {
				target.submit(p0);
			}
		});
	}

	/**
	 * Clears all three fields, while the listeners stay on the views.
	 */
	@Override public void unbind(T target) {
		target.et_money = null;
		target.tv_submit = null;
		target.tv_title = null;
	}
}
