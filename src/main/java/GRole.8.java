// This file is an excerpt of the GRole class. It holds the method that updates a role's
// motion, animation frames and attack effects for each status. The members it uses from
// the other parts of the class are listed below.
//   public void SetMirror()
//   public void ChangeStatus()
//   public void GetDistance()
//   public void GS_getCurindex()
//   public void Fsetst(int st)
//   public void Fsetid(int iid)
//   public void RoleMove(int mx, int my)
//   public int GetAttack()
public class GRole {

    /**
     * Motion, addXY and Action are static, so every GRole shares one set and each call rewrites
     * them for the role being updated.
     */
    static int[] Motion = new int[55];
    static int[][] addXY = new int[2][55];
    static int[][] Action = new int[2][55];

	int x, y, sx, sy, w;
	int trans, status;
	int index, MotionLen;
	int disX, disY;
	int flyY;
	GData data;
	Engine engine;
	GCanvas canvas;

    public void Hongzz_move() {
		// Reset all three tables each tick so entries past the ones a status writes read as zero,
		// including any left over from another role.
		for (int i = 0; i < 55; i++) {
			Motion[i] = 0;
		}
		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < 55; j++) {
				addXY[i][j] = Action[i][j] = 0;
			}
		}
		// The switch below reads status and trans after these calls, so any change they make takes
		// effect this tick.
		ChangeStatus();
		SetMirror();
		GetDistance();

		// A status with no case leaves the tables zeroed and does not advance index.
		switch (status) {
		case 0:
			int t=0;
			Motion[t++]=0;
			Motion[t++]=0;
			Motion[t++]=1;
			Motion[t++]=1;
			MotionLen = 4;

			GS_getCurindex();
			// Status 0 loops on its own; it never changes status.
			if (++index >= MotionLen) {
				index = 0;
			}
			break;

		case 2:
			int qq=0;
			Motion[qq++]=4;
			Motion[qq++]=4;
			Motion[qq++]=4;
			Motion[qq++]=4;
			MotionLen = qq;
			
			int q=0;
			// Only row 1 is filled here, and it does not depend on trans.
			addXY[1][q++]=-7;
			addXY[1][q++]=-7;
			addXY[1][q++]=-8;
			addXY[1][q++]=-8;
			RoleMove(disX, disY);
			GS_getCurindex();
            // gameTime % 2 alternates the rush frame between two images; the x offset is 49 when
            // trans is 0 and 10 otherwise.
            canvas.effect.DrawRush3(GCanvas.gameTime % 2, sx + (trans == 0 ? 49
						: 10), sy - 48, trans, y - 2);
			if (++index >= MotionLen) {
				index = 0;
			}
			break;
		case 9:
			int qqq=0;
			Motion[qqq++]=2;
			Motion[qqq++]=2;
			Motion[qqq++]=2;
			Motion[qqq++]=2;
			Motion[qqq++]=2;
			Motion[qqq++]=2;
			MotionLen = qqq;

			int qq2=0;
			if (trans == 0) {
			addXY[0][qq2++]=1;
			addXY[0][qq2++]=12;
			addXY[0][qq2++]=14;
			addXY[0][qq2++]=14;
			addXY[0][qq2++]=14;
			addXY[0][qq2++]=14;
			} else {
			int qq3=0;
			addXY[0][qq3++]=2;
			addXY[0][qq3++]=-9;
			addXY[0][qq3++]=-11;
			addXY[0][qq3++]=-11;
			addXY[0][qq3++]=-11;
			addXY[0][qq3++]=-11;
			}
			GS_getCurindex();
			// flyY is forced to 0 on every tick of status 9.
			flyY = 0;
			if (++index >= MotionLen) {
				index = 0;
				Fsetst(0);
			}
			break;
		case 13:
			int mm=0;
			Motion[mm++]=3;
			Motion[mm++]=5;
			Motion[mm++]=6;
			Motion[mm++]=7;
			Motion[mm++]=6;
			Motion[mm++]=7;
			Motion[mm++]=6;
			Motion[mm++]=7;
			Motion[mm++]=6;
			Motion[mm++]=7;
			Motion[mm++]=6;
			Motion[mm++]=7;
			Motion[mm++]=5;
			Motion[mm++]=3;
			MotionLen = mm;

			// the effects are drawn at the position of the previous frame
			switch (index) {
			// Even indices 2 to 10 each fire two shots, so ten shots in all. Each deals
			// GetAttack() / 8 with integer division, e.g. 100 gives 12, and an attack under 8
			// gives 0.
			case 2:
			case 4:
			case 6:
			case 8:
			case 10:
				if (trans == 0) {
					Tools.DrawFrame_new(
							34,
							canvas.data.effectFrameData[19],
							canvas.data.effectClipData[19],
							x - 18,
							y - 45,
							5,
							false,
							y-2);
					Tools.DrawFrame_new(
							34,
							canvas.data.effectFrameData[19],
							canvas.data.effectClipData[19],
							x - 4,
							y - 41,
							5,
							false,
							y+2);
					// Shots go left at -17 when trans is 0 and right at +17 otherwise, with x
					// offsets mirrored to match.
					canvas.effect.AddShot(19, x - 28, y - 43, -17, 9,
							y - 10, GetAttack() / 8, trans, y-2, 0);
					canvas.effect.AddShot(19, x - 13, y - 37, -17, 9, y,
							GetAttack() / 8, trans, y+2, 0);
				} else {
					Tools.DrawFrame_new(
							34,
							canvas.data.effectFrameData[19],
							canvas.data.effectClipData[19],
							x + 60,
							y - 45,
							5,
							true,
							y-2);
					Tools.DrawFrame_new(
							34,
							canvas.data.effectFrameData[19],
							canvas.data.effectClipData[19],
							x + 47,
							y - 41,
							5,
							true,
							y+2);
					canvas.effect.AddShot(19, x + 73, y - 43, 17, 9,
							y - 10, GetAttack() / 8, trans, y-2, 0);
					canvas.effect.AddShot(19, x + 59, y - 37, 17, 9, y,
							GetAttack() / 8, trans, y+2, 0);
				}

				break;
			// Odd indices only redraw the effect with frame 4, between the frame-5 draws that
			// fire.
			case 3:
			case 5:
			case 7:
			case 9:
			case 11:
				if (trans == 0) {
					Tools.DrawFrame_new(
							34,
							canvas.data.effectFrameData[19],
							canvas.data.effectClipData[19],
							x - 17,
							y - 47,
							4,
							false,
							y-2);
					Tools.DrawFrame_new(
							34,
							canvas.data.effectFrameData[19],
							canvas.data.effectClipData[19],
							x - 7,
							y - 41,
							4,
							false,
							y+2);
				} else {
					Tools.DrawFrame_new(
							34,
							canvas.data.effectFrameData[19],
							canvas.data.effectClipData[19],
							x + 57,
							y - 47,
							4,
							true,
							y-2);
					Tools.DrawFrame_new(
							34,
							canvas.data.effectFrameData[19],
							canvas.data.effectClipData[19],
							x + 47,
							y - 41,
							4,
							true,
							y+2);

				}
				break;
			}

			int qqqq=0;
			if (trans == 0) {
			addXY[0][qqqq++]=-6;
			addXY[0][qqqq++]=-12;
			addXY[0][qqqq++]=-13;
			addXY[0][qqqq++]=-12;
			addXY[0][qqqq++]=-13;
			addXY[0][qqqq++]=-12;
			addXY[0][qqqq++]=-13;
			addXY[0][qqqq++]=-12;
			addXY[0][qqqq++]=-13;
			addXY[0][qqqq++]=-12;
			addXY[0][qqqq++]=-13;
			addXY[0][qqqq++]=-12;
			addXY[0][qqqq++]=-12;
			addXY[0][qqqq++]=-6;
			} else {
			  int qqq3=0;
			addXY[0][qqq3++]=9;	
			addXY[0][qqq3++]=9;	
			addXY[0][qqq3++]=9;	
			addXY[0][qqq3++]=9;	
			addXY[0][qqq3++]=9;	
			addXY[0][qqq3++]=9;	
			addXY[0][qqq3++]=9;	
			addXY[0][qqq3++]=9;	
			addXY[0][qqq3++]=9;	
			addXY[0][qqq3++]=9;	
			addXY[0][qqq3++]=9;	
			addXY[0][qqq3++]=9;	
			addXY[0][qqq3++]=9;	
			addXY[0][qqq3++]=9;
			}
			// index is read by the switch above before this increment, so the effects key on the
			// frame just shown.
			GS_getCurindex();
			if (++index >= MotionLen) {
				index = 0;
				Fsetst(0);
			}
			break;
		case 14:
			int mmm=0;
			Motion[mmm++]=3;
			Motion[mmm++]=8;
			Motion[mmm++]=8;
			Motion[mmm++]=8;
			Motion[mmm++]=9;
			Motion[mmm++]=9;
			Motion[mmm++]=10;
			Motion[mmm++]=10;
			Motion[mmm++]=10;
			Motion[mmm++]=11;
			Motion[mmm++]=11;
			Motion[mmm++]=11;
			Motion[mmm++]=11;
			Motion[mmm++]=11;
			Motion[mmm++]=9;
			Motion[mmm++]=9;
			Motion[mmm++]=3;
			Motion[mmm++]=3;
			MotionLen = 26;
		
			if (trans == 0) {
				 int qqqq4=0;
						addXY[0][qqqq4++]=-1;
						addXY[0][qqqq4++]=7;
						addXY[0][qqqq4++]=6;
						addXY[0][qqqq4++]=6;
						addXY[0][qqqq4++]=-27;
						addXY[0][qqqq4++]=-27;
						addXY[0][qqqq4++]=-24;
						addXY[0][qqqq4++]=-24;
						addXY[0][qqqq4++]=-24;
						addXY[0][qqqq4++]=-22;
						addXY[0][qqqq4++]=-22;
						addXY[0][qqqq4++]=-22;
						addXY[0][qqqq4++]=-22;
						addXY[0][qqqq4++]=-22;
						addXY[0][qqqq4++]=-26;
						addXY[0][qqqq4++]=-26;
						addXY[0][qqqq4++]=-5;
						addXY[0][qqqq4++]=-5;
			} else {
				 int qqqq4=0;
						addXY[0][qqqq4++]=4;
						addXY[0][qqqq4++]=3;
						addXY[0][qqqq4++]=4;
						addXY[0][qqqq4++]=4;
						addXY[0][qqqq4++]=-6;
						addXY[0][qqqq4++]=-6;
						addXY[0][qqqq4++]=-7;
						addXY[0][qqqq4++]=-7;
						addXY[0][qqqq4++]=-7;
						addXY[0][qqqq4++]=-8;
						addXY[0][qqqq4++]=-8;
						addXY[0][qqqq4++]=-8;
						addXY[0][qqqq4++]=-8;
						addXY[0][qqqq4++]=-8;
						addXY[0][qqqq4++]=-7;
						addXY[0][qqqq4++]=-7;
						addXY[0][qqqq4++]=8;
						addXY[0][qqqq4++]=8;
			}

			GS_getCurindex();
			// Each flash frame at index 1, 4, 6 and 9 comes just before a shot at 2, 5, 8 and 10.
			// Each shot carries a different value, 0 to 3, and the full GetAttack().
			switch (index) {
			case 1:
				Tools.DrawFrame_new(
						35,
						canvas.data.effectFrameData[20],
						canvas.data.effectClipData[20],
						x + (trans == 0 ? -14 : 37),
						y - 27,
						10,
						trans != 0,
						y+2);
				break;
			case 2:
				if (trans == 0) {
					canvas.effect.AddShot(20, x - 5, y - 30, -18, 6, 0, GetAttack(),
							trans, y+2, 0);
				} else {
					canvas.effect.AddShot(20, x + 64, y - 30, 18, 6, 0, GetAttack(),
							trans, y+2, 0);
				}
				break;
			case 4:
				Tools.DrawFrame_new(
						35,
						canvas.data.effectFrameData[20],
						canvas.data.effectClipData[20],
						x + (trans == 0 ? -60 : 79),
						y - 25,
						11,
						trans != 0,
						y+2);
				break;
			case 5:
				if (trans == 0) {
					canvas.effect.AddShot(20, x - 49, y - 31, -14, 0, 1, GetAttack(),
							trans, y+2, 0);
				} else {
					canvas.effect.AddShot(20, x + 107, y - 31, 14, 0, 1, GetAttack(),
							trans, y+2, 0);
				}
				break;
			case 6:
				Tools.DrawFrame_new(
						35,
						canvas.data.effectFrameData[20],
						canvas.data.effectClipData[20],
						x + (trans == 0 ? -53 : 74),
						y - 36,
						12,
						trans != 0,
						y+2);
				break;
			case 8:
				if (trans == 0) {
					canvas.effect.AddShot(20, x - 49, y - 45, -15, -4, 2, GetAttack(),
							trans, y+2, 0);
				} else {
					canvas.effect.AddShot(20, x + 108, y - 45, 15, -4, 2,
							GetAttack(),
							trans, y+2, 0);
				}
				break;
			case 9:
				Tools.DrawFrame_new(
						35,
						canvas.data.effectFrameData[20],
						canvas.data.effectClipData[20],
						x + (trans == 0 ? -38 : 72),
						y - 42,
						13,
						trans != 0,
						y+2);
				break;
			case 10:
				if (trans == 0) {
					canvas.effect.AddShot(20, x - 42, y - 60, -16, -8, 3, GetAttack(),
							trans, y+2, 0);
				} else {
					canvas.effect.AddShot(20, x + 101, y - 60, 16, -8, 3, GetAttack(),
							trans, y+2, 0);
				}
				break;
			}
			// Status 14 returns to status 0 only once index reaches MotionLen.
			if (++index >= MotionLen) {
				index = 0;
				Fsetst(0);
			}
			break;
		case 17:
			int m4=0;
			Motion[m4++]=2;
			Motion[m4++]=2;
			Motion[m4++]=2;
			Motion[m4++]=2;
			MotionLen = m4;

			int qqqq5=0;
			if (trans == 0) {
				addXY[0][qqqq5++]=1;
				addXY[0][qqqq5++]=12;
				addXY[0][qqqq5++]=14;
				addXY[0][qqqq5++]=14;
			} else {
				
				addXY[0][qqqq5++]=2;
				addXY[0][qqqq5++]=-9;
				addXY[0][qqqq5++]=-11;
				addXY[0][qqqq5++]=-11;
				
			}
			GS_getCurindex();
			// With MotionLen 4, index 3 is the last frame, so effect 51 is added once per pass,
			// centred on sx + w / 2.
			if(index==3)
			 canvas.effect.AddEffect(51, sx+w/2, sy-64, y+2, 0, 0);
			// Unlike statuses 9, 13 and 14, this one ends through Fsetid(6), not Fsetst(0).
			if (++index >= MotionLen) {
				index = 0;
				Fsetid(6);
			}
			break;
		case 23: 
			int ch4=0;
			Motion[ch4++]=3;
			if(trans==0){
                         // Statuses 23 and 24 are single-frame: they write only slot 0 and reset
                         // index at once.
                         addXY[0][0]=-5;
		        }else{ 
	                 addXY[0][0]=8;
                }
			GS_getCurindex();
			// Status 23 hands off through Fsetid(9) on its first tick.
			Fsetid(9);
			index = 0;
			break;
		case 24:
                 int ch3=0;
			     Motion[ch3++]=3;
			if(trans==0){
                 addXY[0][0]=-5;
		      }else{
	             addXY[0][0]=8;
		      }
			GS_getCurindex();
			Fsetst(0);
			index = 0;
			break;
		}
	}




}
