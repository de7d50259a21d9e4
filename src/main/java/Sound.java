/*
 * Plays one sound at a time through a single shared MIDP Player held in static fields. playmusic
 * closes any current player, records the track id and loop count, builds a new player from a
 * resource under /mid through initMusic, applies the stored volume and starts it. Stop, pause and
 * resume act on that same player and return at once while curMusic is -1. initMusic registers the
 * instance kept in me as the player's listener, which the constructor sets.
 */
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

public class Sound implements PlayerListener {

	public static byte Music_开场以及结束 = 0;

	private static Player sndPlayer;
	static int isOpen = 0;
	public static int curMusic = -1;
	public static int curLoop = -1;
	static int volume = 60;
	static boolean isProtected;
	static boolean IsYinYue, IsYinXiao;
	static Sound me;

	public Sound() {
		me = this;
	}

	public static String musicName;

	/**
	 * Id 3 loads a .wav file and other ids a .mid file; an id outside 1 to 3 reuses the previous
	 * musicName.
	 */
	private static void initMusic(int id, int loop) {

		if (id == 1)// 背景音乐
			musicName = "background";
		if (id == 2)// 空，没有声音
			musicName = "kong";
		if (id == 3)// 攻击时音效
			musicName = "hit";

		InputStream is;
		if (id == 3)// 攻击时音效
			is = "".getClass().getResourceAsStream(
					"/mid/" + musicName + ".wav");
		else
			is = "".getClass().getResourceAsStream(
					"/mid/" + musicName + ".mid");

		try {
			sndPlayer = Manager.createPlayer(is, id == 3 ? "audio/x-wav" : "audio/midi");
			sndPlayer.addPlayerListener(me);
			sndPlayer.realize();
			sndPlayer.prefetch();
			sndPlayer.setLoopCount(loop);
			is.close();
		} catch (Exception ex) {
			ex.printStackTrace();
			try {
				is.close();
			} catch (Exception e) {
			}
		}
	}

	/** 设置音量 */
	public static void setVolume(int vol) {
		// Clamps to 0..100, so 150 becomes 100; the value is kept even without a track, so the
		// next playmusic applies it.
		volume = vol;
		volume = Math.max(0, volume);
		volume = Math.min(100, volume);
		if (curMusic != -1) {
			VolumeControl vc = (VolumeControl) sndPlayer.getControl("VolumeControl");
			vc.setLevel(volume);
		}
	}

	public static void playmusic(int currentPlay, int loop) {
		System.out.println("curMusic   " + curMusic
				+ "           currentPlay    " + currentPlay);
		// Id 2 is played as id 1.
		if (currentPlay == 2)
			currentPlay = 1;
		if (curMusic != -1)
			stopMusic();
		curMusic = currentPlay;
		curLoop = loop;
		initMusic(currentPlay, loop);
		try {
			System.out.println("volume " + volume);
			setVolume(volume);
			sndPlayer.start();
		} catch (Exception e) {
		}
	}

	private static void stopMusic() {
		try {
			sndPlayer.close();

		} catch (Exception ex) {
		}

	}

	/**
	 * Unlike stopMusic, this resets curMusic, so later pause and resume calls return at once.
	 */
	public static void stopCurMusic() {
		if (curMusic == -1)
			return;
		try {
			sndPlayer.close();
			curMusic = -1;
		} catch (Exception ex) {
		}
	}

	public static void pauseCurMusic() {
		if (curMusic == -1)
			return;
		try {
			sndPlayer.stop();
		} catch (Exception ex) {
		}
	}

	public static void playCurMusic() {
		if (curMusic == -1)
			return;
		try {
			sndPlayer.start();
		} catch (Exception ex) {
		}

	}

	public void playerUpdate(Player player, String event, Object object) {
		// Both device events resume the current track.
		if (event.equals(PlayerListener.DEVICE_UNAVAILABLE)) {
			playCurMusic();
		} else if (event.equals(PlayerListener.DEVICE_AVAILABLE)) {
			playCurMusic();
		}
	}

}
