/*
 * Shows one evaluation fetched from staff/comment/detail and lets the courier post a reply to
 * staff/comment/reply. The query map is shared: initView puts comment_id into it, initData sends
 * it for the detail, and onClick adds content and sends it again, so initView has to run before
 * either request. Pictures are loaded on background threads by showImage, and a failed detail
 * request closes the screen.
 */
package com.dorronor.shbstaff.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.listener.HttpRequestCallback;
import com.dorronor.shbstaff.model.Data;
import com.dorronor.shbstaff.model.StaffResponse;
import com.dorronor.shbstaff.utils.CustomeroadingIndicatorDialog;
import com.dorronor.shbstaff.utils.HttpUtils;
import com.dorronor.shbstaff.utils.ToastUtil;
import com.dorronor.shbstaff.utils.Utils;
import com.dorronor.shbstaff.widget.GridViewForScrollView;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A customer's evaluation (extra comment_id) and the courier's reply to it.
 */
public class ReplyActivity extends BaseActivity {
    ImageView titleBack;
    TextView titleName;
    EditText replyContentEt;
    TextView confirmReply;
    ImageView evaluationHead;
    TextView evaluationName;
    TextView evaluationTime;
    TextView evaluationContent;
    RatingBar evaluationStar;
    LinearLayout progressWheel;
    GridViewForScrollView commentPics;
    /**
     * Request body for both calls; after a submit it still holds content, and a later submit
     * overwrites that key rather than adding another.
     */
    private final Map<String, Object> query = new HashMap<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_reply);
        ButterKnife.bind(this);
        titleName.setText(R.string.评价回复);
        query.put("comment_id", getIntent().getStringExtra("comment_id"));
    }

    @Override
    public void initData() {
        HttpUtils.httpRequest("staff/comment/detail", new JSONObject(query).toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(StaffResponse response) {
                Data data = response.data;
                // The loading overlay is hidden only on success; on failure the activity finishes
                // instead.
                progressWheel.setVisibility(View.GONE);
                evaluationName.setText(data.name);
                evaluationTime.setText(Utils.convertDate(data.dateline, "yyyy-MM-dd HH:mm"));
                evaluationContent.setText(data.content);
                // score arrives as a string and is turned into the star count by Utils.parseInt.
                evaluationStar.setRating(Utils.parseInt(data.score));
                // An earlier reply is put into the edit box, so submitting again sends the edited
                // text.
                replyContentEt.setText(data.reply);
                showImage(evaluationHead, data.face);
                // Resource id 0 is given because getView below builds every cell itself and never
                // asks the adapter to inflate a layout.
                commentPics.setAdapter(new ArrayAdapter<String>(ReplyActivity.this, 0, data.photos) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        // A new ImageView is built on each call, with its own showImage download;
                        // convertView is not used.
                        ImageView photo = new ImageView(getContext());
                        photo.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dipToPx(getContext(), 96)));
                        photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // The grey background is what shows until the bitmap arrives, or if it
                        // never does.
                        photo.setBackgroundResource(R.color.color_cccccc);
                        showImage(photo, getItem(position));
                        return photo;
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                finish();
            }
        });
    }

    /** Fetches the picture off the main thread; the placeholder stays when it can't be had. */
    private void showImage(ImageView view, String url) {
        // One thread per picture; the download and decode run on it, and only setImageBitmap is
        // posted back to the UI thread, since views may only be touched there.
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                runOnUiThread(() -> view.setImageBitmap(bitmap));
            } catch (IOException e) {
                Logger.w(e.toString());
            }
        }).start();
    }

    /**
     * Any click other than title_back is treated as submitting the reply.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            finish();
            return;
        }
        String content = replyContentEt.getText().toString().trim();
        // Because of the trim, input made only of whitespace counts as empty and only shows a
        // toast.
        if (content.isEmpty()) {
            ToastUtil.show(this, R.string.请输入回复内容);
            return;
        }
        query.put("content", content);
        // The progress dialog is dismissed in both callbacks below.
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.httpRequest("staff/comment/reply", new JSONObject(query).toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(StaffResponse response) {
                CustomeroadingIndicatorDialog.dismiss();
                ToastUtil.show(ReplyActivity.this, R.string.回复成功);
                // The screen closes only after the server accepts the reply; on failure it stays
                // open with the text kept.
                finish();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                CustomeroadingIndicatorDialog.dismiss();
            }
        });
    }
}
