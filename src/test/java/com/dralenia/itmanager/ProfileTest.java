/*
 * Checks the profile-related screens against StubServer: the Me tab, the avatar change through the
 * album picker and upload, the profile opened from the account row, a profile with no stored
 * phone, and the about page. Most tests sign in, launch one screen, and wait for its asynchronous
 * load before asserting. Values the app caches are read back from SharedPreferencesHelper keys
 * such as "star" and "face". The private helpers find views by text or id and replay the album
 * picker round trip.
 */
package com.dralenia.itmanager;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dralenia.itmanager.ui.activity.MainActivity;
import com.dralenia.itmanager.ui.activity.person.AboutActivity;
import com.dralenia.itmanager.ui.activity.person.AccountActivity;
import com.dralenia.itmanager.ui.activity.person.InfoActivity;
import com.dralenia.itmanager.ui.activity.person.SettingActivity;
import com.dralenia.itmanager.utils.SharedPreferencesHelper;

import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTest {

    @Test
    public void meTabShowsTheEngineer() {
        signIn();
        final MainActivity main = launch(MainActivity.class);
        click(main, R.id.txt_tab_person);
        // The star label is the value waited on; once it reads 4.5, the rating bar and the cached
        // "star" value must agree with it.
        waitUntil("the star", () -> label(main, R.id.txt_star).equals("4.5"));
        assertEquals("张伟", label(main, R.id.txt_name));
        assertEquals(4.5f, ((RatingBar) main.findViewById(R.id.rating_bar)).getRating(), 0f);
        assertEquals("4.5", SharedPreferencesHelper.get(app(), "star", ""));
        // The avatar is cached separately and can arrive after the star, so it gets its own wait.
        waitUntil("the avatar", () -> StubServer.avatar().equals(SharedPreferencesHelper.get(app(), "face", "")));
    }

    @Test
    public void picksANewAvatarFromTheAlbum() throws Exception {
        signIn();
        // Seeds the external pictures directory with two copies of one stub image under different
        // names, so the album can tell them apart only by file name.
        File pictures = app().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The directory may not exist yet in a fresh test environment; the result of mkdirs is not
        // checked because the copy fails anyway if the directory is missing.
        pictures.mkdirs();
        for (String name : new String[]{"IMG_1.png", "IMG_2.png"}) {
            Files.copy(Paths.get("stubs/server/files/fault1.png"), new File(pictures, name).toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
        }
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.txt_tab_person);
        click(main, R.id.rel_person);
        AccountActivity account = follow(AccountActivity.class);
        assertEquals("张伟", label(account, R.id.txt_name));
        pickFromAlbum(account, "IMG_1.png");
        waitUntil("the upload", () -> "上传成功".equals(toast()));
        // The stub prefixes each stored upload with its sequence number, so "upload1-" plus the
        // chosen file name confirms one upload of the right picture.
        assertEquals(1, StubServer.uploadCount());
        assertTrue(StubServer.avatar().endsWith("/files/upload1-IMG_1.png"));
        assertTrue(((String) SharedPreferencesHelper.get(app(), "face", "")).endsWith("/IMG_1.png"));

        // A second new avatar in the same visit is the one shown, stored and uploaded.
        pickFromAlbum(account, "IMG_2.png");
        // This waits on the upload count rather than the toast, because the toast from the first
        // upload would satisfy a toast wait at once.
        waitUntil("the second upload", () -> StubServer.uploadCount() == 2);
        assertTrue(StubServer.avatar().endsWith("/files/upload2-IMG_2.png"));
        assertTrue(((String) SharedPreferencesHelper.get(app(), "face", "")).endsWith("/IMG_2.png"));
    }

    private static void pickFromAlbum(AccountActivity account, String name) {
        click(account, R.id.rel_face);
        // The avatar row opens a dialog of choices; row 1 must read as the album before it is
        // tapped.
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.list_select);
        assertEquals("相册", ((TextView) choices.getChildAt(1)).getText().toString());
        // Position 1 and id 1 select the album row.
        choices.performItemClick(choices.getChildAt(1), 1, 1);
        // The intent the account screen started for a result is replayed into a real
        // ImageGridActivity. Its result code and intent are then fed back with receiveResult, in
        // place of the system's round trip.
        Intent started = shadowOf(account).getNextStartedActivityForResult().intent;
        ImageGridActivity album = Robolectric.buildActivity(ImageGridActivity.class, started).setup().get();
        ((View) find(album, name).getParent()).performClick();
        find(album, "完成").performClick();
        shadowOf(account).receiveResult(started, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
    }

    @Test
    public void profileOpensFromTheAccountRow() {
        signIn();
        AccountActivity account = launch(AccountActivity.class);
        click(account, R.id.rel_person);
        final InfoActivity info = follow(InfoActivity.class);
        // The profile loads asynchronously, so the section label is waited on before the other
        // fields are compared.
        waitUntil("the profile", () -> label(info, R.id.txt_section).equals("华东服务部"));
        assertEquals("张伟", label(info, R.id.txt_name));
        assertEquals("网络设备、打印设备", label(info, R.id.txt_adept));
        assertEquals(PHONE, label(info, R.id.txt_phone));
        assertEquals("五年桌面运维经验，持有网络工程师证书", label(info, R.id.txt_instruct));
    }

    @Test
    public void profileWithoutStoredPhone() {
        // A name is stored but no phone, so InfoActivity warns at once and loads nothing; after
        // settling, the name label is still empty.
        SharedPreferencesHelper.put(app(), "name", "张伟");
        InfoActivity info = launch(InfoActivity.class);
        assertEquals("缺失号码请重新登录", toast());
        settle();
        assertEquals("", label(info, R.id.txt_name));
    }

    @Test
    public void aboutFromSettings() {
        signIn();
        SettingActivity settings = launch(SettingActivity.class);
        click(settings, R.id.rel_about);
        final AboutActivity about = follow(AboutActivity.class);
        // The about text arrives from the server; the version label is compared only after it.
        waitUntil("the about text", () -> label(about, R.id.txt_content).startsWith("本应用供IT运维工程师使用"));
        assertEquals("1.0.0", label(about, R.id.txt_version));
    }

    private static View find(Activity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        // With FIND_VIEWS_WITH_TEXT, any view whose text contains the given string matches,
        // ignoring case.
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // If no view matches, get(0) throws, which ends the test at this point.
        return found.get(0);
    }

    private static String label(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
