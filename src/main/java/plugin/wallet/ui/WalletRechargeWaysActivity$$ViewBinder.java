/*
 * Binds the recharge-ways screen to its layout: it finds the title view and stores it in the
 * activity's field, then gives four views debounced click listeners that all call the same
 * setClick with the clicked view, so that method tells them apart by id. Each findRequiredView
 * call carries a description that names the field or method the view is bound for. unbind clears
 * only the title field and leaves the listeners on the views.
 */
package plugin.wallet.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import plugin.wallet.R;

public class WalletRechargeWaysActivity$$ViewBinder<T extends plugin.wallet.ui.WalletRechargeWaysActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // Each of the four listeners forwards the tapped view to setClick; DebouncingOnClickListener
    // ignores taps that arrive in a rapid burst, so one tap starts one request.
    view = finder.findRequiredView(source, R.id.tv_weixin, "method 'setClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_zhifubao, "method 'setClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tonglian, "method 'setClick'");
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
  }

  /**
   * Only tv_title is nulled here; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
  }
}
