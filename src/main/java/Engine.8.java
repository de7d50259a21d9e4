import java.io.DataInputStream;
import java.io.InputStream;

public final class Engine {

	GCanvas canvas;
	GRole role;

	public void AI_wzt(GRole r) {
		int ax = role.x + 25;
		int rx = r.x + 30;

		if (r.IsCanAutoAi())// 判断是否可以启动AI了,条件自己看方法吧
			r.canAI = true;

		// Once hzzBomb reaches 10, half health no longer forces a transformation.
		if (r.hp <= r.hp_max / 2 && r.hzzBomb < 10)// BOSS当血剩一半的时候进入变身状态
		{
			r.aiAct = 9;
			r.aiActCom = false;
		}

		if (r.IsCanotAi())
			return;

		if (r.IsToStop())// 需要停止时转为等待
		{
			r.aiActCom = false;
			r.aiAct = 7;
		}

		// aiActCom means the previous action finished, so a new one is chosen after turning toward
		// the player.
		if (r.aiActCom)// 随机一个action,用如下方式不会每个状态的几率都是1/4
		{
			if (ax - rx > 0)
				r.Fsetdir(0);
			else
				r.Fsetdir(2);

			r.aiActCom = false;
			r.aiActStep = 0;

			if (Math.abs(ax - rx) <= r.attRange1
					&& Math.abs(role.y - r.y) <= 20) {
				int act = Tools.getRandom(0, 10);

				if (act < 3)
					r.aiAct = 3;
				else if (act < 6)
					r.aiAct = 5;
				else {
					r.aiAct = 7;
					r.aiWait = Tools.getRandom(5, 7);
				}
			} else {
				// Far from the player: roughly 1 in 10 uses attack 14 from a distance, and
				// otherwise it closes in.
				if (precent(1, 10)) {
					r.aiAct = 4;
				} else
					r.aiAct = 6;
			}

		}

		switch (r.aiAct) {
		case 3:
			switch (r.aiActStep) {
			case 0:
				r.Fsetst(13);
				r.aiActStep++;
				break;
			case 1:
				if (r.index >= r.MotionLen - 1) {
					r.Fsetst(0);
					r.aiActCom = true;
				}
				break;
			}
			break;
		case 4:
			switch (r.aiActStep) {
			case 0:
				r.Fsetst(14);
				r.aiActStep++;
				break;
			case 1:
				if (r.index >= r.MotionLen - 1) {
					r.Fsetst(0);
					r.aiActCom = true;
				}
				break;
			}
			break;

		case 5:
			switch (r.aiActStep) {
			case 0:
				r.Fsetst(2);
				r.speedX = 0;
				r.speedY = 0;
				// Retreats 60..120 to one side of the player, adding its own width on the left
				// side so it stays clear.
				r.GotoX = precent(1, 2) ? (ax + Tools.getRandom(60, 120))
						: (ax - Tools.getRandom(60 + r.w, 120 + r.w));
				r.GotoY = role.y;
				r.aiActStep++;
				break;
			case 1:
				r.Fsetst(2);
				if (r.RunToPoint(r.GotoX, r.GotoY)) {
					r.Fsetst(0);
					r.aiActCom = true;
				}
			}
			break;
		case 6:
			switch (r.aiActStep) {
			case 0:
				r.speedX = 0;
				r.speedY = 0;
				// Closes to attRange on either side of the player, with up to 10 pixels of
				// vertical jitter.
				r.GotoX = ax
						+ ((precent(1, 2)) ? (-r.attRange) : (+r.attRange));
				r.GotoY = role.y
						+ (precent(1, 2) ? Tools.getRandom(0, 10)
								: (-Tools.getRandom(0, 10)));

				r.aiActStep++;
				break;
			case 1:
				r.Fsetst(2);
				if (r.RunToPoint(r.GotoX, r.GotoY)) {
					r.Fsetst(0);
					r.aiActCom = true;
				}
				break;
			}
			break;
		case 7:
			r.Fsetst(0);
			// Waits aiWait+1 ticks: aiWait 5 counts down to 0, and the next tick completes the
			// action.
			if (r.aiWait - 1 < 0)
				r.aiActCom = true;
			else
				r.aiWait--;
			break;
		case 9:
			r.index = 0;
			canvas.bian = r;
			r.bossWuDiTime_max = 0;
			r.bossWuDiTime = 0; // 清除无敌时间
			canvas.initStar();
			GCanvas.setST((byte) 24);
			r.aiActCom = true;
			break;
		}

	}

