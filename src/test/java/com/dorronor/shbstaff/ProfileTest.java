/*
 * Covers the courier's profile screens under Robolectric against the fake backend: the account
 * overview, basic data with the head photo, name, intro, phone, identity, bank, registration and
 * password reset. Most tests log in, reach UserManagerActivity through the main screen, and then
 * open each edit screen by clicking and building the started intent. Edits are checked in the
 * backend's staff record and, through backToUserManager, in the overview after it reloads on
 * resume. pick() fakes the system image picker by registering PNG bytes under a content URI and
 * returning that URI as the result.
 */
package com.dorronor.shbstaff;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorronor.shbstaff.activity.BaseDataActivity;
import com.dorronor.shbstaff.activity.MainActivity;
import com.dorronor.shbstaff.activity.NewLoginActivity;
import com.dorronor.shbstaff.activity.RegisterActivity;
import com.dorronor.shbstaff.activity.SetBankActivity;
import com.dorronor.shbstaff.activity.SetIdentityActivity;
import com.dorronor.shbstaff.activity.UpdateIntroActivity;
import com.dorronor.shbstaff.activity.UpdateMobileActivity;
import com.dorronor.shbstaff.activity.UpdateNameActivity;
import com.dorronor.shbstaff.activity.UpdatePasswordActivity;
import com.dorronor.shbstaff.activity.UserManagerActivity;

