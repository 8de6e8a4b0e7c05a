/*
 * Robolectric tests that build a MainActivity and look up its AudioModule by name, then check the
 * splash dialog and title, that findKey calls back only for a file that exists, and that playFile
 * loads the right raw note and releases the player once it ends.
 */
package com.lorlarix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private MainActivity activity;
  private AudioModule module;

  @Before
  public void start() {
    // setup() takes the activity through onCreate before the module lookup below.
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    module = (AudioModule) activity.getNativeModule("AudioModule");
  }

  @Test
  public void startShowsSplashAndRegistersAudioModule() {
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    assertEquals("lorlarix", activity.getTitle());
    assertEquals("AudioModule", module.getName());
  }

  @Test
  public void findKeyCallsBackOnlyForAnExistingSong() {
    List<Object> keys = new ArrayList<>();
    module.findKey(new File("src/test/resources/e minor.wav").getAbsolutePath(), args -> keys.add(args[0]));
    module.findKey("src/test/resources/missing.wav", args -> keys.add(args[0]));
    // A single entry means the existing file gave E:min and the missing path never called back.
    assertEquals(List.of("E:min"), keys);
  }

  @Test
  public void playFilePlaysTheNoteAndReleasesWhenDone() {
    // Every source reports 500 ms of audio and no preparation delay, so playback can finish within
    // the 600 ms idled below.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    module.playFile(64);
    ShadowMediaPlayer player = shadowOf(module.mediaPlayer);
    assertEquals(R.raw.e_3, player.getSourceResId());
    assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
    ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
    assertEquals(ShadowMediaPlayer.State.END, player.getState());
    module.playFile(59);
    // After the release, the second call set up a new player, so mediaPlayer is read again here.
    assertEquals(R.raw.c_3, shadowOf(module.mediaPlayer).getSourceResId());
  }
}
