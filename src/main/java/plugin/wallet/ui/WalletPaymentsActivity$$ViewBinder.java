/*
 * Binds WalletPaymentsActivity's tvTitle and tvTotalmoney fields to their layout views and routes
 * clicks on the tv_weixin, tv_zhifubao, tv_tonglian and iv_back views to the activity's setClick.
 * The activity's ButterKnife.bind call uses this class, and ButterKnife.unbind calls unbind.
 */
package plugin.wallet.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import plugin.wallet.R;

public class WalletPaymentsActivity$$ViewBinder<T extends plugin.wallet.ui.WalletPaymentsActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws if the layout has no view with this id, and the quoted
		// description goes into that error message.
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
		view = finder.findRequiredView(source, R.id.tv_totalmoney, "field 'tvTotalmoney'");
		target.tvTotalmoney = finder.castView(view, R.id.tv_totalmoney, "field 'tvTotalmoney'");
		view = finder.findRequiredView(source, R.id.tv_weixin, "method 'setClick'");
		// ButterKnife's DebouncingOnClickListener drops a second click that arrives before the
		// first one has finished posting, so a quick double tap starts only one payment request.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View p0
			) {
				target.setClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_zhifubao, "method 'setClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View p0
			) {
				target.setClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_tonglian, "method 'setClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View p0
			) {
				target.setClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_back, "method 'setClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				android.view.View p0
			) {
				target.setClick(p0);
			}
		});
	}

	/**
	 * Only the two fields are cleared here, while the click listeners stay on their views.
	 */
	@Override public void unbind(T target) {
		target.tvTitle = null;
		target.tvTotalmoney = null;
	}
}
