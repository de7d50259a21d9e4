import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The rank arrays hold one flag per rank, 0..6. A flag is set to 1 when the rank is opened or
 * completed.
 */
public final class GCanvas extends Canvas {
	static byte gameStatus = 0;
	static int gameTime = 0;
	static int g_index;
	static int[] isRankOpen = new int[7];
	static int[] isRankCom = new int[7];
	Engine engine;
	GData data;
	Map map;
	GEffect effect;
	int index_2;

	int bs3X, bs3Y;

	// Scripted animation sequence; engine.role.aiActStep selects the current stage.
	void DrawDHFS3(Graphics g) {
		int trans = 0;
		int curindex = 0;
		int sx = 0;
		int sy = 0;
		moveStar();
		drawStar(g);
		switch (engine.role.aiActStep) {
		case 0:
			trans = 0;
			curindex = 8;
			bs3X -= 28;
			sx = bs3X;
			sy = bs3Y;
			engine.role.MotionLen = 4;
			// Index cycles 0..3 under MotionLen 4, so the first DrawRush1 argument alternates
			// every two frames.
			switch (engine.role.index) {
			case 0:
			case 1:
				effect.DrawRush1(0, bs3X + 17, bs3Y - 46, 0, bs3Y - 2);
				effect.DrawRush1(0, bs3X + 24, bs3Y - 40, 0, bs3Y - 2);
				break;
			case 2:
			case 3:
				effect.DrawRush1(1, bs3X + 17, bs3Y - 46, 0, bs3Y - 2);
				effect.DrawRush1(1, bs3X + 24, bs3Y - 40, 0, bs3Y - 2);
				break;
			}
			Tools.addFrame(88, data.dhfFrameData,
					data.dhfClipData, sx, sy, curindex, trans != 0,
					(byte) 36, sy);
			engine.role.index++;
			if (engine.role.index >= engine.role.MotionLen)
				engine.role.index = 0;

			// The check runs after drawing, so the last frame is drawn at or just past the
			// threshold. Example: with setOffX 0, bs3X 150 steps to 122 and stops there.
			if (bs3X <= Tools.setOffX + 104 + 20) {
				// Index must restart at 0 because the next stage indexes its eight-entry tables by
				// it. In this stage it only cycles 0..3.
				engine.role.index = 0;
				engine.role.aiActStep++;
			}
			break;
		case 1:
			trans = 1;
			curindex = 8;
			// Eight per-frame deltas. Over the full stage X moves by -56 (-25-22-17-10-1+1+5+13)
			// and Y by +8.
			GRole.addXY[0][0] = -25;
			GRole.addXY[0][1] = -22;
			GRole.addXY[0][2] = -17;
			GRole.addXY[0][3] = -10;
			GRole.addXY[0][4] = -1;
			GRole.addXY[0][5] = 1;
			GRole.addXY[0][6] = 5;
			GRole.addXY[0][7] = 13;

			GRole.addXY[1][0] = 0;
			GRole.addXY[1][1] = 0;
			GRole.addXY[1][2] = 0;
			GRole.addXY[1][3] = 2;
			GRole.addXY[1][4] = 2;
			GRole.addXY[1][5] = 2;
			GRole.addXY[1][6] = 2;
			GRole.addXY[1][7] = 0;
			bs3X += GRole.addXY[0][engine.role.index];
			bs3Y += GRole.addXY[1][engine.role.index];
			sx = bs3X;
			sy = bs3Y;
			engine.role.MotionLen = 8;
			// gameTime % 2 alternates the first argument on every frame.
			effect.DrawRush1((gameTime % 2), bs3X + 34, bs3Y - 46, 1, bs3Y - 2);
			effect.DrawRush1((gameTime % 2), bs3X + 27, bs3Y - 40, 1, bs3Y - 2);
			Tools.addFrame(88, data.dhfFrameData,
					data.dhfClipData, sx, sy, curindex, trans != 0,
					(byte) 36, sy);
			engine.role.index++;
			if (engine.role.index >= engine.role.MotionLen) {
				engine.role.index = 0;
				engine.role.aiActStep++;
			}
			break;
		case 2:
			trans = 1;
			// MotionLen 15 means Motion and addXY[0] are read at indices 0..14, so both must hold
			// at least 15 entries.
			GRole.Motion[0] = 16;
			GRole.Motion[1] = 16;
			GRole.Motion[2] = 16;
			GRole.Motion[3] = 16;
			GRole.Motion[4] = 16;
			GRole.Motion[5] = 16;
			GRole.Motion[6] = 15;
			GRole.Motion[7] = 15;
			GRole.Motion[8] = 15;
			GRole.Motion[9] = 15;
			GRole.Motion[10] = 15;
			GRole.Motion[11] = 15;
			GRole.Motion[12] = 15;
			GRole.Motion[13] = 15;
			GRole.Motion[14] = 15;
			engine.role.engine.role.MotionLen = 15;

			GRole.addXY[0][0] = 0;
			GRole.addXY[0][1] = 0;
			GRole.addXY[0][2] = 0;
			GRole.addXY[0][3] = 0;
			GRole.addXY[0][4] = 0;
			GRole.addXY[0][5] = 0;
			GRole.addXY[0][6] = 6;
			GRole.addXY[0][7] = 6;
			GRole.addXY[0][8] = 6;
			GRole.addXY[0][9] = 6;
			GRole.addXY[0][10] = 6;
			GRole.addXY[0][11] = 6;
			GRole.addXY[0][12] = 6;
			GRole.addXY[0][13] = 6;
			GRole.addXY[0][14] = 6;

			// Read the body frame and offset now, before the tables are reused for the effect
			// below.
			curindex = GRole.Motion[engine.role.index];
			sx = bs3X + GRole.addXY[0][engine.role.index];
			sy = bs3Y;
			switch (engine.role.index) {
			case 7:
				// The four shake steps are +4/+2, +4/-2, -4/-2 and -4/+2. They sum to zero on both
				// axes, so the camera ends where it started.
				Tools.setOffX += 4;
				Tools.setOffY += 2;
				break;
			case 8:
				Tools.setOffX += 4;
				Tools.setOffY -= 2;
				break;
			case 9:
				Tools.setOffX -= 4;
				Tools.setOffY -= 2;
				break;
			case 10:
				Tools.setOffX -= 4;
				Tools.setOffY += 2;
				break;
			}
			Tools.addFrame(88, data.dhfFrameData,
					data.dhfClipData, sx, sy, curindex, trans != 0,
					(byte) 36, sy);
			// The shared GRole.Motion and addXY tables are overwritten here for the effect sprite.
			// curindex and sx were already read from the body values above, so those reads must
			// stay before this block.
			GRole.Motion[0] = 0;
			GRole.Motion[1] = 1;
			GRole.Motion[2] = 0;
			GRole.Motion[3] = 1;
			GRole.Motion[4] = 1;
			GRole.Motion[5] = 1;
			GRole.Motion[6] = 1;
			GRole.Motion[7] = 1;
			GRole.Motion[8] = 1;
			GRole.Motion[9] = 1;
			GRole.Motion[10] = 1;
			GRole.Motion[11] = 1;
			GRole.Motion[12] = 1;
			GRole.Motion[13] = 1;
			GRole.Motion[14] = 1;

			GRole.addXY[0][0] = 2;
			GRole.addXY[0][1] = 2;
			GRole.addXY[0][2] = 2;
			GRole.addXY[0][3] = 2;
			GRole.addXY[0][4] = 2;
			GRole.addXY[0][5] = 2;
			GRole.addXY[0][6] = 2;
			GRole.addXY[0][7] = 2;
			GRole.addXY[0][8] = 2;
			GRole.addXY[0][9] = 2;
			GRole.addXY[0][10] = 2;
			GRole.addXY[0][11] = 2;
			GRole.addXY[0][12] = 2;
			GRole.addXY[0][13] = 2;
			GRole.addXY[0][14] = 2;

			GRole.addXY[1][0] = -61;
			GRole.addXY[1][1] = -61;
			GRole.addXY[1][2] = -61;
			GRole.addXY[1][3] = -61;
			GRole.addXY[1][4] = -57;
			GRole.addXY[1][5] = -53;
			GRole.addXY[1][6] = -35;
			GRole.addXY[1][7] = -35;
			GRole.addXY[1][8] = -35;
			GRole.addXY[1][9] = -35;
			GRole.addXY[1][10] = -35;
			GRole.addXY[1][11] = -35;
			GRole.addXY[1][12] = -35;
			GRole.addXY[1][13] = -35;
			GRole.addXY[1][14] = -35;
			Tools.DrawFrame_new(48,
					data.effectFrameData[13], data.effectClipData[13], bs3X
							+ GRole.addXY[0][engine.role.index], bs3Y
							+ GRole.addXY[1][engine.role.index],
					GRole.Motion[engine.role.index], trans != 0, bs3Y - 2);
			if (engine.role.index == 7) {
				// This is queued once per stage, on the frame the ray begins.
				effect.AddEffect(58, 0, 0, 10, 2, 1);
			}
			switch (engine.role.index) {
			case 7:
				// The fourth argument steps 10, 10, 8, 6, 3, 0 over six frames. From the next
				// index on, no ray is drawn.
				drawS3RAY(bs3X + 75, bs3Y - 55, 200, 10, 4, bs3Y);
				break;
			case 8:
				drawS3RAY(bs3X + 75, bs3Y - 55, 200, 10, 4, bs3Y);
				break;
			case 9:
				drawS3RAY(bs3X + 75, bs3Y - 55, 200, 8, 4, bs3Y);
				break;
			case 10:
				drawS3RAY(bs3X + 75, bs3Y - 55, 200, 6, 4, bs3Y);
				break;
			case 11:
				drawS3RAY(bs3X + 75, bs3Y - 55, 200, 3, 4, bs3Y);
				break;
			case 12:
				drawS3RAY(bs3X + 75, bs3Y - 55, 200, 0, 4, bs3Y);
				break;
			}
			engine.role.index++;
			if (engine.role.index >= engine.role.engine.role.MotionLen) {
				engine.role.aiWait = 0;
				engine.role.index = 0;
				engine.role.aiActStep++;
			}
			break;
		case 3:
			trans = 1;
			GRole.Motion[0] = 15;
			GRole.Motion[1] = 15;
			GRole.Motion[2] = 15;
			GRole.Motion[3] = 15;
			GRole.Motion[4] = 15;
			GRole.Motion[5] = 15;
			GRole.Motion[6] = 15;
			GRole.Motion[7] = 15;
			engine.role.engine.role.MotionLen = 8;

			GRole.addXY[0][0] = 6;
			GRole.addXY[0][1] = 6;
			GRole.addXY[0][2] = 6;
			GRole.addXY[0][3] = 3;
			GRole.addXY[0][4] = 6;
			GRole.addXY[0][5] = 6;
			GRole.addXY[0][6] = 6;
			GRole.addXY[0][7] = 6;

			curindex = GRole.Motion[engine.role.index];
			// The anchor is rebuilt from the camera each frame before this frame's shake is
			// applied. The shake therefore moves the anchor one frame later.
			bs3X = Tools.setOffX + 10;
			bs3Y = Tools.setOffY + 104 + 35;
			sx = bs3X + GRole.addXY[0][engine.role.index];
			sy = bs3Y;
			switch (engine.role.index) {
			case 0:
				Tools.setOffX += 4;
				Tools.setOffY += 2;
				break;
			case 1:
				Tools.setOffX += 4;
				Tools.setOffY -= 2;
				break;
			case 2:
				Tools.setOffX -= 4;
				Tools.setOffY -= 2;
				break;
			case 3:
				Tools.setOffX -= 4;
				Tools.setOffY += 2;
				break;
			}
			Tools.addFrame(88, data.dhfFrameData,
					data.dhfClipData, sx, sy, curindex, trans != 0,
					(byte) 36, sy);
			GRole.Motion[0] = 1;
			GRole.Motion[1] = 1;
			GRole.Motion[2] = 1;
			GRole.Motion[3] = 1;
			GRole.Motion[4] = 1;
			GRole.Motion[5] = 1;
			GRole.Motion[6] = 1;
			GRole.Motion[7] = 1;

			GRole.addXY[0][0] = 2;
			GRole.addXY[0][1] = 2;
			GRole.addXY[0][2] = 2;
			GRole.addXY[0][3] = 2;
			GRole.addXY[0][4] = 2;
			GRole.addXY[0][5] = 2;
			GRole.addXY[0][6] = 2;
			GRole.addXY[0][7] = 2;

			GRole.addXY[1][0] = -35;
			GRole.addXY[1][1] = -35;
			GRole.addXY[1][2] = -35;
			GRole.addXY[1][3] = -35;
			GRole.addXY[1][4] = -35;
			GRole.addXY[1][5] = -35;
			GRole.addXY[1][6] = -35;
			GRole.addXY[1][7] = -35;
			Tools.DrawFrame_new(48,
					data.effectFrameData[13], data.effectClipData[13], bs3X
							+ GRole.addXY[0][engine.role.index], bs3Y
							+ GRole.addXY[1][engine.role.index],
					GRole.Motion[engine.role.index], trans != 0, bs3Y - 2);
			if (engine.role.index == 0) {
				effect.AddEffect(58, 0, 0, 10, 2, 1);
			}
			switch (engine.role.index) {
			case 0:
				drawS3RAY(bs3X + 75, bs3Y - 55, 200, 10, 4, bs3Y);
				break;
			case 1:
				drawS3RAY(bs3X + 75, bs3Y - 55, 200, 10, 4, bs3Y);
				break;
			case 2:
				drawS3RAY(bs3X + 75, bs3Y - 55, 200, 8, 4, bs3Y);
				break;
			case 3:
				drawS3RAY(bs3X + 75, bs3Y - 55, 200, 6, 4, bs3Y);
				break;
			case 4:
				drawS3RAY(bs3X + 75, bs3Y - 55, 200, 3, 4, bs3Y);
				break;
			case 5:
				drawS3RAY(bs3X + 75, bs3Y - 55, 200, 0, 4, bs3Y);
				break;
			}
			engine.role.index++;
			if (engine.role.index >= engine.role.engine.role.MotionLen) {
				engine.role.aiWait = 0;
				engine.role.index = 0;
				engine.role.aiActStep++;
			}
			break;
		case 4:
			trans = 1;
			GRole.Motion[0] = 15;
			GRole.Motion[1] = 15;
			GRole.Motion[2] = 15;
			GRole.Motion[3] = 15;
			GRole.Motion[4] = 15;
			GRole.Motion[5] = 15;
			GRole.Motion[6] = 15;
			GRole.Motion[7] = 15;
			GRole.Motion[8] = 16;
			GRole.Motion[9] = 16;
			GRole.Motion[10] = 16;
			GRole.Motion[11] = 16;
			GRole.Motion[12] = 16;
			engine.role.engine.role.MotionLen = 13;

			GRole.addXY[0][0] = 6;
			GRole.addXY[0][1] = 6;
			GRole.addXY[0][2] = 6;
			GRole.addXY[0][3] = 6;
			GRole.addXY[0][4] = 6;
			GRole.addXY[0][5] = 6;
			GRole.addXY[0][6] = 6;
			GRole.addXY[0][7] = 6;
			GRole.addXY[0][8] = 0;
			GRole.addXY[0][9] = 0;
			GRole.addXY[0][10] = 0;
			GRole.addXY[0][11] = 0;
			GRole.addXY[0][12] = 0;

			curindex = GRole.Motion[engine.role.index];
			bs3X = Tools.setOffX + 52;
			bs3Y = Tools.setOffY + 156 + 35;
			sx = bs3X + GRole.addXY[0][engine.role.index];
			sy = bs3Y;
			switch (engine.role.index) {
			case 0:
				Tools.setOffX += 4;
				Tools.setOffY += 2;
				break;
			case 1:
				Tools.setOffX += 4;
				Tools.setOffY -= 2;
				break;
			case 2:
				Tools.setOffX -= 4;
				Tools.setOffY -= 2;
				break;
			case 3:
				Tools.setOffX -= 4;
				Tools.setOffY += 2;
				break;
			}
			Tools.addFrame(88, data.dhfFrameData,
					data.dhfClipData, sx, sy, curindex, trans != 0,
					(byte) 36, sy);
			GRole.Motion[0] = 1;
			GRole.Motion[1] = 1;
			GRole.Motion[2] = 1;
			GRole.Motion[3] = 1;
			GRole.Motion[4] = 1;
			GRole.Motion[5] = 1;
			GRole.Motion[6] = 1;
			GRole.Motion[7] = 1;
			GRole.Motion[8] = 1;
			GRole.Motion[9] = 1;
			GRole.Motion[10] = 0;
			GRole.Motion[11] = 1;
			GRole.Motion[12] = 0;

			GRole.addXY[0][0] = 2;
			GRole.addXY[0][1] = 2;
			GRole.addXY[0][2] = 2;
			GRole.addXY[0][3] = 2;
			GRole.addXY[0][4] = 2;
			GRole.addXY[0][5] = 2;
			GRole.addXY[0][6] = 2;
			GRole.addXY[0][7] = 2;
			GRole.addXY[0][8] = 2;
			GRole.addXY[0][9] = 2;
			GRole.addXY[0][10] = 2;
			GRole.addXY[0][11] = 2;
			GRole.addXY[0][12] = 2;

			GRole.addXY[1][0] = -35;
			GRole.addXY[1][1] = -35;
			GRole.addXY[1][2] = -35;
			GRole.addXY[1][3] = -35;
			GRole.addXY[1][4] = -35;
			GRole.addXY[1][5] = -35;
			GRole.addXY[1][6] = -35;
			GRole.addXY[1][7] = -35;
			GRole.addXY[1][8] = -53;
			GRole.addXY[1][9] = -61;
			GRole.addXY[1][10] = -61;
			GRole.addXY[1][11] = -60;
			GRole.addXY[1][12] = -61;
			Tools.DrawFrame_new(48,
					data.effectFrameData[13], data.effectClipData[13], bs3X
							+ GRole.addXY[0][engine.role.index], bs3Y
							+ GRole.addXY[1][engine.role.index],
					GRole.Motion[engine.role.index], trans != 0, bs3Y - 2);
			if (engine.role.index == 0) {
				effect.AddEffect(58, 0, 0, 10, 2, 1);
			}
			switch (engine.role.index) {
			case 0:
				drawS3RAY(bs3X + 75, bs3Y - 55, 200, 10, 4, bs3Y);
				break;
			case 1:
				drawS3RAY(bs3X + 75, bs3Y - 55, 200, 10, 4, bs3Y);
				break;
			case 2:
				drawS3RAY(bs3X + 75, bs3Y - 55, 200, 8, 4, bs3Y);
				break;
			case 3:
				drawS3RAY(bs3X + 75, bs3Y - 55, 200, 6, 4, bs3Y);
				break;
			case 4:
				drawS3RAY(bs3X + 75, bs3Y - 55, 200, 3, 4, bs3Y);
				break;
			case 5:
				drawS3RAY(bs3X + 75, bs3Y - 55, 200, 0, 4, bs3Y);
				break;
			}
			engine.role.index++;
			if (engine.role.index >= engine.role.engine.role.MotionLen) {
				engine.role.aiWait = 0;
				engine.role.index = 0;
				engine.role.aiActStep++;
			}
			break;
		case 5:
			// This is the final stage. It resets the step counters so the sequence can run again
			// from stage 0.
			setST((byte) 4);
			engine.role.aiWait = 0;
			engine.role.index = 0;
			engine.role.aiActStep = 0;
			engine.role.status = engine.role.nextstatus = 33;
			break;
		}
		effect.DrawShot();
		effect.DrawEffect();
	}

