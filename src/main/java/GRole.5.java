public class GRole {
	int id;
	int x, y, sx, sy;
	int disX, disY;
	int Curindex, index;
	int dir, status, trans;
	int w, h;
	int visible;
	boolean isConAtt, isDead, isS3;
	int speAttIndex;
	int MotionLen;
	int gp_x, gp_y, gp_w, gp_h;
	int gunId, gunBullet;
	int speAttDir;
	boolean gp_canotHit;
	boolean isHoldSpAtt;
	int roleHp;
	/**
	 * These are static, so every GRole shares these frame tables, and QingTZ_move rebuilds them
	 * each tick. The 55 entries cover the longest sequence here, 45 frames in state 31.
	 */
	static int Motion[] = new int[55];
	static int addXY[][] = new int[2][55];
	static int Action[][] = new int[2][55];

	/**
	 * Per-tick update. It clears the frame tables and runs the four setup calls, then builds the
	 * frames for the current status. It then draws or spawns effects for the current index,
	 * advances index, and picks the next status at the end of a sequence.
	 */
	public void QingTZ_move() {
		// Motion, addXY and Action are cleared every tick, so each state sets only the entries it
		// uses and every other offset reads as 0.
		for (int i = 0; i < 55; i++)
			Motion[i] = 0;
		for (int i = 0; i < 2; i++)
			for (int j = 0; j < 55; j++)
				engine.role.addXY[i][j] = 0;
		for (int i = 0; i < 2; i++)
			for (int j = 0; j < 55; j++)
				engine.role.Action[i][j] = 0;

		// The switch reads status only after these four calls, so any status change they make
		// takes effect on this same tick.
		ChangeStatus();
		SetMirror();
		GetDistance();
		DealPreKey();
		switch (status) {
		case 0:
			// Idle: frame 0 shows for three ticks, then frame 1 for three, looping.
			Motion[0] = 0;
			Motion[1] = 0;
			Motion[2] = 0;
			Motion[3] = 1;
			Motion[4] = 1;
			Motion[5] = 1;
			MotionLen = 6;

			GS_getCurindex();
			index++;
			if (index >= MotionLen)
				index = 0;
			break;
		case 2:
			Motion[0] = 6;
			Motion[1] = 7;
			Motion[2] = 8;
			Motion[3] = 9;
			MotionLen = 4;

			// Only facing trans 1 gets offsets; with trans 0 they stay 0 from the clear.
			if (trans == 1) {
				addXY[0][0] = 2;addXY[0][1] = 0;addXY[0][2] = -1;addXY[0][3] = -5;
			}

			RoleMove(disX, disY);
			GS_getCurindex();
			CheckHitItem();

			switch (index) {
			// Effects are spawned on frames 0 and 2 of the 4-frame cycle, with x offsets mirrored
			// by facing.
			case 0:
				if (trans == 0) {
					canvas.effect.AddEffect(30, x + 28, y - 5, y - 2, 0, trans);
				}else
					canvas.effect.AddEffect(30, x + 22, y - 5, y - 2, 0, trans);
				break;	
			case 2:
				if (trans == 0)
					canvas.effect.AddEffect(30, x + 33, y , y + 2, 0, trans);
				else
					canvas.effect.AddEffect(30, x + 18, y , y + 2, 0, trans);
				break;
			}
			index++;
			if (index >= MotionLen)
				index = 0;
			break;
		case 4:
			Motion[0] = 6;
			Motion[1] = 7;
			Motion[2] = 8;
			Motion[3] = 9;
			MotionLen = 4;

			if (trans == 1) {
				addXY[0][0] = 2;addXY[0][1] = 0;addXY[0][2] = -1;addXY[0][3] = -5;
			}
			
			// This moves by adding disX and disY directly instead of calling RoleMove as state 2
			// does.
			x += disX;
			y += disY;
			GS_getCurindex();
			CheckHitItem();

			switch (index) {
			case 0:
				if (trans == 0)
					canvas.effect.AddEffect(30, x + 28, y - 5, y - 2, 0, trans);
				else
					canvas.effect.AddEffect(30, x + 22, y - 5, y - 2, 0, trans);
				break;
			case 2:
				if (trans == 0)
					canvas.effect.AddEffect(30, x + 33, y , y + 2, 0, trans);
				else
					canvas.effect.AddEffect(30, x + 18, y , y + 2, 0, trans);
				break;
			}
			index++;
			if (index >= MotionLen)
				index = 0;
			break;
		case 5:
		case 8:
			Motion[0] = 4;
			Motion[1] = 5;
			MotionLen = 2;

			if (trans == 0)
				{addXY[0][0] = -3;addXY[0][1] = -4;}
			
			
			RoleMove(disX, disY);
			GS_getCurindex();
			CheckHitItem();

			switch (index) {
			case 0:
				canvas.effect.DrawRush1(0, x + (trans == 0 ? 19 : 32), y - 53, trans, y - 2);
				canvas.effect.DrawRush1(0, x + (trans == 0 ? 30 : 21), y - 49, trans, y - 2);
				canvas.effect.DrawRush2(0, x + (trans == 0 ? 39 : 12), y, trans, y + 2);
				break;
			case 1:
				canvas.effect.DrawRush1(1, x + (trans == 0 ? 19 : 32), y - 53, trans, y - 2);
				canvas.effect.DrawRush1(1, x + (trans == 0 ? 30 : 21), y - 49, trans, y - 2);
				canvas.effect.DrawRush2(1, x + (trans == 0 ? 39 : 12), y, trans, y + 2);
				break;
			}
			// gunIndex is saved before index advances, so it holds the frame just shown, 0 or 1.
			gunIndex = index;
			
			index++;
			if (index >= MotionLen)
				index = 0;
			break;
		case 6:
			Motion[0] = 12;
			Motion[1] = 17;
			Motion[2] = 17;
			Motion[3] = 13;
			Motion[4] = 13;
			Motion[5] = 17;
			Motion[6] = 16;
			Motion[7] = 16;
			Motion[8] = 16;
			Motion[9] = 16;
			Motion[10] = 12;
			Motion[11] = 17;
			Motion[12] = 17;
			Motion[13] = 13;
			Motion[14] = 13;
			Motion[15] = 17;
			Motion[16] = 16;
			Motion[17] = 16;
			Motion[18] = 16;
			Motion[19] = 16;
			MotionLen = 20;

			if (trans == 0) {
				addXY[0][0] = -1;addXY[0][1] = -20;addXY[0][2] = -20;addXY[0][3] = -13;addXY[0][4] = -12;addXY[0][5] = -20;addXY[0][6] = -36;addXY[0][7] = -35;addXY[0][8] = -34;addXY[0][9] = -34;
				addXY[0][10] = -1;addXY[0][11] = -20;addXY[0][12] = -20;addXY[0][13] = -13;addXY[0][14] = -12;addXY[0][15] = -20;addXY[0][16] = -36;addXY[0][17] = -35;addXY[0][18] = -34;addXY[0][19] = -34;
			} else {
				addXY[0][0] = -1;addXY[0][1] = -12;addXY[0][2] = -12;addXY[0][3] = -1;addXY[0][4] = -2;addXY[0][5] = -12;addXY[0][6] = -7;addXY[0][7] = -8;addXY[0][8] = -9;addXY[0][9] = -9;
				addXY[0][10] = -1;addXY[0][11] = -12;addXY[0][12] = -12;addXY[0][13] = -1;addXY[0][14] = -2;addXY[0][15] = -12;addXY[0][16] = -7;addXY[0][17] = -8;addXY[0][18] = -9;addXY[0][19] = -9;
			}

			GS_getCurindex();

			// This second table is only for the overlay frame. It must be written after
			// GS_getCurindex, which has already used the first table. A value of -1 means no
			// overlay on that frame.
			Motion[0] = -1;
			Motion[1] = 0;
			Motion[2] = 1;
			Motion[3] = 4;
			Motion[4] = 5;
			Motion[5] = 6;
			Motion[6] = 6;
			Motion[7] = 7;
			Motion[8] = 2;
			Motion[9] = 3;

			Motion[10] = -1;
			Motion[11] = 0;
			Motion[12] = 1;
			Motion[13] = 4;
			Motion[14] = 5;
			Motion[15] = 6;
			Motion[16] = 6;
			Motion[17] = 7;
			Motion[18] = 2;
			Motion[19] = 3;
			

			if (trans == 0) {
				addXY[0][1] = -61;addXY[0][2] = -55;addXY[0][3] = 44;addXY[0][4] = 49;addXY[0][5] = -52;addXY[0][6] = -74;addXY[0][7] = -97;addXY[0][8] = -77;addXY[0][9] = -57;
				addXY[0][11] = -61;addXY[0][12] = -55;addXY[0][13] = 44;addXY[0][14] = 49;addXY[0][15] = -52;addXY[0][16] = -74;addXY[0][17] = -97;addXY[0][18] = -77;addXY[0][19] = -57;
			} else {		
				addXY[0][1] = 63;addXY[0][2] = 68;addXY[0][3] = -20;addXY[0][4] = -19;addXY[0][5] = 53;addXY[0][6] = 75;addXY[0][7] = 85;addXY[0][8] = 84;addXY[0][9] = 84;
				addXY[0][11] = 63;addXY[0][12] = 68;addXY[0][13] = -20;addXY[0][14] = -19;addXY[0][15] = 53;addXY[0][16] = 75;addXY[0][17] = 85;addXY[0][18] = 84;addXY[0][19] = 84;
			}

			addXY[1][1] = -29;addXY[1][2] = -23;addXY[1][3] = -22;addXY[1][4] = -28;addXY[1][5] = -25;addXY[1][6] = -42;addXY[1][7] = -43;addXY[1][8] = -44;addXY[1][9] = -44;
			addXY[1][11] = -29;addXY[1][12] = -23;addXY[1][13] = -22;addXY[1][14] = -28;addXY[1][15] = -25;addXY[1][16] = -42;addXY[1][17] = -43;addXY[1][18] = -44;addXY[1][19] = -44;


			if (Motion[index] != -1) {
				Tools.DrawFrame_new(25, canvas.data.effectFrameData[16], canvas.data.effectClipData[16], x + addXY[0][index], y + addXY[1][index], Motion[index], trans != 0, y + 2);
			}

			// The bullet is taken only on frame 2, so one round of the 20-frame sequence uses a
			// single bullet; Math.max keeps the count from going below 0.
			if (index == 2)
				gunBullet = Math.max(gunBullet - 1, 0);
			
			index++;
			if (index >= MotionLen) {
				index = 0;
				// rnd 0 chains into state 13; any other value chains into state 11.
				int rnd = Tools.nextInt(0,1);
				Fsetst_S(rnd == 0 ? 13 : 11);
			} else if (index == 5 || index == 11 || index == 15) {
				if (isConAtt) {
					isConAtt = false;
				} else {
					index = 0;
					Fsetst(0);
				}
			}
			break;
		case 9:
			Motion[0] = 3;
			Motion[1] = 3;
			Motion[2] = 3;
			MotionLen = 3;

			if (trans == 0) {
				addXY[0][0] = 14;addXY[0][1] = 16;addXY[0][2] = 17;
			} else {
				addXY[0][0] = -13;addXY[0][1] = -15;addXY[0][2] = -16;
			}

			GS_getCurindex();
			index++;
			if (index >= MotionLen) {
				index = 0;
				// gunId -1 returns to state 0; any other value goes to state 18.
				if(gunId == -1)
					Fsetst(0);
				else
					Fsetst(18);

			}
			break;
		case 11:
			Motion[0] = 2;
			Motion[1] = 2;
			Motion[2] = 10;
			Motion[3] = 10;
			Motion[4] = 10;
			Motion[5] = 10;
			Motion[6] = 10;
			Motion[7] = 10;
			Motion[8] = 10;
			Motion[9] = 10;
			Motion[10] = 10;
			Motion[11] = 10;
			Motion[12] = 10;
			Motion[13] = 10;
			Motion[14] = 2;
			

			MotionLen = 15;

			if (trans == 0) {
				addXY[0][0] = 1;addXY[0][1] = 1;addXY[0][2] = 1;addXY[0][3] = 1;addXY[0][4] = 1;
				addXY[0][5] = 1;addXY[0][6] = 1;addXY[0][7] = 1;addXY[0][8] = 1;addXY[0][9] = 1;
				addXY[0][10] = 1;addXY[0][11] = 1;addXY[0][12] = 1;addXY[0][13] = 1;addXY[0][14] = 1;
			}

			GS_getCurindex();
			
			// Frame 0 starts the shot with a shake and uses one bullet; the shot itself spawns on
			// frame 3.
			if (index == 0) {
				canvas.map.SetShake(4, 2);
				gunBullet = Math.max(gunBullet - 1, 0);
			}
			
			if (index == 3)		//发射子弹
				canvas.effect.AddShot(71, x + (trans == 0 ? 20 : 31), y - 60, 0, 0, 0, GetAttack(), trans, y + 2, 0);
			index++;
			if (index >= MotionLen) {
				index = 0;
				Fsetst(0);
			}
			break;
		case 12:
			Motion[0] = 2;
			Motion[1] = 2;
			Motion[2] = 10;
			Motion[3] = 10;
			Motion[4] = 10;
			Motion[5] = 10;
			Motion[6] = 10;
			Motion[7] = 10;
			Motion[8] = 10;
			Motion[9] = 10;
			Motion[10] = 10;
			Motion[11] = 10;
			Motion[12] = 10;
			Motion[13] = 10;
			Motion[14] = 10;
			Motion[15] = 10;
			Motion[16] = 10;
			Motion[17] = 10;
			Motion[18] = 10;
			Motion[19] = 10;
			Motion[20] = 10;
			Motion[21] = 2;
			

			MotionLen = 22;

			if (trans == 0) {
				addXY[0][0] = 1;addXY[0][1] = 1;addXY[0][2] = 1;addXY[0][3] = 1;addXY[0][4] = 1;addXY[0][5] = 1;addXY[0][6] = 1;
				addXY[0][7] = 1;addXY[0][8] = 1;addXY[0][9] = 1;addXY[0][10] = 1;addXY[0][11] = 1;addXY[0][12] = 1;addXY[0][13] = 1;
				addXY[0][14] = 1;addXY[0][15] = 1;addXY[0][16] = 1;addXY[0][17] = 1;addXY[0][18] = 1;addXY[0][19] = 1;addXY[0][20] = 1;
				addXY[0][21] = 1;
			}

			GS_getCurindex();
			if (index == 0) {
				canvas.map.SetShake(4, 2);
				canvas.effect.AddEffect(58, 0, 0, 0, 6, 1);
				gunBullet = Math.max(gunBullet - 1, 0);
			}
			
			if (index == 3)		//发射子弹
				canvas.effect.AddShot(18, x + (trans == 0 ? 20 : 31), y - 60, 0, 0, 0, GetAttack(), trans, y + 2, 0);
			index++;
			if (index >= MotionLen) {
				index = 0;
				if(gunId == -1)
					Fsetst(0);
				else
					Fsetst(18);
			}
			break;
		case 13:
			Motion[0] = 11;
			Motion[1] = 11;
			Motion[2] = 11;
			Motion[3] = 11;
			Motion[4] = 11;
			Motion[5] = 13;
			Motion[6] = 17;
			Motion[7] = 16;
			Motion[8] = 16;
			Motion[9] = 16;
			Motion[10] = 16;
			Motion[11] = 16;
			Motion[12] = 16;
			Motion[13] = 16;
			Motion[14] = 16;
			Motion[15] = 16;
			MotionLen = 16;

			if (trans == 0) {
				addXY[0][0] = -2;addXY[0][1] = -2;addXY[0][2] = -2;addXY[0][3] = -2;addXY[0][4] = -2;addXY[0][5] = -11;addXY[0][6] = -20;
				addXY[0][7] = -32;addXY[0][8] = -31;addXY[0][9] = -32;addXY[0][10] = -31;addXY[0][11] = -32;addXY[0][12] = -31;
				addXY[0][13] = -32;addXY[0][14] = -31;addXY[0][15] = -30;
			} else {
				addXY[0][0] = -2;addXY[0][1] = -2;addXY[0][2] = -2;addXY[0][3] = -2;addXY[0][4] = -2;addXY[0][5] = -3;addXY[0][6] = -12;
				addXY[0][7] = -11;addXY[0][8] = -12;addXY[0][9] = -11;addXY[0][10] = -12;addXY[0][11] = -11;addXY[0][12] = -12;
				addXY[0][13] = -11;addXY[0][14] = -12;addXY[0][15] = -13;
			}

			GS_getCurindex();
			
			// This is an overlay table as in state 6, with no overlay for the first five frames.
			Motion[0] = -1;
			Motion[1] = -1;
			Motion[2] = -1;
			Motion[3] = -1;
			Motion[4] = -1;
			Motion[5] = 5;
			Motion[6] = 6;
			Motion[7] = 6;
			Motion[8] = 7;
			Motion[9] = 2;
			Motion[10] = 2;
			Motion[11] = 7;
			Motion[12] = 2;
			Motion[13] = 3;
			Motion[14] = 3;
			Motion[15] = 3;
			
			if(trans == 0) {
				addXY[0][5] = 50;addXY[0][6] = -51;addXY[0][7] = -69;addXY[0][8] = -93;addXY[0][9] = -75;addXY[0][10] = -74;
				addXY[0][11] = -94;addXY[0][12] = -74;addXY[0][13] = -55;addXY[0][14] = -54;addXY[0][15] = -53;
			} else {
				addXY[0][5] = -20;addXY[0][6] = 52;addXY[0][7] = 70;addXY[0][8] = 81;addXY[0][9] = 82;addXY[0][10] = 81;addXY[0][11] = 82;
				addXY[0][12] = 81;addXY[0][13] = 82;addXY[0][14] = 81;addXY[0][15] = 80;
			}
			
			
			addXY[1][5] = -28;addXY[1][6] = -26;addXY[1][7] = -42;addXY[1][8] = -43;addXY[1][9] = -44;addXY[1][10] = -44;
			addXY[1][11] = -43;addXY[1][12] = -44;addXY[1][13] = -44;addXY[1][14] = -44;addXY[1][15] = -44;

			if (Motion[index] != -1) {
				Tools.DrawFrame_new(25, canvas.data.effectFrameData[16], canvas.data.effectClipData[16], x + addXY[0][index], y + addXY[1][index], Motion[index], trans != 0, y - 2);
			}

			if (index == 0){
				canvas.effect.AddEffect(26, x, y, y + 4, 0, trans);
				gunBullet = Math.max(gunBullet - 1, 0);
			}
			index++;
			if (index == MotionLen) {
				index = 0;
				if(gunId == -1)
					Fsetst(0);
				else
					Fsetst(18);
			}
			break;
		case 15:
			Motion[0] = 11;
			Motion[1] = 13;
			Motion[2] = 17;
			Motion[3] = 16;
			Motion[4] = 16;
			Motion[5] = 16;
			Motion[6] = 16;
			Motion[7] = 16;
			Motion[8] = 16;
			Motion[9] = 16;
			Motion[10] = 16;
			Motion[11] = 16;
			Motion[12] = 16;
			Motion[13] = 16;
			Motion[14] = 16;
			Motion[15] = 16;
			Motion[16] = 16;
			Motion[17] = 16;
			Motion[18] = 16;
			Motion[19] = 16;
			Motion[20] = 16;
			Motion[21] = 16;
			Motion[22] = 16;
			Motion[23] = 16;

			MotionLen = 24;
			if (trans == 0) {
				addXY[0][0] = -2;addXY[0][1] = -11;addXY[0][2] = -20;addXY[0][3] = -32;addXY[0][4] = -31;addXY[0][5] = -32;addXY[0][6] = -31;addXY[0][7] = -32;
				addXY[0][8] = -31;addXY[0][9] = -32;addXY[0][10] = -31;addXY[0][11] = -32;addXY[0][12] = -31;addXY[0][13] = -32;addXY[0][14] = -31;addXY[0][15] = -32;addXY[0][16] = -31;
				addXY[0][17] = -32;addXY[0][18] = -31;addXY[0][19] = -32;addXY[0][20] = -31;addXY[0][21] = -32;addXY[0][22] = -31;addXY[0][23] = -32;
			} else {
				addXY[0][0] = -2;addXY[0][1] = -3;addXY[0][2] = -12;addXY[0][3] = -11;addXY[0][4] = -7;addXY[0][5] = -8;addXY[0][6] = -7;addXY[0][7] = -8;
				addXY[0][8] = -7;addXY[0][9] = -8;addXY[0][10] = -7;addXY[0][11] = -8;addXY[0][12] = -7;addXY[0][13] = -8;addXY[0][14] = -7;addXY[0][15] = -8;addXY[0][16] = -7;
				addXY[0][17] = -8;addXY[0][18] = -7;addXY[0][19] = -8;addXY[0][20] = -7;addXY[0][21] = -8;addXY[0][22] = -7;addXY[0][23] = -8;
			}

			GS_getCurindex();
			// The overlay is picked by Curindex from GS_getCurindex, not by index, and is drawn at
			// sx, sy.
			switch(Curindex) {
				case 13:
					Tools.DrawFrame_new(25, canvas.data.effectFrameData[16], canvas.data.effectClipData[16], sx + (trans == 0 ? 61 : -17), sy - 28, 5, trans != 0, y - 2);
					break;	
				case 16:
					Tools.DrawFrame_new(25, canvas.data.effectFrameData[16], canvas.data.effectClipData[16], sx + (trans == 0 ? -38 : 82), sy - 42, 6, trans != 0, y - 2);
					break;
				case 17:
					Tools.DrawFrame_new(25, canvas.data.effectFrameData[16], canvas.data.effectClipData[16], sx + (trans == 0 ? -32 : 65), sy - 25, 6, trans != 0, y - 2);
					break;
			}
			// Shots fire on odd frames 3 to 23, with the side chosen by dir rather than trans. In
			// paired shots on frames 5 to 9, one term tests dir == 2 and the other dir == 0. So
			// with dir 2 at frame 5 the shots land at x - 30 and x + 80, one on each side.
			switch(index) {
			case 3:
				canvas.effect.AddShot(5, x + (dir == 2 ? 20 : 30), y - 2, 0, y + 2, 0, GetAttack(), 0, 0, 0);
				canvas.map.SetShake(2, 2);
				break;
			case 5:
				canvas.effect.AddShot(5, x + (dir == 2 ? -30 : 80), y + 2, 0, y + 2, 0, GetAttack(), 0, 0, 0);
				canvas.effect.AddShot(5, x + (dir == 0 ? -30 : 80), y + 2, 0, y + 2, 0, GetAttack(), 0, 0, 0);
				canvas.map.SetShake(2, 2);
				break;
			case 7:
				canvas.effect.AddShot(5, x + (dir == 2 ? -80 : 130), y - 2, 0, y + 2, 0, GetAttack(), 0, 0, 0);
				canvas.effect.AddShot(5, x + (dir == 0 ? -80 : 130), y - 2, 0, y + 2, 0, GetAttack(), 0, 0, 0);
				canvas.map.SetShake(2, 2);
				break;
			case 9:
				canvas.effect.AddShot(5, x + (dir == 2 ? -130 : 180), y + 2, 0, y + 2, 0, GetAttack(), 0, 0, 0);
				canvas.effect.AddShot(5, x + (dir == 0 ? -130 : 180), y + 2, 0, y + 2, 0, GetAttack(), 0, 0, 0);
				canvas.map.SetShake(2, 2);
				break;
			case 11:
				canvas.effect.AddShot(5, x + (dir == 2 ? -130 : 180), y - 50, 0, y - 50, 0, GetAttack(), 0, 0, 0);
				canvas.effect.AddShot(5, x + (dir == 2 ? -110 : 200), y + 50, 0, y + 50, 0, GetAttack(), 0, 0, 0);
				canvas.map.SetShake(2, 2);
				break;
			case 13:
				canvas.effect.AddShot(5, x + (dir == 2 ? -80 : 130), y - 50, 0, y - 50, 0, GetAttack(), 0, 0, 0);
				canvas.effect.AddShot(5, x + (dir == 2 ? -60 : 150), y + 50, 0, y + 50, 0, GetAttack(), 0, 0, 0);
				canvas.map.SetShake(2, 2);
				break;
			case 15:
				canvas.effect.AddShot(5, x + (dir == 2 ? -30 : 80), y - 50, 0, y - 50, 0, GetAttack(), 0, 0, 0);
				canvas.effect.AddShot(5, x + (dir == 2 ? -10 : 90), y + 50, 0, y + 50, 0, GetAttack(), 0, 0, 0);
				canvas.map.SetShake(2, 2);
				break;
			case 17:
				canvas.effect.AddShot(5, x + (dir == 2 ? 20 : 30), y - 50, 0, y - 50, 0, GetAttack(), 0, 0, 0);
				canvas.effect.AddShot(5, x + (dir == 2 ? 20 : 30), y + 50, 0, y + 50, 0, GetAttack(), 0, 0, 0);
				canvas.map.SetShake(2, 2);
				break;
			case 19:
				canvas.effect.AddShot(5, x + (dir == 0 ? -30 : 80), y - 50, 0, y - 50, 0, GetAttack(), 0, 0, 0);
				canvas.effect.AddShot(5, x + (dir == 0 ? -10 : 90), y + 50, 0, y + 50, 0, GetAttack(), 0, 0, 0);
				canvas.map.SetShake(2, 2);
				break;
			case 21:
				canvas.effect.AddShot(5, x + (dir == 0 ? -80 : 130), y - 50, 0, y - 50, 0, GetAttack(), 0, 0, 0);
				canvas.effect.AddShot(5, x + (dir == 0 ? -60 : 150), y + 50, 0, y + 50, 0, GetAttack(), 0, 0, 0);
				canvas.map.SetShake(2, 2);
				break;
			case 23:
				canvas.effect.AddShot(5, x + (dir == 0 ? -130 : 180), y - 50, 0, y - 50, 0, GetAttack(), 0, 0, 0);
				canvas.effect.AddShot(5, x + (dir == 0 ? -110 : 200), y + 50, 0, y + 50, 0, GetAttack(), 0, 0, 0);
				canvas.map.SetShake(2, 2);
				break;
			
			}
			// One bullet is used per round, taken on frame 1.
			if(index == 1)
				gunBullet = Math.max(gunBullet - 1, 0);
			index++;
			if (index >= MotionLen) {
				index = 0;
				if(gunId == -1)
					Fsetst(0);
				else
					Fsetst(18);
			}
			break;
		case 16:
			Motion[0] = 0;
			
			GS_getCurindex();
			canvas.map.SetShake(3, 2);
			canvas.effect.AddEffect(58, 0, 0, 0, 3, 1);
			// This is centred on canvas.engine.role at x + w / 2.
			canvas.effect.AddEffect(56, canvas.engine.role.x + canvas.engine.role.w / 2, canvas.engine.role.y, canvas.engine.role.y + 10, 0, 0);
			index = 0;
			// This sets up state 35 to start from flyY = -320 with flyY2 = 0. roleHp keeps hp as
			// it was when this state ran.
			flyY2 = 0;
			flyY = -320;
			
			isS3 = true;
			roleHp = hp;
			// Status becomes 35 and id becomes 18 on the same tick, so this state lasts a single
			// tick.
			Fsetst(35);
			Fsetid(18);
			break;
		case 17:
			Motion[0] = 3;
			Motion[1] = 3;
			Motion[2] = 3;
			MotionLen = 3;

			if (trans == 0) {
				addXY[0][0] = 14;addXY[0][1] = 16;addXY[0][2] = 17;
			} else {
				addXY[0][0] = -13;addXY[0][1] = -15;addXY[0][2] = -16;
			}

			GS_getCurindex();
			if (index == 2)
				canvas.effect.AddEffect(51, x + w / 2, sy - 63, y + 2, 0, 0);
			index++;
			if (index >= MotionLen) {
				index = 0;
				// This ends by changing id through Fsetid, not status.
				Fsetid(6);
			}
			break;
		case 18:
			// Single-frame hold: index is not advanced, and nothing in this case leaves state 18.
			Motion[0] = 2;
			gunIndex = 0;
			GS_getCurindex();
			break;
		case 31:
			Motion[0] = 2;
			Motion[1] = 2;
			Motion[2] = 15;
			Motion[3] = 14;
			Motion[4] = 14;
			Motion[5] = 14;
			Motion[6] = 14;
			Motion[7] = 14;
			Motion[8] = 14;
			Motion[9] = 14;
			Motion[10] = 14;
			Motion[11] = 14;
			Motion[12] = 14;
			Motion[13] = 14;
			Motion[14] = 14;
			Motion[15] = 14;
			Motion[16] = 14;
			Motion[17] = 14;
			Motion[18] = 14;
			Motion[19] = 14;
			Motion[20] = 14;
			Motion[21] = 14;
			Motion[22] = 14;
			Motion[23] = 14;
			Motion[24] = 14;
			Motion[25] = 14;
			Motion[26] = 14;
			Motion[27] = 14;
			Motion[28] = 14;
			Motion[29] = 14;
			Motion[30] = 14;
			Motion[31] = 14;
			Motion[32] = 14;
			Motion[33] = 14;
			Motion[34] = 14;
			Motion[35] = 14;
			Motion[36] = 14;
			Motion[37] = 14;
			Motion[38] = 14;
			Motion[39] = 14;
			Motion[40] = 14;
			Motion[41] = 14;
			Motion[42] = 14;
			Motion[43] = 15;
			 Motion[44] = 2;

			MotionLen = 45;
			

			if (trans == 0) {
 			addXY[0][0] = 1;addXY[0][1] = 1;addXY[0][2] = 4;addXY[0][3] = 4;addXY[0][4] = 4;addXY[0][5] = 4;addXY[0][6] = 4;addXY[0][7] = 4;addXY[0][8] = 4;addXY[0][9] = 4;
 			addXY[0][10] = 4;addXY[0][11] = 4;addXY[0][12] = 4;addXY[0][13] = 5;addXY[0][14] = 4;addXY[0][15] = 5;addXY[0][16] = 4;addXY[0][17] = 5;addXY[0][18] = 4;addXY[0][19] = 5;
 			addXY[0][20] = 4;addXY[0][21] = 5;addXY[0][22] = 4;addXY[0][23] = 5;addXY[0][24] = 5;addXY[0][25] = 4;addXY[0][26] = 4;	addXY[0][27] = 5;addXY[0][28] = 4;addXY[0][29] = 5;
 			addXY[0][30] = 4;addXY[0][31] = 5;addXY[0][32] = 4;addXY[0][33] = 5;addXY[0][34] = 4;addXY[0][35] = 5;addXY[0][36] = 4;addXY[0][37] = 5;addXY[0][38] = 4;	addXY[0][39] = 4;
 			addXY[0][40] = 4;addXY[0][41] = 4;addXY[0][42] = 4;addXY[0][43] = 4;addXY[0][44] = 1;
 			} else {
 		 		// With trans 1, frames 0 to 3 and 42 to 44 keep offset 0.
 		 		addXY[0][4] = 0; addXY[0][5] = 0;addXY[0][6] = 0;addXY[0][7] = 0;addXY[0][8] = 0;addXY[0][9] = 0;addXY[0][10] = 0;addXY[0][11] = 0;addXY[0][12] =2;addXY[0][13] = 1;
		 		addXY[0][14] = 2;addXY[0][15] = 1;addXY[0][16] = 2;addXY[0][17] = 1;addXY[0][18] =2;addXY[0][19] = 1;addXY[0][20] =2;addXY[0][21] = 1;addXY[0][22] = 2;
		 		addXY[0][23] = 1;addXY[0][24] = 1;addXY[0][25] = 2;addXY[0][26] =2;addXY[0][27] = 1;addXY[0][28] =2;addXY[0][29] = 1;
		 		addXY[0][30] = 2;addXY[0][31] = 1;addXY[0][32] =2;addXY[0][33] = 1;addXY[0][34] =2;addXY[0][35] = 1; addXY[0][36] =0;
		 		addXY[0][37] = 0;addXY[0][38] = 0;addXY[0][39] = 0;addXY[0][40] =0;addXY[0][41] = 0;
	
			}
			
			// Vertical offsets apply only on frames 7, 8 and 10.
			addXY[1][7] = 5; addXY[1][8] = 5;
			addXY[1][10] = 2;
			
		
			// isS3 stays true for the whole 45-frame sequence and is cleared only after its last
			// frame.
			isS3 = true;
			GS_getCurindex();
			
switch(index) {
				
				// Frame 8 and every fourth frame from 12 to 36 deal GetAttack() / 8 to each
				// visible, live sprite within isDraw range 36, except id 10. That is eight hits,
				// so with attack 20 the total is 8 × 2 = 16, and with attack under 8 each hit
				// rounds to 0.
				case 8: {
					for (int i = 0; i < spriteLen; i++) {		///////爆炸处
						if (canvas.engine.sprite[i].visible == 1 && !canvas.engine.sprite[i].isDead && Tools.isDraw(canvas.engine.sprite[i].x, canvas.engine.sprite[i].y, canvas.engine.sprite[i].w, canvas.engine.sprite[i].h, 36) && canvas.engine.sprite[i].id != 10)
							canvas.engine.Injure(canvas.engine.sprite[i], GetAttack() / 8, 0, canvas.engine.precent(1, 15), true);
					}
					for (int i = 0; i < canvas.engine.projLen; i++) {		///////导弹处理
						// Projectiles already flagged gp_canotHit are skipped, and each one
						// handled here is flagged before it changes to state 2.
						if (Tools.isDraw(canvas.engine.proj[i].gp_x, canvas.engine.proj[i].gp_y, canvas.engine.proj[i].gp_w, canvas.engine.proj[i].gp_h, 36) && !canvas.engine.proj[i].gp_canotHit) {
							canvas.engine.proj[i].gp_canotHit = true;
							canvas.engine.SetProItem(canvas.engine.proj[i]);
							canvas.engine.proj[i].Psetst(2);
						}
					}			
					break;
				}
				case 12:	case 16:	case 20:	case 24:
				case 28:	case 32:	case 36: {
					for (int i = 0; i < spriteLen; i++) {
						if (canvas.engine.sprite[i].visible == 1 && !canvas.engine.sprite[i].isDead && Tools.isDraw(canvas.engine.sprite[i].x, canvas.engine.sprite[i].y, canvas.engine.sprite[i].w, canvas.engine.sprite[i].h, 36) && canvas.engine.sprite[i].id != 10)
							canvas.engine.Injure(canvas.engine.sprite[i], GetAttack() / 8, 0, canvas.engine.precent(1, 15), true);
					}
				}
			}
			
			switch(index) {		//导弹发射处			
				

			case 4:
				canvas.effect.AddEffect(27, x + (trans == 0 ? -9 : 7), y, y + 2, 0, trans);
				gunBullet = Math.max(gunBullet - 1, 0);
				break;
			case 7:
				canvas.map.SetShake(30, 2);
				break;
			case 10:		//大爆炸
				canvas.effect.AddEffect(58, 0, 0, 1, 4, 0);
				break;
			case 21:		//大爆炸
				canvas.effect.AddEffect(58, 0, 0, 1, 4, 0);
				break;
			case 30:		//大爆炸
				canvas.effect.AddEffect(58, 0, 0, 1, 4, 0);
				break;
			case 35:
				canvas.effect.AddEffect(58, 0, 0, 1, 4, 0);
				break;
			}

			index++;

			if (index >= MotionLen) {
				index = 0;
				isS3 = false;
				
				if(gunId == -1)
					Fsetst(0);
				else
					Fsetst(18);
			}
			break;
		case 34:
			switch(gunId) {
			case -1:
				Motion[0] = 2;
				GS_getCurindex();
				
				// Without a gun, the direction marker is drawn for 15 ticks, then the role returns
				// to state 0.
				if (speAttIndex < 15) {
					// speAttDir values 0 to 3 map to DrawButtom directions 3, 1, 2 and 0.
					switch (speAttDir) {
					case 0:		//上
						DrawButtom(x + 25, y - 10, 499, 3);
						break;
					case 1:		//下
						DrawButtom(x + 25, y - 10, 499, 1);
						break;
					case 2:		//左
						DrawButtom(x + 25, y - 10, 499, 2);
						break;
					case 3:		//右
						DrawButtom(x + 25, y - 10, 499, 0);
						break;
					}
					speAttIndex++;
					break;
				}
				speAttIndex = 0;
				index = 0;
				Fsetst(0);
				break;
			default:
				Motion[0] = 2;
				gunIndex = 0;
				GS_getCurindex();
				// With a gun, the marker runs at least 15 ticks and keeps going while isHoldSpAtt
				// is set. Releasing it earlier has no effect until tick 15.
				if (speAttIndex >= 15 && !isHoldSpAtt) {
					speAttIndex = 0;
					index = 0;
					Fsetst(18);
					break;
				}
				switch (speAttDir) {
				case 0:		//上
					DrawButtom(x + 25, y - 10, 499, 3);
					break;
				case 1:		//下
					DrawButtom(x + 25, y - 10, 499, 1);
					break;
				case 2:		//左
					DrawButtom(x + 25, y - 10, 499, 2);
					break;
				case 3:		//右
					DrawButtom(x + 25, y - 10, 499, 0);
					break;
				}
				speAttIndex++;
				break;
			}
			break;		
		case 35:
				//进行下落，计算Y轴的速度值
			flyY += (flyY2 * flyY2 - flyY2 * 4);
			if(flyY >= 0) {
				flyY = 0;
				flyY2 = 0;
				//落地
				canvas.map.SetShake(4, 2);
				index = 0;
				isS3 = false;
				Fsetst_S(0);
			} else
				flyY2++;
			Motion[0] = 0;
			
			GS_getCurindex();
			DrawShadow();
			break;
		}
	}

	Engine engine;
	GData data;
	static int spriteLen;
	int gunIndex;
	GCanvas canvas;
	int flyY;
	int flyY2;
	int hp;
}
