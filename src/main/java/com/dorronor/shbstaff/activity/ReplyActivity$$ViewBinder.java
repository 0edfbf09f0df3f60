/*
 * Attaches a ReplyActivity to its layout. bind finds the title views, replyContentEt, confirmReply
 * and the evaluation views (evaluationHead, evaluationName, evaluationTime, evaluationContent,
 * evaluationStar, progressWheel and commentPics) by id, casts each to its field type and stores
 * it. Only the back and confirm views get click listeners, and both forward to the activity's
 * onClick. unbind detaches those two listeners through the Views kept in InnerUnbinder and nulls
 * every bound field.
 */
package com.dorronor.shbstaff.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.widget.GridViewForScrollView;

public class ReplyActivity$$ViewBinder<T extends com.dorronor.shbstaff.activity.ReplyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    unbinder.titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleName = finder.castView(finder.findRequiredView(source, R.id.title_name, "field 'titleName'"), R.id.title_name, "field 'titleName'");
    // replyContentEt is bound from the reply_content id; the field and id names differ, and the
    // description string uses the field name.
    target.replyContentEt = finder.castView(finder.findRequiredView(source, R.id.reply_content, "field 'replyContentEt'"), R.id.reply_content, "field 'replyContentEt'");
    // Fetching into the shared view variable lets the unbinder keep exactly the views whose
    // listeners it must clear.
    view = finder.findRequiredView(source, R.id.confirm_reply, "field 'confirmReply' and method 'onClick'");
    target.confirmReply = finder.castView(view, R.id.confirm_reply, "field 'confirmReply'");
    unbinder.confirmReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The evaluation views get no listeners, so unbind only needs to null their fields.
    target.evaluationHead = finder.castView(finder.findRequiredView(source, R.id.evaluation_head, "field 'evaluationHead'"), R.id.evaluation_head, "field 'evaluationHead'");
    target.evaluationName = finder.castView(finder.findRequiredView(source, R.id.evaluation_name, "field 'evaluationName'"), R.id.evaluation_name, "field 'evaluationName'");
    target.evaluationTime = finder.castView(finder.findRequiredView(source, R.id.evaluation_time, "field 'evaluationTime'"), R.id.evaluation_time, "field 'evaluationTime'");
    target.evaluationContent = finder.castView(finder.findRequiredView(source, R.id.evaluation_content, "field 'evaluationContent'"), R.id.evaluation_content, "field 'evaluationContent'");
    target.evaluationStar = finder.castView(finder.findRequiredView(source, R.id.evaluation_star, "field 'evaluationStar'"), R.id.evaluation_star, "field 'evaluationStar'");
    target.progressWheel = finder.castView(finder.findRequiredView(source, R.id.progress_wheel, "field 'progressWheel'"), R.id.progress_wheel, "field 'progressWheel'");
    target.commentPics = finder.castView(finder.findRequiredView(source, R.id.comment_pics, "field 'commentPics'"), R.id.comment_pics, "field 'commentPics'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.dorronor.shbstaff.activity.ReplyActivity> implements Unbinder {
    private T target;

    View titleBackView;

    View confirmReplyView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // unbind is final so the once-only check cannot be skipped; a subclass extends cleanup by
      // overriding unbind(T) instead.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      // Each listener is detached before its field is nulled; the order among the plain field
      // nullings does not matter.
      titleBackView.setOnClickListener(null);
      target.titleBack = null;
      target.titleName = null;
      target.replyContentEt = null;
      confirmReplyView.setOnClickListener(null);
      target.confirmReply = null;
      target.evaluationHead = null;
      target.evaluationName = null;
      target.evaluationTime = null;
      target.evaluationContent = null;
      target.evaluationStar = null;
      target.progressWheel = null;
      target.commentPics = null;
    }
  }
}
