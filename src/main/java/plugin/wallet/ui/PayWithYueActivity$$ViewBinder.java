/*
 * Wires PayWithYueActivity's views. bind looks up each view by id in source, casts four of them
 * into the target's fields, and attaches debounced click listeners to three of them. Each listener
 * calls target.isCommit, which then chooses the action by view id. unbind clears the four fields
 * and does not touch the listeners.
 */
package plugin.wallet.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import plugin.wallet.R;
import plugin.wallet.mview.EditTextWithDelete;

public class PayWithYueActivity$$ViewBinder<T extends plugin.wallet.ui.PayWithYueActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView does not hand back null for a missing id, so the layout must contain all six
   * ids used here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_yuezhifu_password, "field 'et_yuezhifu_password'");
    target.et_yuezhifu_password = finder.castView(view, R.id.et_yuezhifu_password, "field 'et_yuezhifu_password'");
    view = finder.findRequiredView(source, R.id.et_yuezhifu_yzcode, "field 'et_yuezhifu_yzcode'");
    target.et_yuezhifu_yzcode = finder.castView(view, R.id.et_yuezhifu_yzcode, "field 'et_yuezhifu_yzcode'");
    // The code button is both stored in a field and given a listener; the same view variable is
    // reused for each lookup.
    view = finder.findRequiredView(source, R.id.bt_yuezhifu_getcode, "field 'bt_yuezhifu_getcode' and method 'isCommit'");
    target.bt_yuezhifu_getcode = finder.castView(view, R.id.bt_yuezhifu_getcode, "field 'bt_yuezhifu_getcode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.isCommit(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    // The back and pay views are looked up only for their listeners and are never stored, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'isCommit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.isCommit(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_yuezhifu_pay, "method 'isCommit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.isCommit(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.et_yuezhifu_password = null;
    target.et_yuezhifu_yzcode = null;
    target.bt_yuezhifu_getcode = null;
    target.tv_title = null;
  }
}
