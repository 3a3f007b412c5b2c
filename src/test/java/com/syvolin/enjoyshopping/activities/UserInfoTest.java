/*
 * Exercises UserInfoActivity for a logged-in user, with the Photos provider standing in for the
 * device gallery so the album has one real PNG. The main test edits sex, birthday, region and head
 * picture through their pickers, then saves and checks the user row the StubServer stored. The
 * other tests check that a tall photo is scaled down when cropped and that a camera result without
 * a file uploads nothing.
 */
package com.syvolin.enjoyshopping.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.syvolin.enjoyshopping.Host;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import javax.imageio.ImageIO;

import server.StubServer;

/** The user's profile: loaded, each field edited through its own picker, a cropped head uploaded, all saved. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {
    /**
     * JUnit builds a new test class instance for each test method, so every test gets its own
     * Host.
     */
    private final Host host = new Host();

    /** The device's photo thumbnails: one picture. */
    public static class Photos extends ContentProvider {
        /**
         * The field is static because Robolectric creates the provider, so a test sets the photo
         * path here before any query runs.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The row values are positional: id 1, the path and 1 in whatever columns are asked
            // for. MatrixCursor.addRow throws IllegalArgumentException unless the projection has
            // exactly three columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {1, path, 1});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void editsEveryFieldAndSavesTheProfile() throws Exception {
        StubServer server = Host.server();
        File photo = File.createTempFile("photo", ".png");
        // A 1200 by 1200 image is written as a real PNG file for the album and crop screens to
        // decode.
        ImageIO.write(new BufferedImage(1200, 1200, BufferedImage.TYPE_INT_RGB), "png", photo);
        Photos.path = photo.getAbsolutePath();
        // "media" is the MediaStore authority, so the album's thumbnail queries reach Photos.
        Robolectric.buildContentProvider(Photos.class).create("media");
        SpUtils.put(RuntimeEnvironment.getApplication(), "isLogin", true);
        SpUtils.put(RuntimeEnvironment.getApplication(), "webuserId", "8");
        // Its caller, UserCenterActivity, comes into the build with the user centre.
        UserInfoActivity info = host.launch(UserInfoActivity.class);
        // The wait on the nickname makes sure the profile has loaded from the server before any
        // field is edited.
        host.until(() -> "小享".equals(info.nicknameView.getText().toString()));

        Host.tap(info.findViewById(R.id.rl_info_sex));
        // Choosing the female option sets the sex view, and the saved row later holds "1".
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_info_sex_famale).performClick();
        assertEquals("女", info.sexView.getText().toString());

        Host.tap(info.findViewById(R.id.rl_info_age));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 5 is June: the birthday is 1995-06-15, shown with
        // its star sign and saved as that date.
        date.updateDate(1995, 5, 15);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The picker's callback is posted, so the main looper is idled before the age view is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(info.ageView.getText().toString().endsWith("双子座"));

        Host.tap(info.findViewById(R.id.rl_info_region));
        RegionListActivity regions = (RegionListActivity) host.until(() -> host.top() instanceof RegionListActivity
                && ((RegionListActivity) host.top()).regions.size() == 6);
        ListView list = regions.findViewById(R.id.lv_region_list);
        // Position 2 gives city id 3 (position plus one), and the city name becomes both the next
        // screen's title and the region view's text.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        host.until(() -> host.top() instanceof InviteLessAcitivity && regions.isDestroyed());
        assertEquals("广州", host.top().getTitle().toString());
        assertEquals("广州", info.regionView.getText().toString());
        host.top().finish();

        // The head row offers album or camera. The album leads to a grid, its first photo opens
        // AlbumItemActivity, and that screen's action menu crops and uploads.
        Host.tap(info.findViewById(R.id.rl_info_head));
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).findViewById(R.id.tv_change_user_pic_album).performClick();
        GridView grid = host.until(() -> host.top() instanceof AlbumActivity).findViewById(R.id.gv_album);
        host.until(() -> grid.getAdapter() != null);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        host.until(() -> host.top() instanceof AlbumItemActivity).findViewById(R.id.action_menu).performClick();
        // headPic leaves the default head path once the upload has finished.
        host.until(() -> !info.headPic.endsWith("/head/1.png"));
        // Skipping past "/UPLOAD/" (8 characters) gives the key the server filed the upload under.
        assertNotNull(server.uploads.get(info.headPic.substring(info.headPic.indexOf("/UPLOAD/") + 8)));

        info.findViewById(R.id.action_menu).performClick();
        host.until(info::isDestroyed);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> user = server.find("users", "webuserId", "8");
        assertEquals("小享", user.get("webuserName"));
        assertEquals("1", user.get("webuserSex"));
        // The birthday is stored as a millisecond string, so it is formatted back to a date before
        // comparing.
        assertEquals("1995-06-15", new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong((String) user.get("webuserBirthday")))));
        assertEquals("3", user.get("webuserCityId"));
        // The server keeps the head path relative, and the screen prefixes it with the upload
        // base.
        assertEquals(info.headPic, "http://203.0.113.10:8090/UPLOAD/upload/formal/" + user.get("webuserHead"));
    }

    @Test
    public void aTallPhotoIsCroppedScaledDown() throws Exception {
        File photo = File.createTempFile("photo", ".png");
        // A 1000 by 2400 image is taller than it is wide, and the crop screen needs no server.
        ImageIO.write(new BufferedImage(1000, 2400, BufferedImage.TYPE_INT_RGB), "png", photo);
        AlbumItemActivity crop = host.launch(AlbumItemActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AlbumItemActivity.class).putExtra("path", photo.getAbsolutePath()));
        ImageView image = crop.findViewById(R.id.ImageView_image);
        // The crop screen shows the tall photo at a height of 800.
        assertEquals(800, ((BitmapDrawable) image.getDrawable()).getBitmap().getHeight());
    }

    @Test
    public void aCameraPhotoWithoutAFileUploadsNothing() throws Exception {
        StubServer server = Host.server();
        SpUtils.put(RuntimeEnvironment.getApplication(), "isLogin", true);
        SpUtils.put(RuntimeEnvironment.getApplication(), "webuserId", "8");
        UserInfoActivity info = host.launch(UserInfoActivity.class);
        host.until(() -> "小享".equals(info.nicknameView.getText().toString()));
        // Request code 100 is sent with a URI no provider answers and a null data bitmap. The
        // result must leave the head unchanged and upload nothing.
        shadowOf(info).callOnActivityResult(100, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://gone/images/1")).putExtra("data", (Bitmap) null));
        host.run(500);
        assertTrue(server.uploads.isEmpty());
        assertTrue(info.headPic.endsWith("/head/1.png"));
    }
}