	public void AI_hzzFly(GRole r) {
		if (!r.canAI)
			return;

		if (r.aiActCom) {
			r.aiActCom = false;
			r.aiActStep = 0;
		}

		switch (r.aiActStep) {
		case 0:
			r.Fsetst(25);
			r.speedY = 0;
			// Integer division makes the rise speed up: flyY2 values 0,1,2,3,4 lift by 0,0,1,2,4.
			r.flyY -= r.flyY2 * r.flyY2 / 4;
			r.flyY2++;
			r.nextdir = 2;
			r.dir = 2;
			r.speedX = -r.step;
			// The boss leaves once it is fully past the left edge of the view.
			if (r.sx + r.w <= Tools.setOffX) {
				r.aiActStep = 1;
			}

			break;
		case 1:
			r.speedY = 0;
			r.speedX = 0;
			r.Fsetst(26);
			r.Fsetdir(r.dir == 0 ? 2 : 0);
			r.y = r.sy = role.y;
			r.flyY = -120;
			r.aiActStep++;
			break;
		case 2:
			r.Fsetst(25);
			r.speedY = 0;
			// Shoots on every second game tick only.
			if (GCanvas.gameTime % 2 == 0) {
				canvas.effect.AddEffect(31, r.x, r.y, r.y, 0, 0);
				canvas.effect.AddShot(32, r.x, r.y + r.flyY, 0, r.y, 0,
						r.GetAttack(), r.dir == 0 ? 1 : 0, r.y, 0);
			}
			if (r.dir == 0) {
				r.speedX = r.step;
				if (r.sx >= Tools.setOffX + 240) { // 左向右
					r.aiActStep = 3;

					// Passes count toward the 10 only while the player is alive.
					if (role.hp > 0)
						r.hzzBomb++;
				}
			} else {
				r.speedX = -r.step;
				if (r.sx + r.w <= Tools.setOffX) { // 右向左
					r.aiActStep = 3;

					if (role.hp > 0)
						r.hzzBomb++;
				}
			}
			break;
		case 3:
			r.Fsetdir(r.dir == 0 ? 2 : 0);
			// After 10 passes it drops to y 270 and flies back in for the closing transformation.
			if (r.hzzBomb >= 10) {
				r.sy = 270;
				r.y = 270;
				r.Fsetst(2);
				r.flyY = -35;
				r.aiActStep = 4;
			} else {
				r.y = r.sy = role.y;
				r.flyY = -120;
				r.aiActStep = 2;
			}
			break;
		case 4:
			r.speedX = r.dir == 0 ? r.step : -r.step;
			if (r.dir == 0) {
				// Once back inside the 240-wide view, it starts state 24 and releases the screen
				// lock set when the transformation began.
				if (r.x > Tools.setOffX + 10) {
					r.index = 0;
					canvas.bian = r;
					canvas.initStar();
					GCanvas.setST((byte) 24);
					r.aiWait = 1;
					r.aiAct = 7;

					canvas.map.UnLockSceen();
				}
			} else {
				if (r.x < Tools.setOffX + 240 - 50) {
					r.index = 0;
					canvas.bian = r;
					canvas.initStar();
					GCanvas.setST((byte) 24);
					r.aiWait = 1;
					r.aiAct = 7;

					canvas.map.UnLockSceen();
				}
			}
			break;
		}

	}

