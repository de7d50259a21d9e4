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
	int h;
	int attRange;
	int feelRange;
	int visible;
	
	int flyY;

	//AI
	boolean canAI;
	int aiAct;
	int aiActStep;
	int aiWait;
	boolean aiActCom;
	
	int MotionLen;
	/**
	 * Motion, addXY and Action are static, so every GRole shares one table. Each move method
	 * clears and rebuilds them before drawing, so another instance's values never leak into this
	 * frame.
	 */
	static int[] Motion = new int[55];
	static int[][] addXY = new int[2][55];
	static int[][] Action = new int[2][55];
	Engine engine;
	GData data;
	GCanvas canvas;
	
	/**
	 * Per-tick update for the first robot type. It rebuilds the motion tables for the current
	 * status, draws its effects, then advances index.
	 */
	public void SRobot1_move() {
		int i;
		for (i = 0; i < 55; i++)
			Motion[i] = 0;
		for (i = 0; i < 2; i++)
			for (int j = 0; j < 55; j++)
				engine.role.addXY[i][j] = 0;
		for (i = 0; i < 2; i++)
			for (int j = 0; j < 55; j++)
				engine.role.Action[i][j] = 0;
		
		ChangeStatus();
		SetMirror();
		GetDistance();
		
		switch (status) {
		case 0 : // stand
			Motion[0] = 1;
			Motion[1] = 1;
			Motion[2] = 1;
			Motion[3] = 1;
			MotionLen = 4;

			addXY[1][2] = -1;
			addXY[1][3] = -1;
			
			flyY = -30;
			
			GS_getCurindex();
			switch (index) {
			case 0:
			case 1:
				canvas.effect.DrawRush3(1, sx+((trans==0)?23:6), sy-41, trans, y-2);
				break;
			case 2:
			case 3:
				canvas.effect.DrawRush3(0, sx+((trans==0)?23:6), sy-41, trans, y-2);
				break;
			}

			// index wraps back to 0 after MotionLen frames, so the stand animation loops.
			if (++index==MotionLen)
				index = 0;
			break;
		case 2 : // run
			index = 0;
			Motion[0] = 1;
			flyY = -30;
			
			RoleMove(disX, disY);
			GS_getCurindex();
			
			canvas.effect.DrawRush3(GCanvas.gameTime%2==0?1:0, sx+((trans==0)?23:6), sy-41, trans, y-2);
			break;
		case 6: // attack
			Motion[0] = 2;
			Motion[1] = 2;
			MotionLen = 2;
			
			addXY[1][0] = -2;
			addXY[1][1] = -2;

			
			flyY = -30;
			
			GS_getCurindex();
			canvas.effect.DrawRush3(GCanvas.gameTime%2==0?1:0, sx+((trans==0)?23:6), sy-11, trans, y-2);
			// The shot is added only on frame 0, once per two-frame attack cycle. Frame 1 only
			// draws.
			switch (index) {
			case 0:
				if (trans==0) {
					Tools.DrawFrame_new(34, canvas.data.effectFrameData[19], canvas.data.effectClipData[19], x-1, y-26, 5, trans!=0, y+2);

					canvas.effect.AddShot(19, x-1, y-26, -17, 9, y, GetAttack(), trans, y+1, 0);
				} else {
					Tools.DrawFrame_new(34, canvas.data.effectFrameData[19], canvas.data.effectClipData[19], x+14, y-26, 5, trans!=0, y+2);

					canvas.effect.AddShot(19, x+22, y-26, 17, 9, y, GetAttack(), trans, y+1, 0);
				}
				
				
				break;
			case 1:
				if (trans==0) {
					Tools.DrawFrame_new(34, canvas.data.effectFrameData[19], canvas.data.effectClipData[19], x-5, y-26, 4, trans!=0, y+2);
				} else {
					Tools.DrawFrame_new(34, canvas.data.effectFrameData[19], canvas.data.effectClipData[19], x+15, y-26, 4, trans!=0, y+2);

				}
				break;
			}

			// aiWait counts down once per completed attack cycle. AI_srobot1 leaves the attack
			// when it reaches zero.
			if (++index==MotionLen) {
				index = 0;
				if (aiWait>0)
					aiWait--;
			}
			
			break;
		case 9: // hit
			Motion[0] = 0;
			Motion[1] = 0;
			Motion[2] = 0;
			Motion[3] = 0;
			Motion[4] = 0;
			Motion[5] = 0;
			MotionLen = 6;
			
			if (trans==0) {
				addXY[0][0] = 0;
				addXY[0][1] = 11;
				addXY[0][2] = 13;
				addXY[0][3] = 13;
				addXY[0][4] = 13;
				addXY[0][5] = 13;
			} else {
				addXY[0][0] = 0;
				addXY[0][1] = -10;
				addXY[0][2] = -12;
				addXY[0][3] = -12;
				addXY[0][4] = -12;
				addXY[0][5] = -12;
			}
			
			flyY = -30;
			
			GS_getCurindex();

			if (++index==MotionLen) {
				index = 0;
				// A hit plays its 6 frames once, then returns the robot to stand.
				Fsetst(0);
			};
			break;
		case 17: // dead
			Motion[0] = 0;
			Motion[1] = 0;
			Motion[2] = 0;
			Motion[3] = 0;
			Motion[4] = -1;

			Motion[5] = 0;
			Motion[6] = -1;
			Motion[7] = 0;
			Motion[8] = -1;
			Motion[9] = 0;

			MotionLen = 10;
			
			if (trans==0) {
				addXY[0][0] = 0;
				addXY[0][1] = 11;
				addXY[0][2] = 13;
				addXY[0][3] = 13;
				addXY[0][4] = 13;
				addXY[0][5] = 13;
				addXY[0][6] = 13;
				addXY[0][7] = 13;
				addXY[0][8] = 13;
				addXY[0][9] = 13;
			} else {
				addXY[0][0] = 0;
				addXY[0][1] = -10;
				addXY[0][2] = -12;
				addXY[0][3] = -12;
				addXY[0][4] = -12;
				addXY[0][5] = -12;
				addXY[0][6] = -12;
				addXY[0][7] = -12;
				addXY[0][8] = -12;
				addXY[0][9] = -12;
			}
			
			flyY = -30;
			
			GS_getCurindex();
			
			// The death effect is spawned once, on frame 2.
			if (index==2) {
				canvas.effect.AddEffect(0, sx+w/2, sy-h/2, y+2, 0, 0);

			}
			if (++index==MotionLen) {
				index = 0;
				// After the last death frame the robot is hidden, and index does not loop back
				// into the animation.
				visible = 0;
			}
			
			break;
		}		
	}
	
	/**
	 * Decision step for the first robot type. A new action is chosen only when the previous one
	 * has flagged aiActCom.
	 */
	public void AI_srobot1() {
		int rx, fx;
		rx = canvas.engine.role.x+25;
		fx = x+14;
		

		if (IsCanAutoAi()) {
			// The robot wakes only when the horizontal distance is below feelRange. It never goes
			// back to sleep here.
			if (Math.abs(fx-rx)<feelRange) {
				canAI = true;
			}
		}

		if (IsCanotAi())
			return;
		
		if (IsToStop()) {
			aiActCom = false;
			aiAct = 7;
		} else {
			if (aiActCom) {
				aiActCom = false;
				aiActStep = 0;

				if (rx-fx>0)
					Fsetdir(0);
				else
					Fsetdir(2);

				// An attack is considered only when the robot is within attRange horizontally and
				// within 20 vertically. Otherwise it moves into position (aiAct 6).
				if (Math.abs(rx-fx)<=attRange&&Math.abs(canvas.engine.role.y-y)<=20) {
					// ar 0 attacks, ar 1 to 3 reposition, and anything higher waits.
					int ar = Tools.getRandom(0, 9);
					if (ar<1)
						aiAct = 0;
					else if (ar<4)
						aiAct = 5;
					else {
						aiWait = Tools.getRandom(5, 7);
						aiAct = 7;
					}
				} else
					aiAct = 6;
			}
		}
		
		switch (aiAct) {
		case 0:
			switch (aiActStep) {
			case 0:
				aiWait = Tools.getRandom(1, 3);
				Fsetst(6);
				aiActStep++;
				break;
			case 1:
				// The attack keeps running until SRobot1_move has counted aiWait down to zero.
				if (aiWait<=0) {
					Fsetst(0);
					aiActCom = true;
				}
				break;
			}
			break;
		case 5:
			switch (aiActStep) {
			case 0:
				Fsetst(2);
				speedX = speedY = 0;
				// The retreat target lies 20 to 50 further from the player on the robot's current
				// side, and randomly above or below.
				GotoX = fx + ((fx>rx)?Tools.getRandom(20, 50):-Tools.getRandom(20, 50));
				GotoY = y + (canvas.engine.precent(1, 2)?Tools.getRandom(20, 50):-Tools.getRandom(20, 50));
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
				Fsetst(2);
				speedX = speedY = 0;
				// The target sits between 0 and attRange from the player on the robot's side, so
				// arriving puts it in attack range. GotoY stays within 10 of the player, inside
				// the 20 limit above.
				GotoX = rx + ((rx - fx>0)?-Tools.getRandom(0, attRange):Tools.getRandom(0, attRange));
				GotoY = canvas.engine.role.y + (canvas.engine.precent(1, 2)?Tools.getRandom(0, 10):-Tools.getRandom(0, 10));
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

		case 7:
			Fsetst(0);

			// This is true when aiWait <= 0. Otherwise it waits one tick per call.
			if (aiWait-1<0) {
				aiActCom = true;
			} else {
				aiWait--;
			}
			break;
		}
		
	}
	
	/**
	 * Per-tick update for the second robot type. It uses the same table layout as SRobot1_move.
	 */
	public void SRobot2_move() {
		int i;
		for (i = 0; i < 55; i++)
			Motion[i] = 0;
		for (i = 0; i < 2; i++)
			for (int j = 0; j < 55; j++)
				engine.role.addXY[i][j] = 0;
		for (i = 0; i < 2; i++)
			for (int j = 0; j < 55; j++)
				engine.role.Action[i][j] = 0;
		
		ChangeStatus();
		SetMirror();
		GetDistance();
		
		switch (status) {
		case 0 : // stand
			Motion[0] = 1;
			Motion[1] = 1;
			Motion[2] = 1;
			Motion[3] = 1;
			MotionLen = 4;

			addXY[1][2] = -1;
			addXY[1][3] = -1;
			
			flyY = -30;
			
			GS_getCurindex();
			
			switch (index) {
			case 0:
			case 1:
				canvas.effect.DrawRush1(1, sx+((trans==0)?42:5), sy+5+flyY, trans, y-2);
				break;
			case 2:
			case 3:
				canvas.effect.DrawRush1(0, sx+((trans==0)?42:5), sy+5+flyY, trans, y-2);
				break;
			}

			if (++index==MotionLen)
				index = 0;

			break;
		case 2 : // run
			Motion[0] = 1;
			flyY = -30;
			
			RoleMove(disX, disY);
			GS_getCurindex();
			
			// gameTime % 2 alternates the two trail frames each tick.
			canvas.effect.DrawRush1(GCanvas.gameTime%2, sx+((trans==0)?42:5), sy+5+flyY, trans, y-2);
			break;
		case 6: // attack
			Motion[0] = 1;
			Motion[1] = 1;
			Motion[2] = 1;
			Motion[3] = 1;
			Motion[4] = 1;
			Motion[5] = 1;
			Motion[6] = 1;
			Motion[7] = 1;
			Motion[8] = 1;
			Motion[9] = 1;

			MotionLen = 10;
			// The horizontal offsets mirror with trans. The vertical arc peaks at -159 on frame 4
			// and returns to 0 on frame 9.
			if (trans==0) {
				addXY[0][0] = -36;
				addXY[0][1] = -53;
				addXY[0][2] = -69;
				addXY[0][3] = -63;
				addXY[0][4] = -18;

				addXY[0][5] = 14;
				addXY[0][6] = 34;
				addXY[0][7] = 32;
				addXY[0][8] = 16;
				addXY[0][9] = 0;
			} else {
				addXY[0][0] = 36;
				addXY[0][1] = 53;
				addXY[0][2] = 69;
				addXY[0][3] = 63;
				addXY[0][4] = 18;

				addXY[0][5] = -14;
				addXY[0][6] = -34;
				addXY[0][7] = -32;
				addXY[0][8] = -16;
				addXY[0][9] = 0;
			}
			addXY[1][0] = -18;
			addXY[1][1] = -48;
			addXY[1][2] = -93;
			addXY[1][3] = -140;
			addXY[1][4] = -159;

			addXY[1][5] = -119;
			addXY[1][6] = -75;
			addXY[1][7] = -41;
			addXY[1][8] = -12;
			addXY[1][9] = 0;
			
			flyY = -30;
			
			GS_getCurindex();
			canvas.effect.DrawRush1(GCanvas.gameTime%2, sx+((trans==0)?42:5), sy+5+flyY, trans, y-2);
			
			// One shot and one impact effect are spawned per attack, on frame 2.
			if (index==2) {
				canvas.effect.AddShot(2, sx+((trans==0)?14:33), sy, (trans==0)?-1:1, y, 0, GetAttack(), trans, 0, 0);
				canvas.effect.AddEffect(31, sx+((trans==0)?-110:110), y, y-2, 0, 0);

			}
			if (++index==MotionLen)
				index = 0;
			break;
		case 9: // hit
			Motion[0] = 0;
			Motion[1] = 0;
			Motion[2] = 0;
			Motion[3] = 0;
			Motion[4] = 0;
			Motion[5] = 0;
			MotionLen = 6;
			
			if (trans==0) {
				addXY[0][0] = 0;
				addXY[0][1] = 11;
				addXY[0][2] = 13;
				addXY[0][3] = 13;
				addXY[0][4] = 13;
				addXY[0][5] = 13;
			} else {
				addXY[0][0] = 0;
				addXY[0][1] = -11;
				addXY[0][2] = -13;
				addXY[0][3] = -13;
				addXY[0][4] = -13;
				addXY[0][5] = -13;
			}
			
			flyY = -30;
			GS_getCurindex();
			if (++index==MotionLen) {
				index = 0;
				Fsetst(0);
			};
			break;
		case 17: // dead
			Motion[0] = 0;
			Motion[1] = 0;
			Motion[2] = 0;
			Motion[3] = 0;
			Motion[4] = -1;

			Motion[5] = 0;
			Motion[6] = -1;
			Motion[7] = 0;
			Motion[8] = -1;
			Motion[9] = 0;

			MotionLen = 10;
			
			if (trans==0) {
				addXY[0][0] = 0;
				addXY[0][1] = 11;
				addXY[0][2] = 13;
				addXY[0][3] = 13;
				addXY[0][4] = 13;
				addXY[0][5] = 13;
				addXY[0][6] = 13;
				addXY[0][7] = 13;
				addXY[0][8] = 13;
				addXY[0][9] = 13;
			} else {
				addXY[0][0] = 0;
				addXY[0][1] = -11;
				addXY[0][2] = -13;
				addXY[0][3] = -13;
				addXY[0][4] = -13;
				addXY[0][5] = -13;
				addXY[0][6] = -13;
				addXY[0][7] = -13;
				addXY[0][8] = -13;
				addXY[0][9] = -13;
			}
			
			flyY = -30;
			
			GS_getCurindex();
			if (index==2) {
				canvas.effect.AddEffect(0, sx+w/2, sy-h/2, y+2, 0, 0);

			}
			if (++index==MotionLen) {
				index = 0;
				visible = 0;
			}
			
			break;
		}		
	}
	
	public void AI_srobot2() {
		int rx, fx;
		rx = canvas.engine.role.x+25;
		// Unlike AI_srobot1, the robot's reference point is its centre, x + w/2.
		fx = x+w/2;
		

		if (IsCanAutoAi()) {
			if (Math.abs(fx-rx)<feelRange) {
				canAI = true;
			}
		}

		if (IsCanotAi())
			return;
		
		if (IsToStop()) {
			aiActCom = false;
			aiAct = 7;
		} else {
			if (aiActCom) {
				aiActCom = false;
				aiActStep = 0;

				if (rx-fx>0)
					Fsetdir(0);
				else
					Fsetdir(2);

				if (Math.abs(rx-fx)<=attRange&&Math.abs(canvas.engine.role.y-y)<=20) {
					// Beyond 100 but within attRange, the robot attacks on a precent(1, 4) roll
					// and otherwise repositions. Closer than that it never attacks.
					if (Math.abs(rx-fx)>100) {
						if (canvas.engine.precent(1, 4))
							aiAct = 0;
						else
							aiAct = 5;
					} else {
						int ar = Tools.getRandom(0, 9);
						if (ar<4)
							aiAct = 5;
						else {
							aiWait = Tools.getRandom(5, 7);
							aiAct = 7;
						}
					}
				} else
					aiAct = 6;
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
				// The attack ends on the animation's last frame, after the frame-2 shot has fired.
				if (index==MotionLen-1) {
					Fsetst(0);
					aiActCom = true;
				}
				break;
			}
			break;
		case 5:
			switch (aiActStep) {
			case 0:
				Fsetst(2);
				speedX = speedY = 0;
				GotoX = fx + ((fx>rx)?Tools.getRandom(20, 50):-Tools.getRandom(20, 50));
				GotoY = y + (canvas.engine.precent(1, 2)?Tools.getRandom(20, 50):-Tools.getRandom(20, 50));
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
				Fsetst(2);
				speedX = speedY = 0;
				GotoX = rx + ((rx - fx>0)?-Tools.getRandom(0, attRange):Tools.getRandom(0, attRange));
				GotoY = canvas.engine.role.y + (canvas.engine.precent(1, 2)?Tools.getRandom(0, 10):-Tools.getRandom(0, 10));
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

		case 7:
			Fsetst(0);

			if (aiWait-1<0) {
				aiActCom = true;
			} else {
				aiWait--;
			}
			break;
		}
		
	}
	
}
