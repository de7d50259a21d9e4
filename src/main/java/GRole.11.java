/**
 * Shared animation state for enemy roles. Motion, addXY and Action are static, so every instance
 * writes the same arrays. Each *_move method must clear and refill them in the same call before
 * anything reads them.
 */
public class GRole
{
  int x, y, sx, sy;
  int GotoX, GotoY;
  int speedX, speedY;
  int disX, disY;
  int index;
  int status;          //  状态
  int trans;            //  镜像
  int w;        //  宽度
  int attRange;           //  攻击范围
  int attRange1;
  int feelRange;          //  感觉范围
  int visible;
  boolean canAI = false;          //  是否可以开启AI
  int aiAct;              //  ai行为
  int aiActStep;           //  当前动作小步骤
  int aiWait;             //  计时
  boolean aiActCom;        //  动作是否完成(false:未完成 true:完成)
  int MotionLen;
  static int[] Motion = new int[55];
  static int[][] addXY = new int[2][55];
  static int[][] Action = new int[2][55];
  Engine engine;
  GData data;
  GCanvas canvas;
  /**
   * Runs once per tick. The active state fills Motion with MotionLen frame numbers and advances
   * index by one, wrapping to 0. One-shot states then drop back to state 0.
   */
  public void RedRobot_move()         //  轮子机器人的移动和动作
  {
    // The clear comes first so that entries a state leaves unset read as 0 and not as another
    // role's values. For example, addXY[0][0] in state 9 with trans 0 relies on this.
    for (int i = 0;i < 55;i++) {
			Motion[i] = 0;
		}
    for (int i = 0;i < 2;i++) {
		 for (int k = 0;k < 55;k++) {
		    GRole role = engine.role;
		    addXY[i][k] = 0;
		 }
		}
    for (int i = 0;i < 2;i++) {
		 for (int k = 0;k < 55;k++) {
		    GRole role = engine.role;
		    Action[i][k] = 0;
		 }
		}
    // These run before the switch because the branches read status, trans, disX and disY.
    ChangeStatus();
    SetMirror();
    GetDistance();

    switch (status) {
			case 0:     //  站立
			  Motion[0] = 0;
			  Motion[1] = 0;
			  Motion[2] = 1;
			  Motion[3] = 1;
			  MotionLen = 4;
			  GS_getCurindex();
			  if (++index >= MotionLen) {
				 index = 0;
			  }
			break;
			case 2:     //  行走
			Motion[0] = 0;
			Motion[1] = 0;
			Motion[2] = 1;
			Motion[3] = 1;
			MotionLen = 4;
		 
			RoleMove(disX,disY);
		 
			GS_getCurindex();
			// Frames 0-1 and frames 2-3 attach different clip rows of effects 11 and 12 every
			// tick. The x offsets are mirrored by trans.
			switch (index) {
				case 0:
				case 1:
				if (trans == 0) {
				   Tools.addObject(44, x + 34, y - 47, canvas.data.effectClipData[11][0][0], canvas.data.effectClipData[11][0][1], canvas.data.effectClipData[11][0][2], canvas.data.effectClipData[11][0][3], 40, 0, y - 2);
				   Tools.addObject(44, x + 24, y - 49, canvas.data.effectClipData[11][0][0], canvas.data.effectClipData[11][0][1], canvas.data.effectClipData[11][0][2], canvas.data.effectClipData[11][0][3], 36, 0, y - 4);
				   Tools.addObject(45, x + 33, y, canvas.data.effectClipData[12][1][0], canvas.data.effectClipData[12][1][1], canvas.data.effectClipData[12][1][2], canvas.data.effectClipData[12][1][3], 40, 0, y + 2);
				} else {
				   Tools.addObject(44, x + 13, y - 47, canvas.data.effectClipData[11][0][0], canvas.data.effectClipData[11][0][1], canvas.data.effectClipData[11][0][2], canvas.data.effectClipData[11][0][3], 40, 1, y - 2);
				   Tools.addObject(44, x + 23, y - 49, canvas.data.effectClipData[11][0][0], canvas.data.effectClipData[11][0][1], canvas.data.effectClipData[11][0][2], canvas.data.effectClipData[11][0][3], 40, 1, y - 4);
				   Tools.addObject(45, x + 14, y, canvas.data.effectClipData[12][1][0], canvas.data.effectClipData[12][1][1], canvas.data.effectClipData[12][1][2], canvas.data.effectClipData[12][1][3], 40, 1, y + 2);
				}
				break;
				case 2:
				case 3:
				if (trans == 0) {
				   Tools.addObject(44, x + 34, y - 47, canvas.data.effectClipData[11][1][0], canvas.data.effectClipData[11][1][1], canvas.data.effectClipData[11][1][2], canvas.data.effectClipData[11][1][3], 36, 0, y - 2);
				   Tools.addObject(44, x + 23, y - 49, canvas.data.effectClipData[11][1][0], canvas.data.effectClipData[11][1][1], canvas.data.effectClipData[11][1][2], canvas.data.effectClipData[11][1][3], 36, 0, y - 4);
				   Tools.addObject(45, x + 34, y, canvas.data.effectClipData[12][0][0], canvas.data.effectClipData[12][0][1], canvas.data.effectClipData[12][0][2], canvas.data.effectClipData[12][0][3], 36, 0, y + 2);
				} else {
				   Tools.addObject(44, x + 13, y - 47, canvas.data.effectClipData[11][1][0], canvas.data.effectClipData[11][1][1], canvas.data.effectClipData[11][1][2], canvas.data.effectClipData[11][1][3], 40, 1, y - 2);
				   Tools.addObject(44, x + 23, y - 49, canvas.data.effectClipData[11][1][0], canvas.data.effectClipData[11][1][1], canvas.data.effectClipData[11][1][2], canvas.data.effectClipData[11][1][3], 40, 1, y - 4);
				   Tools.addObject(45, x + 13, y, canvas.data.effectClipData[12][0][0], canvas.data.effectClipData[12][0][1], canvas.data.effectClipData[12][0][2], canvas.data.effectClipData[12][0][3], 40, 1, y + 2);
				}
				break;
			}
			if (++index >= MotionLen) {
				index = 0;
			}
			break;
			case 6:    //  攻击
			Motion[0] = 2;
			Motion[1] = 2;
			Motion[2] = 2;
			Motion[3] = 3;
			Motion[4] = 3;
			Motion[5] = 2;
			Motion[6] = 2;
			Motion[7] = 2;
			MotionLen = 8;
			GS_getCurindex();
			// index moves on every tick, so the two effects and two shots fire once per attack
			// cycle, on the third frame.
			if (index == 2) {
				if (trans == 0) {
				   canvas.effect.AddEffect(9, x + 4, y - 48, y + 3, 0, trans);
				   canvas.effect.AddEffect(9, x + 4, y - 39, y + 3, 0, trans);
				   canvas.effect.AddShot(8, (x - 33), y - 61, -10, y + 2, 0, GetAttack(), trans, 0, 1);
				   canvas.effect.AddShot(8, (x - 33), y - 54, -10, y + 2, 0, GetAttack(), trans, 0, 1);
				} else {
				   canvas.effect.AddEffect(9, x + 46, y - 48, y + 3, 0, trans);
				   canvas.effect.AddEffect(9, x + 46, y - 39, y + 3, 0, trans);
				   canvas.effect.AddShot(8, (x + 46), y - 61, 10, y + 2, 0, GetAttack(), trans, 0, 1);
				   canvas.effect.AddShot(8, (x + 46), y - 54, 10, y + 2, 0, GetAttack(), trans, 0, 1);
				}
			}
			if (++index >= MotionLen) {
			  index = 0;
			  Fsetst(0);
			}
			break;
			case 9:
			Motion[0] = 4;
			Motion[1] = 4;
			Motion[2] = 4;
			Motion[3] = 4;
			Motion[4] = 4;
			Motion[5] = 4;
			MotionLen = 6;
			if (trans == 0) {
				addXY[0][1] = 11;
			   addXY[0][2] = 13;
			   addXY[0][3] = 13;
			   addXY[0][4] = 13;
			   addXY[0][5] = 13;
			} else {
				addXY[0][0] = -4;
				addXY[0][1] = -15;
				addXY[0][2] = -17;
				addXY[0][3] = -17;
				addXY[0][4] = -17;
				addXY[0][5] = -17;
			}
			GS_getCurindex();

			if (++index >= MotionLen) {
				index = 0;
				Fsetst(0);
			}
			break;
			case 17:    //  结束后切换为编号6
			Motion[0] = 4;
			Motion[1] = 4;
			Motion[2] = 4;
			Motion[3] = 4;
			MotionLen = 4;
			if (trans == 0) {
				addXY[0][0] = 0;
				addXY[0][1] = 11;
				addXY[0][2] = 13;
				addXY[0][3] = 13;
			}
			else {
				addXY[0][0] = -4;
				addXY[0][1] = -15;
				addXY[0][2] = -17;
				addXY[0][3] = -17;
			}
			GS_getCurindex();
			if (index == 3) {
				// The effect is centred on the sprite, e.g. w = 40 gives sx + 20.
				canvas.effect.AddEffect(0, sx + w / 2, sy - 39, y + 2, 0, 0);
			}
			if (++index >= MotionLen) {
				index = 0;
				// This state ends through Fsetid(6), not through Fsetst like the other one-shot
				// states.
				Fsetid(6);
			}
			break;
			case 28:    //  闪烁
			// Ten frames alternate 0 and -1, five of each, then the role returns to state 0.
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
			if (++index >= MotionLen) {
			  index = 0;
			  Fsetst(0);
			}
			break;
      }
    }

