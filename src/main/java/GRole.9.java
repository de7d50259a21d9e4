public class GRole
{
	/**
	 * Falling knock-down: plays a 12-frame fall, with per-source x offsets chosen by Lastid and by
	 * facing (trans). Unlisted Lastid values only fill the tables and never advance index.
	 */
	public void Broken_move()//腾空摔
	{
	    	int i;
		// Motion, addXY and Action are static, so this reset is seen by every GRole instance.
		// Entries past MotionLen stay 0.
		for(i = 0; i < 55; i++)
			Motion[i] = 0;
		for(i = 0; i < 2; i++)
			for(int j = 0; j < 55; j++)
				engine.role.addXY[i][j] = 0;
		for(i = 0; i < 2; i++)
			for(int j1 = 0; j1 < 55; j1++)
				engine.role.Action[i][j1] = 0;

		// Mirroring is set before the switch because each case branches on trans.
		SetMirror();
		Motion[0] = 0;
		Motion[1] = 0;
		Motion[2] = 1;
		Motion[3] = 2;
		Motion[4] = 3;
		Motion[5] = 4;
		// Frames 6 to 11 alternate -1 with 4.
		Motion[6] = -1;
		Motion[7] = 4;
		Motion[8] = -1;
		Motion[9] = 4;
		Motion[10] = -1;
		Motion[11] = 4;
		MotionLen = 12;
		// The vertical offset is a constant 4 for all 12 frames, whatever Lastid is.
		addXY[1][0] = 4;
		addXY[1][1] = 4;
		addXY[1][2] = 4;
		addXY[1][3] = 4;
		addXY[1][4] = 4;
		addXY[1][5] = 4;
		addXY[1][6] = 4;
		addXY[1][7] = 4;
		addXY[1][8] = 4;
		addXY[1][9] = 4;
		addXY[1][10] = 4;
		addXY[1][11] = 4;
		switch(Lastid)
		{
		default:
			break;

		case 0: // '\0'
		case 20: // '\024'
			if(trans == 0)
			{
				addXY[0][0] = 3;
				addXY[0][1] = 3;
				addXY[0][2] = 0;
				addXY[0][3] = -5;
				addXY[0][4] = -11;
				addXY[0][5] = -11;
				addXY[0][6] = -11;
				addXY[0][7] = -11;
				addXY[0][8] = -11;
				addXY[0][9] = -11;
				addXY[0][10] = -11;
				addXY[0][11] = -11;
			} else
			{
				addXY[0][0] = -6;
				addXY[0][1] = -6;
				addXY[0][2] = -14;
				addXY[0][3] = -8;
				addXY[0][4] = -7;
				addXY[0][5] = -8;
				addXY[0][6] = -8;
				addXY[0][7] = -8;
				addXY[0][8] = -8;
				addXY[0][9] = -8;
				addXY[0][10] = -8;
				addXY[0][11] = -8;
			}
			GS_getCurindex();
			// Uses == while the other cases use >=. After the pin to MotionLen - 1, the next call
			// increments back to MotionLen. So the end branch, and DrawRedScreen, runs again on
			// every later call.
			if(++index == MotionLen)
				if(canvas.isReg)
				{
					index = MotionLen - 1;
					DrawRedScreen();
					// Cleared before SetBuyInfo replaces the prompt, with the given string and
					// code 41.
					canvas.isBuyInfo = false;
					canvas.SetBuyInfo("\u60A8\u4E0D\u5E78\u9635\u4EA1\uFF0C\u662F\u5426\u4FE1\u6625\u54E5\u590D\u6D3B\u7EE7\u7EED\u6218\u6597\uFF1F", 41);
				} else
				{
					index = MotionLen - 1;
					DrawRedScreen();
					// Without isReg, the game state is switched directly to 21 instead of showing
					// the prompt.
					GCanvas.setST((byte)21);
				}
			break;

		case 1: // '\001'
			if(trans == 0)
			{
				addXY[0][0] = 28;
				addXY[0][1] = 28;
				addXY[0][2] = 25;
				addXY[0][3] = 20;
				addXY[0][4] = 14;
				addXY[0][5] = 14;
				addXY[0][6] = 14;
				addXY[0][7] = 14;
				addXY[0][8] = 14;
				addXY[0][9] = 14;
				addXY[0][10] = 14;
				addXY[0][11] = 14;
			} else
			{
				addXY[0][0] = 3;
				addXY[0][1] = 3;
				addXY[0][2] = -5;
				addXY[0][3] = 1;
				addXY[0][4] = 2;
				addXY[0][5] = 2;
				addXY[0][6] = 2;
				addXY[0][7] = 2;
				addXY[0][8] = 2;
				addXY[0][9] = 2;
				addXY[0][10] = 2;
				addXY[0][11] = 2;
			}
			GS_getCurindex();
			if(++index >= MotionLen)
			{
				index = MotionLen - 1;
				// Every non-fatal source ends the same way: the last frame is held and the role is
				// hidden.
				visible = 0;
			}
			break;

		case 2: // '\002'
			if(trans == 0)
			{
				addXY[0][0] = 7;
				addXY[0][1] = 7;
				addXY[0][2] = 4;
				addXY[0][3] = -1;
				addXY[0][4] = -7;
				addXY[0][5] = -7;
				addXY[0][6] = -7;
				addXY[0][7] = -7;
				addXY[0][8] = -7;
				addXY[0][9] = -7;
				addXY[0][10] = -7;
				addXY[0][11] = -7;
			} else
			{
				addXY[0][0] = -10;
				addXY[0][1] = -10;
				addXY[0][2] = -18;
				addXY[0][3] = -12;
				addXY[0][4] = -11;
				addXY[0][5] = -11;
				addXY[0][6] = -11;
				addXY[0][7] = -11;
				addXY[0][8] = -11;
				addXY[0][9] = -11;
				addXY[0][10] = -11;
				addXY[0][11] = -11;
			}
			GS_getCurindex();
			if(++index >= MotionLen)
			{
				index = MotionLen - 1;
				visible = 0;
			}
			break;

		case 3: // '\003'
			if(trans == 0)
			{
				addXY[0][0] = 23;
				addXY[0][1] = 23;
				addXY[0][2] = 20;
				addXY[0][3] = 15;
				addXY[0][4] = 9;
				addXY[0][5] = 9;
				addXY[0][6] = 9;
				addXY[0][7] = 9;
				addXY[0][8] = 9;
				addXY[0][9] = 9;
				addXY[0][10] = 9;
				addXY[0][11] = 9;
			} else
			{
				addXY[0][0] = -13;
				addXY[0][1] = -13;
				addXY[0][2] = -21;
				addXY[0][3] = -15;
				addXY[0][4] = -14;
				addXY[0][5] = -14;
				addXY[0][6] = -14;
				addXY[0][7] = -14;
				addXY[0][8] = -14;
				addXY[0][9] = -14;
				addXY[0][10] = -14;
				addXY[0][11] = -14;
			}
			GS_getCurindex();
			if(++index >= MotionLen)
			{
				index = MotionLen - 1;
				visible = 0;
			}
			break;

		case 5: // '\005'
			if(trans == 0)
			{
				addXY[0][0] = 18;
				addXY[0][1] = 18;
				addXY[0][2] = 15;
				addXY[0][3] = 10;
				addXY[0][4] = 4;
				addXY[0][5] = 4;
				addXY[0][6] = 4;
				addXY[0][7] = 4;
				addXY[0][8] = 4;
				addXY[0][9] = 4;
				addXY[0][10] = 4;
				addXY[0][11] = 4;
			} else
			{
				addXY[0][0] = -14;
				addXY[0][1] = -14;
				addXY[0][2] = -22;
				addXY[0][3] = -16;
				addXY[0][4] = -15;
				addXY[0][5] = -16;
				addXY[0][6] = -16;
				addXY[0][7] = -16;
				addXY[0][8] = -16;
				addXY[0][9] = -16;
				addXY[0][10] = -16;
				addXY[0][11] = -16;
			}
			GS_getCurindex();
			if(++index >= MotionLen)
			{
				index = MotionLen - 1;
				visible = 0;
			}
			break;

		case 8: // '\b'
			if(trans == 0)
			{
				addXY[0][0] = 8;
				addXY[0][1] = 8;
				addXY[0][2] = 5;
				addXY[0][3] = 1;
				addXY[0][4] = -6;
				addXY[0][5] = -6;
				addXY[0][6] = -6;
				addXY[0][7] = -6;
				addXY[0][8] = -6;
				addXY[0][9] = -6;
				addXY[0][10] = -6;
				addXY[0][11] = -6;
			} else
			{
				addXY[0][0] = -3;
				addXY[0][1] = -3;
				addXY[0][2] = -11;
				addXY[0][3] = -5;
				addXY[0][4] = -4;
				addXY[0][5] = -5;
				addXY[0][6] = -5;
				addXY[0][7] = -5;
				addXY[0][8] = -5;
				addXY[0][9] = -5;
				addXY[0][10] = -5;
				addXY[0][11] = -5;
			}
			GS_getCurindex();
			if(++index >= MotionLen)
			{
				index = MotionLen - 1;
				visible = 0;
			}
			break;

		case 16: // '\020'
			if(trans == 0)
			{
				addXY[0][0] = 12;
				addXY[0][1] = 12;
				addXY[0][2] = 9;
				addXY[0][3] = 4;
				addXY[0][4] = -2;
				addXY[0][5] = -2;
				addXY[0][6] = -2;
				addXY[0][7] = -2;
				addXY[0][8] = -2;
				addXY[0][9] = -2;
				addXY[0][10] = -2;
				addXY[0][11] = -2;
			} else
			{
				addXY[0][0] = -13;
				addXY[0][1] = -13;
				addXY[0][2] = -21;
				addXY[0][3] = -15;
				addXY[0][4] = -14;
				addXY[0][5] = -15;
				addXY[0][6] = -15;
				addXY[0][7] = -15;
				addXY[0][8] = -15;
				addXY[0][9] = -15;
				addXY[0][10] = -15;
				addXY[0][11] = -15;
			}
			GS_getCurindex();
			// Same ending as sources 0 and 20, but with >=.
			if(++index >= MotionLen)
				if(canvas.isReg)
				{
					index = MotionLen - 1;
					DrawRedScreen();
					canvas.isBuyInfo = false;
					canvas.SetBuyInfo("\u60A8\u4E0D\u5E78\u9635\u4EA1\uFF0C\u662F\u5426\u4FE1\u6625\u54E5\u590D\u6D3B\u7EE7\u7EED\u6218\u6597\uFF1F", 41);
				} else
				{
					index = MotionLen - 1;
					DrawRedScreen();
					GCanvas.setST((byte)21);
				}
			break;

		case 17: // '\021'
			if(trans == 0)
			{
				addXY[0][0] = 9;
				addXY[0][1] = 9;
				addXY[0][2] = 6;
				addXY[0][3] = 1;
				addXY[0][4] = -5;
				addXY[0][5] = -5;
				addXY[0][6] = -5;
				addXY[0][7] = -5;
				addXY[0][8] = -5;
				addXY[0][9] = -5;
				addXY[0][10] = -5;
				addXY[0][11] = -5;
			} else
			{
				addXY[0][0] = -18;
				addXY[0][1] = -18;
				addXY[0][2] = -26;
				addXY[0][3] = -20;
				addXY[0][4] = -19;
				addXY[0][5] = -20;
				addXY[0][6] = -20;
				addXY[0][7] = -20;
				addXY[0][8] = -20;
				addXY[0][9] = -20;
				addXY[0][10] = -20;
				addXY[0][11] = -20;
			}
			GS_getCurindex();
			if(++index >= MotionLen)
			{
				index = MotionLen - 1;
				visible = 0;
			}
			break;

		case 11: // '\013'
		case 13: // '\r'
			if(trans == 0)
			{
				addXY[0][0] = 15;
				addXY[0][1] = 15;
				addXY[0][2] = 12;
				addXY[0][3] = 7;
				addXY[0][4] = 1;
				addXY[0][5] = 1;
				addXY[0][6] = 1;
				addXY[0][7] = 1;
				addXY[0][8] = 1;
				addXY[0][9] = 1;
				addXY[0][10] = 1;
				addXY[0][11] = 1;
			} else
			{
				addXY[0][0] = -11;
				addXY[0][1] = -11;
				addXY[0][2] = -19;
				addXY[0][3] = -13;
				addXY[0][4] = -12;
				addXY[0][5] = -13;
				addXY[0][6] = -13;
				addXY[0][7] = -13;
				addXY[0][8] = -13;
				addXY[0][9] = -13;
				addXY[0][10] = -13;
				addXY[0][11] = -13;
			}
			GS_getCurindex();
			if(++index >= MotionLen)
			{
				index = MotionLen - 1;
				visible = 0;
			}
			break;

		case 19: // '\023'
			if(trans == 0)
			{
				addXY[0][0] = 15;
				addXY[0][1] = 15;
				addXY[0][2] = 12;
				addXY[0][3] = 7;
				addXY[0][4] = 1;
				addXY[0][5] = 1;
				addXY[0][6] = 1;
				addXY[0][7] = 1;
				addXY[0][8] = 1;
				addXY[0][9] = 1;
				addXY[0][10] = 1;
				addXY[0][11] = 1;
			} else
			{
				addXY[0][0] = -20;
				addXY[0][1] = -20;
				addXY[0][2] = -28;
				addXY[0][3] = -22;
				addXY[0][4] = -21;
				addXY[0][5] = -22;
				addXY[0][6] = -22;
				addXY[0][7] = -22;
				addXY[0][8] = -22;
				addXY[0][9] = -22;
				addXY[0][10] = -22;
				addXY[0][11] = -22;
			}
			GS_getCurindex();
			if(++index >= MotionLen)
			{
				index = MotionLen - 1;
				visible = 0;
			}
			break;
		}
	}
	
	/**
	 * Draws the dead overlay and four strips that slide toward Tools.setOffX + 120 from
	 * alternating sides. Each call moves them one step closer. The offset is (200 * (5 -
	 * DeadIndex)) / 5 = 40 * (5 - DeadIndex): 160 at DeadIndex 1, 0 at 5.
	 */
	public void DrawRedScreen()
	{
		Tools.addObject(112, Tools.setOffX, Tools.setOffY, 20, (byte)0, 501);
		// Clamped at 5 so the strips stop exactly on the centre line. Nothing here resets
		// DeadIndex.
		if(++DeadIndex >= 6)
			DeadIndex = 5;
		// The y offsets -26, -20, -13 and -6 step by 6, 7 and 7, matching the 6, 7, 7 and 6
		// values. The four pieces therefore stack over 26 rows ending at setOffY + 160.
		Tools.addObject(121, (Tools.setOffX + 120) - (200 * (5 - DeadIndex)) / 5, (Tools.setOffY + 160) - 26, 0, 0, 128, 6, 17, 0, 502);
		Tools.addObject(121, Tools.setOffX + 120 + (200 * (5 - DeadIndex)) / 5, (Tools.setOffY + 160) - 20, 0, 6, 128, 7, 17, 0, 502);
		Tools.addObject(121, (Tools.setOffX + 120) - (200 * (5 - DeadIndex)) / 5, (Tools.setOffY + 160) - 13, 0, 13, 128, 7, 17, 0, 502);
		Tools.addObject(121, Tools.setOffX + 120 + (200 * (5 - DeadIndex)) / 5, (Tools.setOffY + 160) - 6, 0, 20, 128, 6, 17, 0, 502);
	}
	
	/**
	 * One step of this role's state machine, run per call. Looping states wrap index to 0. States
	 * 6, 9 and 28 return to state 0 after one pass, and state 17 switches id to 6.
	 */
	public void DaKuaiTou_move()//大块头
	{
		for(int i = 0; i < 55; i++)
			Motion[i] = 0;
		for(int k = 0; k < 2; k++)
		{
			for(int j1 = 0; j1 < 55; j1++)
				engine.role.addXY[k][j1] = 0;
		}
		for(int l = 0; l < 2; l++)
		{
			for(int k1 = 0; k1 < 55; k1++)
				engine.role.Action[l][k1] = 0;
		}
		// Status is updated before the switch, so this call already plays the new state.
		// GetDistance runs before state 2 passes disX and disY to RoleMove.
		ChangeStatus();
		SetMirror();
		GetDistance();
		switch(status)
		{
		case 0: // '\0'
			Motion[0] = 1;
			Motion[1] = 1;
			Motion[2] = 2;
			Motion[3] = 2;
			MotionLen = 4;
			GS_getCurindex();
			if(++index >= MotionLen)
				index = 0;
			break;

		case 2: // '\002'
			Motion[0] = 3;
			Motion[1] = 2;
			Motion[2] = 4;
			Motion[3] = 5;
			Motion[4] = 4;
			Motion[5] = 2;
			MotionLen = 6;
			// Only the mirrored side gets x offsets. With trans 0 they stay at the zeros from the
			// reset.
			if(trans == 1)
			{
				addXY[0][0] = -15;
				addXY[0][1] = 0;
				addXY[0][2] = 3;
				addXY[0][3] = -8;
				addXY[0][4] = 3;
				addXY[0][5] = 0;
			}
			RoleMove(disX, disY);
			GS_getCurindex();
			if(++index >= MotionLen)
				index = 0;
			break;

		case 6: // '\006'
			Motion[0] = 11;
			Motion[1] = 12;
			Motion[2] = 13;
			Motion[3] = 1;
			Motion[4] = 1;
			Motion[5] = 6;
			Motion[6] = 7;
			Motion[7] = 8;
			Motion[8] = 9;
			Motion[9] = 10;
			Motion[10] = 8;
			Motion[11] = 7;
			Motion[12] = 6;
			MotionLen = 13;
			if(trans == 0)
			{
				addXY[0][0] = -62;
				addXY[0][1] = -58;
				addXY[0][2] = -35;
				addXY[0][3] = 0;
				addXY[0][4] = 0;
				addXY[0][5] = -20;
				addXY[0][6] = -37;
				addXY[0][7] = -47;
				addXY[0][8] = -65;
				addXY[0][9] = -64;
				addXY[0][10] = -47;
				addXY[0][11] = -35;
				addXY[0][12] = -19;
			} else
			{
				addXY[0][0] = -5;
				addXY[0][1] = -6;
				addXY[0][2] = -6;
				addXY[0][3] = 0;
				addXY[0][4] = 0;
				addXY[0][5] = -6;
				addXY[0][6] = -5;
				addXY[0][7] = -5;
				addXY[0][8] = -6;
				addXY[0][9] = -7;
				addXY[0][10] = -5;
				addXY[0][11] = -7;
				addXY[0][12] = -7;
			}
			// These vertical offsets for frames 8 and 9 apply whichever way the role faces.
			addXY[1][8] = 9;
			addXY[1][9] = 6;
			GS_getCurindex();
			if(++index >= MotionLen)
			{
				index = 0;
				Fsetst(0);
			}
			break;

		case 7: // '\007'
			Motion[0] = 0;
			Motion[1] = 0;
			Motion[2] = 0;
			Motion[3] = 0;
			Motion[4] = 0;
			MotionLen = 5;
			// Read before the effects so the frame checks below use the current frame.
			GS_getCurindex();
			if(trans == 0)
				switch(index)
				{
				case 0: // '\0'
					canvas.effect.AddEffect(15, x + 34, y - 27, y + 2, 0, trans);
					canvas.effect.AddEffect(15, x + 18, y - 30, y - 2, 0, trans);
					// Two shots fire on frame 0 and two on frame 4, each with GetAttack() / 4
					// (integer division: attack 10 gives 2 per shot). Speed is -10 here and 10
					// when mirrored.
					canvas.effect.AddShot(15, x + 9, y - 36, -10, y + 1, 0, GetAttack() / 4, trans, 0, 1);
					canvas.effect.AddShot(15, x - 8, y - 37, -10, y - 3, 0, GetAttack() / 4, trans, 0, 1);
					break;

				case 4: // '\004'
					canvas.effect.AddShot(15, x + 9, y - 38, -10, y + 1, 0, GetAttack() / 4, trans, 0, 1);
					canvas.effect.AddShot(15, x - 8, y - 39, -10, y - 3, 0, GetAttack() / 4, trans, 0, 1);
					break;
				}
			else
				switch(index)
				{
				case 0: // '\0'
					canvas.effect.AddEffect(15, x + 24, y - 27, y + 2, 0, trans);
					canvas.effect.AddEffect(15, x + 40, y - 30, y - 2, 0, trans);
					canvas.effect.AddShot(15, x + 35, y - 36, 10, y + 1, 0, GetAttack() / 4, trans, 0, 1);
					canvas.effect.AddShot(15, x + 52, y - 37, 10, y - 3, 0, GetAttack() / 4, trans, 0, 1);
					break;

				case 4: // '\004'
					canvas.effect.AddShot(15, x + 35, y - 38, 10, y + 1, 0, GetAttack() / 4, trans, 0, 1);
					canvas.effect.AddShot(15, x + 52, y - 39, 10, y - 3, 0, GetAttack() / 4, trans, 0, 1);
					break;
				}
			if(++index >= MotionLen)
				index = 0;
			break;

		case 17: // '\021'
			Motion[0] = 14;
			Motion[1] = 14;
			Motion[2] = 14;
			Motion[3] = 14;
			MotionLen = 4;
			if(trans == 0)
			{
				addXY[0][0] = 2;
				addXY[0][1] = 13;
				addXY[0][2] = 15;
				addXY[0][3] = 15;
			} else
			{
				addXY[0][0] = -7;
				addXY[0][1] = -18;
				addXY[0][2] = -20;
				addXY[0][3] = -20;
			}
			GS_getCurindex();
			if(index == 3)
				canvas.effect.AddEffect(51, sx + w / 2, sy - 67, y + 2, 0, 0);
			if(++index >= MotionLen)
			{
				index = 0;
				// Unlike the other ending states, this one changes id rather than status.
				Fsetid(6);
			}
			break;

		case 9: // '\t'
			Motion[0] = 14;
			Motion[1] = 14;
			Motion[2] = 14;
			Motion[3] = 14;
			Motion[4] = 14;
			Motion[5] = 14;
			MotionLen = 6;
			if(trans == 0)
			{
				addXY[0][0] = 2;
				addXY[0][1] = 13;
				addXY[0][2] = 15;
				addXY[0][3] = 15;
				addXY[0][4] = 15;
				addXY[0][5] = 15;
			} else
			{
				addXY[0][0] = -7;
				addXY[0][1] = -18;
				addXY[0][2] = -20;
				addXY[0][3] = -20;
				addXY[0][4] = -20;
				addXY[0][5] = -20;
			}
			GS_getCurindex();
			if(++index >= MotionLen)
			{
				index = 0;
				Fsetst(0);
			}
			break;

		case 28: // '\034'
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
			// The role is hidden on every frame while this state plays, even though index still
			// cycles.
			visible = 0;
			GS_getCurindex();
			if(++index >= MotionLen)
			{
				index = 0;
				Fsetst(0);
			}
			break;
		}
	}

	int Lastid;
	int x;
	int y;
	int sx;
	int sy;
	int disX;
	int disY;
	int index;
	int status;
	int trans;
	int w;
	int visible;
	
	/**
	 * Fixed at 55 entries, so MotionLen and all frame indexes must stay below 55.
	 */
	static int Motion[] = new int[55];
	 GCanvas canvas;
	int MotionLen;
	int DeadIndex;

	static int addXY[][] = new int[2][55];
	static int Action[][] = new int[2][55];
	 Engine engine;
}