	public void AI_hongzz(GRole r) {
		int ax = role.x + 25;
		int rx = r.x + 30;

		if (r.IsCanAutoAi())// 判断是否可以启动AI了,条件自己看方法吧
			r.canAI = true;

		// This runs before IsCanotAi and skips it, so the transformation starts even while normal
		// AI is blocked.
		if (r.hp <= r.hp_max / 2 && r.hzzBomb < 10)// BOSS当血剩一半的时候进入变身状态
		{
			r.aiAct = 9;
			r.aiActCom = false;
		} else {
			if (r.IsCanotAi())
				return;

			if (r.IsToStop())// 需要停止时转为等待
			{
				r.aiActCom = false;
				r.aiAct = 7;
			}

			if (r.aiActCom)// 随机一个action,用如下方式不会每个状态的几率都是1/4
			{
				if (ax - r.x > 0)
					r.Fsetdir(0);
				else
					r.Fsetdir(2);

				r.aiActCom = false;
				r.aiActStep = 0;

				if (Math.abs(ax - rx) <= r.attRange1
						&& Math.abs(role.y - r.y) <= 20) {
					int i_ax = Math.abs(ax - rx);

					// Inside attRange, it either attacks or backs off with equal odds.
					if (i_ax < r.attRange) {
						if (precent(1, 2))
							r.aiAct = 3;
						else
							r.aiAct = 5;
					} else {
						int act = Tools.getRandom(0, 10);

						if (act < 3)
							r.aiAct = 3;
						else if (act < 6)
							r.aiAct = 4;
						else if (act < 8)
							r.aiAct = 5;
						else {
							r.aiAct = 7;
							r.aiWait = Tools.getRandom(5, 7);
						}
					}
				} else {
					if (precent(1, 8)) {
						r.aiAct = 4;
					} else
						r.aiAct = 6;
				}

			}
		}

		switch (r.aiAct) {
		case 3:
			switch (r.aiActStep) {
			case 0:
				r.Fsetst(13);
				r.aiActStep++;
				break;
			case 1:
				if (r.index >= r.MotionLen - 1) {
					r.Fsetst(0);
					r.aiActCom = true;
				}
				break;
			}
			break;
		case 4:
			switch (r.aiActStep) {
			case 0:
				r.Fsetst(14);
				r.aiActStep++;
				break;
			case 1:
				if (r.index >= r.MotionLen - 1) {
					r.Fsetst(0);
					r.aiActCom = true;
				}
				break;
			}
			break;

		case 5:
			switch (r.aiActStep) {
			case 0:
				r.Fsetst(2);
				r.speedX = 0;
				r.speedY = 0;
				r.GotoX = precent(1, 2) ? (ax + Tools.getRandom(60, 120))
						: (ax - Tools.getRandom(60 + r.w, 120 + r.w));
				r.GotoY = role.y;
				r.aiActStep++;
				break;
			case 1:
				r.Fsetst(2);
				if (r.RunToPoint(r.GotoX, r.GotoY)) {
					r.Fsetst(0);
					r.aiActCom = true;
				}
				break;
			}
			break;
		case 6:
			switch (r.aiActStep) {
			case 0:
				r.Fsetst(2);
				r.speedX = 0;
				r.speedY = 0;
				r.GotoX = ax
						+ ((precent(1, 2)) ? (-r.attRange) : (+r.attRange));
				r.GotoY = role.y
						+ (precent(1, 2) ? Tools.getRandom(0, 10)
								: (-Tools.getRandom(0, 10)));
				r.aiActStep++;
				break;
			case 1:
				r.Fsetst(2);
				if (r.RunToPoint(r.GotoX, r.GotoY)) {
					r.Fsetst(0);
					r.aiActCom = true;
				}
				break;
			}
			break;
		case 7:
			r.Fsetst(0);
			if (r.aiWait - 1 < 0)
				r.aiActCom = true;
			else
				r.aiWait--;
			break;
		case 9:
			// Locks scrolling to the current 240-wide view for the transformation sequence.
			canvas.map.LockSceen(Tools.setOffX, Tools.setOffX + 240);
			r.aiActCom = true;
			r.index = 0;
			canvas.bian = r;
			canvas.initStar();
			GCanvas.setST((byte) 24);
			r.bossWuDiTime_max = 0;
			r.bossWuDiTime = 0; // 清除无敌时间

			r.aiWait = 1;
			r.aiAct = 7;
			break;
		}
	}