	public void XieZi_move() {
    for (int i = 0;i < 55;i++) {
			Motion[i] = 0;
		}
    for (int i = 0;i < 2;i++) {
		  for (int k = 0;k < 55;k++) {
		    GRole role = engine.role;
		    addXY[i][k] = 0;
		  }
		}
    for (int i = 0;i < 2;i++) {
		  for (int k = 0;k < 55;k++) {
		    GRole role = engine.role;
		    Action[i][k] = 0;
		  }
		}
    ChangeStatus();
    SetMirror();
    GetDistance();
		
    switch (status) {
		case 0:    //  站立
				Motion[0] = 0;
				Motion[1] = 0;
				Motion[2] = 1;
				Motion[3] = 1;
				MotionLen = 4;
				GS_getCurindex();
				if (++index >= MotionLen) {
					index = 0;
				}
				break;
		case 2:    //  行走
				// In the walk, the first addXY row depends on facing, while the second row is the
				// same for both facings.
				Motion[0] = 6;
				Motion[1] = 7;
				Motion[2] = 8;
				MotionLen = 3;
				if (trans == 0) {
					  addXY[0][0] = 3;
					  addXY[0][1] = -2;
					  addXY[0][2] = 4;
				} else {
					  addXY[0][0] = -27;
					  addXY[0][1] = -28;
					  addXY[0][2] = -37;
				}
			    addXY[1][0] = -5;
				addXY[1][1] = -7;
				addXY[1][2] = -4;

				RoleMove(disX, disY);
				
				GS_getCurindex();
				if (++index >= MotionLen) {
					index = 0;
				}
				break;
		case 6:    //  攻击
				Motion[0] = 2;
				Motion[1] = 5;
				Motion[2] = 5;
				Motion[3] = 5;
				Motion[4] = 5;
				Motion[5] = 5;
				Motion[6] = 5;
				Motion[7] = 5;
				Motion[8] = 5;
				Motion[9] = 5;
				Motion[10] = 5;
				Motion[11] = 5;
				Motion[12] = 5;
				MotionLen = 13;
				if (trans == 0) {
					addXY[0][0] = 0;
					addXY[0][1] = -3;
					addXY[0][2] = -3;
					addXY[0][3] = -3;
					addXY[0][4] = -3;
					addXY[0][5] = -3;
					addXY[0][6] = -3;
					addXY[0][7] = -3;
					addXY[0][8] = -3;
					addXY[0][9] = -3;
					addXY[0][10] = -3;
					addXY[0][11] = -3;
					addXY[0][12] = -3;
				} else {
					addXY[0][0] = 8;
					addXY[0][1] = 2;
					addXY[0][2] = 2;
					addXY[0][3] = 2;
					addXY[0][4] = 2;
					addXY[0][5] = 2;
					addXY[0][6] = 2;
					addXY[0][7] = 2;
					addXY[0][8] = 2;
					addXY[0][9] = 2;
					addXY[0][10] = 2;
					addXY[0][11] = 2;
					addXY[0][12] = 2;
				}
				addXY[1][0] = -8;
				addXY[1][1] = -3;
				addXY[1][2] = -3;
				addXY[1][3] = -3;
				addXY[1][4] = -3;
				addXY[1][5] = -3;
				addXY[1][6] = -3;
				addXY[1][7] = -3;
				addXY[1][8] = -3;
				addXY[1][9] = -3;
				addXY[1][10] = -3;
				addXY[1][11] = -3;
				addXY[1][12] = -3;

				GS_getCurindex();

				// Two shots fire on frame 1 and one on frame 2. The x offsets are mirrored, e.g. 2
				// against 83.
				switch (index) {
					case 1:
						canvas.effect.AddShot(65, x + (trans == 0 ? 2 : 83), y - 13, 0, 0, 0, GetAttack(), trans, y + 2, 0);
						canvas.effect.AddShot(65, x + (trans == 0 ? 24 : 61), y, 0, 0, 0, GetAttack(), trans, y + 2, 0);
						break;
					case 2:
						canvas.effect.AddShot(65, x + (trans == 0 ? 17 : 68), y - 8, 0, 0, 0, GetAttack(), trans, y + 2, 0);
						break;
				}
				if (++index >= MotionLen) {
				  index = 0;
				  Fsetst(0);
				}
				break;
		case 7:    //  雷电
				Motion[0] = 3;
				Motion[1] = 3;
				Motion[2] = 4;
				Motion[3] = 4;
				Motion[4] = 4;
				Motion[5] = 4;
				Motion[6] = 4;
				Motion[7] = 4;
				Motion[8] = 4;
				Motion[9] = 4;
				Motion[10] = 4;
				Motion[11] = 4;
				Motion[12] = 3;
				Motion[13] = 3;
				MotionLen = 14;
				// Only the mirrored facing gets an offset. With trans 0, the role relies on the
				// zeros left by the clear above.
				if (trans == 1) {
					addXY[0][0] = 1;
					addXY[0][1] = 1;
					addXY[0][2] = 1;
					addXY[0][3] = 1;
					addXY[0][4] = 1;
					addXY[0][5] = 1;
					addXY[0][6] = 1;
					addXY[0][7] = 1;
					addXY[0][8] = 1;
					addXY[0][9] = 1;
					addXY[0][10] = 1;
					addXY[0][11] = 1;
					addXY[0][12] = 1;
					addXY[0][13] = 1;
				}

				GS_getCurindex();

				if (index == 2) {
					canvas.effect.AddShot(36, x + (trans == 0 ? 12 : 73), y - 49, 0, 0, 0, GetAttack(), trans, y + 2, 0);
				}
				if (++index >= MotionLen) {
				  index = 0;
				  Fsetst(0);
				}
				break;
			case 9:
				Motion[0] = 2;
				Motion[1] = 2;
				Motion[2] = 2;
				Motion[3] = 2;
				Motion[4] = 2;
				Motion[5] = 2;
				MotionLen = 6;
				if (trans == 0) {
					addXY[0][0] = 0;
					addXY[0][1] = 11;
					addXY[0][2] = 13;
					addXY[0][3] = 13;
					addXY[0][4] = 13;
					addXY[0][5] = 13;
				} else {
					addXY[0][0] = 8;
					addXY[0][1] = -3;
					addXY[0][2] = -5;
					addXY[0][3] = -5;
					addXY[0][4] = -5;
					addXY[0][5] = -5;
				}
					addXY[1][0] = -8;
					addXY[1][1] = -8;
					addXY[1][2] = -8;
					addXY[1][3] = -8;
					addXY[1][4] = -8;
				addXY[1][5] = -8;
				GS_getCurindex();

				if (++index >= MotionLen) {
				index = 0;
				Fsetst(0);
				}
				break;
			case 17:    //  结束后切换为编号6
				Motion[0] = 2;
				Motion[1] = 2;
				Motion[2] = 2;
				Motion[3] = 2;
				MotionLen = 4;
				if (trans == 0) {
				  addXY[0][0] = 0;
				  addXY[0][1] = 11;
				  addXY[0][2] = 13;
				  addXY[0][3] = 13;
				}
				else {
					addXY[0][0] = 8;
					addXY[0][1] = -3;
					addXY[0][2] = -5;
				  addXY[0][3] = -5;
				}
					addXY[1][0] = -8;
					addXY[1][1] = -8;
					addXY[1][2] = -8;
				addXY[1][3] = -8;

				GS_getCurindex();

				if (index == 3) {
				  canvas.effect.AddEffect(51, sx + w / 2, sy - 55, y + 2, 0, 0);
				}
				if (++index >= MotionLen) {
					index = 0;
					Fsetid(6);
				}
				break;
      }
	}

//  AI
	public void AI_xiezi() {
		// rx and fx are fixed reference points on the player and on this role. Every horizontal
		// distance below uses them.
		int rx = canvas.engine.role.x + 25;
		int fx = x + 42;
    // canAI is only set true here. This method never clears it.
    if (IsCanAutoAi() && Math.abs(fx - rx) < feelRange) {
    	canAI = true;
    }

		if (IsCanotAi()) {
		return;
		}

		// IsToStop overrides any action on every tick, forcing the wait action without resetting
		// aiActStep.
		if (IsToStop()) {
		aiActCom = false;
		aiAct = 7;
		} else if (aiActCom) {
		aiActCom = false;
		aiActStep = 0;
		if (rx - fx > 0) {
			Fsetdir(0);
		} else {
			Fsetdir(2);
		}
		// Being too far horizontally, or more than 20 apart vertically, always means approaching
		// first.
		if (Math.abs(rx - fx) > attRange1 || Math.abs(canvas.engine.role.y - y) > 20) {
			aiAct = 6;
		} else {
		  // At a distance of exactly attRange1, no branch sets aiAct, so the previous action
		  // restarts from step 0.
		  if (Math.abs(rx - fx) < attRange1) {
				int random = Tools.getRandom(0, 10);
				if (random < 2) {
					aiAct = 1;
				} else if (random < 4) {
					aiAct = 0;
				} else if (random < 8) {
					aiAct = 5;
				} else {
					aiWait = Tools.getRandom(5, 7);
					aiAct = 7;
				}
		  }
		}
		}

		switch (aiAct) {
		case 0:    //  攻击
			switch (aiActStep) {
			case 0:
			Fsetst(6);
			aiActStep++;
			break;
			case 1:
			// The role waits for the last attack frame. On precent(1, 2) it chains into a
			// reposition without marking completion.
			if (index >= MotionLen - 1) {
				if (canvas.engine.precent(1, 2)) {
				aiAct = 5;
				aiActStep = 0;
				} else {
				aiActCom = true;
				}
			}
			break;
			}
			break;
		case 1:    //  雷电
			switch (aiActStep) {
			case 0:
				Fsetst(7);
				aiActStep++;
			break;
			case 1:
			if (index >= MotionLen - 1) {
				Fsetst(0);
			aiActCom = true;
			}
			break;
			}
			break;
		case 5:    //  移动到某个位置
			switch (aiActStep) {
			case 0:
				Fsetst(0);
				speedX = 0;
				speedY = 0;
				// The target lies 20 to 50 further from the player on this role's side, and
				// randomly above or below.
				GotoX = fx + ((fx > rx) ? Tools.getRandom(20, 50) : -Tools.getRandom(20, 50));
				GotoY = y + (canvas.engine.precent(1, 2) ? Tools.getRandom(20, 50) : -Tools.getRandom(20, 50));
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
		case 6:    //  移动至玩家
			switch (aiActStep) {
			case 0:
				Fsetst(2);
				speedX = 0;
				speedY = 0;
				if (canvas.engine.precent(1, 2)) {
				// The target is on the near side of the player, at most attRange or attRange1
				// short of rx.
				GotoX = rx + (rx - fx > 0 ? -Tools.getRandom(0, attRange) : Tools.getRandom(0, attRange));
			} else {
				GotoX = rx + (rx - fx > 0 ? -Tools.getRandom(0, attRange1) : Tools.getRandom(0, attRange1));
			}
			GotoY = canvas.engine.role.y + (canvas.engine.precent(1, 2) ? Tools.getRandom(0, 10) : -Tools.getRandom(0, 10));
			aiActStep++;
			break;
			case 1:
			// This break leaves only the inner switch. The role then waits 5 to 8 ticks instead of
			// running on.
			if (canvas.engine.precent(1, 10)) {
				speedX = 0;
				speedY = 0;
				aiAct = 7;
				aiWait = Tools.getRandom(5, 8);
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
		case 7:    //  停止状态
				Fsetst(0);
			// Completion comes one tick after aiWait reaches 0. For example, aiWait = 2 runs 2→1,
			// 1→0, then completes, for 3 ticks in all.
			if (aiWait - 1 < 0) {
				aiActCom = true;
			} else {
				aiWait = aiWait - 1;
			}
				break;
		}
	}

}
