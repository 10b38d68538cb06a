/*
 * Logs in a verified woman and exercises MediaPreviewActivity in both its upload role and its
 * view-and-delete role. Results are checked through the media/list endpoint and the video grid on
 * MainGirlActivity. The grid holds one cell whose add label shows while no video exists. Picking a
 * file from that cell starts the preview in upload mode; tapping the cell once a video exists
 * opens the preview for deletion. awaitCell waits for the pull-to-refresh to settle, so the cell
 * reflects the server.
 */
package com.calmenix.xspzb.ui.recorder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;

import com.calmenix.xspzb.AppTest;
import com.calmenix.xspzb.R;
import com.calmenix.xspzb.net.Api;
import com.calmenix.xspzb.ui.activity.MainGirlActivity;
import com.calmenix.xspzb.util.JsonUtil;
import com.google.gson.JsonObject;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.Callable;

/** Uploading, playing and deleting an intro video against the backend stand-in. */
public class MediaPreviewActivityTest extends AppTest {
    private long me;

    @Before
    public void setUp() {
        me = login("{\"nick\":\"小美\",\"sex\":2,\"auth\":20}").getUserId();
    }

    /**
     * Returns the data part of media/list as JSON text, which is "[]" when the user has no videos.
     */
    private String media() throws Exception {
        return JsonUtil.Json2T(Api.post("media/list", "userId", me), JsonObject.class).get("data").toString();
    }

    private static void awaitFinish(final Activity a) {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return a.isFinishing();
            }
        });
    }

    /**
     * Polls until refresh is idle, the grid has exactly one cell, and that cell's add label has
     * the given visibility: VISIBLE with no video, GONE with one.
     */
    private static void awaitCell(final GridView grid, final BGARefreshLayout refresh, final int addVisibility) {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return refresh.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.IDLE && grid.getChildCount() == 1 && grid.getChildAt(0).findViewById(R.id.text_add).getVisibility() == addVisibility;
            }
        });
    }

    @Test
    public void uploadAndDelete() throws Exception {
        // The bytes contain the ftyp marker so the file looks like an MP4; the upload must store
        // them unchanged.
        byte[] bytes = {0, 0, 0, 24, 'f', 't', 'y', 'p', 1, 2, 3};
        File file = File.createTempFile("clip", ".mp4");
        file.deleteOnExit();
        Files.write(file.toPath(), bytes);
        MainGirlActivity home = start(MainGirlActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainGirlActivity.class));
        GridView grid = home.findViewById(R.id.grid_video);
        BGARefreshLayout refresh = home.findViewById(R.id.recyclerview_refresh);
        awaitCell(grid, refresh, View.VISIBLE);
        // The tip shows while no video exists; tapping it dismisses it, and it must still be gone
        // at the end.
        View tip = home.findViewById(R.id.text_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        tip.performClick();
        // Tapping the empty cell opens a content picker, and the picked file's result then starts
        // the preview.
        grid.getChildAt(0).performClick();
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        MediaPreviewActivity up = start(MediaPreviewActivity.class, nextStarted());
        View more = up.findViewById(R.id.more), play = up.findViewById(R.id.btn_play_or_pause);
        play.performClick();
        assertTrue(up.mVideoView.isPlaying());
        assertEquals(View.GONE, up.image_preview.getVisibility());
        play.performClick();
        assertFalse(up.mVideoView.isPlaying());
        play.performClick();
        // With the duration set to 12500 ms, the stored duration must come out as 10.
        shadowOf(up.mVideoView).setDuration(12500);
        // The more button starts the upload and stops playback; the screen must finish and show
        // the success toast.
        more.performClick();
        assertFalse(up.mVideoView.isPlaying());
        awaitFinish(up);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        JsonObject video = JsonUtil.Json2T(media(), JsonObject[].class)[0];
        assertEquals(10, video.get("duration").getAsInt());
        // Reading the returned mediaUrl back must give exactly the bytes written.
        assertArrayEquals(bytes, new URL(video.get("mediaUrl").getAsString()).openStream().readAllBytes());
        awaitCell(grid, refresh, View.GONE);

        grid.getChildAt(0).performClick();
        MediaPreviewActivity del = start(MediaPreviewActivity.class, nextStarted());
        del.findViewById(R.id.more).performClick();
        // Cancelling the confirm dialog leaves the screen open and the video on the server.
        clickDialog(R.id.btn_neg);
        assertFalse(del.isFinishing());
        assertTrue(media().contains(video.get("mediaUrl").getAsString()));
        del.findViewById(R.id.more).performClick();
        // Confirming deletes the video, closes the screen, and returns the cell to its empty
        // state.
        clickDialog(R.id.btn_pos);
        awaitFinish(del);
        assertEquals("[]", media());
        awaitCell(grid, refresh, View.VISIBLE);
        assertEquals(View.GONE, tip.getVisibility());
    }

    @Test
    public void failedUploadAndOtherState() throws Exception {
        // An upload from a missing path must show the failure toast, keep the screen open with no
        // dialog showing, and store nothing.
        final MediaPreviewActivity a = start(MediaPreviewActivity.class,
                new Intent().putExtra("state", MediaPreviewActivity.UPLOAD).putExtra("output", "/no/such.mp4"));
        a.findViewById(R.id.more).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "上传失败".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(a.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("[]", media());
        // Without a state extra, the more button is hidden.
        MediaPreviewActivity other = start(MediaPreviewActivity.class, new Intent().putExtra("output", "/no/such.mp4"));
        assertEquals(View.GONE, other.findViewById(R.id.more).getVisibility());
    }
}
