package com.lanlania.garlador.mobile;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.ui.CaptionStyleCompat;
import com.lanlania.garlador.mobile.fragments.choose_audio.ChooseAudioFragment;
import com.lanlania.garlador.mobile.fragments.subtitle_settings.SubtitleSettingsFragment;
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerActivity;
import com.lanlania.garlador.mobile.videoPlayer.VideoPlayerViewModel;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Movie 101 has Persian captions and a Persian dub: the controls' subtitle button opens the subtitle page, whose
 * language choice turns the captions' text track on in the player and whose colour choice restyles the subtitle
 * view; the audio button opens the audio page, whose choice switches the play answer's stream.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTracksTest extends AppRun {
  @Test
  public void theSubtitleChoiceTurnsTheCaptionsOn() throws Exception {
    VideoPlayerActivity vp = openSubtitlePage("09120000081");
    Player exo = vp.getViewModelProperty().getMediaController().getPlayer();
    // The language row lists the play answer's captions and "off"; Persian selects the captions' text track.
    assertTrue(ScreenText.click(vp, "Text 7f1505bc"));
    assertNotNull("no caption language offered", ScreenText.awaitFrames(vp, () -> ScreenText.shows(vp, "Persian", "Tab subtitle off title") ? true : null, 30_000));
    PlayerSettingsTest.report(vp);
    assertTrue(ScreenText.click(vp, "Persian"));
    Tracks.Group text = ScreenText.awaitFrames(vp, () -> exo.getCurrentTracks().getGroups().stream()
        .filter(g -> g.getType() == C.TRACK_TYPE_TEXT && g.isSelected()).findFirst().orElse(null), 30_000);
    System.out.println("Text: " + exo.getTrackSelectionParameters().preferredTextLanguages + " " + (text == null ? null : text.getTrackFormat(0)));
    assertNotNull("the captions' text track is not on", text);
    assertTrue(text.getTrackFormat(0).id.endsWith("caption:0"));
    // The text renderer takes the captions' WebVTT sample without an error.
    assertNull("the player failed on the captions", exo.getPlayerError());
  }

  @Test
  public void theProfilesDefaultSubtitleTurnsTheCaptionsOn() throws Exception {
    // The profile's playback settings ask for Persian subtitles ("per-fa", as its settings page saves them); the
    // player of movie 101 then starts with the captions' text track on.
    String phone = "09120000086";
    String sign = ProfilePickerTest.call("api/v1.0/accounts/login/by-otp/request", "{\"UserName\":\"" + phone + "\"}", null).getAsString();
    String token = ProfilePickerTest.call("api/v2.0/accounts/login/by-otp",
        "{\"Sign\":\"" + sign + "\",\"Otp\":\"" + backend.lastOtp(phone) + "\"}", null).getAsJsonObject().get("token").getAsString();
    ProfilePickerTest.call("api/v1.0/users/profiles/" + ProfilePickerTest.profileId(token, "Me") + "/playback-settings",
        "{\"DefaultSubtitle\":\"per-fa\",\"DefaultLanguage\":\"Original\"}", token);
    VideoPlayerActivity vp = PlayerSettingsTest.startPlayer(phone);
    Player exo = vp.getViewModelProperty().getMediaController().getPlayer();
    Tracks.Group text = ScreenText.awaitFrames(vp, () -> exo.getCurrentTracks().getGroups().stream()
        .filter(g -> g.getType() == C.TRACK_TYPE_TEXT && g.isSelected()).findFirst().orElse(null), 30_000);
    PlayerSettingsTest.report(vp);
    System.out.println("Text: " + exo.getTrackSelectionParameters().preferredTextLanguages + " " + (text == null ? null : text.getTrackFormat(0)));
    assertNotNull("the profile's default subtitle did not turn the captions on", text);
    assertTrue(text.getTrackFormat(0).id.endsWith("caption:0"));
  }

  @Test
  public void theSubtitleColourRestylesTheSubtitles() throws Exception {
    VideoPlayerActivity vp = openSubtitlePage("09120000082");
    // The colour row lists the four styles; yellow gives the subtitle view yellow text.
    assertTrue(ScreenText.click(vp, "Text 7f1505bb"));
    assertNotNull("no colours offered", ScreenText.awaitFrames(vp, () -> ScreenText.shows(vp, "Text 7f150651") ? true : null, 30_000));
    PlayerSettingsTest.report(vp);
    assertTrue(ScreenText.click(vp, "Text 7f150651"));
    Field style = vp.getSubtitleView().getClass().getDeclaredField("style");
    style.setAccessible(true);
    CaptionStyleCompat chosen = ScreenText.awaitFrames(vp, () -> {
      try {
        CaptionStyleCompat s = (CaptionStyleCompat) style.get(vp.getSubtitleView());
        return s.foregroundColor == Color.YELLOW ? s : null;
      } catch (IllegalAccessException e) {
        throw new RuntimeException(e);
      }
    }, 30_000);
    assertNotNull("the subtitles did not turn yellow", chosen);
  }

  @Test
  public void theAudioChoiceSwitchesTheStream() throws Exception {
    VideoPlayerActivity vp = PlayerSettingsTest.startPlayer("09120000083");
    VideoPlayerViewModel vm = vp.getViewModelProperty();
    // The stream's two audio tracks put the audio button on the controls; its page lists the play answer's streams.
    assertNotNull("no audio button", ScreenText.awaitFrames(vp, () -> PlayerSettingsTest.clickDescribed(vp.getWindow().getDecorView(), "Player setting audio title") ? true : null, 30_000));
    assertNotNull("the audio page did not open", ScreenText.awaitFrames(vp, () -> PlayerSettingsTest.overlay(vp) instanceof ChooseAudioFragment
        && ScreenText.shows(vp, "English", "Persian") ? true : null, 30_000));
    PlayerSettingsTest.report(vp);
    assertTrue(ScreenText.click(vp, "Persian"));
    Object switched = ScreenText.awaitFrames(vp, () -> vm.getPlayDetail().getValue().getStreamIndex() == 1L
        && vm.getMediaController().getPlayer() != null && vm.getMediaController().getPlayer().getPlaybackState() >= Player.STATE_READY ? true : null, 30_000);
    System.out.println("Stream: " + vm.getPlayDetail().getValue().getStreamIndex());
    assertNotNull("the Persian stream was not prepared", switched);
  }

  /** Starts movie 101 as PlayerSettingsTest does and opens the subtitle page from the controls' subtitle button. */
  private static VideoPlayerActivity openSubtitlePage(String phone) throws Exception {
    VideoPlayerActivity vp = PlayerSettingsTest.startPlayer(phone);
    assertNotNull("no subtitle button", ScreenText.awaitFrames(vp, () -> PlayerSettingsTest.clickDescribed(vp.getWindow().getDecorView(), "Player setting text title") ? true : null, 30_000));
    assertNotNull("the subtitle page did not open", ScreenText.awaitFrames(vp, () -> PlayerSettingsTest.overlay(vp) instanceof SubtitleSettingsFragment
        && ScreenText.shows(vp, "Text 7f1505bc") ? true : null, 30_000));
    PlayerSettingsTest.report(vp);
    return vp;
  }
}
