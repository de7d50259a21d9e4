/*
 * Controls the camera and background for a level. InitGameMap sets the map size from the engine's
 * GameRank and CurRank, resets the horizontal lock and loads the level's object list. The camera
 * offset is kept in Tools.setOffX and Tools.setOffY, not in this class. AdjustScreen snaps that
 * offset to a target, while MoveScreen eases it by SCEEN_MOVE per call inside the range set by
 * LockSceen or UnLockSceen. DrawMap clears the screen, then queues the loaded objects and the
 * tiled background through Tools.addObject. Map and screen sizes are static, so every instance
 * shares them.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;

public final class Map {
	static int screenWidth;
	static int screenHeight;
	static byte tileWidth;
	static byte tileHight;
	static int[] mapSize = new int[2];
	static int mapW;
	static int mapH;
	/**
	 * Largest step, in pixels, that MoveScreen moves each offset per call; a gap no larger than
	 * this is closed at once.
	 */
	int SCEEN_MOVE;
	/**
	 * Vertical slack: the Y offset may go SH pixels above 0 and SH pixels past the bottom bound.
	 */
	int SH;
	/**
	 * Horizontal lock range for MoveScreen; UnLockSceen resets it to [0, mapW] and LockSceen
	 * narrows it.
	 */
	int sceen_minX;
	int sceen_maxX;
	/**
	 * Frames of shake left. ShakeScreen runs while this is zero or more, so SetShake(3, p) gives
	 * four shaken frames.
	 */
	int shakeTime;
	int shakePower;
	int img_id;
	String img_name;
	int img_width;
	int img_height;
	/**
	 * One row per placed object, as read by ReadObjectData: id, x, y already lowered by 50, and a
	 * fourth value kept as read.
	 */
	short[][] ObjectData;
	short[][] tileProperties = new short[2][];
	String[][] name = new String[2][];

	short[][] mapData = new short[2][];

	Map[] mapimg = new Map[2];
	int maplayer;
	/**
	 * Frame countdown: while it is positive, DrawMap skips the background and decrements it.
	 */
	int notDrawMap;
	Engine engine;

	static Map me;
	GCanvas canvas;

	static byte[][] mData;
	static short[][] mProperties;
	static String[][] mName;
	static int layer;
	static byte rndRankBG;

	/**
	 * Registers this instance as the static me and takes the canvas and engine from their static
	 * instances, so both must already exist.
	 */
	public Map() {
		me = this;
		canvas = GCanvas.me;
		engine = Engine.me;
	}

	/**
	 * Stores the shared screen size, zeroes the camera offset and wires the given engine into the
	 * canvas; it does not set me.
	 */
	public Map(Engine engine, int width, int height) {
		screenWidth = width;
		screenHeight = height;
		setOff(0, 0);
		canvas = GCanvas.me;
		this.canvas.engine = engine;
	}

	public void free() {
	}

	public void init(short[] dat) {
	}

	public void initMap() {
		free();
	}

	public static void setOff(int x, int y) {
		Tools.setOffX = x;
		Tools.setOffY = y;
	}

	/**
	 * Snaps the camera straight to the target with no easing; unlike MoveScreen it clamps to the
	 * whole map and ignores the LockSceen range.
	 */
	public void AdjustScreen(int x, int y, int dir) {
		// The view is the 240x320 screen that Tools draws to. The player is kept 130 px from the
		// view's left edge when dir is 2, otherwise 80 px. For example x = 500 with dir 2 gives
		// offset 370.
		int map_adjustX = 120 + (dir == 2 ? 10 : -40);
		int map_adjustY = 160;
		Tools.setOffX = (x - map_adjustX);
		// Clamps the offset to [0, mapW - 240]. The min is applied last, so when mapW is below 240
		// the offset becomes negative.
		Tools.setOffX = Math.max(Tools.setOffX, 0);
		Tools.setOffX = Math.min(Tools.setOffX, mapW - 240);

		Tools.setOffY = (y - map_adjustY);

		// Vertical range is [-SH, mapH - 320 + SH]. With mapH 220 and SH 0, the upper bound is
		// -100.
		Tools.setOffY = Math.max(Tools.setOffY, -SH);
		Tools.setOffY = Math.min(Tools.setOffY, mapH - 320 + SH);
	}

	public void InitGameMap() {
		String temp = null;

		// Height is the same for every level; only the width depends on the rank.
		mapH = 220;

		rndRankBG = (byte) Tools.nextInt(0, 3);

		// A GameRank not listed here, or a CurRank outside its rank's cases, leaves mapW at the
		// previous level's value.
		switch (this.canvas.engine.GameRank) {
		case 0:
			switch (this.canvas.engine.CurRank) {
			case 0:
				mapW = 720;
				break;
			case 1:
				mapW = 720;
				break;
			case 2:
				mapW = 960;
				break;
			case 3:
				mapW = 640;
				break;
			case 4:
				mapW = 640;
				break;
			}
			break;
		case 1:
			// With this width and its 480-pixel ground step, DrawNewMap lays 50000 / 480 + 2 = 106
			// background tiles.
			mapW = 50000;
			break;
		case 2:
			switch (this.canvas.engine.CurRank) {
			case 0:
				mapW = 720;
				break;
			case 1:
				mapW = 960;
				break;
			case 2:
				mapW = 720;
				break;
			case 3:
				mapW = 720;
				break;
			case 4:
				mapW = 960;
				break;
			case 5:
				mapW = 640;
				break;
			case 6:
				mapW = 720;
				break;
			}
			break;
		case 3:
			switch (this.canvas.engine.CurRank) {
			case 0:
				mapW = 720;
				break;
			case 1:
				mapW = 960;
				break;
			case 2:
				mapW = 720;
				break;
			case 3:
				mapW = 960;
				break;
			case 4:
				mapW = 640;
				break;
			case 5:
				mapW = 960;
				break;
			case 6:
				mapW = 960;
				break;
			case 7:
				mapW = 640;
				break;
			case 8:
				mapW = 640;
				break;
			}
			break;
		case 4:
			switch (this.canvas.engine.CurRank) {
			case 0:
				mapW = 960;
				break;
			case 1:
				mapW = 720;
				break;
			case 2:
				mapW = 960;
				break;
			case 3:
				mapW = 720;
				break;
			case 4:
				mapW = 640;
				break;
			case 5:
				mapW = 960;
				break;
			case 6:
				mapW = 960;
				break;
			case 7:
				mapW = 720;
				break;
			case 8:
				mapW = 960;
				break;
			case 9:
				mapW = 640;
				break;
			case 10:
				mapW = 720;
				break;
			}
			break;
		case 5:
			switch (this.canvas.engine.CurRank) {
			case 0:
				mapW = 720;
				break;
			case 1:
				mapW = 640;
				break;
			case 2:
				mapW = 960;
				break;
			case 3:
				mapW = 720;
				break;
			case 4:
				mapW = 720;
				break;
			case 5:
				mapW = 960;
				break;
			case 6:
				mapW = 640;
				break;
			case 7:
				mapW = 720;
				break;
			case 8:
				mapW = 640;
				break;
			case 9:
				mapW = 720;
				break;
			case 10:
				mapW = 960;
				break;
			case 11:
				mapW = 640;
				break;
			case 12:
				mapW = 640;
				break;
			}
			break;
		case 6:
			switch (this.canvas.engine.CurRank) {
			case 0:
				mapW = 720;
				break;
			case 1:
				mapW = 640;
				break;
			case 2:
				mapW = 720;
				break;
			case 3:
				mapW = 640;
				break;
			case 4:
				mapW = 640;
				break;
			case 5:
				mapW = 640;
				break;
			case 6:
				mapW = 720;
				break;
			case 7:
				mapW = 720;
				break;
			case 8:
				mapW = 720;
				break;
			case 9:
				mapW = 640;
				break;
			case 10:
				mapW = 720;
				break;
			case 11:
				mapW = 960;
				break;
			case 12:
				mapW = 960;
				break;
			case 13:
				mapW = 640;
				break;
			case 14:
				mapW = 640;
				break;
			}
			break;
		case 50:
			mapW = 1500;
		}

		// Must follow the width choice, because it copies mapW into the lock's upper bound.
		UnLockSceen();

		// Rank 50 has no object file: ObjectData keeps its previous contents, and projLen is
		// zeroed here instead of being counted while reading.
		if (this.canvas.engine.GameRank != 50) {
			// For GameRank 2 and CurRank 3 the path is /data/m/map2-3.dat.
			temp = new StringBuffer().append("/data/m/map")
					.append(this.canvas.engine.GameRank).append("-").append(this.canvas.engine.CurRank)
					.append(".dat").toString();
			ObjectData = ReadObjectData(temp);
		} else {
			this.canvas.engine.projLen = 0;
		}
	}

	/**
	 * Returns null when the resource is missing. The file holds a short record count, then per
	 * record one skipped byte and four shorts. An IOException mid-read prints the trace and
	 * returns the array with its unread rows left at zero.
	 */
	public short[][] ReadObjectData(String filename) {
		short len = 0;
		short[][] Data = null;
		final InputStream dis = getClass().getResourceAsStream(filename);
		final DataInputStream is = new DataInputStream(dis);
		try {
			if (dis != null) {
				len = is.readShort();

				Data = new short[len][4];
				for (int i = 0; i < len; i++) {
					is.readByte();
					Data[i][0] = is.readShort();
					Data[i][1] = is.readShort();
					// The stored y is 50 less than the file value, so a file y of 200 becomes 150.
					Data[i][2] = (short) (is.readShort() - 50);
					Data[i][3] = is.readShort();
					// Column 1 of the object's table entry sorts it: codes 17, 72 and 74 set the
					// engine's isTFMer flag, and each 87 adds one to projLen, which is not reset
					// here.
					switch (this.canvas.data.GetObject(Data[i][0], 1)) {
					case 17:
					case 72:
					case 74:
						this.canvas.engine.isTFMer = true;
						break;
					case 87:
						this.canvas.engine.projLen++;
					}

				}
				is.close();
				return Data;
			}
		} catch (final IOException ex) {
			ex.printStackTrace();
		}

		return Data;
	}

	/**
	 * Opens the whole map width to MoveScreen; LockSceen narrows it again.
	 */
	public void UnLockSceen() {
		sceen_minX = 0;
		sceen_maxX = mapW;
	}

	/**
	 * Drops the object list, after which DrawObject draws nothing.
	 */
	public void Free_map() {
		ObjectData = null;
	}

	/**
	 * Returns true when the horizontal gap was closed this call or the offset rests at 0 or mapW -
	 * 240; the vertical move never affects the result.
	 */
	public boolean MoveScreen(int x, int y, int dir) {
		boolean isTowardsMove = false;
		final int map_adjustX = 120 + (dir == 2 ? 10 : -40);
		final int map_adjustY = 160;
		// With SCEEN_MOVE 8, a gap of 20 moves the offset 8 pixels, and a gap of 8 or less is
		// closed at once.
		if (Math.abs(x - Tools.setOffX - map_adjustX) > SCEEN_MOVE) {
			if (x - Tools.setOffX - map_adjustX >= SCEEN_MOVE) {
				Tools.setOffX += SCEEN_MOVE;
			} else {
				Tools.setOffX -= SCEEN_MOVE;
			}
		} else {
			isTowardsMove = true;
			Tools.setOffX = (short) (x - map_adjustX);
		}

		// The clamp uses the lock range, but the edge test below checks the map's ends, so a
		// camera held at a narrower lock edge still returns false.
		Tools.setOffX = (short) Math.max(Tools.setOffX, sceen_minX);
		Tools.setOffX = (short) Math.min(Tools.setOffX, sceen_maxX - 240);

		if ((Tools.setOffX == 0) || (Tools.setOffX == mapW - 240)) {
			isTowardsMove = true;
		}

		// The same stepping as the horizontal axis, with no effect on the return value.
		if (Math.abs(y - Tools.setOffY - map_adjustY) > SCEEN_MOVE) {
			if (y - Tools.setOffY - map_adjustY >= SCEEN_MOVE) {
				Tools.setOffY += SCEEN_MOVE;
			} else {
				Tools.setOffY -= SCEEN_MOVE;
			}
		} else {
			Tools.setOffY = (short) (y - map_adjustY);
		}

		Tools.setOffY = (short) Math.max(Tools.setOffY, -SH);
		Tools.setOffY = (short) Math.min(Tools.setOffY, mapH - 320 + SH);
		if (isTowardsMove == true) {
			return true;
		}
		return false;
	}

	/**
	 * Each call adds shakePower to the Y offset on even gameTime ticks and subtracts it on odd
	 * ones, until shakeTime drops below zero.
	 */
	public void ShakeScreen() {
		if (shakeTime >= 0) {
			shakeTime -= 1;
			Tools.setOffY = ((GCanvas.gameTime % 2 == 0) ? (Tools.setOffY + shakePower)
					: (Tools.setOffY - shakePower));
		}
	}

	/**
	 * Allocates two slots for each table and fills them from /data/p/p0_c.dat, p0_f.dat, p1_c.dat
	 * and p1_f.dat through the engine's readShortTwo.
	 */
	void ReadProjectData() {
		this.canvas.data.projectClipData = new short[2][0][0];

		this.canvas.data.projectFrameData = new short[2][0][0];

		for (int i = 0; i < 2; i++) {
			String temp = new StringBuffer().append("/data/p/p").append(i).append("_c.dat").toString();
			this.canvas.data.projectClipData[i] = this.canvas.engine.readShortTwo(temp);

			temp = new StringBuffer().append("/data/p/p").append(i).append("_f.dat").toString();
			this.canvas.data.projectFrameData[i] = this.canvas.engine.readShortTwo(temp);
		}
	}

	public void SetShake(int time, int power) {
		shakeTime = time;
		shakePower = power;
	}

	/**
	 * The screen is cleared first, then the objects and the background are queued through Tools.
	 */
	void DrawMap(Graphics g) {
		this.canvas.drawCleanScreen(g, 0);
		DrawObject();
		if (notDrawMap <= 0) {
			DrawNewMap(g);
		} else {
			notDrawMap -= 1;
		}
	}

	public void LockSceen(int x1, int x2) {
		// The locked range is clipped to [0, mapW]. MoveScreen then keeps the offset within [x1,
		// x2 - 240].
		sceen_minX = Math.max(x1, 0);
		sceen_maxX = Math.min(x2, mapW);
	}

	/**
	 * Column 0 of each object's table entry picks how it is drawn, and columns 2 and 3 offset its
	 * position; types other than 5, 6 and 7 are skipped.
	 */
	void DrawObject() {
		if (ObjectData == null) {
			return;
		}

		for (int i = 0; i < ObjectData.length; i++)
			switch (this.canvas.data.GetObject(ObjectData[i][0], 0)) {
			// The source X alternates between 0 and 64 with gameTime parity, giving a two-frame
			// 64x64 animation.
			case 5:
				Tools.addObject(this.canvas.data.GetObject(ObjectData[i][0], 1),
						ObjectData[i][1] + this.canvas.data.GetObject(ObjectData[i][0], 2),
						ObjectData[i][2] + this.canvas.data.GetObject(ObjectData[i][0], 3),
						GCanvas.gameTime % 2 == 0 ? 0 : 64, 0, 64, 64, 36, 0,
						ObjectData[i][2] + this.canvas.data.GetObject(ObjectData[i][0], 3));

				break;
			case 6:
				Tools.addObject(this.canvas.data.GetObject(ObjectData[i][0], 1),
						ObjectData[i][1] + this.canvas.data.GetObject(ObjectData[i][0], 2),
						ObjectData[i][2] + this.canvas.data.GetObject(ObjectData[i][0], 3), 36, (byte) 0,
						ObjectData[i][2] + this.canvas.data.GetObject(ObjectData[i][0], 3));

				// Six star effects in three rows 30 pixels apart, two per row, each row starting
				// at the object's y and rising.
				this.canvas.effect.DrawItemStar(GCanvas.gameTime % 2, ObjectData[i][1] + 10,
						ObjectData[i][2], 0, ObjectData[i][2]);
				this.canvas.effect.DrawItemStar(GCanvas.gameTime % 2, ObjectData[i][1] + 40,
						ObjectData[i][2], 0, ObjectData[i][2]);
				this.canvas.effect.DrawItemStar(GCanvas.gameTime % 2, ObjectData[i][1],
						ObjectData[i][2] - 30, 0, ObjectData[i][2]);
				this.canvas.effect.DrawItemStar(GCanvas.gameTime % 2, ObjectData[i][1] + 40,
						ObjectData[i][2] - 30, 0, ObjectData[i][2]);
				this.canvas.effect.DrawItemStar(GCanvas.gameTime % 2, ObjectData[i][1] + 10,
						ObjectData[i][2] - 60, 0, ObjectData[i][2]);
				this.canvas.effect.DrawItemStar(GCanvas.gameTime % 2, ObjectData[i][1] + 40,
						ObjectData[i][2] - 60, 0, ObjectData[i][2]);

				break;
			// Drawn the same way as type 6.
			case 7:
				Tools.addObject(this.canvas.data.GetObject(ObjectData[i][0], 1),
						ObjectData[i][1] + this.canvas.data.GetObject(ObjectData[i][0], 2),
						ObjectData[i][2] + this.canvas.data.GetObject(ObjectData[i][0], 3), 36, (byte) 0,
						ObjectData[i][2] + this.canvas.data.GetObject(ObjectData[i][0], 3));

				this.canvas.effect.DrawItemStar(GCanvas.gameTime % 2, ObjectData[i][1] + 10,
						ObjectData[i][2], 0, ObjectData[i][2]);
				this.canvas.effect.DrawItemStar(GCanvas.gameTime % 2, ObjectData[i][1] + 40,
						ObjectData[i][2], 0, ObjectData[i][2]);
				this.canvas.effect.DrawItemStar(GCanvas.gameTime % 2, ObjectData[i][1],
						ObjectData[i][2] - 30, 0, ObjectData[i][2]);
				this.canvas.effect.DrawItemStar(GCanvas.gameTime % 2, ObjectData[i][1] + 40,
						ObjectData[i][2] - 30, 0, ObjectData[i][2]);
				this.canvas.effect.DrawItemStar(GCanvas.gameTime % 2, ObjectData[i][1] + 10,
						ObjectData[i][2] - 60, 0, ObjectData[i][2]);
				this.canvas.effect.DrawItemStar(GCanvas.gameTime % 2, ObjectData[i][1] + 40,
						ObjectData[i][2] - 60, 0, ObjectData[i][2]);
			}
	}

	/**
	 * Picks a ground set from GameRank, and from CurRank in rank 6, then tiles its images across
	 * the map width; both choices are printed to standard output on every call.
	 */
	void DrawNewMap(Graphics g) {
		int groundImg = 0;
		System.out.println(new StringBuffer().append("canvas.engine.GameRank = ").append(this.canvas.engine.GameRank)
				.toString());
		switch (this.canvas.engine.GameRank) {
		case 0:
			groundImg = 0;
			break;
		case 1:
			groundImg = 1;
			break;
		case 2:
			groundImg = 2;
			break;
		case 3:
			groundImg = 3;
			break;
		case 4:
			groundImg = 0;
			break;
		case 5:
			groundImg = 3;
			break;
		case 6:
			switch (this.canvas.engine.CurRank) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
				groundImg = 1;
				break;
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
				groundImg = 2;
				break;
			case 11:
			case 12:
			case 13:
			case 14:
				groundImg = 0;
			}

			break;
		case 50:
			groundImg = 0;
		}

		// Each set is one 240-pixel image or a pair drawn side by side, giving a 480-pixel step; a
		// bg2 of 0 marks a single-image set.
		short w = 240;
		short bg1 = 0;
		short bg2 = 0;
		System.out.println(new StringBuffer().append("groundImg = ").append(groundImg).toString());
		switch (groundImg) {
		case 0:
			bg1 = 0;
			bg2 = 1;
			w = 480;
			break;
		case 1:
			bg1 = 2;
			bg2 = 3;
			w = 480;
			break;
		case 2:
			bg1 = 4;
			w = 240;
			break;
		case 3:
			bg1 = 5;
			bg2 = 6;
			w = 480;
		}

		// Two tiles are added beyond the map width: mapW 720 with w 480 gives 3 tiles at x 0, 480
		// and 960.
		short times = (short) (mapW / w + 2);

		for (int i = 0; i < times; i++) {
			// Y follows the camera's vertical offset plus 90, while X is a fixed map position for
			// each tile.
			Tools.addObject(bg1, i * w, Tools.setOffY + 50 + 40, 20, (byte) 0, 1);

			if (bg2 != 0)
				Tools.addObject(bg2, i * w + 240, Tools.setOffY + 50 + 40, 20, (byte) 0, 1);
		}
	}
}