	// Loading screen: each call performs one step, tracked by engine.initIndex.
	void DrawLoadChoose(Graphics g) {
		int Len = 5;
		String[] str = new String[Len];
		String[] strA = null;
		str[0] = "\u653b\u51fb\u4e0d\u7ed9\u529b\u5417\uff1f\uff13\u500d\u653b\u51fb\u8ba9\u4f60\u63cd\u602a\u723d\u5230\u7ffb\uff01";
		str[1] = "\u5347\u7ea7\u592a\u6162\uff1f\u53cc\u500d\u7ecf\u9a8c\u8ba9\u4f60\u4f53\u9a8c\u6025\u901f\u5347\u7ea7\u3002 ";
		str[2] = "\u8840\u91cf\u592a\u4f4e\uff0c\u80fd\u91cf\u4e0d\u591f\uff0c\u6280\u80fd\u7528\u4e0d\u4e86\u3002\u8840\u84dd\u5927\u793c\u5305\u8ba9\u4f60\u6280\u80fd\u60f3\u7528\u5c31\u7528\u3002";
		str[3] = "\u654c\u4eba\u592a\u591a\uff0c\uff22\uff2f\uff33\uff33\u592a\u5f3a\u3002\u90a3\u5c31\u53ec\u5524\u51ef\u5947\u5927\u54e5\u53d8\u8eab\u53c2\u6218\u5427\uff01 ";
		str[4] = "\u5f53\u6c7d\u8f66\u4eba\u4f7f\u7528\u8d85\u80fd\u5149\u5b50\u70ae\u7684\u65f6\u5019\uff0c\u5c0f\u55bd\u55bd\u4eec\u603b\u662f\u8bf4\uff1a\u201c\u9760\uff0c\u53c8\u8981\u55dd\u5c41\u4e86\uff01 \u201d";
		// The tip is chosen only at step 0. g_index is static, so the same tip stays on screen for
		// all later steps.
		if (engine.initIndex == 0)
			g_index = (int) Tools.getRandom(0, str.length - 1);
		// The screen is cleared to black before this step's objects are drawn.
		drawCleanScreen(g, 0x0);
		switch (engine.initIndex) {
		case 1:
			Tools.setOffX = 0;
			Tools.setOffY = 0;
			engine.userCtrl = true;
			Tools.removeAllImage();
			effect.FreeAllVector();
			data.spriteClipData = null;
			data.spriteFrameData = null;
			map.Free_map();
			engine.Free_Proj();
			engine.role.FreeSprite();
			break;
		case 2:
			if (engine.isRankEnd) {
				// These bounds keep the index inside the seven-entry rank arrays. Out-of-range
				// ranks are ignored without error.
				if (engine.ToGameRank >= 0 && engine.ToGameRank <= 6) {
					isRankOpen[engine.ToGameRank] = 1;
					index_2 = engine.ToGameRank;
				}
				// A rank in range is marked as completed in isRankCom.
				if (engine.GameRank >= 0 && engine.GameRank <= 6) {
					isRankCom[engine.GameRank] = 1;
				}
			}
			break;
		case 5:
			gameStatus = 13;
			break;
		}

		Tools.addObject(74, Tools.setOffX + 104,
				Tools.setOffY + 104, 64, 0, 64, 64,
				Graphics.HCENTER | Graphics.VCENTER, 0, 1000);
		// Progress fill height is 64*initIndex/Len with integer division, anchored at the bottom
		// so it grows upward. Example: initIndex 2 gives height 25 and source y 39; initIndex 5
		// gives the full 64.
		Tools.addObject(74, Tools.setOffX + 104,
				Tools.setOffY + 104 + 32, 0, 64 - 64
						* engine.initIndex / Len, 64, 64 * engine.initIndex
						/ Len, Graphics.BOTTOM | Graphics.HCENTER, 0,
				1000);
		strA = engine.ChangeString(str[g_index], 12);
		for (int i = 0; i < strA.length; i++) {
			// Each wrapped line is placed 20 px below the previous one.
			Tools.addObject((byte) 4, strA[i],
					Tools.setOffX + 104, Tools.setOffY
							+ 104 + 64 + i * 20,
					Graphics.BOTTOM | Graphics.HCENTER, 0xffffff, 1000);
		}
		strA = null;
		engine.initIndex++;
		// initIndex takes values 0..5. It is reset here so the next load starts again at step 0.
		if (engine.initIndex == Len + 1) {
			engine.initIndex = 0;
		}
	}
}