	byte[][] readClipData(String name) {
		InputStream in = getClass().getResourceAsStream(name);
		if (in == null) {
			System.out.println(name + " 找不到！");
			return null;
		}
		DataInputStream is = new DataInputStream(in);
		byte[][] clip = null;
		int clipLen = 0;
		int perlen = 0;
		try {
			byte mark = is.readByte();

			// A mark byte of 0 means 4-byte clips; any other value means 8-byte clips.
			perlen = mark == (byte) 0x00 ? 4 : 8;
			clipLen = is.readShort();
			clip = new byte[clipLen][perlen];
			for (int i = 0; i < clipLen; i++) {
				for (int j = 0; j < perlen; j++) {
					clip[i][j] = is.readByte();
				}
			}
			is.close();
		} catch (Exception e) {
			System.out.println("not find file:" + name);
			e.printStackTrace();
		}
		return clip;
	}

	byte[][] readFrameData(String name) {
		InputStream in = getClass().getResourceAsStream(name);
		if (in == null)
			return null;
		DataInputStream is = new DataInputStream(in);
		byte[][] frame = null;
		int len = 0;
		int gLen;
		try {
			len = is.readByte(); // 帧数
			frame = new byte[len][];
			for (int i = 0; i < len; i++) {
				gLen = is.readByte(); // 每一帧4个BYTE的基本信息,其余每组5个BYTE
				// Each frame keeps 4 header bytes, and the stored count includes them; the rest
				// come in groups of 5. A stored 6 gives (6-4)*5+4 = 14 bytes: the header plus 2
				// groups.
				gLen = (gLen - 4) * 5 + 4;
				frame[i] = new byte[gLen];
				for (int j = 0; j < gLen; j++) {
					frame[i][j] = is.readByte();
				}
			}
			is.close();
		} catch (Exception e) {
			System.out.println("read frameData error!");
			e.printStackTrace();
		}
		return frame;
	}

	byte[][][] readMotionData(String name) {
		InputStream in = getClass().getResourceAsStream(name);
		if (in == null)
			return null;
		DataInputStream is = new DataInputStream(in);
		byte[][][] motion = null;
		int motionLen = 0;
		byte state = 0;
		byte count = 0;
		try {
			motionLen = is.readByte();
			// The table has a fixed 20 slots indexed by the state byte read from the file, so
			// every state must be 0..19. States not listed stay null.
			motion = new byte[20][][];
			for (int i = 0; i < motionLen; i++) {
				state = is.readByte();
				count = is.readByte(); // 该state的记录数
				motion[state] = new byte[count][7];
				for (int j = 0; j < count; j++) {
					for (int k = 0; k < 7; k++) {
						motion[state][j][k] = is.readByte();
						// 每条记录7个BYTE
					}
				}
			}
			is.close();
		} catch (Exception e) {
			System.out.println("read motionData error!");
			e.printStackTrace();
		}

		return motion;
	}

	public static byte getMotinVaule(byte st, byte quality, int index) {
		if (GData.dhfMotionData != null)
			if (GData.dhfMotionData[st] != null)
				return (byte) Tools.getMotionValue(
						GData.dhfMotionData[st][index], quality);
			else
				return getMotinVaule((byte) 0, quality, index);
		return 0;
	}

	public static int getMotionLength(byte st) {
		if (GData.dhfMotionData != null) {
			if (GData.dhfMotionData[st] != null)
				return GData.dhfMotionData[st].length;
			// A missing state uses the length of state 0 (standing), matching the fallback in
			// getMotinVaule.
			return GData.dhfMotionData[0].length;// 如果没有该状态用站立替代
		}
		return 0;
	}
}
