/*
 * Collects a real name, an ID number and a picture of the card, then posts all three to
 * staff/account/set_identity via save. The picture is requested with pickImage, and
 * ProfileActivity hands the result back through onImage, which both previews it and keeps it in
 * photo.
 */
package com.dorronor.shbstaff.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.utils.ToastUtil;

public class SetIdentityActivity extends ProfileActivity {
    ImageView titleBack;
    TextView titleName;
    EditText trueName;
    EditText userCard;
    ImageView addCard;
    Button okBtn;
    TextView tip;
    /**
     * Null until onImage runs; while it stays null the submit is refused with a toast.
     */
    private String photo;

    @Override
    public void initView() {
        setContentView(R.layout.activity_set_identity);
        ButterKnife.bind(this);
        titleName.setText(R.string.实名认证);
    }

    @Override
    void onImage(String image) {
        showImage(addCard, image);
        // The string onImage receives is kept as it is and sent unchanged as id_photo.
        photo = image;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_card:
                pickImage();
                break;
            case R.id.ok_btn:
                // Blank text fields stop the submit before the photo is checked.
                if (blank(trueName, userCard)) {
                    break;
                }
                if (photo == null) {
                    ToastUtil.show(this, R.string.请上传身份证照片);
                } else {
                    save("staff/account/set_identity", "id_name", text(trueName), "id_number", text(userCard), "id_photo", photo);
                }
                break;
            default:
                finish();
        }
    }
}