import com.dorronor.shbstaff.utils.HttpUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.Base64;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTest {
    /**
     * Base64 text of the image handed to the pickers; the checks expect the backend to store
     * exactly this text.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==";
    /**
     * The overview's controller is kept so backToUserManager can pause and resume it later.
     */
    private ActivityController<UserManagerActivity> manager;

    private UserManagerActivity userManager() throws Exception {
        login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        manager = Robolectric.buildActivity(UserManagerActivity.class, started(main, R.id.user_manager, UserManagerActivity.class)).setup();
        // The overview has loaded once the account's name appears.
        await(() -> text(manager.get(), R.id.user_name).equals("张三"));
        return manager.get();
    }

    /** Comes back to the profile overview, which shows the account again. */
    private void backToUserManager(int id, String expected) throws Exception {
        // Pausing and resuming simulates returning from an edit screen, which makes the overview
        // fetch the account again.
        manager.pause().resume();
        await(() -> text(manager.get(), id).equals(expected));
    }

    private static Intent started(Activity from, int id, Class<?> target) {
        click(from, id);
        Intent intent = nextStarted(from);
        // Asserting the target class first means a wrong screen fails here instead of at setup.
        assertEquals(target.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static <T extends Activity> T open(Activity from, int id, Class<T> target) {
        return Robolectric.buildActivity(target, started(from, id, target)).setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static void pick(Activity activity, int id) {
        click(activity, id);
        Intent request = nextStarted(activity);
        assertEquals("image/*", request.getType());
        Uri uri = Uri.parse("content://media/1");
        // The decoded bytes are registered under the content URI so the app can open it and read
        // the image.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(Base64.getDecoder().decode(PNG)));
        // The result is delivered directly to the activity, as if the picker returned this URI.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(uri));
    }

    private String staff(String id, String key) {
        return backend.staff(id).get(key).getAsString();
    }

    @Test
    public void userManagerShowsTheAccountAndSavesTheSex() throws Exception {
        UserManagerActivity activity = userManager();
        assertEquals("13800000001", text(activity, R.id.user_phone));
        assertEquals("男", text(activity, R.id.sex));
        assertEquals("未认证", text(activity, R.id.identity_status));
        assertEquals("未绑定", text(activity, R.id.bank_status));
        assertEquals("所属分组：城东配送组", text(activity, R.id.tv_groupInfo));
        assertEquals(View.GONE, activity.findViewById(R.id.progress_wheel).getVisibility());
        started(activity, R.id.update_pwd, UpdatePasswordActivity.class);

        click(activity, R.id.set_sex);
        // Choosing item 1 in the sex dialog updates the label and stores the code "2" in the
        // backend.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        await(() -> text(activity, R.id.sex).equals("女"));
        assertEquals("2", staff("1", "sex"));
    }

    @Test
    public void baseDataShowsAndSavesThePickedHead() throws Exception {
        ActivityController<BaseDataActivity> page = Robolectric.buildActivity(BaseDataActivity.class,
                started(userManager(), R.id.user_title_layout, BaseDataActivity.class)).setup();
        BaseDataActivity activity = page.get();
        await(() -> text(activity, R.id.phone).equals("13800000001"));
        assertEquals("张三", text(activity, R.id.name));
        ImageView head = activity.findViewById(R.id.head);
        Drawable before = head.getDrawable();
        // The page is paused while the picker is open and resumed after the result, matching the
        // lifecycle around a real picker.
        page.pause();
        pick(activity, R.id.set_head);
        page.resume();
        await(() -> staff("1", "face").equals(PNG));
        // A new drawable on the head view shows the picked image replaced the old one.
        assertNotSame(before, head.getDrawable());
    }

    @Test
    public void nameAndIntroAreSavedAndShownOnReturn() throws Exception {
        UserManagerActivity manager = userManager();
        BaseDataActivity data = open(manager, R.id.user_title_layout, BaseDataActivity.class);
        await(() -> text(data, R.id.name).equals("张三"));
        UpdateNameActivity name = open(data, R.id.set_name, UpdateNameActivity.class);
        assertEquals("张三", text(name, R.id.set_name_et));
        type(name, R.id.set_name_et, "张小三");
        click(name, R.id.title_right);
        await(name::isFinishing);
        assertEquals("修改姓名成功", ShadowToast.getTextOfLatestToast());
        backToUserManager(R.id.user_name, "张小三");

        UpdateIntroActivity intro = open(manager, R.id.update_intro, UpdateIntroActivity.class);
        assertEquals("准时送达，服务周到", text(intro, R.id.intro));
        type(intro, R.id.intro, "风雨无阻");
        click(intro, R.id.confirm_update);
        await(intro::isFinishing);
        assertEquals("风雨无阻", staff("1", "intro"));
    }

    @Test
    public void newPhoneNeedsTheRightCode() throws Exception {
        BaseDataActivity data = open(userManager(), R.id.user_title_layout, BaseDataActivity.class);
        await(() -> text(data, R.id.phone).equals("13800000001"));
        UpdateMobileActivity activity = open(data, R.id.set_phone, UpdateMobileActivity.class);
        assertEquals("当前手机号：13800000001", text(activity, R.id.current_mobile));
        type(activity, R.id.update_user_phone, "13900000009");
        TextView verification = activity.findViewById(R.id.verification);
        click(verification);
        // Requesting a code disables the button and starts a 60-second countdown.
        await(() -> !verification.isEnabled());
        assertEquals("60秒后重发", verification.getText().toString());
        String code = backend.smsCode("13900000009");

        // A wrong code is refused with a toast, and the screen stays open.
        type(activity, R.id.update_user_code, code + "1");
        click(activity, R.id.register_btn);
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        type(activity, R.id.update_user_code, code);
        click(activity, R.id.register_btn);
        await(activity::isFinishing);
        assertEquals("13900000009", staff("1", "mobile"));

        // After 60 seconds the countdown ends, the button is enabled again and its label is
        // restored.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(verification.isEnabled());
        assertEquals("获取验证码", verification.getText().toString());
    }

    @Test
    public void identityIsSavedWithThePhoto() throws Exception {
        SetIdentityActivity activity = open(userManager(), R.id.set_identity, SetIdentityActivity.class);
        type(activity, R.id.true_name, "张三");
        type(activity, R.id.user_card, "110101199001011234");
        // The form is refused until an identity photo is picked.
        click(activity, R.id.ok_btn);
        assertEquals("请上传身份证照片", ShadowToast.getTextOfLatestToast());
        pick(activity, R.id.add_card);
        click(activity, R.id.ok_btn);
        await(activity::isFinishing);
        assertEquals("110101199001011234", staff("1", "id_number"));
        assertEquals(PNG, staff("1", "id_photo"));
        backToUserManager(R.id.identity_status, "已认证");
    }

    @Test
    public void bankIsChosenAndSaved() throws Exception {
        SetBankActivity activity = open(userManager(), R.id.set_bank, SetBankActivity.class);
        click(activity, R.id.choose_bank);
        // Item 2 of the bank dialog is the bank that the overview later shows as bound.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        type(activity, R.id.holder, "张三");
        type(activity, R.id.number, "6217000010001234");
        click(activity, R.id.ok_btn);
        await(activity::isFinishing);
        assertEquals("张三", staff("1", "bank_user"));
        assertEquals("6217000010001234", staff("1", "bank_number"));
        backToUserManager(R.id.bank_status, "中国银行");
    }

    private void sendForm(Activity activity, String phone, String password) throws Exception {
        type(activity, R.id.update_user_phone, phone);
        click(activity, R.id.verification);
        // The backend issues the code only after the request arrives, so the code is read once it
        // exists.
        await(() -> backend.smsCode(phone) != null);
        type(activity, R.id.update_user_code, backend.smsCode(phone));
        type(activity, R.id.passwd, password);
        click(activity, R.id.register_btn);
        await(activity::isFinishing);
    }

    @Test
    public void registerAndResetLetTheNewPasswordLogIn() throws Exception {
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        sendForm(open(login, R.id.tv_enter, RegisterActivity.class), "13900000009", "abcdef");
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        sendForm(open(login, R.id.tv_forget_pwd, UpdatePasswordActivity.class), "13800000002", "654321");
        assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast());
        // Logging in directly through HttpUtils with each new password returns error "0", which
        // proves the saved passwords work.
        for (String[] account : new String[][]{{"13900000009", "abcdef"}, {"13800000002", "654321"}}) {
            JSONObject body = new JSONObject().put("mobile", account[0]).put("passwd", account[1]);
            assertEquals("0", HttpUtils.requestData("staff/entry/login", body.toString()).execute().body().error);
        }
    }

    @Test
    public void formsRefuseMistakesBeforeSending() throws Exception {
        UpdateNameActivity name = Robolectric.buildActivity(UpdateNameActivity.class).setup().get();
        // A name made only of spaces counts as empty and is refused.
        type(name, R.id.set_name_et, "  ");
        click(name, R.id.title_right);
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // A 10-digit number fails the phone check before any code is requested.
        type(register, R.id.update_user_phone, "1390000000");
        click(register, R.id.verification);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // No request reached the backend, so both checks run on the device side and neither screen
        // closes.
        assertTrue(backend.requests().isEmpty());
        assertFalse(name.isFinishing() || register.isFinishing());
    }
}
