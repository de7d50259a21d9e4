public class GRole {

	int x;
	int y;

	int sx;
	int sy;

	int GotoX;
	int GotoY;

	int speedX;
	int speedY;

	int disX;
	int disY;
 
	int index;

	int status;
 
	int trans;

	int w;

	int attRange;
	int attRange1;
	int feelRange;
	 
	int visible;

	boolean canAI;
	int aiAct;
	int aiActStep;
	int aiWait;
	boolean aiActCom;

	int MotionLen;

	/**
	 * These three tables are static, so every instance shares them. BlueRobot_move rebuilds them
	 * on each call, and whichever instance ran last owns their contents.
	 */
	static int[] Motion = new int[55];
	static int[][] addXY = new int[2][55];
	static int[][] Action = new int[2][55];

	Engine engine;
	GData data;
	GCanvas canvas;

	/**
	 * Runs once per tick. It clears the shared frame tables, refills them for the current status,
	 * and advances index by one frame. Only row 0 of addXY is ever filled, so row 1 and all of
	 * Action stay zero.
	 */
	public void BlueRobot_move() {
		int i;
		for (i = 0; i < 55; i++) {
			Motion[i] = 0;
		}
		for (i = 0; i < 2; i++) {
			for (int j = 0; j < 55; j++) {
				GRole role = engine.role;
				addXY[i][j] = 0;
			}
		}
		for (i = 0; i < 2; i++) {
			for (int j = 0; j < 55; j++) {
				GRole role = engine.role;
				Action[i][j] = 0;
			}
		}
		ChangeStatus();
		SetMirror();
		GetDistance();

		switch (status) {
	
		case 0:
			Motion[0] = 0;
			Motion[1] = 0;
			Motion[2] = 1;
			Motion[3] = 1;
			MotionLen = 4;

			GS_getCurindex();

			// The index runs 0 to MotionLen-1 and then wraps to 0. With MotionLen 4 that is frames
			// 0,1,2,3,0.
			if (index >= MotionLen - 1) {
				index = 0;
			} else {
				index++;
			}

			break;
		case 2:
			Motion[0] = 0;
			Motion[1] = 0;
			Motion[2] = 1;
			Motion[3] = 1;
			MotionLen = 4;

			RoleMove(disX, disY);

			GS_getCurindex();

			// Frames 0-1 pair clip [11][0] with [12][1], and frames 2-3 pair [11][1] with [12][0],
			// so the two effect layers alternate out of phase. The trans branches mirror the x
			// offsets.
			switch (index) {
			case 0:
			case 1:
				if (trans == 0) {
					Tools.addObject(44, x + 45, y - 41,
							canvas.data.effectClipData[11][0][0],
							canvas.data.effectClipData[11][0][1],
							canvas.data.effectClipData[11][0][2],
							canvas.data.effectClipData[11][0][3], 0x24, 0,
							y - 2);
					Tools.addObject(44, x + 35, y - 46,
							canvas.data.effectClipData[11][0][0],
							canvas.data.effectClipData[11][0][1],
							canvas.data.effectClipData[11][0][2],
							canvas.data.effectClipData[11][0][3], 0x24, 0,
							y - 4); 
					Tools.addObject(45, x + 53, y,
							canvas.data.effectClipData[12][1][0],
							canvas.data.effectClipData[12][1][1],
							canvas.data.effectClipData[12][1][2],
							canvas.data.effectClipData[12][1][3], 0x24, 0,
							y + 2); 
				} else {
					Tools.addObject(44, x + 20, y - 47,
							canvas.data.effectClipData[11][0][0],
							canvas.data.effectClipData[11][0][1],
							canvas.data.effectClipData[11][0][2],
							canvas.data.effectClipData[11][0][3], 0x28, 1,
							y - 2);
					Tools.addObject(44, x + 30, y - 49,
							canvas.data.effectClipData[11][0][0],
							canvas.data.effectClipData[11][0][1],
							canvas.data.effectClipData[11][0][2],
							canvas.data.effectClipData[11][0][3], 0x28, 1,
							y - 4);
					Tools.addObject(45, x + 12, y,
							canvas.data.effectClipData[12][1][0],
							canvas.data.effectClipData[12][1][1],
							canvas.data.effectClipData[12][1][2],
							canvas.data.effectClipData[12][1][3], 0x28, 1,
							y + 2);
				}
				break;
			case 2:
			case 3:
				if (trans == 0) {

					Tools.addObject(44, x + 47, y - 41,
							canvas.data.effectClipData[11][1][0],
							canvas.data.effectClipData[11][1][1],
							canvas.data.effectClipData[11][1][2],
							canvas.data.effectClipData[11][1][3], 0x24, 0,
							y - 2);
					Tools.addObject(44, x + 39, y - 47,
							canvas.data.effectClipData[11][1][0],
							canvas.data.effectClipData[11][1][1],
							canvas.data.effectClipData[11][1][2],
							canvas.data.effectClipData[11][1][3], 0x24, 0,
							y - 4);
					Tools.addObject(45, x + 53, y,
							canvas.data.effectClipData[12][0][0],
							canvas.data.effectClipData[12][0][1],
							canvas.data.effectClipData[12][0][2],
							canvas.data.effectClipData[12][0][3], 0x24, 0,
							y + 2);
				} else {
					Tools.addObject(44, x + 18, y - 47,
							canvas.data.effectClipData[11][1][0],
							canvas.data.effectClipData[11][1][1],
							canvas.data.effectClipData[11][1][2],
							canvas.data.effectClipData[11][1][3], 0x28, 1,
							y - 2);
					Tools.addObject(44, x + 26, y - 49,
							canvas.data.effectClipData[11][1][0],
							canvas.data.effectClipData[11][1][1],
							canvas.data.effectClipData[11][1][2],
							canvas.data.effectClipData[11][1][3], 0x28, 1,
							y - 4);
					Tools.addObject(45, x + 12, y,
							canvas.data.effectClipData[12][0][0],
							canvas.data.effectClipData[12][0][1],
							canvas.data.effectClipData[12][0][2],
							canvas.data.effectClipData[12][0][3], 0x28, 1,
							y + 2);
				}
				break;
			}

			if (index >= MotionLen - 1) {
				index = 0;
			} else {
				index++;
			}

			break;
	
		case 6:
			Motion[0] = 2;
			Motion[1] = 3;
			Motion[2] = 5;
			Motion[3] = 5;
			Motion[4] = 4;
			Motion[5] = 5;
			Motion[6] = 5;
			Motion[7] = 5;
			Motion[8] = 4;
			Motion[9] = 5;
			Motion[10] = 5;
			Motion[11] = 5;
			Motion[12] = 4;
			Motion[13] = 5;
			Motion[14] = 5;
			Motion[15] = 5;
			Motion[16] = 4;
			Motion[17] = 5;
			Motion[18] = 5;
			Motion[19] = 5;
			Motion[20] = 4;
			Motion[21] = 5;
			Motion[22] = 5;
			Motion[23] = 3;
			Motion[24] = 2;
			MotionLen = 25;

			if (trans == 0) {
				addXY[0][0] = 7;
				addXY[0][1] = 7;
				addXY[0][2] = 7;
				addXY[0][3] = 7;
				addXY[0][4] = 9;
				addXY[0][5] = 7;
				addXY[0][6] = 7;
				addXY[0][7] = 7;
				addXY[0][8] = 9;
				addXY[0][9] = 7;
				addXY[0][10] = 7;
				addXY[0][11] = 7;
				addXY[0][12] = 9;
				addXY[0][13] = 7;
				addXY[0][14] = 7;
				addXY[0][15] = 7;
				addXY[0][16] = 9;
				addXY[0][17] = 7;
				addXY[0][18] = 7;
				addXY[0][19] = 7;
				addXY[0][20] = 9;
				addXY[0][21] = 7;
				addXY[0][22] = 7;
				addXY[0][23] = 7;
				addXY[0][24] = 7;
			} else {
				addXY[0][0] = -11;
				addXY[0][1] = -15;
				addXY[0][2] = -21;
				addXY[0][3] = -21;
				addXY[0][4] = -22;
				addXY[0][5] = -21;
				addXY[0][6] = -21;
				addXY[0][7] = -21;
				addXY[0][8] = -22;
				addXY[0][9] = -21;
				addXY[0][10] = -21;
				addXY[0][11] = -21;
				addXY[0][12] = -22;
				addXY[0][13] = -21;
				addXY[0][14] = -21;
				addXY[0][15] = -21;
				addXY[0][16] = -22;
				addXY[0][17] = -21;
				addXY[0][18] = -21;
				addXY[0][19] = -21;
				addXY[0][20] = -22;
				addXY[0][21] = -21;
				addXY[0][22] = -21;
				addXY[0][23] = -15;
				addXY[0][24] = -11;
			}

			GS_getCurindex();

			// Shots fire only on frames 4, 8, 12, 16 and 20. These are exactly the frames where
			// Motion is 4 and addXY jumps to 9 or -22. Two shots per frame gives ten per 25-frame
			// cycle.
			switch (index) {
			case 4:
			case 8:
			case 12:
			case 16:
			case 20:
				if (trans == 0) {
					canvas.effect.AddEffect(15, x + 16, y - 36, y + 2, 0,
							trans);
					// Shots travel at -10 when trans is 0 and at +10 otherwise. The start height
					// gets up to 10 pixels of random spread.
					canvas.effect.AddShot(15, x - 4, y - 52
							+ (Tools.getRandom(0, 10)), -10, y, 0, GetAttack(),
							trans, 0, 1);
					canvas.effect.AddShot(15, x - 13, y - 52
							+ (Tools.getRandom(0, 10)), -10, y, 0, GetAttack(),
							trans, 0, 1);
				} else {
					canvas.effect.AddEffect(15, x + 49, y - 36, y + 2, 0,
							trans);
					canvas.effect.AddShot(15, x + 55, y - 52
							+ (Tools.getRandom(0, 10)), 10, y, 0, GetAttack(),
							trans, 0, 1);
					canvas.effect.AddShot(15, x + 64, y - 52
							+ (Tools.getRandom(0, 10)), 10, y, 0, GetAttack(),
							trans, 0, 1);
				}

				break;
			}

			// States 6, 9 and 28 drop back to status 0 when their last frame is done. State 17
			// instead calls Fsetid(6).
			if (index >= MotionLen - 1) {
				index = 0;
				Fsetst(0);
			} else {
				index++;
			}

			break;
		case 9:
			Motion[0] = 6;
			Motion[1] = 6;
			Motion[2] = 6;
			Motion[3] = 6;
			Motion[4] = 6;
			Motion[5] = 6;
			MotionLen = 6;

			if (trans == 0) {
				addXY[0][0] = 10;
				addXY[0][1] = 21;
				addXY[0][2] = 23;
				addXY[0][3] = 23;
				addXY[0][4] = 23;
				addXY[0][5] = 23;
			} else {
				addXY[0][0] = -5;
				addXY[0][1] = -16;
				addXY[0][2] = -18;
				addXY[0][3] = -18;
				addXY[0][4] = -18;
				addXY[0][5] = -18;
			}

			GS_getCurindex();

			if (index >= MotionLen - 1) {
				index = 0;
				Fsetst(0);
			} else {
				index++;
			}

			break;
		case 17:
			Motion[0] = 6;
			Motion[1] = 6;
			Motion[2] = 6;
			Motion[3] = 6;
			MotionLen = 4;

			if (trans == 0) {
				addXY[0][0] = 10;
				addXY[0][1] = 21;
				addXY[0][2] = 23;
				addXY[0][3] = 23;
			} else {
				addXY[0][0] = -5;
				addXY[0][1] = -16;
				addXY[0][2] = -18;
				addXY[0][3] = -18;
			}

			GS_getCurindex();
			// Frame 3 is the last of this 4-frame state, so the effect spawns just before
			// Fsetid(6).
			if (index == 3) {
				canvas.effect.AddEffect(0, sx + w / 2, sy - 36, y + 2, 0, 0);
			}

			if (index >= MotionLen - 1) {
				index = 0;
				Fsetid(6);
			} else {
				index++;
			}

			break;
		case 28:
			// Odd frames use -1 rather than a frame number, so frames alternate across the
			// 10-frame cycle.
			Motion[0] = 0;
			Motion[1] = -1;
			Motion[2] = 0;
			Motion[3] = -1;
			Motion[4] = 0;
			Motion[5] = -1;
			Motion[6] = 0;
			Motion[7] = -1;
			Motion[8] = 0;
			Motion[9] = -1;

			MotionLen = 10;
			visible = 1;
			GS_getCurindex();

			if (index >= MotionLen - 1) {
				index = 0;
				Fsetst(0);
			} else {
				index++;
			}

			break;
		}
	}

	/**
	 * A new action is picked only when the previous one has set aiActCom. Each action then
	 * advances through aiActStep, one step per tick.
	 */
	public void AI_dakuaitou() {
		int rx = (canvas.engine.role.x + 25);
		int fx = (x + 29);

		// canAI latches true once the player comes within feelRange. Nothing here sets it back to
		// false.
		if (IsCanAutoAi()) {
			if ((Math.abs(fx - rx) < feelRange)) {
				canAI = true;

			}

		}

		if (IsCanotAi()) {
			return;
		}

		// IsToStop overrides any choice on every tick. It forces the wait action and keeps
		// aiActCom false, so no new decision is made while it holds.
		if (IsToStop()) {
			aiActCom = false;
			aiAct = 7;
		} else {
			if (aiActCom) {
				aiActCom = false;
				aiActStep = 0;

				if ((rx - fx) > 0) {
					Fsetdir(0);
				} else {
					Fsetdir(2);
				}

				// Attacking needs horizontal distance within attRange1 and a vertical gap of no
				// more than 20.
				if ((Math.abs(rx - fx) <= attRange1 && Math
						.abs((canvas.engine.role.y - y)) <= 20)) {
					if (Math.abs(rx - fx) <= attRange) {

						int random = Tools.NextInt(10);
						// NextInt(10) below 3 picks an attack, 3 to 5 picks repositioning, and
						// anything higher picks a wait.
						if (random < 3) {
							aiAct = 0;
						} else if (random < 6) {
							aiAct = 5;
						} else {
							aiWait = Tools.getRandom(5, 7);
							aiAct = 7;
						}

					} else {
						if (canvas.engine.precent(1, 5)) {
							aiAct = 1;
						} else {
							aiAct = 6;
						}
					}
				} else {
					aiAct = 6;
				}

			}
		}

		switch (aiAct) {
		case 0:
			switch (aiActStep) {
			case 0:
				Fsetst(6);
				aiActStep++;
				break;
			case 1:
			
				if (this.index >= MotionLen - 1) {
					this.aiActCom = true;
				}

				break;
			}
			break;
		case 1:
			switch (aiActStep) {
			case 0:
				Fsetst(7);
				aiActStep++;
				break;
			case 1:
				if (this.index >= MotionLen - 1) {
					this.aiActCom = true;
				}

				break;
			}
			break;

		case 5:
			switch (aiActStep) {
			case 0:
				Fsetst(2);
				speedX = 0;
				speedY = 0;
				// Picks a point 80 to 100 pixels from the player on each axis, with a random sign
				// for each.
				GotoX = (rx + (canvas.engine.precent(1, 2) ? Tools.getRandom(
						80, 100) : -Tools.getRandom(80, 100)));
				GotoY = (canvas.engine.role.y + (canvas.engine
						.precent(1, 2) ? Tools.getRandom(80, 100) : -Tools
						.getRandom(80, 100)));
				aiActStep++;
				break;
			case 1:
				Fsetst(2);
				if (RunToPoint(GotoX, GotoY)) {
					aiActCom = true;
				}
				break;
			}

			break;

		case 6:
			switch (aiActStep) {
			case 0:

				Fsetst(2);
				speedX = 0;
				speedY = 0;
				// The target lies 0 to attRange1 short of the player on this robot's side, plus up
				// to 10 pixels of vertical jitter.
				GotoX = (rx + ((rx - fx) > 0 ? -Tools.getRandom(0, attRange1)
						: Tools.getRandom(0, attRange1)));
				GotoY = (canvas.engine.role.y + (canvas.engine
						.precent(1, 2) ? Tools.getRandom(0, 10) : -Tools
						.getRandom(0, 10)));
				aiActStep++;
				break;
			case 1:
				// This gives a small chance each tick to drop into a 5 to 8 tick wait. The break
				// leaves only the inner switch, so no movement happens on this tick.
				if (canvas.engine.precent(1, 10)) {
					aiAct = 7;
					speedX = 0;
					speedY = 0;
					aiWait = (Tools.getRandom(5, 8));
					aiActStep = 0;
					break;
				}

				Fsetst(2);

				if (RunToPoint(GotoX, GotoY)) {
					Fsetst(0);
					aiActCom = true;
				}

				break;
			}

			break;
		case 7:
			Fsetst(0);

			// aiWait counts down to 0, and completion fires on the tick after that. A value of 5
			// therefore takes 6 ticks.
			if ((this.aiWait - 1) >= 0) {
				this.aiWait--;
			} else {
				aiActCom = true;
			}

			break;

		}
	}

	/**
	 * Same decision loop as AI_dakuaitou, but it has no mid-range branch and measures from x +
	 * w/2.
	 */
	public void AI_bluerobot() {
		int rx = (canvas.engine.role.x + 25);
		int fx = (x + w / 2);

		if (IsCanAutoAi()) {
			if ((Math.abs(fx - rx) < feelRange)) {
				canAI = true;

			}

		}

		if (IsCanotAi()) {
			return;
		}

		if (IsToStop()) {
			aiActCom = false;
			aiAct = 7;
		} else {
			if (aiActCom) {
				aiActCom = false;
				aiActStep = 0;

				if ((rx - x) > 0) {
					Fsetdir(0);
				} else {
					Fsetdir(2);
				}

				if ((fx) < rx) {
					Fsetdir(0);
				} else { 
					Fsetdir(2);
				}

				if ((Math.abs(rx - fx) <= attRange1 && Math
						.abs((canvas.engine.role.y - y)) <= 20)) {

					int random = Tools.getRandom(0, 10);
					if (random < 1) {
						aiAct = 0;
					} else if (random < 4) {
						aiAct = 5;
					} else {
						aiWait = (Tools.getRandom(5, 7));
						aiAct = 7;
					}

				} else {
					aiAct = 6;
				}

			}
		}

		switch (aiAct) {
		case 0:
			switch (aiActStep) {
			case 0:
				Fsetst(6);
				aiActStep++;
				break;

			case 1:
			
				if (this.index >= MotionLen - 1) {
					this.aiActCom = true;
				}
				break;
				
			}
			
			
			break;

		case 5:
			switch (aiActStep) {
			case 0:
				Fsetst(0);
				speedX = 0;
				speedY = 0;
				// Retreats 20 to 50 pixels further from the player horizontally, and moves 20 to
				// 50 pixels up or down from its own y.
				GotoX = (fx + ((fx > rx) ? Tools.getRandom(20, 50) : -Tools
						.getRandom(20, 50)));
				GotoY = (y + (canvas.engine.precent(1, 2) ? Tools.getRandom(20,
						50) : -Tools.getRandom(20, 50)));

				aiActStep++;
				break;
			case 1:
				Fsetst(2);
				if (RunToPoint(GotoX, GotoY)) {
					Fsetst(0);
					aiActCom = true;
				}
				break;
			}

			break;
		case 6:
			
			switch (aiActStep) {
			case 0:

				Fsetst(0);
				speedX = 0;
				speedY = 0;

				// Stops 0 to attRange1 from the player on the side this robot already occupies.
				GotoX = (rx + ((fx > rx) ? Tools.getRandom(0, attRange1)
						: -Tools.getRandom(0, attRange1)));
				GotoY = (canvas.engine.role.y + (canvas.engine
						.precent(1, 2) ? Tools.getRandom(0, 10) : -Tools
						.getRandom(0, 10)));

				aiActStep++;
				break;
			case 1:
				// The abort chance here is precent(1, 15), against precent(1, 10) in AI_dakuaitou.
				if (canvas.engine.precent(1, 15)) {
					aiAct = 7;
					speedX = 0;
					speedY = 0;
					aiWait = (Tools.getRandom(5, 8));
					aiActStep = 0;
					break;
				}
				Fsetst(2);

				if (RunToPoint(GotoX, GotoY)) {
					Fsetst(0);
					aiActCom = true;
				}

				break;
			}

			break;
		case 7:
			Fsetst(0);

			if ((this.aiWait - 1) >= 0) {
				this.aiWait--;
			} else {
				aiActCom = true;
			}

			break;

		}

	}

}
